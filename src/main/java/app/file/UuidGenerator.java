/*
 * Returns a new random UUID string on each call; nothing is cached between calls.
 */
package app.file;

import android.content.Context;

import java.util.UUID;

/**
 * 设备标识生成类
 * 每次生成一个随机 UUID；由调用方保存到本地和外部存储文件里，保证重装后仍能取回。
 */
public class UuidGenerator {

    public static String generate(Context context) {
        return UUID.randomUUID().toString();
    }
}
