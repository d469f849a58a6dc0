package com.xxf.roundcomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the XXF RoundComponent image view (not served): a plain AppCompat image view.
 */
public class XXFCompatImageView extends AppCompatImageView {
    public XXFCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
