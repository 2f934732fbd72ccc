/*
 * Binds each CourseWare item to a pager page that shows its slide image. Every page starts with
 * the play button hidden and shows a numbered loading title and progress bar, and the image load's
 * listener hides them once a resource arrives. The play-button flag and video listener setters
 * only store their values in this code.
 */
package com.norvatec.college.ui.play.ppt.audio;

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
  private boolean showPlayBtn = false;
  private OnVideoPlayListener onVideoPlayListener;

  public void showPlayBtn(boolean showPlayBtn) {
    this.showPlayBtn = showPlayBtn;
  }

  @Override
  protected int getItemLayout(int position) {
    return R.layout.item_ppt_view_image;
  }

  @Override
  protected void onBindData(ViewHolder viewHolder, int position) {
    CourseWare courseWare = getItem(position);
    ImageView imageView = viewHolder.findViewById(R.id.ppt_image_view);
    ProgressBar progress = viewHolder.findViewById(R.id.progress_bar);
    TextView title = viewHolder.findViewById(R.id.ppt_title);
    SuTextView ppt_video_play_btn = viewHolder.findViewById(R.id.play_btn);

    ppt_video_play_btn.setVisibility(View.GONE);

    // position is zero-based, so the first page is labelled as slide 1.
    title.setText(String.format(Locale.getDefault(), "第%d张PPT 正在加载。。。", position + 1));
    loadingVisibility(title, progress, View.VISIBLE);
    // The image URL comes from App.getCacheOrPlayUrl, keyed by the course id and the slide's image
    // URL; the listener hides the loading views once the loader reports a resource.
    ImageHelper.load(App.getCacheOrPlayUrl(courseWare.getSquirrelCourseId(), courseWare.getImageUrl()))
        .listener(resource -> loadingVisibility(title, progress, View.GONE))
        .fitCenter()
        .noPlaceholder()
        .into(imageView);
  }

  /**
   * Shows or hides the title and progress bar together, so the two never disagree.
   */
  private void loadingVisibility(TextView title, View progress, int visibility) {
    title.setVisibility(visibility);
    progress.setVisibility(visibility);
  }

  public void setOnVideoPlayListener(OnVideoPlayListener onVideoPlayListener) {
    this.onVideoPlayListener = onVideoPlayListener;
  }

  public interface OnVideoPlayListener {
    void onVideoPlay(CourseWare courseWare);
  }
}
