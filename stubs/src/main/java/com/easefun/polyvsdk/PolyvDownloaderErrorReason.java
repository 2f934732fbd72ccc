/* Stand-in for Polyv's VOD SDK PolyvDownloaderErrorReason (not served): why a download failed; the stand-in downloader reports every failure (no VOD host, an error answer, a broken transfer) as NO_NETWORK_SDK. */
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {

    public enum ErrorType {
        /** 点播 SDK 未提供,下载无法联网进行 */
        NO_NETWORK_SDK(-1);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final ErrorType type;

    public PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
