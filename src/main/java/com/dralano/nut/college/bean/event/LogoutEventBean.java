package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 退出登录
 */
public class LogoutEventBean implements IEvent {
}
