/*
 * Extends AbstractSao with a helper that normalises field values and an add entry point taking
 * operator id, channel, function, action, target and detail.
 */
package com.norvatec.college.sal.blink;

import android.text.TextUtils;

import com.norvatec.college.sal.commom.AbstractSao;

public class BlinkSao extends AbstractSao {

    /**
     * Null or empty becomes "-". Each space, newline and tab becomes an underscore, so "a b\nc"
     * gives "a_b_c".
     */
    private String dealSpace(String value) {
        if (TextUtils.isEmpty(value)) {
            return "-";
        } else {
            return value.replaceAll(" ", "_").replaceAll("\n", "_").replaceAll("\t", "_");
        }
    }

    public void add(String optId, String channel, String function, String action, String target,
                    String detail) throws Exception {
    }
}
