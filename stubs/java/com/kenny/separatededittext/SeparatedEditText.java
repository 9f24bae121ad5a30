// Stand-in for SeparatedEditText (JitPack only, not served here): the code input as a plain EditText
// (the separate boxes are not drawn); the app uses addTextChangedListener and getText.
package com.kenny.separatededittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SeparatedEditText extends EditText {
    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
