/*
 * Infers whether the soft keyboard opened or closed from changes in this layout's height and
 * reports each change to one optional listener. Every size change is classified: a drop in height
 * counts as open and anything else counts as close. Both setter spellings write the same listener
 * field.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.log.Logger

class KeyboardLinearLayout : LinearLayout {
    private var keyboardChangeListener: OnKeyboardChangeListener? = null
    constructor(context: Context,attrs: AttributeSet?) : super(context, attrs)

    fun setKeyboardChangeListener(listener:OnKeyboardChangeListener?){
        keyboardChangeListener = listener
    }

    fun getKeyboardChangeListener():OnKeyboardChangeListener?{
        return keyboardChangeListener
    }

    interface OnKeyboardChangeListener{
        fun onKeyboardOpen()
        fun onKeyboardClose()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a smaller height counts as open, for example 1800 to 1000. Every other change
        // counts as close, including the first layout, where oldh is 0, and changes to width
        // alone.
        if (oldh > h){
            Logger.log("键盘打开")
            keyboardChangeListener?.onKeyboardOpen()
        }else{
            Logger.log("键盘收起")
            keyboardChangeListener?.onKeyboardClose()
        }

    }

    fun setKeyBoardChangeListener(listener:OnKeyboardChangeListener?){
        keyboardChangeListener = listener
    }
}
