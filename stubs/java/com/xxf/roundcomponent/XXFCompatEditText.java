package com.xxf.roundcomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the XXF RoundComponent edit text (not served): a plain AppCompat edit text.
 */
public class XXFCompatEditText extends AppCompatEditText {
    public XXFCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
