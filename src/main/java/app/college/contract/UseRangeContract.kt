/*
 * Pairs a view that gets either a UseRangeBean or an error code and message with a model and
 * presenter that add no methods.
 */
package app.college.contract

import app.mvp.LoadView
import app.mvp.Marker
import app.mvp.Releasable
import com.dralano.nut.college.bean.UseRangeBean

class UseRangeContract {
    interface UseRangeModel : Releasable
    interface UseRangeView : LoadView {
        fun showUseRange(softCoinUseRangeListBean: UseRangeBean)
        fun onUseRangeError(code: Int, msg: String)
    }

    interface UseRangePresenter : Marker
}
