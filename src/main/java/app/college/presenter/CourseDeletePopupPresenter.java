/*
 * Shows a small delete popup over an anchor view for one course id. Tapping the popup deletes that
 * course through DownloadManager on the threads set by SchedulerTransformer, posts a
 * SingleCourseDeleteEvent carrying the Boolean result and shows a toast. The subscription goes to
 * addDisposable so the base presenter can dispose it, and one PopupWindow is kept in a field and
 * reused across calls.
 */
package app.college.presenter;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dralano.lib_common.event.BusManager;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.event.SingleCourseDeleteEvent;

import app.college.bean.ReservedApi;
import app.college.contract.CoursePlaceholderContract;
import app.main.feature.core.download.DownloadManager;
import app.mvp.ViewPresenter;
import app.rx.SchedulerTransformer;
import app.util.DensityUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CourseDeletePopupPresenter extends ViewPresenter<CoursePlaceholderContract.CoursePlaceholderView>
        implements CoursePlaceholderContract.CoursePlaceholderPresenter {
    public ReservedApi model = new ReservedApi();
    public PopupWindow popupWindow;
    public int courseId;

    public void showDeletePopup(View anchorView, int id) {

        // The click listener reads this field when tapped, not the argument, so a later
        // showDeletePopup call changes which course an already shown popup deletes.
        this.courseId = id;

        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.delete_pupup_layout, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // deleteCourse emits a Boolean. Errors are only printed, so a failing delete posts
                // no event and shows no toast.
                Disposable disposable = DownloadManager.getInstance().deleteCourse(courseId).compose(new SchedulerTransformer()).subscribe((Consumer<Boolean>) result -> {
                    onDeleted(result);
                }, (Consumer<Throwable>) Throwable::printStackTrace);

                addDisposable(disposable);

                // The popup closes right after subscribing, before the delete has finished.
                popupWindow.dismiss();
            }

            // The flag is posted as is, true or false, and the toast is shown in both cases.
            private void onDeleted(Boolean isDone) {
                BusManager.getBus().post(new SingleCourseDeleteEvent(isDone));
                ToastUtils.showShort(anchorView.getContext(), "已删除");
            }
        });

        if (popupWindow == null) {
            popupWindow = new PopupWindow(
                    contentView,
                    DensityUtil.dp2px(72),
                    DensityUtil.dp2px(36));
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the layout's natural
        // size, not the 72 by 36 dp given to the window.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        int[] local = new int[2];
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // With a background set, a touch outside the window can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        anchorView.getLocationOnScreen(local);
        // Centres the popup over the anchor and then moves it 16 dp right, with its bottom 16 dp
        // below the anchor's top. For example, with the anchor at x=100 and 200 px wide, a 144 px
        // popup and dp2px(16)=32, x = 100 + 100 - 72 + 32 = 160.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                local[0] + anchorView.getWidth() / 2 - popupWidth / 2 + DensityUtil.dp2px(16),
                local[1] - popupHeight + DensityUtil.dp2px(16));
    }
}
