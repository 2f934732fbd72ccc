/*
 * Collects a four-character code through a hidden EditText and shows each character in its own
 * TextView. Every character typed is appended to stringBuffer, and the EditText is then emptied at
 * once. Deleting is handled by a key listener, which removes the last buffered character. After
 * each change the listener gets onCodeChanged, or onCodeComplete when four characters are held, so
 * setTextChangedListener must be called before any input arrives.
 */
package com.dralano.nut.college.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.dralano.nut.college.R

/**
 * 验证码输入框
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var editText: EditText? = null
        private set
    /**
     * The four display boxes, in order; index i shows stringBuffer[i].
     */
    private val codeViews: MutableList<TextView> = arrayListOf()
    /**
     * The entered code itself; the EditText never keeps its content.
     */
    private val stringBuffer = StringBuffer()
    private lateinit var mTextChangedListener: TextChangedListener

    init {
        inflate(context, R.layout.view_verification_code, this)
        editText = findViewById(R.id.editCode)
        codeViews.add(findViewById(R.id.txtCode1))
        codeViews.add(findViewById(R.id.txtCode2))
        codeViews.add(findViewById(R.id.txtCode3))
        codeViews.add(findViewById(R.id.txtCode4))

        editText!!.addTextChangedListener(CodeTextWatcher())
        editText!!.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            handleKey(
                v,
                keyCode,
                event
            )
        })
    }

    /**
     * Text longer than four characters fails on codeViews.get, and boxes past the text's length
     * keep their old content.
     */
    fun setText(text: String) {

        for (i in text.indices) {
            codeViews.get(i).text = text.get(i).toString()
        }
        stringBuffer.setLength(0)
        stringBuffer.append(text)
    }

    fun setTextChangedListener(textChangedListener: TextChangedListener) {
        mTextChangedListener = textChangedListener
    }

    private fun handleKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Consumes only DEL key-down, even with an empty buffer; other keys and DEL key-up go on
        // to default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if (stringBuffer.isNotEmpty()) {
                stringBuffer.delete(stringBuffer.length - 1, stringBuffer.length)
                // After deleting, the length equals the index of the removed character; for
                // example, "123" becomes "12" and box 2 is cleared.
                codeViews[stringBuffer.length].text = ""
                mTextChangedListener.onCodeChanged(stringBuffer.toString())
            }
            return true
        }
        return false
    }

    private inner class CodeTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The setText("") calls below re-enter this watcher with an empty string, which this
            // check ignores.
            if (s.toString() != "") {
                // Once four characters are held, further input is dropped and only cleared from
                // the EditText.
                if (stringBuffer.length > 3) {
                    editText!!.setText("")
                    return
                }
                stringBuffer.append(s)
                editText!!.setText("")
                // Exactly one of the two callbacks fires per accepted input: onCodeComplete at
                // length 4 and onCodeChanged below it.
                if (stringBuffer.length == 4) {
                    mTextChangedListener.onCodeComplete(stringBuffer.toString())
                } else {
                    mTextChangedListener.onCodeChanged(stringBuffer.toString())
                }
                for (i in stringBuffer.indices) {
                    codeViews[i].text = stringBuffer[i].toString()
                }
            }
        }

        /**
         * Raw watcher events, including those caused by the internal clearing, are forwarded to
         * the listener unchanged.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            mTextChangedListener.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            mTextChangedListener.onTextChanged(s, start, before, count)
        }
    }

    interface TextChangedListener {
        fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        fun onCodeChanged(s: String)
        fun onCodeComplete(code: String)
    }
}
