/*
 * Callbacks for download events of a course id: progress, status changes, errors, pause, finish
 * and transfer speed.
 */
package app.main.feature.core.download;

import com.dralano.nut.college.util.rx.RxException;

public interface DownloadListener {
    void onProgress(int id, float progress);

    void onStatusChanged(int id, int status);

    void onError(int id, RxException error);

    void onPause(int id);

    void onFinish(int id);

    void onSpeed(int id, int speed);
}
