/*
 * Fetches agreement text through AgreementTextApi and passes either the result or the error to the
 * attached view. wrapHtml separately turns an HTML body fragment into a page sized for a phone
 * screen.
 */
package app.college.presenter

import app.college.bean.AgreementTextApi
import app.college.contract.AgreementContract
import app.core.http.callback.HttpCallback
import app.mvp.ViewPresenter
import com.dralano.nut.college.bean.CommonAgreementTextBean

class AgreementPresenter : ViewPresenter<AgreementContract.AgreementView>(),AgreementContract.AgreementPresenter {

    private val agreementApi = AgreementTextApi()

    /**
     * Puts a head before the body with a viewport set to device width, zoom disabled, and CSS that
     * limits images to the screen width. The body and closing tags follow it.
     */
    fun wrapHtml(bodyHTML: String): String {
        val html = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} " +
                "div{width:100% }" +
                "</style></head>" +
                bodyHTML + "\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>"
        return html
    }

    override fun requestAgreement(params: HashMap<String, String>?) {
        // Both outcomes hide the progress indicator before updating the view; mView?. skips both
        // calls when no view is set.
        agreementApi.fetchAgreement(params, object : HttpCallback<CommonAgreementTextBean?>(){
            override fun onSuccess(bean: CommonAgreementTextBean?) {
                mView?.dismissProgress()
                mView?.showAgreement(bean)
            }

            override fun onFail(code: Int, errMsg: String) {
                mView?.dismissProgress()
                mView?.onFail(code, errMsg)
            }

        })
    }
}
