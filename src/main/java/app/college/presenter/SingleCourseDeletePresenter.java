/*
 * Shows a small delete popup over an anchor view for a downloaded course entity. Tapping it
 * removes that entity at the given list position through DownloadManager. On success it sets the
 * activity result to 1 and posts a SingleCourseDeleteEvent carrying the entity; on failure it
 * shows a toast. The subscription goes to addDisposable, and one PopupWindow is kept in a field
 * and reused, getting a new content view on each call.
 */
package app.college.presenter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.event.SingleCourseDeleteEvent;
import com.dralano.nut.college.db.entity.SingleCourseEntity;

import app.college.bean.ReservedApi;
import app.college.contract.CoursePlaceholderContract;
import app.main.feature.core.download.DownloadManager;
import app.mvp.ViewPresenter;
import app.rx.SchedulerTransformer;
import app.util.DensityUtil;
import app.file.LogUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 单课程删除 Presenter
 */


public class SingleCourseDeletePresenter extends ViewPresenter<CoursePlaceholderContract.CoursePlaceholderView> implements CoursePlaceholderContract.CoursePlaceholderPresenter {

    public ReservedApi model = new ReservedApi();

    public PopupWindow popupWindow;

    /**
     * The click handler reads this field when tapped, not the argument, so a later call replaces
     * the course that an older popup would remove.
     */
    public SingleCourseEntity course;

    public void showDeletePopup(final Activity activity, View anchorView, SingleCourseEntity course, int position) {

        this.course = course;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.delete_pupup_layout, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false result shows the failure toast, and errors are only printed, so they
                // produce neither a toast nor an event.
                Disposable disposable = DownloadManager.getInstance().removeCourse(SingleCourseDeletePresenter.this.course, position).compose(new SchedulerTransformer()).subscribe((Consumer<Boolean>) result -> {
                    LogUtils.debug("Download", "长按删除 = " + result);
                    if (result) {
                        // setResult(1) is what the activity hands back to its caller when it
                        // finishes.
                        activity.setResult(1);
                        BusManager.getBus().post(new SingleCourseDeleteEvent(SingleCourseDeletePresenter.this.course));
                    } else {
                        ToastUtils.showShort(activity, "删除失败");
                    }
                }, (Consumer<Throwable>) Throwable::printStackTrace);

                addDisposable(disposable);

                // The popup closes at once, before the removal has completed.
                popupWindow.dismiss();
            }
        });

        // The window is created only once; later calls swap in the newly inflated content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    contentView,
                    DensityUtil.dp2px(72),
                    DensityUtil.dp2px(36));
        }
        popupWindow.setContentView(contentView);

        // With UNSPECIFIED specs the popup's natural size is measured, which the position below
        // uses.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        int[] local = new int[2];
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        anchorView.getLocationOnScreen(local);
        // The popup is centred on the anchor and nudged 16 dp right, with its bottom 16 dp below
        // the anchor's top. For example, with the anchor's top at y=500, a popup 80 px high and
        // dp2px(16)=32, y = 500 - 80 + 32 = 452.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                local[0] + anchorView.getWidth() / 2 - popupWidth / 2 + DensityUtil.dp2px(16),
                local[1] - popupHeight + DensityUtil.dp2px(16));
    }

}
