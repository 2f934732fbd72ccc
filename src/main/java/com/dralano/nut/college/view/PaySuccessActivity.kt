/*
 * Shows a payment-success screen in one of two modes, chosen by which Serializable extra the
 * launching Intent carries: an offline-course signup summary, or a purchased course or membership
 * card. initView runs three steps in a fixed order. First it reads the extras and theme colors
 * into fields, then it subscribes throttled click streams on the back icon and the main button,
 * and last it inflates content for whichever bean is non-null. The bind methods and click handlers
 * dereference those shared fields with !!, so the fields must be filled first. The main button
 * either requests a mini program launch built from the signup bean's path pattern or, for a
 * settled purchase, closes the screen.
 */
package com.dralano.nut.college.view

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.dralano.lib_common.base.BaseActivity
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.SettleCourseInfoBean
import com.dralano.nut.college.bean.SignupSuccessBean
import com.dralano.nut.college.databinding.ActivityPaySuccessLayoutBinding
import com.ruffian.library.widget.RTextView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import app.mvp.ViewPresenter
import app.mvp.LoadView
import app.glide.ImageLoader
import app.startup.UserPrefs
import app.core.common.util.ListUtil
import app.file.LogUtils
import app.util.DensityUtil
import app.file.AppContext
import app.user.info.AccountUtils
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

class PaySuccessActivity : BaseActivity<ActivityPaySuccessLayoutBinding?, LoadView, ViewPresenter<LoadView>>() {
    companion object {
        /**
         * Intent extra keys; callers put a SignupSuccessBean or a SettleCourseInfoBean under the
         * first two, and updateContentViews binds whichever of them is present.
         */
        const val KEY_SIGNUP_SUCCESS_BEAN = "signupSuccessBean"
        const val KEY_SETTLE_COURSE_INFO = "settle_course_info"
        const val KEY_IS_FIRST_ACTIVATE = "isFirstActivate"
        const val KEY_SUBSCRIBE_END_DATE = "subscribeEndDate"

        /**
         * Takes the activity explicitly so the companion can act on it; the Unit is the click
         * emission and is ignored.
         */
        private fun onBackClick(instance: PaySuccessActivity, unit: Unit) {
            instance.finishActivity()
        }

        /**
         * Both branches are independent, so if both beans were supplied the launch is requested
         * and then the screen is finished.
         */
        private fun onPayButtonClick(instance: PaySuccessActivity, unit: Unit) {
            instance.apply {
                // The launch needs a signup with a non-empty course id; the id string is parsed
                // with toInt, so a non-numeric id throws NumberFormatException inside the click
                // subscriber.
                signupSuccessBean?.let { bean ->
                    if (!ListUtil.isEmpty(bean.course_id)) jumpToMiniProgram(mContext, bean.course_id.toInt())
                }
                settleCourseInfo?.let {
                    finishActivity()
                }
            }
        }

        /**
         * Scales the avatar to the card's measured height, taking 122dp as the design height at
         * which the avatar is 54dp. For example, a card 183dp tall gives scale 1.5 and a square
         * avatar of 81dp. It must run after layout, because a height of 0 would shrink the avatar
         * to 0.
         */
        private fun adjustAvatarSize(main: View, avatar: ImageView) {
            val height = main.height
            val scale = height.toFloat() / DensityUtil.dp2px(122).toFloat()
            val phoneHeight = DensityUtil.dp2px(54)
            // toInt truncates the product, so the avatar can come out up to one pixel smaller than
            // the exact ratio.
            val realH = (phoneHeight * scale).toInt()

            // The cast assumes the avatar's parent is a ConstraintLayout; any other parent throws
            // ClassCastException.
            val params = avatar.layoutParams as ConstraintLayout.LayoutParams
            params.width = realH
            params.height = realH
            // Assigning the params back is what requests a new layout with the changed size.
            avatar.layoutParams = params

            LogUtils.debug("avatarsize",
                    ", height = " + height + ", scale = " + scale + ", phoneHeight = " + phoneHeight + ", realH = " + realH)
        }
    }

    /**
     * The order matters: the click handlers and binders read fields that initDataFromIntent sets,
     * and updateContentViews needs the colors before it builds cards.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initDataFromIntent()
        bindClickListeners()
        updateContentViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_success_layout
    }

    /**
     * The status bar is drawn over a dedicated spacer view with dark icons, and the window is not
     * fitted, so content can extend under the status bar.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        ImmersionBar.with(this)
                .statusBarView(R.id.pay_success_immersion_status_bar_view)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .init()
    }

    /**
     * Each is set once from the Intent; null means that mode was not requested.
     */
    private var signupSuccessBean: SignupSuccessBean? = null
    private var settleCourseInfo: SettleCourseInfoBean? = null
    /**
     * Defaults to 0 when the extra is absent; only AccountUtils.isActivate interprets it.
     */
    private var firstActivate = 0
    private var subscribeEndDate: String? = null

