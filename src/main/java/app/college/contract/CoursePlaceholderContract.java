/*
 * Declares a placeholder view, model and presenter with no methods, each only extending its
 * LoadView, Releasable or Marker base.
 */
package app.college.contract;

import app.mvp.LoadView;
import app.mvp.Marker;
import app.mvp.Releasable;

public class CoursePlaceholderContract {

    public interface CoursePlaceholderView extends LoadView {

    }

    public interface CoursePlaceholderModel extends Releasable {

    }

    public interface CoursePlaceholderPresenter extends Marker {

    }
}
