/*
 * Pager adapter that shows one full slide per CourseWare page on the recording screen. Each page
 * shows a "loading slide N" caption and a progress bar until the image loader calls back. The
 * image URL comes from the app's cache-or-play lookup for the slide's course. Non-image items get
 * a play button that forwards the item to an optional OnVideoPlayListener.
 */
package com.norvatec.college.ui.courses.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseWare;
import com.norvatec.college.ui.base.BasePagerAdapter;
import com.norvatec.college.utils.image.ImageHelper;

import java.util.Locale;

public class CourseRecordPPTAdapter extends BasePagerAdapter<CourseWare>{

    private OnVideoPlayListener onVideoPlayListener;

    @Override
    protected void onBindData(ViewHolder viewHolder, int position) {
        CourseWare courseWare = getItem(position);

        // The course id is read from the courseware item itself, not passed in, and serves only as
        // the key for the cache lookup below.
        long courseId = courseWare.getSquirrelCourseId();

        ImageView imageView = (ImageView) viewHolder.findViewById(R.id.ppt_image_view);
        ProgressBar progressBar = (ProgressBar) viewHolder.findViewById(R.id.progress_bar);
        TextView titleText = (TextView) viewHolder.findViewById(R.id.ppt_title);
        View playBtn = viewHolder.findViewById(R.id.play_btn);

        // Pages are numbered from one, so position 0 reads "第1张PPT 正在加载。。。".
        titleText.setText(String.format(Locale.getDefault(), "第%d张PPT 正在加载。。。", position + 1));

        // Resolves the URL through App first, so a cached or playable local source can stand in
        // for the remote image URL.
        String url = App.getCacheOrPlayUrl(courseId, courseWare.getImageUrl());
        ImageHelper.load(url)
                .listener(success -> {
                    titleText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                })
                .fitCenter()
                .noPlaceholder()
                .into(imageView);

        // Every type other than TYPE_IMAGE shows the play button here. The preview strip instead
        // shows its button only for TYPE_VIDEO.
        playBtn.setVisibility(courseWare.getType() == CourseWare.TYPE_IMAGE ? View.GONE : View.VISIBLE);
        playBtn.setOnClickListener(v -> {
            // The listener is read when the button is clicked, not when the page is bound, so
            // setting it after pages are built still works. A null listener makes the click do
            // nothing.
            if(onVideoPlayListener != null) {
                onVideoPlayListener.onVideoPlay(courseWare);
            }
        });
    }

    public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
        this.onVideoPlayListener = onVideoPlayListener;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_course_record_ppt;
    }

    public interface OnVideoPlayListener{
        void onVideoPlay(CourseWare courseWare);
    }
}
