/*
 * Shows the app's about screen from a CommonAgreementTextBean passed in the intent under
 * aboutUsData. initView reads that bean, fills the name, icon, version, description and
 * record-number views, then binds throttled click handlers. The description text gets a clickable
 * span on the phone number that places a call. The update link appears only when a version
 * comparison returns 1, and tapping it fetches the update config over HTTP and opens the app
 * market with the returned apkUrl. The agreement rows open pages through PageNavigator by key.
 */
package com.dralano.nut.college.view

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.dralano.lib_common.base.BaseActivity
import com.dralano.lib_common.utils.StringUtils
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.CommonAgreementTextBean
import com.dralano.nut.college.bean.VersionUpdateBean
import com.dralano.nut.college.databinding.ActivityAboutUsLayoutBinding

import java.text.MessageFormat
import java.util.HashMap
import java.util.concurrent.TimeUnit

import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import app.mvp.LoadView
import app.mvp.ViewPresenter
import app.glide.ImageLoader
import app.client.common.http.HttpManager
import app.client.common.http.request.ApiRequest
import app.core.http.callback.HttpCallback
import app.core.common.util.AppUtils
import app.main.feature.core.download.DownloadManager
import app.navigation.PageNavigator
import app.update.AppUpdateHelper

class AboutUsActivity :
    BaseActivity<ActivityAboutUsLayoutBinding, LoadView, ViewPresenter<LoadView>>() {
    /**
     * Null when the intent lacks the extra, in which case showAgreementInfo skips filling the
     * views.
     */
    private var agreementData: CommonAgreementTextBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        agreementData =
            this.intent.getSerializableExtra("aboutUsData") as CommonAgreementTextBean?
        showAgreementInfo()
        bindClickListeners()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // Runs after the base styling and attaches the bar to the layout's
        // about_us_immersion_status_bar_view with dark status-bar text.
        ImmersionBar.with(this).statusBarView(R.id.about_us_immersion_status_bar_view)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true, 0.2f).init()
    }

    /**
     * 绑定屏幕所有点击事件
     */
    private fun bindClickListeners() {
        // throttleFirst passes only the first tap in each one-second window, so a double tap
        // cannot open two pages or start two update requests.
        addSubscription(
            RxView
                .clicks(mBinding.aboutUsBackIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onBackClick() })
        addSubscription(
            RxView
                .clicks(mBinding.aboutUsHasNewVersion)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onUpdateClick() })
        addSubscription(
            RxView
                .clicks(mBinding.aboutUsUserAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onUserAgreementClick() })
        addSubscription(
            RxView
                .clicks(mBinding.aboutUsPrivacyAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onPrivacyClick() })
        addSubscription(
            RxView
                .clicks(mBinding.aboutUsPurchaseNotice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onPurchaseNoticeClick() })
        addSubscription(
            RxView
                .clicks(mBinding.aboutUsRecordNumber)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onApproveClick() })
    }

    /**
     * 展示基础信息
     */
    private fun showAgreementInfo() {
        // Without data, every view keeps its layout defaults.
        if (agreementData == null) {
            return
        }
        mBinding.aboutUsName.text = agreementData!!.title
        ImageLoader.loadDefault(
            agreementData!!.icon,
            mBinding.aboutUsIcon
        )
        // For installed version name 2.1.0, the label reads v2.1.0.
        mBinding.aboutUsVersionName.text = MessageFormat.format("v{0}", AppUtils.getVersionName(mContext))
        // The update link is shown only when compareVersion of the installed name against the
        // bean's version returns exactly 1; any other result hides it.
        mBinding.aboutUsHasNewVersion.visibility =
            if (StringUtils.compareVersion(
                    AppUtils.getVersionName(mContext),
                    agreementData!!.version
                ) == 1
            ) View.VISIBLE else View.GONE
        val tel = agreementData!!.tel
        // The html string is wrapped as spannable text, and tel, a colour and a click span are
        // handed to applySpan.
        val ssb = SpannableString(agreementData!!.html)
        StringUtils.applySpan(
            ssb, tel,
            ContextCompat.getColor(mContext, R.color.color_0E85F2),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Tapping the span dials the same tel captured above.
                    DownloadManager.callPhone(mContext, tel)
                }
            })
        mBinding.aboutUsDes.text = ssb
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        mBinding.aboutUsDes.movementMethod = LinkMovementMethod.getInstance()
        val approveBean = agreementData!!.approve
        // approve must be non-null here, or this line throws.
        mBinding.aboutUsRecordNumberTitle.text = approveBean!!.title
        mBinding.aboutUsRecordNumber.text = approveBean!!.record_number
    }

    /**
     * 检查版本更新
     */
    private fun checkUpdate() {
        showProgress()
        // Capacity 1 for the single config_type entry.
        val params: MutableMap<String, String> = HashMap(1)
        params["config_type"] = "android_squirrel_version"
        HttpManager.send(ApiRequest("s/config/get"))
            .params(params)
            .enqueue(object : HttpCallback<VersionUpdateBean>() {
                // Both callbacks dismiss the progress shown at the start of checkUpdate before
                // acting.
                override fun onSuccess(t: VersionUpdateBean) {
                    dismissProgress()
                    // The response's apkUrl and this package name go to openAppMarket; no version
                    // check is made here.
                    AppUpdateHelper.openAppMarket(mContext, packageName, t.apkUrl)
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    dismissProgress()
                    showFailToast(errorCode, msg)
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us_layout
    }

    private fun onUpdateClick() {
        checkUpdate()
    }

    private fun onUserAgreementClick() {
        // Agreement pages are chosen by key string: ua, pt and purchage for the three rows.
        PageNavigator
            .openAgreement(mContext, "ua")
    }

    private fun onPrivacyClick() {
        PageNavigator
            .openAgreement(mContext, "pt")
    }

    private fun onPurchaseNoticeClick() {
        PageNavigator
            .openAgreement(mContext, "purchage")
    }

    private fun onBackClick() {
        finish()
    }

    private fun onApproveClick() {
        // Requires agreementData and its approve to be non-null, which holds only when the intent
        // carried the bean.
        PageNavigator.openWeb(mContext, "", agreementData!!.approve!!.check_url)
    }
}
