/*
 * A popup at the bottom of an activity that shares one web page to WeChat or WeChat Moments
 * through UMeng's ShareAction. setContent builds the UMWeb before the popup is shown. A tap on
 * either button attaches that page, shares it to the chosen platform, dismisses the popup and then
 * tells PostListener which platform was used. While the popup shows, the activity window is dimmed
 * to 0.4 alpha, and onDismiss restores full opacity.
 */
package com.norvatec.college.ui.courses;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norvatec.college.R;
import com.norvatec.college.utils.google.Optional;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareBoard extends PopupWindow implements PopupWindow.OnDismissListener {
    private Activity mContext;

    // 回调监听
    private PostListener mPostListener;
    private ShareAction action;
    private UMWeb umWeb;

    public ShareBoard(Activity context) {
        super(context);

        this.mContext = context;

        action = new ShareAction(context);
        initView(context);
    }

    private void initView(Context context) {
        // With a non-null parent, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout, which becomes the popup's content.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_board,
                new LinearLayout(context));

        view.findViewById(R.id.wechat).setOnClickListener(onClickListener);
        view.findViewById(R.id.wechat_circle).setOnClickListener(onClickListener);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background drawable lets a touch outside the popup or the back
        // key dismiss it, and that dismissal triggers onDismiss.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOnDismissListener(this);
    }

    public ShareBoard onPostListener(PostListener onPostListener) {
        this.mPostListener = onPostListener;

        return this;
    }

    /**
     * A null title or description becomes an empty string. The thumbnail is added only for a
     * non-empty image URL. Call this before a button can be tapped, since the click shares
     * whatever umWeb holds at that moment.
     */
    public ShareBoard setContent(String url, String name, String des, String imageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(Optional.fromNullable(name).or(""));//标题
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(mContext, imageUrl));
        }
        web.setDescription(Optional.fromNullable(des).or(""));//描述
        this.umWeb = web;
        return this;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            action.withMedia(umWeb);
            // Any view other than the wechat button shares to Moments. Only the two share buttons
            // carry this listener.
            SHARE_MEDIA share_media = id == R.id.wechat ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE;
            action.setPlatform(share_media)
                    .share();

            // Dismissing first means the window alpha is already restored when post is called.
            dismiss();
            if (mPostListener != null) {
                mPostListener.post(share_media);
            }
        }
    };

    /**
     * show() also goes through this override, so every display dims the window, and onDismiss
     * undoes it.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.4f;
        mContext.getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 1.0f;
        mContext.getWindow().setAttributes(params);
    }

    public void show() {
        // Anchoring to the decor view with bottom gravity places the full-width popup at the
        // bottom of the whole window.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface PostListener {
        void post(SHARE_MEDIA id);
    }
}
