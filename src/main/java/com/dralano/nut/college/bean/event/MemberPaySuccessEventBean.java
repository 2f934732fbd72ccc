package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 会员支付成功
 */
public class MemberPaySuccessEventBean implements IEvent {

    /**
     * True when the member tab posts the event itself and so needs no refresh from MainActivity.
     */
    public boolean notRefreshMemberFragment;

    public MemberPaySuccessEventBean() {
    }

    public MemberPaySuccessEventBean(boolean notRefreshMemberFragment) {
        this.notRefreshMemberFragment = notRefreshMemberFragment;
    }

    public boolean isNotRefreshMemberFragment() {
        return notRefreshMemberFragment;
    }
}
