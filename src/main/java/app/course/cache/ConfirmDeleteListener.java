/*
 * Runs the bulk removal for SingleCourseCacheActivity once it is confirmed. It reads the adapter's
 * selected items and passes them, with the activity's type id, to
 * DownloadManager.deleteCourses. When the chain delivers a Boolean it logs it, sets result 1
 * on the activity, posts a SingleCourseDeleteEvent and shows a toast.
 */
package app.course.cache;

import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.bean.event.SingleCourseDeleteEvent;
import com.dralano.nut.college.view.SingleCourseCacheActivity;

import java.util.ArrayList;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.file.LogUtils;
import app.main.feature.core.download.DownloadManager;
import app.rx.SchedulerTransformer;

import io.reactivex.functions.Consumer;

public class ConfirmDeleteListener implements OnConfirmListener {

    public final SingleCourseCacheActivity activity;

    public ConfirmDeleteListener(SingleCourseCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        //批量删除
        final ArrayList ids = SingleCourseCacheActivity.getAdapter(activity).getSelectedItems();
        final io.reactivex.disposables.Disposable disposable =
                DownloadManager.getInstance().deleteCourses(ids, SingleCourseCacheActivity.getTypeId(activity))
                        .compose(new SchedulerTransformer())
                        .subscribe((Consumer<Boolean>) deleted -> {
                            LogUtils.debug("Download", "全选删除 = " + deleted);
                            activity.setResult(1);
                            // The event carries the same ids list that was passed to deleteCourses,
                            // so listeners see exactly the selection that was processed.
                            BusManager.getBus().post(new SingleCourseDeleteEvent(ids));
                            ToastUtils.showShort(SingleCourseCacheActivity.getDisplayContext(activity), "已删除");
                        });
        // The handle returned by the chain is passed to the object from getDisposables(activity)
        // rather than kept in this listener.
        SingleCourseCacheActivity.getDisposables(activity).add(disposable);
    }
}
