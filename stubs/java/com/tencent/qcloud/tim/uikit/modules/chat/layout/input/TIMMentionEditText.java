// Stand-in for TUIKit's TIMMentionEditText (TUIKit is not served here): the chat input field, used
// by the app as a plain EditText.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Adds nothing to EditText, so there is none of TUIKit's @-mention handling.
 */
public class TIMMentionEditText extends EditText {
    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
