/*
 * Reads a system property by reflection on each call; any exception during lookup or invocation
 * returns defaultValue, which is also passed to the platform getter.
 */
package app.file.system;

import java.lang.reflect.Method;

/**
 * 系统属性读取类
 * 通过反射调用隐藏的 android.os.SystemProperties.get；读取失败时返回默认值。
 */
public class SystemProperties {

    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
