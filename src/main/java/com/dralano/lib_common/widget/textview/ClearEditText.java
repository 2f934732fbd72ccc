/*
 * An AppCompatEditText subclass with no added behavior; its three constructors forward unchanged,
 * so it acts as a plain AppCompatEditText.
 */
package com.dralano.lib_common.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除的输入框(资料填写页用);调用方只用到 EditText 本身的方法。
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
