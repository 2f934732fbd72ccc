package app.college.bean;

import app.college.main.module.mvp.contract.StubContract;
import app.mvp.DisposePresenter;

/**
 * Satisfies the contract's model type with no members of its own; anything it does comes from
 * DisposePresenter.
 */
public class StubApi extends DisposePresenter implements StubContract.StubModel {
}
