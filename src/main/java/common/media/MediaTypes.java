/*
 * Maps the numeric media type to its name: 1 is video, 2 is screen, and any other value, including
 * 0, maps to the NULL name.
 */
package common.media;

/**
 * 媒体类型(StreamInfo.mMediaType)的名称;StreamManager 以 uid + 名称作为 media key。
 */
public class MediaTypes {

    public static String nameOf(int mediaType) {
        switch (mediaType) {
            case 1:
                return "MEDIA_TYPE_VIDEO";
            case 2:
                return "MEDIA_TYPE_SCREEN";
            default:
                return "MEDIA_TYPE_NULL";
        }
    }
}
