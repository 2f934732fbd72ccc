/*
 * Handles the version-update config reply for HomePresenter. On success it asks AppUpdateHelper to
 * show an update dialog and stores whether it did in versionDialogShown. If no dialog appeared, it
 * starts the popup queue at once. On failure it reports the error to any attached view and starts
 * the queue anyway. When a dialog is shown, starting the queue is left to VersionDismissListener.
 */
package app.college.presenter;

import android.app.Activity;

import com.dralano.nut.college.bean.VersionUpdateBean;

import app.core.http.callback.HttpCallback;
import app.file.LogUtils;
import app.update.AppUpdateHelper;

public class VersionCheckCallback extends HttpCallback<VersionUpdateBean> {
    public final HomePresenter presenter;
    public final Activity activity;

    public VersionCheckCallback(HomePresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(VersionUpdateBean data) {
        LogUtils.log("版本更新请求成功");
        this.presenter.versionDialogShown = AppUpdateHelper.tryShowUpdateDialog(this.activity, data, new VersionDismissListener(this));
        if (!this.presenter.versionDialogShown) {
            LogUtils.log("不满足显示条件，不显示更新弹窗");
            this.presenter.checkAndShowPopups(this.activity);
        }

    }
    @Override
    public void onFail(int code, String msg) {
        LogUtils.log("版本更新请求失败");
        if (this.presenter.getView() != null) {
            this.presenter.getView().onFail(code, msg);
        }

        this.presenter.checkAndShowPopups(this.activity);
    }
}
