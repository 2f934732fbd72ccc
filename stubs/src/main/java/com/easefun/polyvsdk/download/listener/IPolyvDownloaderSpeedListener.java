/* Stand-in for Polyv's VOD SDK IPolyvDownloaderSpeedListener (not served): download speed in bytes per second. */
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int speed);
}
