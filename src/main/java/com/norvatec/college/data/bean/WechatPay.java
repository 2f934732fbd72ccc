/*
 * Builds and carries the fields of a WeChat payment order for one course, a course package or a
 * course theme. Each public factory makes a WechatBiz with its own biz type string and passes it,
 * with a type code, to the private create. create fills the fields every order shares, and the
 * factory then sets the target id and the member id. The factories leave the signing and session
 * fields such as prepayid, nonceStr, packageStr and paySign null; only their setters fill them.
 */
package com.norvatec.college.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WechatPay implements Serializable {
  private String appId;
  private String partnerid; // 微信支付的商户号
  private String prepayid;  // 微信返回的支付交易会话ID
  private String sign;      // 签名

  private Long cashflowId;
  private String desc;
  private Double money;
  private String nonceStr;
  private String openid;
  private String packageStr;
  private Long payChannelId;
  private String paySign;
  private String signType;
  private String terminal;
  private String timeStamp;
  private Integer userType;
  private List<WechatBiz> wechatBizs;

  /**
   * Each factory sets only one of the course, package and theme id fields, and the others stay
   * null. Course and member ids are Long while theme and package ids are Integer, matching the
   * factory parameters.
   */
  private Long squirrelCourseId;//课程ID
  private Long squirrelMemberId;//用户ID
  private Integer squirrelCourseThemeId;//课程专题id
  private Integer squirrelCoursePackageId;//专题包id

  /**
   *微信支付类型
   */
  private int type;//单个课程支付：1，专题包支付：3，专题支付：4

  public String getAppId() {
    return appId;
  }

  public String getPartnerid() {
    return partnerid;
  }

  public void setPartnerid(String partnerid) {
    this.partnerid = partnerid;
  }

  public String getPrepayid() {
    return prepayid;
  }

  public void setPrepayid(String prepayid) {
    this.prepayid = prepayid;
  }

  public String getSign() {
    return sign;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public Long getCashflowId() {
    return cashflowId;
  }

  public void setCashflowId(Long cashflowId) {
    this.cashflowId = cashflowId;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public Double getMoney() {
    return money;
  }

  public void setMoney(Double money) {
    this.money = money;
  }

  public String getNonceStr() {
    return nonceStr;
  }

  public void setNonceStr(String nonceStr) {
    this.nonceStr = nonceStr;
  }

  public String getOpenid() {
    return openid;
  }

  public void setOpenid(String openid) {
    this.openid = openid;
  }

  public String getPackageStr() {
    return packageStr;
  }

  public void setPackageStr(String packageStr) {
    this.packageStr = packageStr;
  }

  public Long getPayChannelId() {
    return payChannelId;
  }

  public void setPayChannelId(Long payChannelId) {
    this.payChannelId = payChannelId;
  }

  public String getPaySign() {
    return paySign;
  }

  public void setPaySign(String paySign) {
    this.paySign = paySign;
  }

  public String getSignType() {
    return signType;
  }

  public void setSignType(String signType) {
    this.signType = signType;
  }

  public String getTerminal() {
    return terminal;
  }

  public void setTerminal(String terminal) {
    this.terminal = terminal;
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public Integer getUserType() {
    return userType;
  }

  public void setUserType(Integer userType) {
    this.userType = userType;
  }

  public List<WechatBiz> getWechatBizs() {
    return wechatBizs;
  }

  public void setWechatBizs(List<WechatBiz> wechatBizs) {
    this.wechatBizs = wechatBizs;
  }

  public Long getSquirrelCourseId() {
    return squirrelCourseId;
  }

  public void setSquirrelCourseId(Long squirrelCourseId) {
    this.squirrelCourseId = squirrelCourseId;
  }

  public Long getSquirrelMemberId() {
    return squirrelMemberId;
  }

  public void setSquirrelMemberId(Long squirrelMemberId) {
    this.squirrelMemberId = squirrelMemberId;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public Integer getSquirrelCoursePackageId() {
    return squirrelCoursePackageId;
  }

  public void setSquirrelCoursePackageId(Integer squirrelCoursePackageId) {
    this.squirrelCoursePackageId = squirrelCoursePackageId;
  }

  public Integer getSquirrelCourseThemeId() {
    return this.squirrelCourseThemeId;
  }

  public void setSquirrelCourseThemeId(Integer themeId) {
    this.squirrelCourseThemeId = themeId;
  }

  /**
   * Course order with type 1 and biz type squirrelCourse. For example createCourseWechatPay(7L,
   * 42L, 9.9, desc) gives type 1, money 9.9, squirrelCourseId 42, squirrelMemberId 7 and a
   * one-element WechatBiz list.
   */
  public static WechatPay createCourseWechatPay(Long uid, Long courseId, Double money, String describe){
    WechatBiz wechatBiz = new WechatBiz();
    wechatBiz.setBizType("squirrelCourse");
    WechatPay wechatPay = WechatPay.create(1,money,describe,wechatBiz);
    wechatPay.setSquirrelCourseId(courseId);
    wechatPay.setSquirrelMemberId(uid);
    return wechatPay;
  }

  /**
   * Sets what all three order kinds share: the terminal string, money, description, userType 2 and
   * the given type code. It wraps the single WechatBiz in a new ArrayList, so each order gets its
   * own list, and setWechatBizs replaces that list whole.
   */
  private static WechatPay create(int type, Double money, String describe, WechatBiz wechatBiz) {
    WechatPay wechatPay = new WechatPay();
    wechatPay.setTerminal("client-squirrel");
    wechatPay.setMoney(money);
    wechatPay.setDesc(describe);
    wechatPay.setUserType(2);
    wechatPay.setType(type);
    List<WechatBiz> list = new ArrayList<>();
    list.add(wechatBiz);
    wechatPay.setWechatBizs(list);
    return wechatPay;
  }

  /**
   * Package order with type 3 and biz type squirrelCoursePackage; the id goes into
   * squirrelCoursePackageId.
   */
  public static WechatPay createPackageWechatPay(Long uid,Integer packageId,Double money,String describe){
    WechatBiz wechatBiz = new WechatBiz();
    wechatBiz.setBizType("squirrelCoursePackage");
    WechatPay wechatPay = WechatPay.create(3,money,describe,wechatBiz);
    wechatPay.setSquirrelCoursePackageId(packageId);
    wechatPay.setSquirrelMemberId(uid);
    return wechatPay;
  }

  /**
   * Theme order with type 4 and biz type squirrelCourseTheme; the id goes into
   * squirrelCourseThemeId.
   */
  public static WechatPay createThemeWechatPay(Long uid,Integer themeId,Double money,String describe){
    WechatBiz wechatBiz = new WechatBiz();
    wechatBiz.setBizType("squirrelCourseTheme");
    WechatPay wechatPay = WechatPay.create(4,money,describe,wechatBiz);
    wechatPay.setSquirrelCourseThemeId(themeId);
    wechatPay.setSquirrelMemberId(uid);
    return wechatPay;
  }
}
