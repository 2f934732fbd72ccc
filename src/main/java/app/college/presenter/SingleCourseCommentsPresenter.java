/*
 * Runs a single course's comment thread. Through DiscussionRequest it loads the comment list, one
 * comment's data and an upload token, and it opens the report menu and the input popup. Each post
 * holds its replies in extend. flattenComments lays the posts out as post, then its replies, and
 * stores each post's reply count in childCounts. updateChildCount keeps those counts current as
 * comments are added, and findPosition reads them, so its answer is only right once those two have
 * run for the same list.
 */
package app.college.presenter;

import android.content.Context;

import com.dralano.nut.college.bean.SingleClassDiscussionListBean;
import com.dralano.nut.college.bean.UploadTokenBean;
import com.lxj.xpopup.XPopup;
import com.dralano.nut.college.widget.popup.CustomEditTextBottomPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.college.bean.DiscussionRequest;
import app.college.contract.DiscussionContract;
import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.navigation.PageNavigator;
import app.file.LogUtils;

public class SingleCourseCommentsPresenter extends ViewPresenter<DiscussionContract.DiscussionView>
        implements DiscussionContract.DiscussionPresenter {
    public static final String TAG = "SingleCourseCommentsFragmentPresenter";
    public final String[] reportReasons = {"举报"};
    /**
     * Maps a top-level post id to the number of replies that follow it in the flattened list.
     */
    public HashMap<Integer, Integer> childCounts = new HashMap<>();
    public DiscussionRequest model = new DiscussionRequest();

    /**
     * A null bean gives an empty list, and getData() and each getExtend() must be non-null. Counts
     * are put without clearing the map, so entries from earlier loads stay and a repeated post id
     * is overwritten. For example, P1 with replies r1 and r2 and P2 with none give [P1, r1, r2,
     * P2] and counts {P1:2, P2:0}.
     */
    public ArrayList<SingleClassDiscussionListBean.DataBean> flattenComments(SingleClassDiscussionListBean bean) {
        ArrayList<SingleClassDiscussionListBean.DataBean> data = new ArrayList<>();
        if (bean != null) {
            List<SingleClassDiscussionListBean.DataBean> dataBeans = bean.getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                SingleClassDiscussionListBean.DataBean post = dataBeans.get(i);
                data.add(post);
                data.addAll(post.getExtend());
                childCounts.put(post.getId(), post.getExtend().size());
            }
        }
        return data;
    }

    @Override
    public void requestUploadToken() {
        // Only the failure path dismisses progress; success just passes on the token.
        model.loadUploadToken(new HttpCallback<UploadTokenBean>() {
            @Override
            public void onSuccess(UploadTokenBean bean) {
                if (getView() != null) {
                    getView().showUploadToken(bean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(code, msg);
                }
            }
        });
    }

    public void showReportDialog(Context context) {
        new XPopup.Builder(context)
                .asBottomList("", reportReasons, (position, text) -> {
                    if (position == 0){
                        PageNavigator.openCommentReport(context);
                    }
                }).show();
    }

    @Override
    public void requestDiscussionData(Map<String, String> params) {
        model.loadDiscussionData(params, new HttpCallback<SingleClassDiscussionListBean.DataBean>() {
            @Override
            public void onSuccess(SingleClassDiscussionListBean.DataBean data) {
                if (getView() != null) {
                    getView().showDiscussionData(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showDiscussionDataError(code, msg);
                }
            }
        });
    }

    @Override
    public void requestDiscussionList(Map<String, String> params) {
        model.loadDiscussionList(params, new HttpCallback<SingleClassDiscussionListBean>() {
            @Override
            public void onSuccess(SingleClassDiscussionListBean data) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showDiscussionList(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showDiscussionListError(code, msg);
                }
            }
        });
    }

    /**
     * A main_topic_id of 0 marks a new top-level post, which starts at 0 replies. Otherwise the
     * parent's count goes up by one, starting from 1 when the parent has no entry yet. For
     * example, parent 7 at 2 replies becomes 3.
     */
    public void updateChildCount(SingleClassDiscussionListBean.DataBean bean) {
        if (bean.getMain_topic_id() == 0) {
            childCounts.put(bean.getId(), 0);
            LogUtils.debug(TAG, "childSize= " + 0);
        } else {
            Integer size = childCounts.get(bean.getMain_topic_id());
            if (size == null) {
                size = 1;
            } else {
                size += 1;
            }
            childCounts.put(bean.getMain_topic_id(), size);
            LogUtils.debug(TAG, "childSize= " + size);
        }
    }

    /**
     * Finds the index of the parent post: a top-level bean's own index, or a reply's parent index.
     * It then adds that parent's reply count and returns 0 when nothing matches. For example, a
     * parent at index 4 with a count of 3 gives 7.
     */
    public int findPosition(List<SingleClassDiscussionListBean.DataBean> data, SingleClassDiscussionListBean.DataBean bean) {
        for (int i = 0; i < data.size(); i++) {
            if (bean.getMain_topic_id() == 0 && bean.getId() == data.get(i).getId()) {
                return computePosition(bean.getId(), i);
            } else if (bean.getMain_topic_id() != 0 && bean.getMain_topic_id() == data.get(i).getId()) {
                return computePosition(bean.getMain_topic_id(), i);
            }
        }
        return 0;
    }

    private int computePosition(int id, int parentIndex) {
        int size;
        // An id with no entry counts as 0 replies.
        if (childCounts.get(id) == null) {
            size = 0;
        } else {
            size = childCounts.get(id);
        }
        LogUtils.debug(TAG, "主贴位置= " + parentIndex + "  子贴size= " + size);
        return parentIndex + size;
    }

    /**
     * A null popup is ignored, so nothing is shown.
     */
    public void showInputPopup(Context context, CustomEditTextBottomPopup inputBottomPopup) {
        if (inputBottomPopup == null) {
            return;
        }

        new XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .asCustom(inputBottomPopup)
                .show();

        // postDelayed runs updateInputState on the popup's message queue 100 ms after show() is
        // called.
        inputBottomPopup.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputBottomPopup.updateInputState(true, true);
            }
        }, 100);

    }


}
