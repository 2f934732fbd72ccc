/* Stand-in for Polyv's VOD SDK IPolyvDownloaderStartListener2 (not served): a download has started. */
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStartListener2 {
    void onStart();
}
