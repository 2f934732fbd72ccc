/*
 * Same empty-bodied CoursePlaceholderContract model as ReservedApi, with nothing declared beyond
 * its supertypes.
 */
package app.college.bean;

import app.college.contract.CoursePlaceholderContract;
import app.mvp.DisposePresenter;

public class StubApi extends DisposePresenter implements CoursePlaceholderContract.CoursePlaceholderModel {
}
