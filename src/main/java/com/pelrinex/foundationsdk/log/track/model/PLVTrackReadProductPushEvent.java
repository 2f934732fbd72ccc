/*
 * Exposure event for a pushed product, with the fixed type "show" and id "product_push_item_view".
 * It adds eight product fields, all strings, and putSpec_attrs copies them into the special
 * attribute map under keys equal to the field names. linkType is the only field with a default,
 * LINK_YPTE_MOBILE. Callers set the rest through the setters before reading getSpec_attrs.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.Map;

public class PLVTrackReadProductPushEvent extends PLVTrackBaseEvent {
    /**
     * 跳转链接的类型：手机端链接
     */
    public static final String LINK_YPTE_MOBILE = "mobile";
    /**
     * 曝光时间
     */
    public String exposureTime;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 商品id
     */
    public String productId;
    /**
     * 商品真实售价
     */
    public String realPrice;
    /**
     * 商品价格
     */
    public String price;
    /**
     * 商品类型
     */
    public String productType;
    /**
     * 跳转链接类型
     */
    public String linkType = LINK_YPTE_MOBILE;
    /**
     * 推送id
     */
    public String pushId;

    /**
     * Every new instance starts with linkType equal to "mobile"; the other seven product fields
     * start as null.
     */
    public PLVTrackReadProductPushEvent() {
        super("show", "product_push_item_view");
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getPushId() {
        return pushId;
    }

    public String getRealPrice() {
        return realPrice;
    }

    @Override
    public void putSpec_attrs(Map<String, String> map) {
        // All eight keys are put even when null, and getSpec_attrs then drops the null ones. So an
        // unset price simply has no key, while linkType stays present unless it is set to null.
        map.put("exposureTime", exposureTime);
        map.put("name", name);
        map.put("productId", productId);
        map.put("realPrice", realPrice);
        map.put("price", price);
        map.put("productType", productType);
        map.put("linkType", linkType);
        map.put("pushId", pushId);
    }

    /*****************************set********************************/
    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public void setLinkType(String linkType) {
        // Passing null removes linkType from the special attributes, because null values are
        // stripped.
        this.linkType = linkType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPushId(final String pushId) {
        this.pushId = pushId;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    @Override
    public String toString() {
        // Shows only the product fields, not the inherited base fields such as channelId.
        return "PLVTrackReadProductPushEvent{" +
                "exposureTime='" + exposureTime + '\'' +
                ", name='" + name + '\'' +
                ", productId='" + productId + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", price='" + price + '\'' +
                ", productType='" + productType + '\'' +
                ", linkType='" + linkType + '\'' +
                ", pushId='" + pushId + '\'' +
                '}';
    }
}
