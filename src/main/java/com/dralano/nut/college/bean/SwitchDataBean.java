package com.dralano.nut.college.bean;

/**
 * One user switch (s/user/switchlist) or the result of s/user/setswitch.
 */
public class SwitchDataBean {

    public String key;
    /**
     * "1" on, "0" off; kept as text so numbers and strings both parse.
     */
    public String value;
    public String desc;
    /**
     * Result text shown after s/user/setswitch.
     */
    public String msg;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public String getMsg() {
        return msg;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * True for the personalised-recommendation switch.
     */
    public boolean isRecommendSwitch(String key) {
        return "recommend".equals(key);
    }

    /**
     * A value of "1" means the switch is on.
     */
    public boolean getSwitchOpen(String value) {
        return "1".equals(value);
    }
}
