/*
 * Binds the member-area list, where each MemberSpecialAreaBean's item type selects a layout
 * registered in init and a bind method chosen in convert. Most rows copy bean fields into views
 * and attach navigation clicks, while the benefits and exclusive-course rows host nested lists.
 * The agreement row runs a small flow: its button goes through checkAgreement, which either sends
 * logged-out users to login, calls the OnAgreementListener at once when the box is ticked, or
 * opens a popup whose AgreementConfirmListener ticks the box and calls that same listener. State
 * shared across binds is the single benefits adapter, the listener and the memberSecondPage flag
 * that picks the user card's text colours. With no listener set, agreeing only ticks the box.
 */
package com.dralano.nut.college.adapter.member

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dralano.nut.college.R
import com.dralano.nut.college.bean.MemberSelectCourseBean
import com.dralano.nut.college.bean.MemberSpecialAreaBean
import com.dralano.nut.college.livecloudclass.modules.chatroom.adapter.PLVLCEmojiListAdapter
import com.dralano.nut.college.widget.popup.CommonCenterPopup
import app.core.college.feature.helper.SpanBuilder
import com.ruffian.library.widget.RTextView

import com.chad.library.adapter.base.listener.OnItemClickListener
import app.util.DensityUtil
import app.file.LogUtils
import app.glide.ImageLoader
import app.navigation.PageNavigator
import app.navigation.PriceUtil
import app.user.info.AccountUtils

/**
 * 会员专区多类型列表适配器
 */
