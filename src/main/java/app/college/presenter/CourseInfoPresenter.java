/*
 * Ties the placeholder course view to a StubApi model and adds no requests or logic beyond
 * ViewPresenter.
 */
package app.college.presenter;

import app.college.bean.StubApi;
import app.college.contract.CoursePlaceholderContract;
import app.mvp.ViewPresenter;

public class CourseInfoPresenter extends ViewPresenter<CoursePlaceholderContract.CoursePlaceholderView>
        implements CoursePlaceholderContract.CoursePlaceholderPresenter {
    public StubApi model = new StubApi();
}
