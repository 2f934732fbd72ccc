/* Stand-in for Polyv's VOD SDK IPolyvDownloaderStopListener (not served): a download was stopped. */
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStopListener {
    void onStop();
}
