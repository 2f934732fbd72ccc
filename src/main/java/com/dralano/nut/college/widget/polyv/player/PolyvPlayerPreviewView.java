/*
 * Overlay shown over the player before playback. It stacks a full-size cover image, a centered
 * start button, a bottom try-play hint and a centered tips text, in that order. show gives the
 * playable state, while showEmpty and showNotStarted go through showTips to swap the start button
 * for a message. The start button and the tips share the center, so each state method makes one
 * visible and hides the other. Taps on start go to the callback set with setCallback, and hide
 * removes the whole overlay.
 */
package com.dralano.nut.college.widget.polyv.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralano.nut.college.R;

import app.glide.ImageLoader;

/**
 * 播放前的封面:有视频时显示封面与开始按钮(未购买时另有试看提示),点击开始交给回调;
 * 无课件或未开课时只显示封面与提示文字。
 */
public class PolyvPlayerPreviewView extends FrameLayout {
    public final ImageView coverImage;
    public final ImageView startButton;
    public final TextView tryPlayText;
    public final TextView tipsText;
    public Callback callback;

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setId(R.id.polyv_preview_start);
        startButton.setImageResource(R.drawable.polyv_btn_play_port);
        // With no callback set, the tap does nothing.
        startButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClickStart();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tryPlayText = new TextView(context);
        tryPlayText.setId(R.id.polyv_preview_try_play);
        tryPlayText.setText(R.string.polyv_try_play_tips);
        // The try-play hint stays hidden until setTryPlayTextVisibility turns it on; show leaves
        // it as it is, and showTips hides it.
        tryPlayText.setVisibility(GONE);
        addView(tryPlayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        tipsText = new TextView(context);
        tipsText.setId(R.id.polyv_preview_tips);
        tipsText.setVisibility(GONE);
        addView(tipsText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 显示封面与开始按钮
     */
    public void show(String coverUrl) {
        showCover(coverUrl);
        startButton.setVisibility(VISIBLE);
        // Hides any message left from an earlier showTips so it does not sit on top of the start
        // button.
        tipsText.setVisibility(GONE);
    }

    /**
     * 没有课件:只有封面与提示
     */
    public void showEmpty(String coverUrl) {
        showTips(coverUrl, getContext().getString(R.string.no_courseware_tips));
    }

    /**
     * 未开课:封面、开课状态与开课时间
     */
    public void showNotStarted(String coverUrl, String status, String startTime) {
        // An empty or null status drops both the status and its trailing space, so only the start
        // time shows; with status 未开课 the text is the status, one space, then the time.
        showTips(coverUrl, (TextUtils.isEmpty(status) ? "" : status + " ") + startTime);
    }

    public void setTryPlayTextVisibility(int visibility) {
        tryPlayText.setVisibility(visibility);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void showTips(String coverUrl, String tips) {
        showCover(coverUrl);
        // The start button and the try-play hint are hidden while a message is shown, leaving the
        // message as the only centered item over the cover.
        startButton.setVisibility(GONE);
        tryPlayText.setVisibility(GONE);
        tipsText.setText(tips);
        tipsText.setVisibility(VISIBLE);
    }

    private void showCover(String coverUrl) {
        // The overlay is made visible first, so every show method also undoes an earlier hide.
        setVisibility(VISIBLE);
        // An empty or null URL skips loading and leaves whatever image the cover already holds.
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.loadImage(coverUrl, coverImage);
        }
    }

    public interface Callback {
        void onClickStart();
    }
}
