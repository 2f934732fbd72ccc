package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 用户信息已修改
 */
public class ModifyUserInfoEventBean implements IEvent {
}
