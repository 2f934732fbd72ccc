/*
 * Holds two promotion flag strings, each expected to be "Y" or "N". The bean is built from parsed
 * data by toPromotionDataBean and read through getters. Only the watch-event flag has a boolean
 * helper.
 */
package com.pelrinex.livescenes.model.promotion;

import com.pelrinex.foundationsdk.utils.PLVGsonUtil;

import java.io.Serializable;

import p.e.b.j_2;

public class PLVPromotionDataBean implements Serializable {

    /**
     * Y/N 观看事件通知
     */
    public String watchEventTrackEnabled;

    /**
     * 是否开启商品跳转提示
     */
    public String productLinkJumpTipEnabled;

    /**
     * Hands this class and the j_2 argument to PLVGsonUtil.fromJson and returns whatever that
     * helper yields.
     */
    public static PLVPromotionDataBean toPromotionDataBean(j_2 jsonObject) {
        return PLVGsonUtil.fromJson(PLVPromotionDataBean.class, jsonObject);
    }

    public String getProductLinkJumpTipEnabled() {
        return productLinkJumpTipEnabled;
    }

    public String getWatchEventTrackEnabled() {
        return watchEventTrackEnabled;
    }
    
    /**
     * The match on "Y" is case-sensitive, so "Y" gives true while "N", "y" or null give false;
     * calling equals on the literal means a null field never throws.
     */
    public boolean isWatchEventTrackEnabled() {
        return "Y".equals(watchEventTrackEnabled);
    }

    public void setProductLinkJumpTipEnabled(String productLinkJumpTipEnabled) {
        this.productLinkJumpTipEnabled = productLinkJumpTipEnabled;
    }

    public void setWatchEventTrackEnabled(String watchEventTrackEnabled) {
        this.watchEventTrackEnabled = watchEventTrackEnabled;
    }

    @Override
    public String toString() {
        return "PLVPromotionDataBean{" +
                "watchEventTrackEnabled='" + watchEventTrackEnabled + '\'' +
                ", productLinkJumpTipEnabled='" + productLinkJumpTipEnabled + '\'' +
                '}';
    }
}
