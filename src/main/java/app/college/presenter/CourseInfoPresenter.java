package app.college.presenter;

import app.college.bean.StubApi;
import app.college.contract.CourseInfoContract;
import app.mvp.ViewPresenter;

/**
 * Presenter that only holds its model and adds no behaviour of its own.
 */
public class CourseInfoPresenter extends ViewPresenter<CourseInfoContract.View>
        implements CourseInfoContract.Presenter {
    public StubApi model = new StubApi();
}
