/*
 * Runs course searches against s/main/searchCourse and can cancel a running search. The search is
 * queued under the tag "search", and loadSearchHistory cancels by that same tag, so the two
 * methods depend on the literal matching.
 */
package app.college.bean;

import androidx.annotation.Nullable;

import com.dralano.nut.college.bean.SearchBean;

import java.util.HashMap;
import java.util.List;

import app.college.contract.SearchContract;
import app.mvp.DisposePresenter;
import app.client.common.http.HttpManager;
import app.core.http.callback.HttpCallback;
import app.client.common.http.request.ApiRequest;
import app.file.LogUtils;

public class SearchRequest extends DisposePresenter implements SearchContract.SearchModel {

    @Override
    public void fetchSearchResults(@Nullable HashMap<String, String> param, @Nullable final HttpCallback<List<SearchBean>> callback) {
        // The tag is what loadSearchHistory later cancels; the result or failure is forwarded to
        // the caller unchanged.
        HttpManager.send(new ApiRequest("s/main/searchCourse").params(param)).enqueue("search", new HttpCallback<List<SearchBean>>() {
            @Override
            public void onSuccess(List<SearchBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    // Cancels the pending request tagged "search".
    @Override
    public void loadSearchHistory() {
        LogUtils.debug("cancelSearchRequest", "cancelSearchRequest");
        HttpManager.getInstance().cancel("search");
    }
}
