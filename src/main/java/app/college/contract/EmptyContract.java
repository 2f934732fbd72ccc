/*
 * Declares a method-less view and presenter pair with no model interface.
 */
package app.college.contract;

import app.mvp.LoadView;
import app.mvp.Marker;

public class EmptyContract {
    public interface EmptyView extends LoadView {
    }


    public interface EmptyPresenter extends Marker {
    }
}
