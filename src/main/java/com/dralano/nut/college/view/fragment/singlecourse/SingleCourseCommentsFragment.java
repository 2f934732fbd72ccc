/*
 * Shows a course's discussion list and lets a logged-in user post top-level comments or replies
 * with up to nine images. setCourseState has to run first: it stores the course id and state,
 * builds the input popup and list adapter through initViews, and then either puts a message in
 * place of the list or wires pull-to-refresh and starts one. Refresh and load-more go through
 * requestComments to the presenter, which answers in showDiscussionList or
 * showDiscussionListError. A send with picked images first asks for an upload token, uploads the
 * files in showUploadToken and then calls submitComment with the joined URLs. showDiscussionData
 * inserts the new comment at replyPosition and clears the shared input fields.
 */
package com.dralano.nut.college.view.fragment.singlecourse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.dralano.lib_common.base.BaseLazyFragment;
import com.dralano.lib_common.toast.ToastUtils;
import com.dralano.lib_common.utils.NetworkUtils;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.SingleClassDiscussionAdapter;
import com.dralano.nut.college.bean.SingleClassDiscussionListBean;
import com.dralano.nut.college.bean.UploadTokenBean;
import com.dralano.nut.college.databinding.FragmentSingleCourseCommentsLayoutBinding;
import com.dralano.nut.college.widget.TopSmoothScroller;
import com.dralano.nut.college.widget.popup.CustomEditTextBottomPopup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.core.common.util.KeyboardUtils;
import app.core.common.util.ListUtil;
import app.file.LogUtils;
import app.startup.UserPrefs;
import app.college.contract.DiscussionContract;
import app.college.presenter.SingleCourseCommentsPresenter;
import app.navigation.PictureSelectUtils;
import app.navigation.QiniuUtils;
import app.navigation.PageNavigator;

/**
 * View half of DiscussionContract: the presenter answers through the show* callbacks below, which
 * update the list, the refresh layout and the shared input fields.
 */
public class SingleCourseCommentsFragment extends BaseLazyFragment<FragmentSingleCourseCommentsLayoutBinding, DiscussionContract.DiscussionView, SingleCourseCommentsPresenter> implements DiscussionContract.DiscussionView {

    // 课程id
    private int courseId;
    // 评论内容与图片地址列表
    private String content, picList;

    private SingleClassDiscussionAdapter discussionAdapter;
    private CustomEditTextBottomPopup editPopup;
    /**
     * Taken from discussionAdapter in initViews, so it is null until setCourseState has run.
     */
    private BaseLoadMoreModule loadMoreModule;

    /**
     * Caps the selection in two places: the size check in onAddImageClick and the limit passed to
     * the picker dialog.
     */
    private final int maxImageCount;
    private boolean showCamera, enableCrop, pendingLoad;
    /**
     * Shared by the picker result, the popup's remove callback and the upload step; it is cleared
     * after a successful send and set to null in onDestroy.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * parentId is the id of the comment being answered, 0 for a top-level comment; replyPosition
     * is the adapter index where the sent comment is inserted; page is 1-based.
     */
    private int parentId, replyPosition, page, pageSize;
    private boolean hasPurchased;
    /**
     * Per the setCourseState doc, 0 means the discussion is closed.
     */
    private int discussionStatus;

    public static SingleCourseCommentsFragment newInstance() {
        return new SingleCourseCommentsFragment();
    }

    public SingleCourseCommentsFragment() {
        this.courseId = 0;
        this.maxImageCount = 9;
        this.showCamera = true;
        this.enableCrop = false;
        // The list starts with room for maxImageCount entries, although onActivityResult may
        // replace it with the picker's own list.
        this.selectedMedia = new ArrayList<>(maxImageCount);
        this.parentId = 0;
        this.replyPosition = 0;
        this.page = 1;
        this.pageSize = 10;
        this.hasPurchased = false;
        this.discussionStatus = 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_course_comments_layout;
    }

    @Override
    public SingleCourseCommentsPresenter createPresenter() {
        return new SingleCourseCommentsPresenter();
    }

