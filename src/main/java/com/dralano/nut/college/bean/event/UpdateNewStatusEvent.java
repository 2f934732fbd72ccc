package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 新课标记已更新
 */
public class UpdateNewStatusEvent implements IEvent {
}
