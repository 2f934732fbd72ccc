/*
 * Empty interface with no methods; it only marks a type.
 */
package com.norvatec.college.ui.base;

public interface BaseView {
}
