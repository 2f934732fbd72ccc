/*
 * Loads and saves the user's followed areas for a view. loadFollowAreas fetches a FollowAreasBean,
 * and saveFollowAreas sends the params map through modifyUser; each passes the result, or the
 * error code and message, to the attached view. Every callback checks getView() first, so a
 * response that arrives after the view is gone is dropped. On a load failure the view's progress
 * indicator is dismissed before the error is reported.
 */
package app.college.presenter;

import com.dralano.lib_common.bean.DataBean;
import com.dralano.nut.college.bean.FollowAreasBean;

import java.util.HashMap;

import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.college.bean.UserTagsApi;
import app.college.contract.FollowAreaContract;

/**
 * function:关注领域页逻辑
 */
public class FollowAreasPresenter extends ViewPresenter<FollowAreaContract.FollowAreaView> implements FollowAreaContract.FollowAreaPresenter {

    /**
     * One UserTagsApi instance serves both the load and the save request for the life of the
     * presenter.
     */
    public UserTagsApi model = new UserTagsApi();

    @Override
    public void saveFollowAreas(HashMap<String, String> params) {

        model.modifyUser(params,new HttpCallback<DataBean>() {
            @Override
            public void onSuccess(DataBean data) {
                if (getView() != null) {
                    getView().onSaveSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onError(code, message);
                }
            }

        });
    }

    @Override
    public void loadFollowAreas() {

        model.loadFollowAreas(new HttpCallback<FollowAreasBean>() {
            @Override
            public void onSuccess(FollowAreasBean data) {
                if (getView() != null) {
                    getView().onDataLoaded(data);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().onFail(code,message);
                }
            }

        });
    }
}
