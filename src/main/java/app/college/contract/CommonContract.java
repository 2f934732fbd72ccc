/*
 * Declares empty presenter, model and view interfaces that only inherit Marker, Releasable and
 * LoadView and add no methods.
 */
package app.college.contract;

import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class CommonContract {
    public interface CommonPresenter extends Marker {
    }

    public interface CommonModel extends Releasable {

    }

    public interface CommonView extends LoadView {

    }
}
