/*
 * Plain data holder for one top-up choice. Every field is public and also has a getter and setter,
 * so it can be read or written either way. setIs_active lets the screen move the selection between
 * choices without another request.
 */
package com.dralano.nut.college.bean;

/**
 * One nut-coin top-up choice (s/order/geticons).
 */
public class AccountBalanceIconsBean {

    public int num;
    /**
     * Held as text, so any arithmetic on the price needs a parse first.
     */
    public String price;
    public String productid;
    /**
     * 1 marks the selected choice; the screen also changes it locally.
     */
    public int is_active;

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getProductid() {
        return productid;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }
}
