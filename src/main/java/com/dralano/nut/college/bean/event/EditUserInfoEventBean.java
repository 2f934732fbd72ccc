package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 编辑用户信息（姓名/单位名称）
 * type 1 is the real name, 2 the company name.
 */
public class EditUserInfoEventBean implements IEvent {

    public String content;
    public int type;

    public EditUserInfoEventBean(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
