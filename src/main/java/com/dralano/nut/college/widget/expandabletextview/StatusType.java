/*
 * Two-value enum with no fields or methods, acting as a flag between the two states.
 */
package com.dralano.nut.college.widget.expandabletextview;

/**
 * 展开/折叠状态
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
