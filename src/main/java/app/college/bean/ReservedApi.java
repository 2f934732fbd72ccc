/*
 * Empty-bodied model for CoursePlaceholderContract; all its behaviour comes from DisposePresenter
 * and the contract.
 */
package app.college.bean;

import app.college.contract.CoursePlaceholderContract;
import app.mvp.DisposePresenter;

public class ReservedApi extends DisposePresenter implements CoursePlaceholderContract.CoursePlaceholderModel{
}
