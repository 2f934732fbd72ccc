/*
 * Backs the membership page. It fetches user info, goods info, subscribed courses, open-course
 * playbacks and coupon state through MemberApi and CouponApi, and passes each result or error to
 * the attached view. It also turns the fetched beans into a flat list of MemberSpecialAreaBean
 * items, tagged by itemType, for the page to display. buildMemberItems chooses its items from the
 * subscribed flag and the subscriber status stored in UserPrefs. buildExclusiveCourseItem and
 * buildOpenCoursePlaybackItem each wrap a later response into one item. The remaining helpers
 * build the clickable agreement text and open the share popup from the goods info.
 */
package app.college.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dralano.lib_common.bean.H5ShareJsonBean;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.GoodsInfo;
import com.dralano.nut.college.bean.HasCouponBean;
import com.dralano.nut.college.bean.MemberGoodsInfoBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackBean;
import com.dralano.nut.college.bean.MemberOpenCoursePlaybackData;
import com.dralano.nut.college.bean.MemberRight;
import com.dralano.nut.college.bean.MemberSpecialAreaBean;
import com.dralano.nut.college.bean.MemberSubscribeCourseListBean;
import com.dralano.nut.college.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.http.callback.HttpCallback;
import app.mvp.ViewPresenter;
import app.startup.UserPrefs;
import app.file.AppContext;
import app.college.bean.CouponApi;
import app.college.bean.MemberApi;
import app.college.contract.MemberContract;
import app.core.college.feature.helper.SpanBuilder;
import app.navigation.PageNavigator;
import app.share.WeChatShare;

public class MemberPresenter extends ViewPresenter<MemberContract.MemberView> implements MemberContract.MemberPresenter {

    /**
     * MemberApi serves the user, goods, subscribed-course and playback requests. couponModel is
     * used only by checkHasCoupon.
     */
    public final MemberApi model = new MemberApi();
    public final CouponApi couponModel = new CouponApi();

