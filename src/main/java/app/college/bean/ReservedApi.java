package app.college.bean;

import app.college.main.module.mvp.contract.ReservedContract;
import app.mvp.DisposePresenter;

/**
 * Empty model kept only to fill the contract's model slot; all behaviour is inherited from
 * DisposePresenter.
 */
public class ReservedApi extends DisposePresenter implements ReservedContract.ReservedModel{
}
