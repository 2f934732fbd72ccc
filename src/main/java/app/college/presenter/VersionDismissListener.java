/*
 * Serves as the update dialog's dismiss callback for AppUpdateHelper. On dismiss it starts
 * HomePresenter's popup queue with the activity held by the originating VersionCheckCallback, so
 * the queue begins once the update dialog is gone.
 */
package app.college.presenter;

import app.update.AppUpdateHelper;

public class VersionDismissListener implements AppUpdateHelper.DismissCallback {
    public final VersionCheckCallback callback;

    public VersionDismissListener(VersionCheckCallback versionCheckCallback) {
        this.callback = versionCheckCallback;
    }

    @Override
    public void dismiss() {
        this.callback.presenter.checkAndShowPopups(this.callback.activity);
    }
}
