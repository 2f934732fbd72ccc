/*
 * Checks mobile numbers against one precompiled pattern, rejecting null and empty input before
 * matching.
 */
package app.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号工具类
 * 手机号为 1 开头的 11 位数字(不含空格)，与旧版登录页 StringUtil.isPhoneNumber 的规则相同。
 */
public class PhoneUtils {

    /**
     * For example, "12345678901" matches, while a leading +, a space or a twelfth digit fails.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[0-9]{10}$");

    /**
     * 是否为手机号，空串或 null 返回 false
     */
    public static boolean isMobileNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return MOBILE_PATTERN.matcher(phone).matches();
    }

    public static boolean isValid(String phone) {
        return isMobileNumber(phone);
    }
}
