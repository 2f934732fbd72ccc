/*
 * Bottom sheet of share actions for a page: two WeChat webpage shares that differ only in a
 * boolean flag, an image-share popup, and copying the link. The constructor stores the share data.
 * onCreate attaches a handler to each option, and every handler dismisses the sheet after acting.
 * The picture and copy-link options appear only when ListUtil judges their values non-empty.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;

import app.share.WeChatShare;
import app.main.feature.core.download.DownloadManager;
import app.core.common.util.ListUtil;

public class SharePopup extends BottomPopupView {

    public final Context context;

    public final String title;
    public final String description;
    public final String imageUrl;
    public final String link;
    public final String pictureUrl;

    public SharePopup(@NonNull Context context, String title, String description, String imageUrl, String link, String pictureUrl) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.link = link;
        this.pictureUrl = pictureUrl;
    }


    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.share_dialog_wechat_friends).setOnClickListener(v -> {
            // The last argument is false here and true for the circle option below; all the other
            // share data is identical.
            WeChatShare.shareWebpage(context, link, title, description, imageUrl, false);
            dismiss();
        });

        findViewById(R.id.share_dialog_wechat_circle).setOnClickListener(v -> {
            WeChatShare.shareWebpage(context, link, title, description, imageUrl, true);
            dismiss();
        });

        TextView pictureTextView = (TextView) findViewById(R.id.share_dialog_picture);

        // Hidden when there is no picture URL, so no handler is attached and the option cannot be
        // tapped.
        if (ListUtil.isEmpty(pictureUrl)) {
            pictureTextView.setVisibility(GONE);
        } else {
            pictureTextView.setVisibility(VISIBLE);
            pictureTextView.setOnClickListener(v -> {
                WeChatShare.showImageSharePopup(context, pictureUrl);
                dismiss();
            });
        }

        TextView copyTextView = (TextView) findViewById(R.id.share_dialog_copy_link);
        // The same rule applies to the link: with no link there is nothing to copy, so the row is
        // hidden.
        if (ListUtil.isEmpty(link)) {
            copyTextView.setVisibility(GONE);
        } else {
            copyTextView.setVisibility(VISIBLE);
            copyTextView.setOnClickListener(v -> {
                DownloadManager.copyText(v.getContext(), link);
                dismiss();
            });
        }

        findViewById(R.id.share_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Adds nothing to the base dismissal behaviour.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.share_dialog_layout;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

}
