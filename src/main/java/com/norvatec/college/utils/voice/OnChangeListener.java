/*
 * Single-method callback that receives one new value of type T.
 */
package com.norvatec.college.utils.voice;

public interface OnChangeListener<T> {
    void onChange(T value);
}