    /**
     * 外部传入已购买状态
     *
     * @param hasPurchased 是否购买
     * @param status       开启状态，0为关闭
     * @param courseId     课程id
     */
    public void setCourseState(boolean hasPurchased, int status, int courseId) {
        this.hasPurchased = hasPurchased;
        this.discussionStatus = status;
        this.courseId = courseId;
        // initViews must come before showEmptyState, because addEmptyView works on
        // discussionAdapter, which initViews creates.
        initViews();
        // Only hasPurchased false with a nonzero status enables refresh and loads data. The other
        // two branches hide the comment bar and show a message in place of the list.
        if (this.hasPurchased) {
            showEmptyState("购买课程后，才可进行讨论哦~");
        } else {
            if (discussionStatus == 0) {
                showEmptyState("讨论区已关闭，暂不支持答疑");
            } else {
                showEmptyState("");
                initRefresh();
                // autoRefresh fires the listener set in initRefresh, which resets page to 1 and
                // requests the first page.
                binding.refresh.autoRefresh();
            }
        }
    }

    /**
     * An empty message means normal mode (comment bar shown, refresh on). Any other message hides
     * the bar, turns refresh off and clears the list. It then shows an inflated empty view whose
     * text is set to the message.
     */
    private void showEmptyState(String state) {
        if (ListUtil.isEmpty(state)) {
            dismissProgress();
            binding.bottomComment.setVisibility(View.VISIBLE);
            binding.refresh.setEnableRefresh(true);
        } else {
            dismissProgress();
            binding.bottomComment.setVisibility(View.GONE);
            binding.refresh.setEnableRefresh(false);
            View emptyView = View.inflate(context, R.layout.item_rv_single_class_discussion_no_pay_layout, null);
            addEmptyView(emptyView);
            TextView emptyText = emptyView.findViewById(R.id.single_class_discussion_no_pay_text);
            emptyText.setText(state);
        }
    }

    @Override
    public void initData() {
        // The click handler opens editPopup, which initViews creates when setCourseState runs.
        bindSendClick();
    }

