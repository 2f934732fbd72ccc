/*
 * Contract for reviews. The presenter fetches and submits reviews with string-keyed maps, and
 * ReviewModel performs both calls through HttpCallbacks typed to the shared DataBean. The view
 * gets the review, a coded error or the submit result.
 */
package app.college.contract;

import com.dralano.lib_common.bean.DataBean;

import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class ReviewContract {
    public interface ReviewPresenter extends Marker {

        void requestReview(Map<String, String> data);

        void submitReview(Map<String, String> data);
    }

    public interface ReviewView extends LoadView {
        void showReview(DataBean data);

        void showReviewError(int code, String msg);

        /**
         * The submit result reuses DataBean, the same type as a fetched review.
         */
        void showSubmitResult(DataBean data);
    }


    public interface ReviewModel extends Releasable {
        void loadReview(Map<String, String> data, final HttpCallback<DataBean> callback);

        void submitReview(Map<String, String> data, final HttpCallback<DataBean> callback);


    }

}
