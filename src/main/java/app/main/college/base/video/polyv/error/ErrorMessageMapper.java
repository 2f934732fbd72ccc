/*
 * Maps a downloader error type to user-facing text; NO_NETWORK_SDK has its own text, while null
 * and every other type give the generic failure text.
 */
package app.main.college.base.video.polyv.error;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * 保利威下载失败原因转为提示文字
 */
public class ErrorMessageMapper {

    /**
     * @param type     下载器给出的失败类型
     * @param fileType 文件类型，0 为视频
     */
    public static String getMessage(PolyvDownloaderErrorReason.ErrorType type, int fileType) {
        if (type == null) {
            return "下载失败";
        }
        switch (type) {
            case NO_NETWORK_SDK:
                return "下载服务不可用";
            default:
                return "下载失败";
        }
    }
}
