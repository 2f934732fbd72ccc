/*
 * Pager adapter whose pages show slide images. MyApplication.getPptImageUrl turns each Lrc item's
 * url into an image address, using the adapter's course type and source key, and the image is
 * loaded into the page's ImageView. While the image loads, the page shows a numbered title and a
 * progress bar, which the load listener hides again. courseType and sourceKey are read at bind
 * time, so they must be set before pages are instantiated or rebound.
 */
package com.dralano.nut.college.view.fragment.player.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralano.nut.college.R;
import com.dralano.nut.college.app.MyApplication;
import com.dralano.nut.college.bean.SquirrelCoursewareBean;
import com.dralano.nut.college.bean.player.Lrc;

import java.util.Locale;

import app.glide.ImageLoader;

/**
 * @Description: PPTAdapter
 */
public class PPTViewPageAdapter extends BasePagerAdapter<Lrc> {

    public int courseType;

    public boolean initialized = false;

    public String sourceKey;

    /**
     * 页面点击监听
     */
    public interface ItemClickListener {
        /**
         * 页面点击监听
         *
         * @param coursewareBean 点击的页面元素实体
         */
        void onItemClick(SquirrelCoursewareBean coursewareBean);
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // 填充页面数据
        Lrc item = getItem(position);
        ImageView view = holder.findView(R.id.ppt_image_view);
        ProgressBar progressBar = holder.findView(R.id.progress_bar);
        TextView playBtn = holder.findView(R.id.play_btn);
        TextView pptTitle = holder.findView(R.id.ppt_title);
        playBtn.setVisibility(View.GONE);

        // Position is zero-based, so the first page reads as number 1.
        pptTitle.setText(String.format(Locale.getDefault(), "第%d张PPT 正在加载。。。", position + 1));
        // Shown on every bind, because a reused view may still have them hidden from an earlier
        // load.
        setLoadingVisibility(pptTitle, progressBar, View.VISIBLE);

        // 图片加载完成后隐藏加载提示
        ImageLoader.load(MyApplication.getPptImageUrl(courseType, item.getUrl(), sourceKey))
                .listener(result -> setLoadingVisibility(pptTitle, progressBar, View.GONE))
                .fitCenter()
                .dontAnimate()
                .into(view);
    }

    private void setLoadingVisibility(TextView pptTitle, View progressBar, int visibility) {
        pptTitle.setVisibility(visibility);
        progressBar.setVisibility(visibility);
    }

    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    @Override
    public int getLayoutId(int position) {
        // Every page uses the same layout.
        return R.layout.item_ppt_view_image;
    }

}
