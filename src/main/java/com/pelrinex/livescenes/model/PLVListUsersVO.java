/*
 * Holds one list-users result: a count and a list of socket user beans, with plain accessors and a
 * toString that prints both. Nothing here ties count to the list's size, so the two are kept
 * exactly as received.
 */
package com.pelrinex.livescenes.model;

import com.pelrinex.socket.user.PLVSocketUserBean;

import java.util.List;

public class PLVListUsersVO {
    public int count;
    public List<PLVSocketUserBean> userlist;

    public int getCount() {
        return count;
    }

    public List<PLVSocketUserBean> getUserlist() {
        return userlist;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserlist(List<PLVSocketUserBean> userlist) {
        this.userlist = userlist;
    }

    @Override
    public String toString() {
        return "PLVListUsersVO{" +
                "count=" + count +
                ", userlist=" + userlist +
                '}';
    }
}
