/*
 * Describes one row of a member-area list, where itemType picks one of the seven section
 * constants. The single class carries the fields for every section kind, plus two small holder
 * classes for benefit and playback entries. Nothing here checks that the fields filled in match
 * itemType.
 */
package com.dralano.nut.college.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberSpecialAreaBean implements MultiItemEntity {
    public static final int USER = 1;//个人信息
    public static final int PRICE = 2;//价格信息
    public static final int AGREEMENT = 3;//会员协议内容
    public static final int EXCLUSIVE_BENEFITS = 4;//专属权益
    public static final int PURCHASE_NOTES = 5;//购买须知
    public static final int OPEN_COURSE_PLAYBACK = 6;//公开课回放列表
    public static final int EXCLUSIVE_COURSE = 7;//专属课程列表


    /**
     * Defaults to 0, which matches none of the seven constants above; getItemType returns it
     * unchanged.
     */
    public int itemType;

    public String userAvatar;
    public String userName;
    public String userMemberDes;

    public String originalPrice;
    public String discountPrice;
    public String couponTips;
    public int selectNum;

    /**
     * Stored apart from couponTips; neither is derived from the other.
     */
    public boolean hasCoupon;

    public int memberStatus;
    public String memberName;
    public String memberDes;
    public String memberExpireTime;
    public String memberAgreementName;
    public String memberExclusiveBenefitsTitle;
    public List<ExclusiveBenefitsBean> exclusiveBenefitsBeanList;
    public String memberPurchaseNotesTitle;
    public String memberPurchaseNotesContent;
    public String memberOpenCoursePlaybackTitle;
    public List<OpenCoursePlaybackBean> memberOpenCoursePlaybackList;
    public String memberExclusiveCourseTitle;
    /**
     * Reuses MemberSelectCourseBean's course entry type, whose own getItemType depends on its
     * title.
     */
    public List<MemberSelectCourseBean.DataBean.OnlineListBean> memberExclusiveCourseList;


    public static class OpenCoursePlaybackBean {
        public String id;
        public String coverImage;
        public String title;
        public String time;
        public String instructor;
    }

    public static class ExclusiveBenefitsBean {
        public String exclusiveBenefitsTitle;
        public String exclusiveBenefitsDes;
        public String exclusiveBenefitsIconUrl;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