class MemberAdapter(private var memberSecondPage: Boolean) :
    BaseMultiItemQuickAdapter<MemberSpecialAreaBean, BaseViewHolder>(null) {

    /**
     * Created on the first benefits bind and reused for every later one; the getter and setter let
     * callers read or replace it.
     */
    private var exclusiveBenefitsAdapter: MemberExclusiveBenefitsAdapter? = null
    /**
     * Internal rather than private so AgreementConfirmListener can call it after the popup is
     * confirmed; normally assigned through setListener.
     */
    internal var listener: OnAgreementListener? = null

    /**
     * Each of the seven item types maps to one layout here, and convert handles the same seven.
     */
    init {
        addItemType(
            MemberSpecialAreaBean.USER,
            R.layout.item_member_user
        )
        addItemType(
            MemberSpecialAreaBean.PRICE,
            R.layout.item_member_price
        )
        addItemType(
            MemberSpecialAreaBean.AGREEMENT,
            R.layout.item_member_agreement
        )
        addItemType(
            MemberSpecialAreaBean.EXCLUSIVE_BENEFITS,
            R.layout.item_member_exclusive_benefits
        )
        addItemType(
            MemberSpecialAreaBean.PURCHASE_NOTES,
            R.layout.item_member_purchase_notes
        )
        addItemType(MemberSpecialAreaBean.OPEN_COURSE_PLAYBACK, R.layout.item_member_open_course_playback)
        addItemType(
            MemberSpecialAreaBean.EXCLUSIVE_COURSE,
            R.layout.item_member_exclusive_course
        )
    }


    /**
     * Dispatch uses the holder's view type; the when has no else branch, so a type not listed
     * would leave the row unbound.
     */
    override fun convert(helper: BaseViewHolder, item: MemberSpecialAreaBean) {
        when (helper.itemViewType) {
            MemberSpecialAreaBean.USER -> {
                convertUserCard(helper, item)
            }
            MemberSpecialAreaBean.OPEN_COURSE_PLAYBACK -> {
                convertPlayback(item,helper)
            }
            MemberSpecialAreaBean.PRICE -> {
                convertMemberCard(helper, item)
            }
            MemberSpecialAreaBean.AGREEMENT -> {
                convertAgreement(helper, item)
            }
            MemberSpecialAreaBean.EXCLUSIVE_COURSE -> {
                convertExclusiveCourse(helper, item)
            }
            MemberSpecialAreaBean.EXCLUSIVE_BENEFITS -> {
                convertExclusiveBenefits(helper, item)
            }
            MemberSpecialAreaBean.PURCHASE_NOTES -> {
                convertPurchaseNotes(helper, item)
            }
        }
    }

    private fun convertExclusiveCourse(
        helper: BaseViewHolder,
        memberSpecialBean: MemberSpecialAreaBean
    ) {
        val memberExclusiveCourseList = memberSpecialBean.memberExclusiveCourseList
        // The "more" link is hidden when the course list is null or empty.
        helper.setText(R.id.ec_title, memberSpecialBean.memberExclusiveCourseTitle)
            .setGone(
                R.id.ec_more,
                memberExclusiveCourseList.isNullOrEmpty()
            )
        val clSelectCourseView: ConstraintLayout =
            helper.getView(R.id.ec_select_course_view)
        val rv = helper.getView<RecyclerView>(R.id.ec_rv)
        // The select-course strip shows only while selectNum is positive; for example, selectNum 3
        // gives the label "选择课程(可选3次)". Zero or a negative value hides the strip.
        if (memberSpecialBean.selectNum > 0) {
            clSelectCourseView.visibility = View.VISIBLE
            val tv = clSelectCourseView.findViewById<TextView>(R.id.ec_not_select_tips)
            val selectCourseTv = clSelectCourseView.findViewById<RTextView>(R.id.ec_select_course)
            tv.text = context.getText(R.string.no_select_course_tips)
            selectCourseTv.text = "选择课程(可选" + memberSpecialBean.selectNum + "次)"
            selectCourseTv.setOnClickListener {
                PageNavigator.openSelectCourse(context)
            }
        } else {
            clSelectCourseView.visibility = View.GONE
        }
        // A new inner adapter is created and attached on every bind, replacing whatever the
        // recycled RecyclerView held before.
        val adapter = ExclusiveCourseListAdapter(-1)
        rv.adapter = adapter
        adapter.setList(memberSpecialBean.memberExclusiveCourseList)
        helper.getView<TextView>(R.id.ec_more).setOnClickListener {
            PageNavigator.openMemberExclusiveCourse(context)
        }
        // The clicked item is cast to OnlineListBean, so the list must hold only that type or the
        // cast throws; its id and course type are passed on, with the other arguments fixed.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as MemberSelectCourseBean.DataBean.OnlineListBean
            PageNavigator.openCourseDetails(
                context,
                bean.id,
                bean.squirrel_course_type,
                false,
                0,
                false
            )
        })
    }

    private fun convertMemberCard(helper: BaseViewHolder, memberSpecialBean: MemberSpecialAreaBean) {
        helper.setText(R.id.member_card_name, memberSpecialBean.memberName)
        // Status 0 or 2 shows the price block and hides the user card and member background;
        // status 1 does the reverse. Any other value changes no visibility, so a recycled row
        // keeps what it showed before.
        when (memberSpecialBean.memberStatus) {
            0,
            2 -> {
                helper.setGone(R.id.member_card_price_group, false)
                    .setGone(R.id.member_card_user, true)
                    .setGone(R.id.member_card_member_bg, true)
                // The discount price gets a styled span from PriceUtil, while the original price
                // below is plain text with a ¥ prefix and a strike-through.
                val priceSpannable: Spannable =
                    PriceUtil.spanSmallPrefixOptional(memberSpecialBean.discountPrice.toDouble())
                //原价
                val originalPrice = helper.getView<TextView>(R.id.member_original_price)
                originalPrice.text = "¥${memberSpecialBean.originalPrice}"
                // Assigning flags replaces every paint flag rather than adding one, which clears
                // antialiasing; that is why the next line sets it again.
                originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                originalPrice.paint.isAntiAlias = true
                helper.setText(R.id.member_card_discount_price, priceSpannable)
                    .setText(R.id.member_card_des, memberSpecialBean.memberDes)
            }
            1 -> {
                helper.setGone(R.id.member_card_price_group, true)
                    .setGone(R.id.member_card_user, false)
                    .setGone(R.id.member_card_member_bg, false)
                val memberUserCardView: ConstraintLayout =
                    helper.getView(R.id.member_card_user)
                val avatarIv = memberUserCardView.findViewById<ImageView>(R.id.member_user_avatar)
                val nameTv = memberUserCardView.findViewById<TextView>(R.id.member_user_name)
                val desTv = memberUserCardView.findViewById<TextView>(R.id.member_user_des)
                val renewalTv = memberUserCardView.findViewById<TextView>(R.id.member_user_renewal)
                // Posted so the resize runs after layout; before layout itemView.height is 0,
                // which would give scale 0 and a zero-size avatar.
                avatarIv.post {
                    adjustAvatarSize(helper, avatarIv, memberUserCardView)
                }
                ImageLoader.load(memberSpecialBean.userAvatar, avatarIv)
                nameTv.setTextColor(
                    ContextCompat.getColor(context, R.color.color_FFE1A7)
                )
                desTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_99FFE1A7
                    )
                )
                nameTv.text = memberSpecialBean.userName
                desTv.text = memberSpecialBean.userMemberDes
                // The renewal button passes the current status (1 on this path) to the purchase
                // page.
                renewalTv.visibility = View.VISIBLE
                renewalTv.setOnClickListener {
                    PageNavigator.openMemberBuy(context, memberSpecialBean.memberStatus)
                }
            }
        }

    }

    private fun convertPurchaseNotes(
        helper: BaseViewHolder,
        memberSpecialBean: MemberSpecialAreaBean
    ) {
        helper.setText(R.id.member_purchase_notes_title, memberSpecialBean.memberPurchaseNotesTitle)
            .setText(
                R.id.member_purchase_notes_content, memberSpecialBean.memberPurchaseNotesContent
            )
    }

    private fun convertUserCard(helper: BaseViewHolder, memberSpecialBean: MemberSpecialAreaBean) {
        // Login state is read at bind time, so after logging in the row changes only once it is
        // rebound.
        val isLogin: Boolean = AccountUtils.isLogin()
        //用户头像
        val userAvatarIv = helper.getView<ImageView>(R.id.member_user_avatar)
        // Logged-out users get an empty URL, so the placeholder drawable is shown instead of an
        // avatar.
        ImageLoader.loadWithPlaceholder(
            if (isLogin) memberSpecialBean.userAvatar else "",
            userAvatarIv,
            R.drawable.icon_no_login_avatar,
            R.drawable.icon_no_login_avatar
        )
        //用户昵称颜色
        val nameColor =
            ContextCompat.getColor(
                context,
                if (memberSecondPage) R.color.color_FF333333 else R.color.white
            )

        //用户描述颜色
        val desColor = ContextCompat.getColor(
            context,
            if (memberSecondPage) R.color.color_999999 else R.color.color_CECECE
        )
        // memberSecondPage picks dark name and description colours for the second page and light
        // ones otherwise; changing it through setMemberSecondPage affects only rows bound
        // afterwards.
        helper.setTextColor(R.id.member_user_name, nameColor)
            .setTextColor(R.id.member_user_des, desColor).setText(
                R.id.member_user_name,
                if (isLogin) memberSpecialBean.userName else context.getString(R.string.login_and_register)
            ).setText(
                R.id.member_user_des,
                if (isLogin) memberSpecialBean.userMemberDes else context.getString(
                    R.string.login_des
                )
            )
    }

    private fun convertExclusiveBenefits(
        helper: BaseViewHolder,
        memberSpecialBean: MemberSpecialAreaBean
    ) {
        helper.setText(R.id.member_exclusive_benefits_title, R.string.member_exclusive_benefits)
        val rv = helper.getView<RecyclerView>(R.id.member_exclusive_benefits_rv)
        // The inner adapter is created only once for the adapter's lifetime and attached to any
        // row view that does not hold it yet.
        if (exclusiveBenefitsAdapter == null) {
            exclusiveBenefitsAdapter = MemberExclusiveBenefitsAdapter()
        }
        if (rv.adapter !== exclusiveBenefitsAdapter) {
            rv.adapter = exclusiveBenefitsAdapter
            // Decoration is added only when the RecyclerView has none, so re-attaching the shared
            // adapter to the same view does not stack spacing.
            if (rv.itemDecorationCount == 0) {
                val topSize = DensityUtil.dp2px(12)
                rv.addItemDecoration(PLVLCEmojiListAdapter.GridSpacingItemDecoration(3, topSize, false))
            }
        }
        // The shared adapter's list is replaced on each bind, so every benefits row shows the list
        // of the bean bound last.
        exclusiveBenefitsAdapter?.setList(memberSpecialBean.exclusiveBenefitsBeanList)
    }

    private fun convertAgreement(helper: BaseViewHolder, memberSpecialBean: MemberSpecialAreaBean) {
        val agreeCheckbox = helper.getView<CheckBox>(R.id.member_agreement_checkbox)
        // The checkbox is reset to unchecked on every bind, so agreement has to be given again
        // after the row is rebound or recycled.
        agreeCheckbox.isChecked = false
        agreeCheckbox.setBackgroundResource(R.drawable.checkbox_selector)

        val agreementTextView = helper.getView<TextView>(R.id.member_agreement_text)
        agreementTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        val name = memberSpecialBean.memberAgreementName
        // The inline text uses this colour, while the popup built in checkAgreement uses a
        // different colour resource for the same text.
        val builder = buildAgreementText(name, R.color.color_FADEC9)
        agreementTextView.text = builder
        // LinkMovementMethod is needed for taps on the ClickableSpan inside the text to reach its
        // onClick.
        agreementTextView.movementMethod = LinkMovementMethod.getInstance()

        val btnTv = helper.getView<TextView>(R.id.member_agreement_btn)
        val btnLayout = helper.getView<ConstraintLayout>(R.id.member_agreement_btn_layout)
        btnTv.setText(R.string.now_open_member)
        // The click handler captures this bind's checkbox and bean, so the popup ticks the box
        // currently shown in this row.
        btnLayout.setOnClickListener { checkAgreement(agreeCheckbox, memberSpecialBean) }
        // The coupon tip is visible only when hasCoupon is true; its text is set either way.
        helper.setVisible(R.id.member_agreement_coupon, memberSpecialBean.hasCoupon)
            .setText(R.id.member_agreement_coupon, memberSpecialBean.couponTips)
    }

    private fun convertPlayback(
        memberSpecialBean: MemberSpecialAreaBean,
        helper: BaseViewHolder
    ) {
        val memberOpenCoursePlaybackList = memberSpecialBean.memberOpenCoursePlaybackList
        // A null or empty list returns before any view is touched, leaving whatever a recycled
        // holder showed; otherwise only the first entry is displayed.
        if (memberOpenCoursePlaybackList == null || memberOpenCoursePlaybackList.isEmpty()) {
            return
        }
        //获取第一个数据
        val data = memberSpecialBean.memberOpenCoursePlaybackList[0]
        ImageLoader.load(data.coverImage, helper.getView(R.id.past_cover_image))
        helper.setText(R.id.past_title, data.title).setText(R.id.past_instructor, data.instructor)
            .setText(R.id.past_time, data.time).setText(
                R.id.member_open_course_playback_title,
                memberSpecialBean.memberOpenCoursePlaybackTitle
            )
        // The "more" link opens the previous-playback page, and the card below opens the first
        // entry by its id.
        helper.getView<TextView>(R.id.member_open_course_playback_more)
            .setOnClickListener {
                PageNavigator.openPreviousPlayback(context)
            }
        helper.getView<ConstraintLayout>(R.id.member_open_course_playback_new)
            .setOnClickListener {
                PageNavigator.openOpenCoursePlayback(context, data.id)
            }
    }

    /**
     * There are three outcomes: a logged-out user goes to the login page, a ticked box calls the
     * listener at once, and an unticked box opens the agreement popup.
     */
    private fun checkAgreement(checkBox: CheckBox, memberSpecialBean: MemberSpecialAreaBean) {
        if (AccountUtils.isLogin()) {
            if (checkBox.isChecked) {
                listener?.onAgreed()
            } else {
                val name = memberSpecialBean.memberAgreementName
                val builder = buildAgreementText(name, R.color.color_FF0E85F2)
                showAgreementDialog(builder, checkBox)
            }
        } else {
            PageNavigator.openLogin(context, 1)
        }
    }

    private fun showAgreementDialog(
        builder: SpannableStringBuilder,
        checkBox: CheckBox
    ) {

        // Confirming runs AgreementConfirmListener, which ticks this checkbox and then calls the
        // listener; cancelling leaves the box unticked and calls nothing.
        com.lxj.xpopup.XPopup.Builder(context).asCustom(
            CommonCenterPopup(context).setTitleText(context.getString(R.string.member_service_agreement_title)).setContentText(
                builder
            ).setContentLinkable(true)
                .setCancelText(context.getString(R.string.disagree)).setConfirmText(
                    context.getString(
                        R.string.agree
                    )
                ).setCallback(AgreementConfirmListener(checkBox, this))
        ).show()
    }

    /**
     * Joins the member name and the agreement string into one SpanBuilder result with the given
     * colour, underline and click span; tapping the clickable span opens the web page keyed
     * "subscribe_agreement".
     */
    private fun buildAgreementText(name: String, @ColorRes color: Int): SpannableStringBuilder {
        val agreement =
            context.resources.getString(R.string.member_service_agreement)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PageNavigator.openWebPageWithTitle(context, "subscribe_agreement")
            }

            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the colour comes from the foreground span instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        return SpanBuilder("").append(name).append(agreement)
            .setForegroundColor(ContextCompat.getColor(context, color)).setUnderline()
            .setClickSpan(clickableSpan).create()
    }

    fun getExclusiveBenefitsAdapter(): MemberExclusiveBenefitsAdapter? {
        return exclusiveBenefitsAdapter
    }

    fun getMemberSecondPage(): Boolean {
        return memberSecondPage
    }

    fun setMemberSecondPage(memberSecondPage: Boolean) {
        this.memberSecondPage = memberSecondPage
    }

    /**
     * Passing null makes the next benefits bind create a new adapter; passing an instance makes
     * that bind attach it to the RecyclerView.
     */
    fun setExclusiveBenefitsAdapter(exclusiveBenefitsAdapter: MemberExclusiveBenefitsAdapter?) {
        this.exclusiveBenefitsAdapter = exclusiveBenefitsAdapter
    }


    /**
     * Called once the user has agreed, either directly from a ticked box or after confirming the
     * popup; it is never called for a logged-out user.
     */
    interface OnAgreementListener {
        fun onAgreed()
    }

    fun setListener(listener: OnAgreementListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Scales the avatar from a 54dp reference on a 122dp-tall card. For example, a 244dp row
         * gives scale 2 and a 108dp avatar. The layout params are changed and reassigned so a new
         * layout is requested.
         */
        fun adjustAvatarSize(
            helper: BaseViewHolder,
            avatarIv: ImageView,
            memberUserCardView: ConstraintLayout
        ) {
            // The scale comes from the whole row's height, not the card's; the card's height is
            // only logged.
            val height: Int = helper.itemView.height
            val phoneHeight: Int = DensityUtil.dp2px(122)
            val scale: Float = height.toFloat() / phoneHeight.toFloat()
            val phoneWidth: Float = DensityUtil.dp2px(54).toFloat()
            val realW = (phoneWidth * scale).toInt()
            val params = avatarIv.layoutParams
            params.width = realW
            params.height = realW
            avatarIv.layoutParams = params
            LogUtils.log(
                "avatarsize",
                "view.height = ${memberUserCardView.height}, height = $height, scale = $scale, phoneHeight = $phoneWidth, realH = $realW"
            )
        }
    }

}
