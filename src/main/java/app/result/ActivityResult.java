/*
 * Carries the result code and returned Intent of a finished activity request as one mutable pair.
 */
package app.result;

import android.content.Intent;

/**
 * activity 结果类
 */
public class ActivityResult {
    /**
     * Public and settable, so holders may change both values after construction.
     */
    public int code;
    public Intent data;

    public ActivityResult(int code, Intent data) {
        this.code = code;
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

}