    /**
     * Color ints are resolved once in initDataFromIntent so that the card binders can reuse them.
     */
    private var whiteColor = 0
    private var blueColor = 0
    private var goldColor = 0
    private var translucentGoldColor = 0

    /**
     * Builds a release-type mini program request and sends it through a new API instance. It
     * requires signupSuccessBean to be non-null, which holds because its only caller runs inside
     * signupSuccessBean?.let.
     */
    private fun jumpToMiniProgram(context: Context, courseId: Int) {
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val launchMiniProgramReq = WXLaunchMiniProgram.Req()
        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_USER_NAME"
        // signupSuccessBean.path is a MessageFormat pattern whose {0} placeholder receives the
        // course id; the id is passed as a string so MessageFormat applies no digit grouping.
        launchMiniProgramReq.path = MessageFormat.format(signupSuccessBean!!.path, courseId.toString())
        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(launchMiniProgramReq)
    }

    /**
     * Both binders can run; when both beans exist the settle binder runs second, clears the
     * content and overwrites the title and button text.
     */
    private fun updateContentViews() {
        if (signupSuccessBean != null) bindSignupSuccessInfo()
        if (settleCourseInfo != null) bindSettleCourseInfo()
    }

    /**
     * Switches the button to "finish", replaces the content with the course/member container, then
     * fills it according to course_type.
     */
    private fun bindSettleCourseInfo() {
        mBinding!!.apply {
            btn.text = getString(R.string.finish)
            contentLayout.removeAllViews()
            // Inflating with a null parent drops the root's XML layout params, so the view gets
            // the container's default params when added.
            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_success_course_member, null)
            contentLayout.addView(view)
            val courseTypeTv = view.findViewById<TextView>(R.id.pay_success_course_type)
            val paySuccessContentLayout = view.findViewById<LinearLayout>(R.id.pay_success_course_member_content)
            // The inner container is cleared so that exactly one card, or none, is shown.
            paySuccessContentLayout.removeAllViews()

            // Course types 1, 2 and 3 get a course card, type 5 gets a membership card, and any
            // other type gets an empty title, an empty description and no card.
            val (titlePrefix, desPrefix) = when (settleCourseInfo!!.course_type) {
                1, 2, 3 -> {
                    addCourseItem(paySuccessContentLayout)
                    getString(R.string.pay_success_course_title) to getString(R.string.pay_success_course_des)
                }
                // For type 5 the title and description depend on
                // AccountUtils.isActivate(firstActivate): a first activation uses fixed text,
                // while a renewal formats the subscriber end date stored in UserPrefs.
                5 -> {
                    adjustLayout(paySuccessContentLayout)
                    (if (AccountUtils.isActivate(firstActivate)) getString(R.string.member_activate_success_title)
                                     else getString(R.string.member_renew_success_title)
                    ) to (if (AccountUtils.isActivate(firstActivate)) getString(R.string.pay_success_member_first_activate_des)
                           else String.format(getString(R.string.member_renew_success_des_format),
                                           UserPrefs.getInstance().subscriberEndDate)
                    )
                }
                else -> ("" to "")
            }

            // The course-type text view carries the description, and the screen title carries the
            // title.
            courseTypeTv.text = desPrefix
            title.text = titlePrefix
        }
    }

    /**
     * Fills the offline-course layout with the signup's course details and the registrant's
     * details, and turns the main button into a contact-teacher button.
     */
    private fun bindSignupSuccessInfo() {
        mBinding!!.let { binding ->
            binding.title.text = getString(R.string.pay_success_title)
            // Symmetric 21dp vertical padding here, whereas the course card uses only 5dp at the
            // bottom.
            binding.contentLayout.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(21),
                    DensityUtil.dp2px(16), DensityUtil.dp2px(21))
            // The button gets contact-teacher text and a 20dp left icon; the settle binder later
            // changes only its text.
            binding.btn.apply {
                text = getString(R.string.contact_teacher)
                helper.setIconNormalLeft(ContextCompat.getDrawable(mContext, R.drawable.icon_contact_teacher))
                helper.setIconSize(DensityUtil.dp2px(20), DensityUtil.dp2px(20))
            }

            binding.contentLayout.removeAllViews()
            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_success_offline_course, null)
            binding.contentLayout.addView(view)
            val courseNameValueTv = view.findViewById<TextView>(R.id.signup_success_course_name_value)
            val courseTimeValueTv = view.findViewById<TextView>(R.id.signup_success_course_time_value)
            val coursePlaceValueTv = view.findViewById<TextView>(R.id.signup_success_course_place_value)
            val courseInstructorValueTv = view.findViewById<TextView>(R.id.signup_success_course_instructor_value)
            val userNameTv = view.findViewById<TextView>(R.id.signup_success_user_name)
            val userNameValueTv = view.findViewById<TextView>(R.id.signup_success_user_name_et)
            val userPhoneTv = view.findViewById<TextView>(R.id.signup_success_user_phone)
            val userPhoneValueTv = view.findViewById<TextView>(R.id.signup_success_user_phone_et)
            val userRegionTv = view.findViewById<TextView>(R.id.signup_success_user_region)
            val userRegionValueTv = view.findViewById<TextView>(R.id.signup_success_user_region_et)
            val userOrganizationTv = view.findViewById<TextView>(R.id.signup_success_user_organization)
            val userOrganizationValueTv = view.findViewById<TextView>(R.id.signup_success_user_organization_et)

            // Each label is followed by a full-width colon, for example name plus "：".
            userNameTv.text = String.format("%s：", getString(R.string.name))
            userPhoneTv.text = String.format("%s：", getString(R.string.phone_number))
            userRegionTv.text = String.format("%s：", getString(R.string.location_region))
            userOrganizationTv.text = String.format("%s：", getString(R.string.practicing_institutions))

            signupSuccessBean!!.apply {
                courseNameValueTv.text = course_name
                courseTimeValueTv.text = start_time
                coursePlaceValueTv.text = address
                courseInstructorValueTv.text = instructor_name
                userNameValueTv.text = member_name
                userPhoneValueTv.text = mobile
                // The parts are joined with no separator, so province "A", city "B" and county "C"
                // give "ABC"; MessageFormat renders a null part as "null".
                userRegionValueTv.text = MessageFormat.format("{0}{1}{2}",
                        province_name, city_name, county_name)
                userOrganizationValueTv.text = company_name
            }
        }
    }

    /**
     * throttleFirst keeps the first click and drops any further clicks for one second, which
     * prevents double finishes or repeated launch requests. Both subscriptions are handed to
     * addSubscription.
     */
    private fun bindClickListeners() {
        mBinding!!.apply {
            addSubscription(backIv.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onBackClick(this@PaySuccessActivity, it) })

            addSubscription(btn.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onPayButtonClick(this@PaySuccessActivity, it) })
        }
    }

    /**
     * Colors are resolved from the application context. A missing extra yields null or 0, but an
     * extra of the wrong type makes the cast throw ClassCastException.
     */
    private fun initDataFromIntent() {
        AppContext.getContext().apply {
            whiteColor = ContextCompat.getColor(this, R.color.white)
            blueColor = ContextCompat.getColor(this, R.color.color_41539B)
            goldColor = ContextCompat.getColor(this, R.color.color_FFE1A7)
            translucentGoldColor = ContextCompat.getColor(this, R.color.color_99FFE1A7)
        }

        signupSuccessBean = intent.getSerializableExtra(KEY_SIGNUP_SUCCESS_BEAN) as SignupSuccessBean?
        settleCourseInfo = intent.getSerializableExtra(KEY_SETTLE_COURSE_INFO) as SettleCourseInfoBean?
        firstActivate = intent.getIntExtra(KEY_IS_FIRST_ACTIVATE, 0)
        subscribeEndDate = intent.getStringExtra(KEY_SUBSCRIBE_END_DATE)
    }

    /**
     * The parameter contentLayout is the inner card container, while this.contentLayout is the
     * binding's outer layout that receives the padding; the names shadow each other.
     */
    private fun addCourseItem(contentLayout: LinearLayout) {
        mBinding!!.apply {
            this.contentLayout.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(21),
                    DensityUtil.dp2px(16), DensityUtil.dp2px(5))
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_course_vp_layout, null)
            contentLayout.addView(view)
            val bgIv = view.findViewById<ImageView>(R.id.item_rv_course_vp_bg)
            val labelLayout = view.findViewById<LinearLayout>(R.id.item_rv_course_vp_label_layout)
            val areaLabel = view.findViewById<RTextView>(R.id.item_rv_course_vp_area_label)
            val newLabel = view.findViewById<ImageView>(R.id.item_rv_course_vp_new_label)
            val hotLabel = view.findViewById<ImageView>(R.id.item_rv_course_vp_hot_label)
            val title = view.findViewById<TextView>(R.id.item_rv_course_vp_title)
            val learnedTv = view.findViewById<TextView>(R.id.item_rv_course_vp_course_learned)
            val priceTv = view.findViewById<TextView>(R.id.item_rv_course_vp_price)
            val originPriceTv = view.findViewById<TextView>(R.id.item_rv_course_vp_origin_price)
            val instructorAvatar = view.findViewById<ImageView>(R.id.item_rv_course_vp_instructor_photo)
            val instructorName = view.findViewById<TextView>(R.id.item_rv_course_vp_instructor_name)

            bgIv.setBackgroundResource(R.drawable.item_course_blue_bg)

            // The label row is hidden only when the course is not latest, not hot and has no tag
            // text; otherwise only the applicable badges are shown.
            labelLayout.visibility = if (settleCourseInfo!!.is_latest == 0 && settleCourseInfo!!.is_hot == 0
                    && ListUtil.isEmpty(settleCourseInfo!!.tag_desc)) View.GONE else View.VISIBLE
            if (ListUtil.isEmpty(settleCourseInfo!!.tag_desc)) areaLabel.visibility = View.GONE
            else {
                areaLabel.visibility = View.VISIBLE
                areaLabel.setTextColor(blueColor)
                areaLabel.helper.setBackgroundColorNormal(whiteColor)
                areaLabel.helper.setBorderColorNormal(blueColor)
                areaLabel.helper.setBorderWidthNormal(DensityUtil.dp2px(1))
                areaLabel.text = settleCourseInfo!!.tag_desc
            }
            if (settleCourseInfo!!.is_latest == 0) newLabel.visibility = View.GONE
            else newLabel.visibility = View.VISIBLE
            if (settleCourseInfo!!.is_hot == 0) hotLabel.visibility = View.GONE
            else hotLabel.visibility = View.VISIBLE
            title.apply {
                setTextColor(whiteColor)
                text = settleCourseInfo!!.name
            }
            // INVISIBLE rather than GONE keeps the space reserved, so the row layout does not
            // shift when there is no count text.
            if (ListUtil.isEmpty(settleCourseInfo!!.payed_cnt_desc)) learnedTv.visibility = View.INVISIBLE
            else {
                learnedTv.visibility = View.VISIBLE
                learnedTv.setTextColor(whiteColor)
                learnedTv.text = settleCourseInfo!!.payed_cnt_desc
            }
            originPriceTv.apply {
                setTextColor(whiteColor)
                // Assigning flags replaces every paint flag with strike-through, which is why
                // anti-aliasing is switched back on right after.
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                paint.isAntiAlias = true
                text = settleCourseInfo!!.origin_price
            }
            priceTv.apply {
                setTextColor(whiteColor)
                // The price is inserted into a localized format string.
                text = String.format(getString(R.string.limit_time_special_price_format), settleCourseInfo!!.price)
            }
            ImageLoader.loadImage(settleCourseInfo!!.instructor_image, instructorAvatar)
            instructorName.apply {
                setTextColor(blueColor)
                text = settleCourseInfo!!.instructor_name
            }
        }
    }

    /**
     * Builds the membership card: its margins are zeroed, the price group is hidden and the user
     * panel is shown with the avatar, the name and the end date from UserPrefs.
     */
    private fun adjustLayout(contentLayout: LinearLayout) {
        mBinding!!.apply {
            this.contentLayout.setPadding(DensityUtil.dp2px(16), DensityUtil.dp2px(21),
                    DensityUtil.dp2px(16), DensityUtil.dp2px(21))
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_member_price, null)
            contentLayout.addView(view)

            //背景
            view.findViewById<View>(R.id.member_card_bg).apply {
                (this.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                // The name view is looked up on the whole inflated card, not on the background
                // view.
                view.findViewById<TextView>(R.id.member_card_name).apply {
                    text = settleCourseInfo!!.name
                }
            }

            //价格
            view.findViewById<Group>(R.id.member_card_price_group).apply {
                // The price group is hidden on this screen.
                visibility = View.GONE
            }

            //用户
            view.findViewById<ConstraintLayout>(R.id.member_card_user).apply {
                visibility = View.VISIBLE
                val avatar = this.findViewById<ImageView>(R.id.member_user_avatar)
                val name = this.findViewById<TextView>(R.id.member_user_name)
                val endDate = this.findViewById<TextView>(R.id.member_user_des)

                //适配头像大小
                view.post {
                    // post defers the resize until after the card's layout pass, so that
                    // view.height holds the measured height.
                    adjustAvatarSize(view, avatar)
                }

                ImageLoader.loadImage(UserPrefs.getInstance().avatar, avatar)
                name.setTextColor(goldColor)
                endDate.setTextColor(translucentGoldColor)
                name.text = UserPrefs.getInstance().realName
                // The end date shown here comes from UserPrefs, not from the subscribeEndDate
                // extra.
                endDate.text = String.format(getString(R.string.member_end_data_des),
                        UserPrefs.getInstance().subscriberEndDate)
            }
        }
    }
}