    /**
     * 初始化输入框popup与讨论列表
     */
    private void initViews() {
        // The null check lets repeated setCourseState calls reuse one popup and its listener.
        if (editPopup == null) {
            editPopup = new CustomEditTextBottomPopup(activity);
            editPopup.setOnCustomEditTextBottomPopupListener(new CustomEditTextBottomPopup.OnCommentActionListener() {
                @Override
                public void onPopupDismiss(String text) {
                }

                @Override
                public void onCommentChanged(String s) {
                    // Mirrors the popup's text into the bottom bar's field and swaps the send icon
                    // between its enabled and disabled images.
                    binding.send.setImageResource(ListUtil.isEmpty(s) ? R.drawable.comment_send_unable_icon : R.drawable.comment_send_enable_icon);
                    binding.commentEt.setText(ListUtil.isEmpty(s) ? "" : s);
                }

                @Override
                public void onImageRemoved(int position) {
                    // The position comes from the popup's image list, which showSelectedImages
                    // fills from this same list, so the indices line up.
                    selectedMedia.remove(position);
                }

                @Override
                public void onAddImageClick(EditText editText) {
                    KeyboardUtils.hideSoftInput(context, editText);
                    // Picking is refused once nine images are already selected; otherwise the
                    // picker's result comes back through onActivityResult with CHOOSE_REQUEST.
                    if (selectedMedia != null && selectedMedia.size() >= maxImageCount) {
                        ToastUtils.showShort(context, "最多可以发送" + maxImageCount + "张图片");
                    } else {
                        PictureSelectUtils.showPickDialog(activity, maxImageCount, showCamera, enableCrop, selectedMedia, PictureConfig.CHOOSE_REQUEST, false);
                    }
                }

                @Override
                public void onSendClick(EditText editText, String text) {
                    if (ListUtil.isEmpty(text)) {
                        ToastUtils.showShort(context, "评论内容不能为空");
                    } else {
                        KeyboardUtils.hideSoftInput(context, editText);
                        content = text;
                        showProgress();
                        // Input stays disabled until a failed send or image upload re-enables it
                        // or onCommentSent resets the popup, so a second send cannot start while
                        // one is in flight.
                        editPopup.updateInputState(false, false);
                        // With images, the send continues in showUploadToken after the presenter
                        // returns a token; without images, the comment is posted at once.
                        if (!selectedMedia.isEmpty()) {
                            presenter.requestUploadToken();
                        } else {
                            submitComment();
                        }
                    }
                }
            });
        }

        // 设置讨论适配器
        if (discussionAdapter == null) {
            discussionAdapter = new SingleClassDiscussionAdapter();
            binding.commentRv.setAdapter(discussionAdapter);
            // With no item animator, rows appear at once when showDiscussionData inserts a
            // comment.
            binding.commentRv.setItemAnimator(null);
            discussionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // A tap turns the next send into a reply. parentId becomes the tapped
                    // comment's id, and replyPosition becomes one past the index from
                    // presenter.findPosition. For example, 4 from findPosition puts the reply at
                    // index 5.
                    List<SingleClassDiscussionListBean.DataBean> data = discussionAdapter.getData();
                    SingleClassDiscussionListBean.DataBean comment = data.get(position);
                    parentId = comment.getId();
                    String reply = "回复 @" + comment.getMember_info().getReal_name();
                    replyPosition = presenter.findPosition(data, comment) + 1;
                    LogUtils.debug(logTag, "click= " + position + "  回复位置= " + replyPosition + "   " + comment.getContent());
                    // The hint is set after the popup is shown, so it replaces any hint the popup
                    // shows by default.
                    presenter.showInputPopup(context, editPopup);
                    if (!ListUtil.isEmpty(reply)) {
                        editPopup.setHintText(reply);
                    }
                }
            });
            // Both "more" views, on a comment and on a child comment, open the same report dialog.
            discussionAdapter.addChildClickViewIds(new int[]{R.id.single_class_discussion_more, R.id.single_class_child_comment_more});
            discussionAdapter.setOnItemChildClickListener((OnItemChildClickListener) (adapter, view, position) -> {
                int id = view.getId();
                if (id == R.id.single_class_discussion_more || id == R.id.single_class_child_comment_more) {
                    presenter.showReportDialog(context);
                }
            });
            loadMoreModule = discussionAdapter.getLoadMoreModule();
        }
    }

    private void bindSendClick() {
        // throttleFirst handles the first click and drops further clicks for one second, so a
        // double tap opens the popup once.
        addDisposable(RxView.clicks(binding.bottomComment).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Without a login this opens the login page and the popup stays closed.
            if (checkLogin()) {
                if (NetworkUtils.isConnected()) {
                    presenter.showInputPopup(context, editPopup);
                } else {
                    ToastUtils.showShort(context, "请检查网络是否连接~");
                }
            }
        }));
    }

    private void initRefresh() {
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // A pull always restarts from page 1, and showDiscussionList then replaces the
                // list instead of appending.
                page = 1;
                requestComments();
            }
        });
    }

    private boolean checkLogin() {
        if (UserPrefs.getInstance().isLogin()) {
            return true;
        } else {
            PageNavigator.openLogin(context, 1);
            return false;
        }
    }

    // 重置分页并清空列表
    public void refreshOnResult(Intent intent) {
        // Resets paging and clears the header views and the rows without fetching; data returns
        // only when a refresh or load-more runs.
        page = 1;
        discussionAdapter.removeAllHeaderView();
        discussionAdapter.setList((Collection) null);
    }

    private void requestComments() {
        // Sends the current page, so callers set page before calling, as the refresh listener and
        // the load-more lambda do.
        Map<String, String> param = new HashMap<>();
        param.put ("page", String.valueOf(page));
        param.put ("page_size", String.valueOf(pageSize));
        param.put ("course_id", String.valueOf(courseId));
        presenter.requestDiscussionList(param);
    }

    @Override
    public void showDiscussionList(SingleClassDiscussionListBean discussion) {
        LogUtils.debug(logTag, "获取课程讨论列表");
        int pageCount = discussion.getPager().getPage_count();
        // Load-more stays active only while pages remain. With page_count 3, page 1 and page 2
        // keep a listener that increments page, and page 3 removes it.
        if (pageCount > page) {
            loadMoreModule.setOnLoadMoreListener(() -> {
                page ++;
                requestComments();
            });
        } else {
            loadMoreModule.setOnLoadMoreListener((OnLoadMoreListener) null);
        }

        // The presenter turns the response into the single list of rows that the adapter shows.
        ArrayList<SingleClassDiscussionListBean.DataBean> allDatas = presenter.flattenComments(discussion);
        if (ListUtil.isEmpty(allDatas)) {
            // An empty first page shows the no-comment view, and an empty later page marks
            // load-more as ended.
            if (page == 1) {
                binding.refresh.finishRefresh();
                View emptyCommentView = View.inflate(context, R.layout.item_rv_single_class_no_comment_layout, null);
                addEmptyView(emptyCommentView);
            } else {
                loadMoreModule.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                // The empty view is removed before setList so the new rows are not hidden behind
                // it.
                stopLoadMore();
                binding.refresh.finishRefresh();
                discussionAdapter.setList((Collection) allDatas);
            } else {
                loadMoreModule.loadMoreComplete();
                if (allDatas.size() > 0) {
                    // Later pages are appended after the rows already shown.
                    discussionAdapter.addData(discussionAdapter.getData().size(), allDatas);
                } else {
                    loadMoreModule.loadMoreEnd();
                }
            }
        }
    }

    private void addEmptyView(View emptyCommentView) {
        // Clearing the rows first lets the empty view show, since it appears only when the adapter
        // holds no data.
        discussionAdapter.setList((Collection) null);
        discussionAdapter.setEmptyView(emptyCommentView);
    }

    @Override
    public void showDiscussionDataError(int errCode, String error) {
        dismissProgress();
        showError(errCode, error);
        // A failed send re-enables the popup input that onSendClick disabled, so the user can
        // retry.
        editPopup.updateInputState(true, true);
    }

    private void stopLoadMore() {
        if (discussionAdapter.hasEmptyView()) {
            discussionAdapter.removeEmptyView();
        }
    }

    /**
     * parent_id is added only for replies (parentId > 0), and the current content and any uploaded
     * image URLs go in the same request.
     */
    private void submitComment() {
        Map<String, String> param = new HashMap<>();
        param.put("course_id", String.valueOf(courseId));
        if (parentId > 0) {
            param.put("parent_id", String.valueOf(parentId));
        }
        param.put("content", content);
        if (!ListUtil.isEmpty(picList)) {
            param.put("piclist", picList);
        }
        presenter.requestDiscussionData(param);
    }

    @Override
    public void showDiscussionData(SingleClassDiscussionListBean.DataBean newComment) {
        dismissProgress();
        LogUtils.debug(logTag, "发送评论成功");

        // The presenter gets the new comment before it is inserted, so counts it adjusts are
        // already in place when the row appears.
        presenter.updateChildCount(newComment);

        // Removing any empty view first makes the inserted comment visible even when the list had
        // no comments.
        stopLoadMore();
        // replyPosition is 0 for a top-level comment, which goes to the top, or one past the
        // parent for a reply.
        discussionAdapter.addData(replyPosition, newComment);
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(context);
        // The layout manager counts header views as positions, so the header count is added. For
        // example, index 5 with one header scrolls to 6.
        smoothScroller.setTargetPosition(replyPosition + discussionAdapter.getHeaderLayoutCount());
        binding.commentRv.getLayoutManager().startSmoothScroll(smoothScroller);
        LogUtils.debug(logTag, "添加发送成功评论至position：" + replyPosition);
        // Clears the input state so the next send starts as a top-level comment with no images.
        resetInput();
    }

    private void resetInput() {
        // Resets every field onSendClick and the reply tap set, then clears and closes the popup.
        content = "";
        selectedMedia.clear();
        picList = "";
        parentId = 0;
        replyPosition = 0;
        if (editPopup != null) {
            editPopup.clearInput();
            editPopup.dismiss();
        }
    }

    @Override
    public void showDiscussionListError(int code, String msg) {
        showError(code, msg);
        binding.refresh.finishRefresh();
        // A failed load-more moves page back, so the retry asks for the same page. For example,
        // page 3 fails, page becomes 2, and the next load-more increments it to 3 again.
        if (page > 1) {
            page--;
            loadMoreModule.loadMoreFail();
        }
    }

    @Override
    public void showUploadToken(UploadTokenBean uploadInfo) {
        // With no token or no images, nothing is uploaded and submitComment is not called from
        // here.
        if (uploadInfo == null) {
            return;
        }
        LogUtils.debug(logTag, "getUploadTokenSuccess");
        if (selectedMedia.isEmpty()) {
            return ;
        }

        ArrayList<String> mediaUrlList = new ArrayList<>(selectedMedia.size());
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);

            // 补全缺失的图片宽高
            if ((media.getWidth() == 0 || media.getHeight() == 0) && PictureMimeType.isHasImage(media.getMimeType())) {
                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(context, media.getAvailablePath());
                media.setWidth(imageExtraInfo.getWidth());
                media.setHeight(imageExtraInfo.getHeight());
            }

            LogUtils.debug(logTag, "准备上传图片" + i + "：" + media.getAvailablePath());
            // Upload sources are the local available paths, in the order the images were selected.
            mediaUrlList.add(media.getAvailablePath());
        }
        // The upload manager is initialized before every batch, just ahead of uploadFiles.
        QiniuUtils.initUploadManager();
        QiniuUtils.uploadFiles(uploadInfo.getDomain(), uploadInfo.getUpToken(), mediaUrlList, new QiniuUtils.UploadCallback() {
            @Override
            public void onSuccess(List<String> list) {
                LogUtils.debug(logTag, "upload Image Success. size = " + list.size());
                picList = "";
                StringBuilder sb = new StringBuilder();
                // Joins the returned URLs with commas and no trailing separator. For example,
                // ["a", "b"] becomes "a,b".
                for (int j = 0; j < list.size(); j++) {
                    sb.append(list.get(j));
                    if (j < list.size() - 1) {
                        sb.append(",");
                    }
                }
                picList = sb.toString();
                // The comment is posted only after the upload succeeds, so piclist is filled in
                // when submitComment reads it.
                submitComment();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showShort(context, errMsg);
                LogUtils.debug(logTag, "upload image error：" + errMsg);
                // A failed upload posts nothing and keeps the selected images, and the input is
                // enabled again for a retry.
                dismissProgress();
                editPopup.updateInputState(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // PictureConfig.CHOOSE_REQUEST is the request code that onAddImageClick passes to
        // PictureSelectUtils.showPickDialog, so only results from that picker are merged here.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The first pick replaces the list. Later picks merge into it, with new items whose
            // path is already selected removed.
            if (ListUtil.isEmpty(selectedMedia)) {
                selectedMedia = PictureSelector.obtainSelectorList(data);
            } else {
                // 已选图片非空时，去掉与已选图片重复的新图片
                List<LocalMedia> newSelectedMedia = PictureSelector.obtainSelectorList(data);
                if (newSelectedMedia != null) {
                    // For each existing image, at most one matching new item is removed. break
                    // stops the inner loop right after remove(j), before it can skip the next
                    // element.
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        for (int j = 0; j < newSelectedMedia.size(); j++) {
                            String originPath = selectedMedia.get(i).getAvailablePath();
                            String newPath = newSelectedMedia.get(j).getAvailablePath();
                            if (originPath.equals(newPath)) {
                                newSelectedMedia.remove(j);
                                break;
                            }
                        }
                    }
                    if (!ListUtil.isEmpty(newSelectedMedia)) {
                        selectedMedia.addAll(newSelectedMedia);
                    }
                }
            }

            // The popup always gets the full merged list, so its image positions match
            // selectedMedia for onImageRemoved.
            editPopup.showSelectedImages(selectedMedia);
        }
    }

    @Override
    public void onDestroy() {
        // After the parent's teardown, references are dropped and the popup is destroyed.
        super.onDestroy();
        discussionAdapter = null;
        if (editPopup != null) {
            editPopup.destroy();
            editPopup = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
        loadMoreModule = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
