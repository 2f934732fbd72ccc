/*
 * A bottom popup for writing a lesson comment with attached images. Every user action goes out
 * through OnCommentActionListener: adding an image, sending, removing an image, changing the text
 * and dismissing. A text watcher mirrors each edit into commentText and refreshes the send button,
 * which is enabled only for non-empty text. The hint and listener may be set before onCreate() builds the
 * views; the stored hint is applied there. The image list is filled by showSelectedImages, and
 * clearInput resets text, hint and images.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.SingleClassCommentImageAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.common.util.ListUtil;

/**
 * 单课详情评论页面输入框Popup
 */

public class CustomEditTextBottomPopup extends BottomPopupView {

    public EditText inputEditText;
    public ImageView sendButton;
    public RecyclerView imageRecyclerView;
    public ImageView addImageButton;
    public OnCommentActionListener listener;
    public final Context context;
    public SingleClassCommentImageAdapter imageAdapter;
    /**
     * Stored so that a hint set before the views exist is still applied in onCreate().
     */
    public String hintText;
    /**
     * Latest input text; it stays null until the first edit or a call to updateInputState.
     */
    public String commentText;

    public CustomEditTextBottomPopup(Context c) {
        super(c);
        context = c;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_send_comment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inputEditText = (EditText) findViewById(R.id.single_class_details_comment_et);
        addImageButton = (ImageView) findViewById(R.id.single_class_details_add_img);
        sendButton = (ImageView) findViewById(R.id.single_class_details_send);
        //这里设置数据
        if (!ListUtil.isEmptyText(hintText)) {
            inputEditText.setHint(hintText);
        }

        imageRecyclerView = (RecyclerView) findViewById(R.id.single_class_details_bottom_comment_imgs);
        imageAdapter = new SingleClassCommentImageAdapter();
        imageAdapter.addChildClickViewIds(R.id.item_comment_close_icon);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The listener hears the removed position before the adapter's f runs; with no
                // listener set, the tap does nothing.
                if (listener != null) {
                    listener.onImageRemoved(position);
                    imageAdapter.removeAt(position);
                }
            }
        });
        imageRecyclerView.setAdapter(imageAdapter);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the last mirrored text, which is still null if nothing has been typed
                    // yet.
                    listener.onSendClick(inputEditText, commentText);
                }
            }
        });

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddImageClick(inputEditText);
                }
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commentText = s.toString();
                // Every edit re-enables both the input and the image button, so a caller's earlier
                // disabling lasts only until the next text change.
                updateInputState(true, true);
                if (listener != null) {
                    listener.onCommentChanged(commentText);
                }
            }
        });
    }

    /**
     * Relies on onCreate() having created the adapter and list.
     */
    public void showSelectedImages(final List<LocalMedia> images) {
        imageAdapter.setList(images);
        imageRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        // The listener receives the unsent text before super.onDismiss() runs, so a draft can be kept.
        if (listener != null) {
            listener.onPopupDismiss(commentText);
        }
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Re-reads the text from the EditText before deciding. Empty text gives a disabled send button
     * and the unable icon; "hi" enables it and shows the enable icon.
     */
    public void updateInputState(boolean editable, boolean imageButtonEnable) {
        if (inputEditText != null) {
            commentText = inputEditText.getText().toString();
            inputEditText.setEnabled(editable);
        }

        if (addImageButton != null) {
            addImageButton.setEnabled(imageButtonEnable);
        }

        if (sendButton != null) {
            sendButton.setEnabled(!commentText.isEmpty());
            sendButton.setImageResource(commentText.isEmpty() ? R.drawable.comment_send_unable_icon : R.drawable.comment_send_enable_icon);
        }

    }

    public interface OnCommentActionListener {

        void onAddImageClick(EditText et);

        void onSendClick(EditText et, String comment);

        void onImageRemoved(int position);

        void onCommentChanged(String message);

        void onPopupDismiss(String message);
    }

    /**
     * Before onCreate() the hint is only stored; an empty or null text also leaves the current hint on
     * screen unchanged.
     */
    public void setHintText(String text) {
        hintText = text;
        if (!ListUtil.isEmptyText(text) && null != inputEditText) {
            inputEditText.setHint(hintText);
        }
    }

    public void setOnCustomEditTextBottomPopupListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * setText("") fires the text watcher, so this also calls updateInputState(true, true) and
     * reports an empty comment to the listener. Relies on onCreate() having run.
     */
    public void clearInput() {
        hintText = "";
        commentText = "";
        inputEditText.setHint(hintText);
        inputEditText.setText(commentText);
        imageAdapter.setList(new ArrayList<LocalMedia>());
        imageRecyclerView.setVisibility(View.GONE);
    }
}
