/*
 * Shows a list of image URLs as swipeable pages in a full-screen dialog, lets the user save the
 * visible image to the system gallery and, if allowed, remove it from the list. The Builder
 * collects the list, start page and delete flag and travels inside the fragment arguments;
 * onCreateView reads it back and wires the pager adapter. Saving either uses an existing local
 * file or downloads into the app image folder through DownloadUtils, whose progress, success and
 * failure callbacks this class implements. Those callbacks are moved onto the main thread before
 * touching views. Deleting asks for confirmation, edits the shared list in place and rebuilds the
 * pager.
 */
package com.norvatec.college.ui.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.App;
import com.norvatec.college.R;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.DownloadUtils;
import com.norvatec.college.utils.ImageUtils;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.widget.TipDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImagePreviewDialog extends DialogFragment implements DownloadUtils.ReqCallBack {

    /**
     * Key under which build() stores the Builder in the arguments bundle and onCreateView reads it
     * back.
     */
    private static final String KEY_BUILDER = "BUILDER";
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.photo_preview_viewpager)
    ImagePreviewViewPager mViewpager;
    @BindView(R.id.save_btn)
    TextView mSaveBtn;
    @BindView(R.id.del_btn)
    TextView mDelBtn;

    private Context mContext;
    /**
     * The same list object is handed to the adapter; deletion removes entries from it in place and
     * then resets the adapter.
     */
    private List<String> mImageUrls;
    private ImagePreviewAdapter mAdapter;
    /**
     * Used by the download callbacks to reach the main thread from whatever thread DownloadUtils
     * calls them on.
     */
    private Handler mMainHandler;
    /** 当前放大的图片位置 */
    private int curPosition = 0;
    /**
     * Decides whether the delete button is shown; it is taken from the builder.
     */
    private boolean canDelete = false;

    public static Builder newBuilder() {

        return new Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.preview_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_photo_preview, container);
        // When the arguments carry no builder, the bare layout is returned without binding, so the
        // view fields and mImageUrls stay null.
        Builder builder = (Builder) getArguments().getSerializable(KEY_BUILDER);
        if (builder == null) {
            return rootView;
        }

        mContext = getContext();
        mImageUrls = builder.mImageUrls;
        curPosition = builder.curPosition;
        canDelete = builder.canDelete;
        unbinder = ButterKnife.bind(this, rootView);

        mMainHandler = new Handler(Looper.getMainLooper());
        // The delete button is removed from the layout entirely unless the builder allowed
        // deletion.
        mDelBtn.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        mAdapter = new ImagePreviewAdapter(getChildFragmentManager());
        // The adapter's preview listener closes this dialog.
        mAdapter.setOnImagePreviewListener(this::dismiss);
        mAdapter.setData(mImageUrls);
        mViewpager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setCurrentItem(curPosition);

        return rootView;
    }

    /**
     * 获取本地路径
     */
    public String getLocalFilePath(String url) {
        // The destination name is the text after the last slash, or the whole url if it has none;
        // for example "img/2/cat.png" becomes the image folder plus "/cat.png". Returns null after
        // a toast when App.getImageFolder() gives null.
        String filePath;
        if (url.contains("/")) {
            String folder = App.getImageFolder();
            if (folder != null) {
                filePath = folder + "/" + url.substring(url.lastIndexOf("/") + 1);
            } else {
                Toast.show(mContext, "sd卡不存在，无法下载图片");
                return null;
            }
        } else {
            String folder = App.getImageFolder();
            if (folder != null) {
                filePath = folder + "/" + url;
            } else {
                Toast.show(mContext, "sd卡不存在，无法下载图片");
                return null;
            }
        }

        return filePath;
    }

    @OnClick({R.id.save_btn, R.id.del_btn})
    public void onViewClicked(View view) {
        // Reads the visible page at click time so both save and delete act on the image the user
        // is looking at.
        curPosition = mViewpager.getCurrentItem();
        switch (view.getId()) {
            case R.id.save_btn:
                if (mImageUrls.size() <= 0) {
                    return;
                }

                // Stays disabled until successTip, failedTip or the null-path branch re-enables
                // it, which blocks a second save while one is running.
                view.setEnabled(false);
                String reqUrl = mImageUrls.get(curPosition);
                //本地图片(自己刚发出的原图)不用下载
                if (new File(reqUrl).isFile()) {
                    successCallBack(reqUrl);
                    return;
                }
                String path = getLocalFilePath(mImageUrls.get(curPosition));
                // No image folder is available, so no download is started and the button is
                // enabled again.
                if (path == null) {
                    view.setEnabled(true);
                    return;
                }
                File destFile = new File(path);

                // Results come back through progress, successCallBack and failedCallBack on this
                // dialog.
                DownloadUtils.downLoadFile(reqUrl, destFile, this);

                break;
            case R.id.del_btn:
                if (mImageUrls.size() < 1) {
                    return;
                }

                // Nothing changes until the positive button is pressed.
                TipDialog.Builder.newInstance(mContext)
                        .setMessage("删除此图片？")
                        .setPositiveButton("删除", dt -> {
                            String imgUrl = mImageUrls.get(curPosition);
                            // remove(Object) drops the first entry equal to this url, so with
                            // duplicate urls the earliest matching entry is the one removed.
                            mImageUrls.remove(imgUrl);
                            mAdapter.setData(mImageUrls);
                            // Setting the adapter again makes the pager rebuild its pages from the
                            // shortened list.
                            mViewpager.setAdapter(mAdapter);
                            if (mImageUrls.size() == 0) {
                                this.dismiss();
                            } else {
                                // Clamps to the new last page: with three images and page 2
                                // deleted, the size becomes 2 and min(2, 1) shows page 1; deleting
                                // page 0 stays on 0, now showing the former second image.
                                mViewpager.setCurrentItem(Math.min(curPosition, mImageUrls.size() - 1));
                            }
                        }).setNegativeButton("取消")
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void failedCallBack(final String filePath, Throwable e) {
        // Views may only be changed on the main thread, so a call from any other thread is posted
        // to the main handler.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> failedTip(filePath, e));
        } else {
            failedTip(filePath, e);
        }
    }

    private void failedTip(String filePath, Throwable e) {
        Toast.show(mContext, "下载失败", Toast.LENGTH_SHORT);
        // The view may already be unbound when a late download result arrives, leaving this field
        // null.
        if (mSaveBtn != null) {
            mSaveBtn.setEnabled(true);
        }

        AppCompat.hideRefreshing(ImagePreviewDialog.this);

        // Removes whatever was written to the destination path, so a failed download leaves no
        // partial file there.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    @Override
    public void successCallBack(final String filePath) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> successTip(filePath));
        } else {
            successTip(filePath);
        }
    }

    /**
     * 成功提示
     */
    private void successTip(final String filePath) {
        // Same null guard as in failedTip, for results arriving after onDestroyView.
        if (mSaveBtn != null) {
            mSaveBtn.setEnabled(true);
        }

        AppCompat.hideRefreshing(ImagePreviewDialog.this);

        // Decodes at most about screen size to limit memory; a null result means the file could
        // not be decoded and is reported as a failed download.
        Bitmap bitmap = ImageUtils.decodeScaleImage(filePath, DeviceUtils.deviceWidth(mContext),
                DeviceUtils.deviceHeight(mContext));
        if (bitmap == null) {
            Toast.show(mContext, "下载失败");
        } else {
            // Gallery entry name is the current time in milliseconds plus ".jpg".
            String imgName = System.currentTimeMillis() + ".jpg";
            // Writes the bitmap into the MediaStore images collection; the returned value is not
            // checked.
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, imgName, "Image");
            Toast.show(mContext, "已保存到相册");
            // Frees the pixel memory right after the insert; the bitmap must not be used past this
            // line.
            bitmap.recycle();
        }
    }

    @Override
    public void progress(long current, long total) {
        // Percentage as a float: 512 bytes of 2048 gives 512 * 100f / 2048 = 25.0, shown as
        // "25.0%".
        AppCompat.showRefreshing(ImagePreviewDialog.this, current * 100f / total + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Serializable so build() can put it into the fragment arguments; every field must stay
     * serializable.
     */
    public static final class Builder implements Serializable {

        /**
         * -1 marks the position as unset, which makes build() look it up from curPositionUrl.
         */
        private int curPosition = -1;
        private ArrayList<String> mImageUrls;
        private boolean canDelete;
        private String curPositionUrl;

        private Builder() {

        }

        /**
         * An ArrayList is kept as the same object, not copied, so deletions in the dialog act on
         * that list; any other collection is copied into a new ArrayList.
         */
        public Builder images(Collection<String> images) {
            if (images instanceof ArrayList) {
                mImageUrls = (ArrayList<String>) images;
            } else {
                mImageUrls = new ArrayList<>(images);
            }

            return this;
        }

        public Builder curPosition(int curPosition) {
            this.curPosition = curPosition;
            return this;
        }

        public Builder canDelete(boolean canDelete) {
            this.canDelete = canDelete;
            return this;
        }

        public Builder curPositionUrl(String curPositionUrl) {
            this.curPositionUrl = curPositionUrl;
            return this;
        }

        public ImagePreviewDialog build() {

            ImagePreviewDialog previewDialog = new ImagePreviewDialog();
            Bundle args = new Bundle();

            // With no explicit position, urls [a, b, c] and curPositionUrl b give index 1; a url
            // not in the list gives -1, and with no list set the value stays -1.
            if (this.curPosition < 0) {
                if (mImageUrls != null) {
                    this.curPosition = mImageUrls.indexOf(this.curPositionUrl);
                }
            }

            args.putSerializable(KEY_BUILDER, this);
            previewDialog.setArguments(args);
            return previewDialog;
        }

        public void show(FragmentActivity activity) {
            // Adds the dialog to the activity's support fragment manager under the tag
            // "ImagePreviewDialog".
            build().show(activity.getSupportFragmentManager(), "ImagePreviewDialog");
        }
    }
}
