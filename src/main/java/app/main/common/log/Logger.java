package app.main.common.log;

import app.file.LogUtils;

/**
 * 日志输出类:与 app.file.LogUtils 是同一个东西(调用方用 Logger 这个名字)。
 */
public class Logger extends LogUtils {
}
