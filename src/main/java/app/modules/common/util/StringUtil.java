/*
 * Turns arbitrary text into a string that can be used as a file name: it drops everything up to
 * and including the first "://" and replaces each disallowed character one for one.
 */
package app.modules.common.util;

/**
 * 字符串工具类
 * 把 url 等任意文本转成可以当文件名用的字符串。
 */
public class StringUtil {

    /**
     * 去掉协议头，再把字母、数字、'.'、'-'、'_' 以外的字符都换成 '_'，
     * 例如 "https://a.com/v/1.mp4?x=1" 得到 "a.com_v_1.mp4_x_1"；null 得到 ""
     */
    public static String toSafeName(String name) {
        if (name == null) {
            return "";
        }
        String result = name;
        int scheme = result.indexOf("://");
        if (scheme >= 0) {
            result = result.substring(scheme + 3);
        }
        StringBuilder sb = new StringBuilder(result.length());
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            // Only ASCII letters and digits pass, so each non-ASCII UTF-16 unit becomes one '_'
            // and the length after scheme removal is kept.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append('_');
            }
        }
        return sb.toString();
    }
}
