package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 更新小红点事件
 */
public class UpdateMessageUnreadEvent implements IEvent{
}
