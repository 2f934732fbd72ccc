package app.util;

/**
 * 文本工具类
 */
public class TextUtil {

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
