/*
 * Overlay for advertisements and teaser text over the player. showAdvertisement records the
 * current ad and clears the text, and showTeaser shows its text. hide drops the ad and removes the
 * view, and isShowing reads the visibility that these calls set.
 */
package com.dralano.nut.college.widget.polyv.player.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/**
 * 广告与片头的显示层:按给定大小(dp)显示广告,片头显示其文字;隐藏后 isShowing 为 false。
 */
public class PolyvPlayerAuxiliaryView extends FrameLayout {
    public final TextView contentText;
    public PolyvVideoView videoView;
    public PolyvADMatterVO advertisement;

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentText = new TextView(context);
        addView(contentText);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void setSize(int widthDp, int heightDp) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params exist only once the view has been inflated with them or added to a parent;
        // before that the size request is silently ignored.
        if (params != null) {
            params.width = dp(widthDp);
            params.height = dp(heightDp);
            setLayoutParams(params);
        }
    }

    public void showAdvertisement(PolyvADMatterVO advertisement) {
        this.advertisement = advertisement;
        // Text left over from a teaser is cleared so it does not appear over an ad.
        contentText.setText("");
        setVisibility(VISIBLE);
    }

    public void showTeaser(String content) {
        contentText.setText(content);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // The ad reference is dropped on hide, so advertisement is non-null only between
        // showAdvertisement and hide.
        advertisement = null;
        setVisibility(GONE);
    }

    public boolean isShowing() {
        // INVISIBLE also counts as not showing.
        return getVisibility() == VISIBLE;
    }

    private int dp(int value) {
        // Converts with the display density and truncates toward zero, so 100 dp at density 2.75
        // gives 275 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
