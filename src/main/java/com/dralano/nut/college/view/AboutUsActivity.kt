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

import vendor.statusbar.immersive.StatusBarStyler
import vendor.reactive.binding.view.ClickObservables
import app.mvp.LoadView
import app.mvp.ViewPresenter
import app.glide.ImageLoader
import app.client.common.http.HttpManager
import app.client.common.http.request.ApiRequest
import app.core.http.callback.HttpCallback
import vendor.app.common.util.AppInfo
import app.main.feature.core.download.DownloadManager
import app.torvodex.PageRouter
import vendor.app.main.module.upgrade.helper.ApkUpdater

class AboutUsActivity :
    BaseActivity<ActivityAboutUsLayoutBinding, LoadView, ViewPresenter<LoadView>>() {
    private var agreementData: CommonAgreementTextBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        agreementData =
            this.intent.getSerializableExtra("aboutUsData") as CommonAgreementTextBean?
        showAgreementInfo()
        bindClickListeners()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarStyler.with(this).statusBarView(R.id.about_us_immersion_status_bar_view)
            .fitsWindow(false)
            .darkFont(true, 0.2f).commit()
    }

    /**
     * 绑定屏幕所有点击事件
     */
    private fun bindClickListeners() {
        addSubscription(
            ClickObservables
                .clicks(mBinding.aboutUsBackIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onBackClick() })
        addSubscription(
            ClickObservables
                .clicks(mBinding.aboutUsHasNewVersion)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onUpdateClick() })
        addSubscription(
            ClickObservables
                .clicks(mBinding.aboutUsUserAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onUserAgreementClick() })
        addSubscription(
            ClickObservables
                .clicks(mBinding.aboutUsPrivacyAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onPrivacyClick() })
        addSubscription(
            ClickObservables
                .clicks(mBinding.aboutUsPurchaseNotice)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onPurchaseNoticeClick() })
        addSubscription(
            ClickObservables
                .clicks(mBinding.aboutUsRecordNumber)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onApproveClick() })
    }

    /**
     * 展示基础信息
     */
    private fun showAgreementInfo() {
        if (agreementData == null) {
            return
        }
        mBinding.name.text = agreementData!!.title
        ImageLoader.loadDefault(
            agreementData!!.icon,
            mBinding.icon
        )
        mBinding.versionName.text = MessageFormat.format("v{0}", AppInfo.getVersionName(mContext))
        mBinding.aboutUsHasNewVersion.visibility =
            if (StringUtils.compareVersion(
                    AppInfo.getVersionName(mContext),
                    agreementData!!.version
                ) == 1
            ) View.VISIBLE else View.GONE
        val tel = agreementData!!.tel
        val ssb = SpannableString(agreementData!!.html)
        StringUtils.applySpan(
            ssb, tel,
            ContextCompat.getColor(mContext, R.color.color_0E85F2),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DownloadManager.callPhone(mContext, tel)
                }
            })
        mBinding.des.text = ssb
        mBinding.des.movementMethod = LinkMovementMethod.getInstance()
        val approveBean = agreementData!!.approve
        mBinding.recordNumberTitle.text = approveBean!!.title
        mBinding.aboutUsRecordNumber.text = approveBean!!.record_number
    }

    /**
     * 检查版本更新
     */
    private fun checkUpdate() {
        showProgress()
        val params: MutableMap<String, String> = HashMap(1)
        params["config_type"] = "android_squirrel_version"
        HttpManager.send(ApiRequest("s/config/get"))
            .params(params)
            .enqueue(object : HttpCallback<VersionUpdateBean>() {
                override fun onSuccess(t: VersionUpdateBean) {
                    dismissProgress()
                    ApkUpdater.installApk(mContext, packageName, t.apkUrl)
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
        PageRouter
            .openAgreement(mContext, "ua")
    }

    private fun onPrivacyClick() {
        PageRouter
            .openAgreement(mContext, "pt")
    }

    private fun onPurchaseNoticeClick() {
        PageRouter
            .openAgreement(mContext, "purchage")
    }

    private fun onBackClick() {
        finish()
    }

    private fun onApproveClick() {
        PageRouter.openWeb(mContext, "", agreementData!!.approve!!.check_url)
    }
}
