/*
 * Pager adapter that shows one slide image per CourseWare. Each image loads through
 * App.getCacheOrPlayUrl with a numbered loading caption and spinner, which hide when the loader's
 * listener fires. A play button appears only on video wares while showPlayBtn is on, and a tap
 * passes the ware to the registered OnVideoPlayListener.
 */
package com.norvatec.college.ui.courses.pptplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.base.BasePagerAdapter;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.util.Locale;

public class PPTViewPageAdapter extends BasePagerAdapter<CourseWare> {

    /**
     * Off by default, so no play button shows until a caller turns it on.
     */
    private boolean showPlayBtn = false;
    private OnVideoPlayListener onVideoPlayListener;

    /**
     * Read only when a page is bound, so existing pages need notifyDataSetChanged to reflect a
     * change.
     */
    public void showPlayBtn(boolean showPlayBtn) {
        this.showPlayBtn = showPlayBtn;
    }

    @Override
    protected int getItemLayout(int position) {
        return R.layout.item_ppt_view_image;
    }

    @Override
    protected void onBindData(ViewHolder vh, int position) {
        CourseWare courseWare = getItem(position);
        ImageView imageView = vh.findViewById(R.id.ppt_image_view);
        ProgressBar progressBar = vh.findViewById(R.id.progress_bar);
        TextView title = vh.findViewById(R.id.ppt_title);
        SuTextView playBtn = vh.findViewById(R.id.play_btn);
        if (showPlayBtn) {
            playBtn.setVisibility(View.VISIBLE);
            playBtn.setVisibility(courseWare.getType() == CourseWare.TYPE_VIDEO ? View.VISIBLE : View.GONE);
            playBtn.setOnClickListener(v -> {
                // With no listener set, a tap is ignored.
                if (onVideoPlayListener != null) {
                    onVideoPlayListener.onVideoPlay(courseWare);
                }
            });
        } else {
            playBtn.setVisibility(View.GONE);
        }
        // The caption uses a 1-based number, so page 0 reads as slide 1.
        title.setText(String.format(Locale.getDefault(), "第%d张PPT 正在加载。。。", position + 1));
        loadingVisibility(title, progressBar, View.VISIBLE);

        // Ware images resolve through the same cache-or-remote lookup as the live audio, keyed by
        // the ware's course id.
        ImageHelper.load(App.getCacheOrPlayUrl(courseWare.getSquirrelCourseId(), courseWare.getImageUrl()))
                .listener(loaded -> loadingVisibility(title, progressBar, View.GONE))
                .fitCenter()
                .noPlaceholder()
                .into(imageView);
    }

    private void loadingVisibility(TextView title, View progressBar, int visibility) {
        title.setVisibility(visibility);
        progressBar.setVisibility(visibility);
    }

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.onVideoPlayListener = onVideoPlayListener;
    }

    /**
     * Receives the ware whose play button was tapped.
     */
    public interface OnVideoPlayListener {
        void onVideoPlay(CourseWare courseWare);
    }
}
