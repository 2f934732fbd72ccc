/*
 * Event that carries the list position of the chosen coin top-up item, set once in the
 * constructor.
 */
package com.dralano.nut.college.bean.event;

import com.dralano.lib_common.event.IEvent;

/**
 * Describe : 选中坚果币充值项
 */
public class BuyNutCoinBeanSelectEventBean implements IEvent {

    public int position;

    public BuyNutCoinBeanSelectEventBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