    /**
     * Fetches the user info and hands it to showUserInfo. In this method only the failure path
     * dismisses the progress indicator, and it does so before reporting the error.
     */
    public void loadUserInfo() {
        model.getUserInfo(new HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (getView() != null) {
                    getView().showUserInfo(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showUserInfoError(code, message);
                }
            }
        });
    }

    /**
     * Fetches the membership goods info. Neither path here touches the progress indicator.
     */
    public void loadMemberGoodsInfo() {
        model.goodsInfo(new HttpCallback<MemberGoodsInfoBean>() {
            @Override
            public void onSuccess(MemberGoodsInfoBean data) {
                if (getView() != null) {
                    getView().showMemberGoodsInfo(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().showMemberGoodsInfoError(code, message);
                }
            }
        });
    }

    /**
     * Fetches the courses tied to the membership. Here the success path dismisses progress before
     * the list is shown, while the failure path only reports the error.
     */
    public void loadSubscribeCourses() {

        model.subscribeCourseList(new HttpCallback<MemberSubscribeCourseListBean>() {
            @Override
            public void onSuccess(MemberSubscribeCourseListBean data) {
                if (getView() != null) {
                    getView().dismissProgress();
                    getView().showSubscribeCourseList(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().showSubscribeCourseListError(code, message);
                }
            }
        });
    }


    /**
     *
     * 构建列表
     */
    public List<MemberSpecialAreaBean> buildMemberItems(Context context, MemberGoodsInfoBean goodsInfoBean,boolean isSubscribed) {

        // A fresh list is built on every call, and the view receives the items in the order they
        // are added. A null goodsInfoBean yields an empty list.
        List<MemberSpecialAreaBean> itemBeanList = new ArrayList<>();
        // The status is read once from UserPrefs and drives every branch below.
        // buildMemberStatusItem maps 0, 1 and 2 to their own descriptions and any other value to
        // an empty one.
        int memberStatus = UserPrefs.getInstance().getSubscriberStatus();

        if (goodsInfoBean != null) {

            // When isSubscribed is true, the stored status prunes nothing. The list is USER,
            // PRICE, EXCLUSIVE_BENEFITS, PURCHASE_NOTES, four items, and no AGREEMENT item is
            // added.
            if (isSubscribed){

                  //会员信息
                 itemBeanList.add(buildMemberStatusItem(context, memberStatus));

                  //会员商品
                  MemberSpecialAreaBean memberSpecialAreaBean = new MemberSpecialAreaBean();
                  memberSpecialAreaBean.itemType = MemberSpecialAreaBean.PRICE;
                  // On this path the price item's status is fixed at 0 whatever the stored status
                  // is. The item carries the price, original price, name and description of the
                  // goods.
                  memberSpecialAreaBean.memberStatus = 0;
                  // getGoods_info() must not be null here, since its fields are read directly; the
                  // same holds in the other branch.
                  GoodsInfo goods_info = goodsInfoBean.getGoods_info();
                  memberSpecialAreaBean.discountPrice = goods_info.getMoney();
                  memberSpecialAreaBean.originalPrice = goods_info.getOriginal_money();
                  memberSpecialAreaBean.memberName = goods_info.getName();
                  memberSpecialAreaBean.memberDes = goods_info.getDescription();
                  itemBeanList.add(memberSpecialAreaBean);
                  //独家权益
                  itemBeanList.add(buildExclusiveBenefits(context, goodsInfoBean));
                  //购买须知
                  itemBeanList.add(buildPurchaseNotes(context, goodsInfoBean));

            } else {

                // Example with isSubscribed false: status 1 yields a single PRICE item filled with
                // the user's name, avatar and end date. Status 0 or 2 yields five items in this
                // order: USER, PRICE, AGREEMENT, EXCLUSIVE_BENEFITS, PURCHASE_NOTES.
                if (1 != memberStatus) {
                    //会员信息
                   itemBeanList.add(buildMemberStatusItem(context, memberStatus));
                }
                //会员商品
                MemberSpecialAreaBean memberSpecialAreaBean = new MemberSpecialAreaBean();
                memberSpecialAreaBean.itemType = MemberSpecialAreaBean.PRICE;
                // Unlike the subscribed branch, the price item here keeps the stored status.
                memberSpecialAreaBean.memberStatus = memberStatus;
                if (1 == memberStatus) {//有效
                    //用户信息
                    memberSpecialAreaBean.userName = UserPrefs.getInstance().getRealName();
                    memberSpecialAreaBean.userAvatar = UserPrefs.getInstance().getAvatar();
                    // The end-date text is formatted the same way as case 1 of
                    // buildMemberStatusItem. Status-1 users therefore see it on the price item,
                    // since no separate USER item is added for them.
                    memberSpecialAreaBean.userMemberDes = String.format(context.getString(R.string.member_end_data_des), UserPrefs.getInstance().getSubscriberEndDate());
                    memberSpecialAreaBean.memberName = goodsInfoBean.getGoods_info().getName();
                }else{
                    GoodsInfo goods_info = goodsInfoBean.getGoods_info();
                    memberSpecialAreaBean.discountPrice = goods_info.getMoney();
                    memberSpecialAreaBean.originalPrice = goods_info.getOriginal_money();
                    memberSpecialAreaBean.memberName = goods_info.getName();
                    memberSpecialAreaBean.memberDes = goods_info.getDescription();
                }
                itemBeanList.add(memberSpecialAreaBean);

                if (1 != memberStatus) {
                    //会员协议/服务
                    MemberSpecialAreaBean agreementSpecialAreaBean = new MemberSpecialAreaBean();
                    // The agreement item carries only the agreement title string. hasCoupon starts
                    // as false and couponTips as empty.
                    agreementSpecialAreaBean.memberAgreementName = context.getString(R.string.member_agreement_text);
                    agreementSpecialAreaBean.itemType = MemberSpecialAreaBean.AGREEMENT;
                    agreementSpecialAreaBean.hasCoupon = false;
                    agreementSpecialAreaBean.couponTips = "";
                    itemBeanList.add(agreementSpecialAreaBean);
                }

                if (1!=memberStatus){
                    //独家权益
                    itemBeanList.add(buildExclusiveBenefits(context, goodsInfoBean));
                }

                if (1!=memberStatus){
                    //购买须知
                    itemBeanList.add(buildPurchaseNotes(context, goodsInfoBean));
                }

            }

        }

        return itemBeanList;
    }


    /**
     *
     * 公开课回看
     */
    public void loadOpenCoursePlayback(Map<String, String> params) {

        // The caller's params are sent unchanged. On success the bean goes to
        // showOpenCoursePlayback; buildOpenCoursePlaybackItem accepts that same bean type.
        model.playbackList(params,new HttpCallback<MemberOpenCoursePlaybackBean>() {

            @Override
            public void onSuccess(MemberOpenCoursePlaybackBean data) {
                if (getView() != null) {
                    getView().showOpenCoursePlayback(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().showOpenCoursePlaybackError(code, message);
                }
            }

        });
    }


    /**
     *
     * 会员协议文案
     */
    public SpannableStringBuilder buildAgreementText(Context context) {

        // agreementText is the same string that the AGREEMENT item stores as memberAgreementName.
        // serviceAgreementLink is appended after it as the linked part.
        String agreementText = context.getString(R.string.member_agreement_text);
        String serviceAgreementLink = context.getResources().getString(R.string.member_service_agreement);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // A tap opens the titled web page keyed by subscribe_agreement, using the context
                // passed to buildAgreementText and captured here.
                PageNavigator.openWebPageWithTitle(context, "subscribe_agreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // This clears the default link underline. The underline SpanBuilder adds through
                // setUnderline() is a separate span, so serviceAgreementLink still shows one.
                ds.setUnderlineText(false);
            }
        };

        int color = ContextCompat.getColor(context, com.dralano.lib_common.R.color.color_0E85F2);

        // SpanBuilder applies each style to the most recently appended text. So only
        // serviceAgreementLink is colored, underlined and clickable, while agreementText stays
        // plain.
        return new SpanBuilder("")
                .append(agreementText)
                .append(serviceAgreementLink)
                .setForegroundColor(color)
                .setUnderline()
                .setClickSpan(clickableSpan)
                .create();
    }


    /**
     * 会员权益项
     */
    @NonNull
    private MemberSpecialAreaBean buildExclusiveBenefits(Context context, MemberGoodsInfoBean goodsInfoBean) {

        // The title comes from string resources, and the entries come from the goods'
        // member_rights, which must be non-null.
        MemberSpecialAreaBean memberSpecialAreaBean = new MemberSpecialAreaBean();
        memberSpecialAreaBean.memberExclusiveBenefitsTitle = context.getString(R.string.member_exclusive_benefits_title);

        List<MemberRight> member_rights = goodsInfoBean.getMember_rights();

        ArrayList<MemberSpecialAreaBean.ExclusiveBenefitsBean> exclusiveBenefitsBeans = new ArrayList<>();

        // One ExclusiveBenefitsBean is added per MemberRight, in the server's order. For example,
        // three rights give a three-entry list, and an empty member_rights gives an item with no
        // entries.
        for (int i = 0; i < member_rights.size(); i++) {

            MemberRight memberRight = member_rights.get(i);
            exclusiveBenefitsBeans.add(
                    buildExclusiveBenefitItem(memberRight.getName(),
                            memberRight.getDescription(),
                            memberRight.getIcon_url())
            );

        }

        memberSpecialAreaBean.exclusiveBenefitsBeanList = exclusiveBenefitsBeans;
        memberSpecialAreaBean.itemType = MemberSpecialAreaBean.EXCLUSIVE_BENEFITS;

        return memberSpecialAreaBean;
    }

    /**
     * 购买须知项
     */
    @NonNull
    private MemberSpecialAreaBean buildPurchaseNotes(Context context, MemberGoodsInfoBean goodsInfoBean) {
        MemberSpecialAreaBean memberSpecialAreaBean = new MemberSpecialAreaBean();
        memberSpecialAreaBean.memberPurchaseNotesTitle = context.getString(R.string.member_purchase_notice);
        // The notes content is taken as-is from the goods info; only the title comes from
        // resources.
        memberSpecialAreaBean.memberPurchaseNotesContent = goodsInfoBean.getPurchase_notes();
        memberSpecialAreaBean.itemType = MemberSpecialAreaBean.PURCHASE_NOTES;
        return memberSpecialAreaBean;
    }

    /**
     *
     * 会员信息
     */
    @NonNull
    private MemberSpecialAreaBean buildMemberStatusItem(Context context, int memberStatus) {

        MemberSpecialAreaBean memberBean = new MemberSpecialAreaBean();

        // Avatar and name always come from UserPrefs here, not from a fetched UserInfoBean.
        memberBean.userAvatar = UserPrefs.getInstance().getAvatar();
        memberBean.userName = UserPrefs.getInstance().getRealName();

        String des;
        switch (memberStatus) {
            // Example: status 2 shows member_expired, and 1 fills member_end_data_des with the
            // stored end date. Status 0 shows member_des, and a value such as 5 falls to the
            // default with an empty description.
            case 2:
                des = context.getString(R.string.member_expired);
                break;
            case 1:
                des = String.format(context.getString(R.string.member_end_data_des), UserPrefs.getInstance().getSubscriberEndDate());
                break;
            case 0:
                des = context.getString(R.string.member_des);
                break;
            default:
                des = "";
                break;
        }

        memberBean.userMemberDes = des;
        // The status is stored on the item as well as used to pick the text.
        memberBean.memberStatus = memberStatus;
        memberBean.itemType = MemberSpecialAreaBean.USER;
        return memberBean;
    }


    /**
     * 独家权益
     */
    private MemberSpecialAreaBean.ExclusiveBenefitsBean buildExclusiveBenefitItem(String exclusiveBenefitsTitle,
                                                                                  String exclusiveBenefitsDes,
                                                                                  String exclusiveBenefitsIconUrl) {
        MemberSpecialAreaBean.ExclusiveBenefitsBean exclusiveBenefitsBean = new MemberSpecialAreaBean.ExclusiveBenefitsBean();

        exclusiveBenefitsBean.exclusiveBenefitsTitle = exclusiveBenefitsTitle;
        exclusiveBenefitsBean.exclusiveBenefitsDes = exclusiveBenefitsDes;
        exclusiveBenefitsBean.exclusiveBenefitsIconUrl = exclusiveBenefitsIconUrl;
        return exclusiveBenefitsBean;
    }

    /**
     * function:生成会员之后的专属课程列表
     */
    public MemberSpecialAreaBean buildExclusiveCourseItem(MemberSubscribeCourseListBean subscribeCourseListBean) {

        // Strings come from the AppContext application context rather than a caller's context, so
        // this method needs only the response bean.
        MemberSpecialAreaBean memberSpecialAreaBean = new MemberSpecialAreaBean();
        memberSpecialAreaBean.selectNum = subscribeCourseListBean.getSelect_num();
        memberSpecialAreaBean.memberExclusiveCourseTitle = AppContext.getContext().getString(R.string.exclusive_course);
        // The response's course list reference is stored directly on the item, together with
        // select_num.
        memberSpecialAreaBean.memberExclusiveCourseList = subscribeCourseListBean.getData();
        memberSpecialAreaBean.itemType = MemberSpecialAreaBean.EXCLUSIVE_COURSE;

        return memberSpecialAreaBean;
    }


    /**
     * 生成公开课回看列表
     */
    public MemberSpecialAreaBean buildOpenCoursePlaybackItem(MemberOpenCoursePlaybackBean openCoursePlaybackBean) {

        MemberSpecialAreaBean memberSpecialAreaBean = new MemberSpecialAreaBean();
        memberSpecialAreaBean.memberOpenCoursePlaybackTitle = AppContext.getContext().getString(R.string.open_course_playback);

        ArrayList<MemberSpecialAreaBean.OpenCoursePlaybackBean> openCoursePlaybackBeans = new ArrayList<>();

        // getData() must be non-null. Each playback entry is flattened into an
        // OpenCoursePlaybackBean that keeps the id, cover image, session name, instructor name and
        // start-time text, in the server's order.
        List<MemberOpenCoursePlaybackData> playbackDataList = openCoursePlaybackBean.getData();
        for (int i = 0; i < playbackDataList.size(); i++) {
            MemberOpenCoursePlaybackData openCoursePlaybackData = playbackDataList.get(i);
            openCoursePlaybackBeans.add(
                    buildOpenCoursePlaybackEntry(openCoursePlaybackData.getId(),
                            openCoursePlaybackData.getSplash_img(),
                            openCoursePlaybackData.getSession_name(),
                            openCoursePlaybackData.getInstructor_name(),
                            openCoursePlaybackData.getStart_time_txt())
            );
        }
        memberSpecialAreaBean.memberOpenCoursePlaybackList = openCoursePlaybackBeans;
        memberSpecialAreaBean.itemType = MemberSpecialAreaBean.OPEN_COURSE_PLAYBACK;

        return memberSpecialAreaBean;
    }

    /**
     * 记录公开课回看item
     */
    private MemberSpecialAreaBean.OpenCoursePlaybackBean buildOpenCoursePlaybackEntry(String id, String coverImage,
                                                                                      String title, String instructor,
                                                                                      String time) {

        MemberSpecialAreaBean.OpenCoursePlaybackBean openCoursePlaybackBean = new MemberSpecialAreaBean.OpenCoursePlaybackBean();
        openCoursePlaybackBean.id = id;
        openCoursePlaybackBean.coverImage = coverImage;
        openCoursePlaybackBean.title = title;
        openCoursePlaybackBean.instructor = instructor;
        openCoursePlaybackBean.time = time;
        return openCoursePlaybackBean;


    }

    /**
     * @param pageId   页面id
     * @param pageType 页面类型
     */
    public void checkHasCoupon(String couponId, int pageId, String pageType) {

        // The map holds two query entries, hence capacity 2. pageId is sent as its decimal string,
        // so 12 becomes "12".
        Map<String, String> params = new HashMap<>(2);
        params.put("page_id", String.valueOf(pageId));
        params.put("page_type", pageType);


        // couponId is passed to hasCoupon separately from the params map. Failures go to the
        // generic onFail rather than to a coupon-specific callback.
        couponModel.hasCoupon(couponId, params, new HttpCallback<HasCouponBean>() {
            @Override
            public void onSuccess(HasCouponBean data) {
                if (getView() != null) {
                    getView().showHasCoupon(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    getView().onFail(code, message);
                }
            }
        });
    }


    /**
     *
     * 分享会员
     */
    public void shareMember(Context context, MemberGoodsInfoBean goodsInfoBean) {
        // A null goodsInfoBean makes sharing a no-op. Otherwise h5_share_json must be non-null,
        // since its title, description, image URL and link are read directly and passed along with
        // the share poster image.
        if (goodsInfoBean != null) {
            H5ShareJsonBean h5_share_json = goodsInfoBean.getH5_share_json();
            WeChatShare.showSharePopup(context,
                    h5_share_json.getTitle(),
                    h5_share_json.getDesc(),
                    h5_share_json.getImageUrl(),
                    h5_share_json.getLink(),
                    goodsInfoBean.getShare_poster_image()
            );
        }
    }


}
