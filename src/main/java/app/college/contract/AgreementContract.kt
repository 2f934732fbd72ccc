/*
 * Ties together a view, presenter and model for agreement text: the presenter takes an optional
 * request map, the model fetches through an HttpCallback, and the view shows a result that may be
 * null.
 */
package app.college.contract

import app.core.http.callback.HttpCallback
import app.mvp.LoadView
import app.mvp.Marker
import app.mvp.Releasable
import com.dralano.nut.college.bean.CommonAgreementTextBean

class AgreementContract {
    interface AgreementModel : Releasable {
        fun fetchAgreement(map: HashMap<String, String>?, callback: HttpCallback<CommonAgreementTextBean?>)
    }

    interface AgreementView : LoadView {
        fun showAgreement(agreementTextBean: CommonAgreementTextBean?)
    }

    interface AgreementPresenter : Marker {
        fun requestAgreement(map: HashMap<String, String>?)
    }
}
