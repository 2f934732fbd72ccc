/*
 * Contract for chapter discussions. The presenter requests discussion data, a discussion list and
 * an upload token, and DiscussionApi fetches each through an HttpCallback. The view has separate
 * success and error methods for the list and for the single data item.
 */
package app.college.contract;

import com.dralano.nut.college.bean.SingleClassDiscussionListBean;
import com.dralano.nut.college.bean.UploadTokenBean;

import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class DiscussionContract {

    //作话讨论相关
    public interface DiscussionPresenter extends Marker {
        void requestDiscussionData(Map<String, String> data);

        void requestUploadToken();

        void requestDiscussionList(Map<String, String> data);
    }

    public interface DiscussionView extends LoadView {
        void showDiscussionList(SingleClassDiscussionListBean data);

        void showDiscussionListError(int code, String msg);

        void showUploadToken(UploadTokenBean data);

        void showDiscussionDataError(int code, String msg);

        /**
         * Takes the nested DataBean type, which pairs with DiscussionApi.loadDiscussionData.
         */
        void showDiscussionData(SingleClassDiscussionListBean.DataBean data);
    }

    public interface DiscussionApi extends Releasable {
        /**
         * Yields only the nested DataBean of the list bean, whereas loadDiscussionList yields the
         * whole list bean.
         */
        void loadDiscussionData(Map<String, String> data, HttpCallback<SingleClassDiscussionListBean.DataBean> callback);

        void loadUploadToken(HttpCallback<UploadTokenBean> callback);

        void loadDiscussionList(Map<String, String> data, HttpCallback<SingleClassDiscussionListBean> callback);
    }
}
