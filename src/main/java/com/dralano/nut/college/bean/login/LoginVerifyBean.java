/*
 * Holds two nested records, one describing a device and one carrying a restriction's type, tip,
 * title and list of keys. Each is kept as mutable public fields, and every field also has a getter
 * and a setter that reach the same storage. Nothing is validated, defaulted or copied. An unset
 * int reads 0 and an unset String, list or nested record reads null, so callers must null-check
 * device_info and restrict_info before reaching inside them.
 */
package com.dralano.nut.college.bean.login;

import java.util.List;

public class LoginVerifyBean {

    public DeviceInfoBean device_info;

    public RestrictInfoBean restrict_info;

    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    public RestrictInfoBean getRestrict_info() {
        return restrict_info;
    }

    public void setDevice_info(DeviceInfoBean device_info) {
        this.device_info = device_info;
    }

    public void setRestrict_info(RestrictInfoBean restrict_info) {
        this.restrict_info = restrict_info;
    }

    /**
     * Every numeric field here is a primitive int, so a value that was never set cannot be told
     * apart from an explicit 0.
     */
    public static class DeviceInfoBean {
        public String device_id;
        public int device_type;
        public int id;
        public String unionid;
        public int user_id;
        public int bind_time;

        public String getDevice_id() {
            return device_id;
        }

        public int getDevice_type() {
            return device_type;
        }

        public int getId() {
            return id;
        }

        public String getUnionid() {
            return unionid;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getBind_time() {
            return bind_time;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setBind_time(int bind_time) {
            this.bind_time = bind_time;
        }
    }

    /**
     * Same pattern as the device record: no checks in any setter, so a null tip, title or list is
     * stored as given.
     */
    public static class RestrictInfoBean {
        public int limit_type;
        public String tip;
        public String title;
        /**
         * setKeys stores the caller's list by reference and getKeys returns that same list, so
         * later edits through either side show up in the other; it stays null until set.
         */
        public List<String> keys;

        public List<String> getKeys() {
            return keys;
        }

        public int getLimit_type() {
            return limit_type;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
