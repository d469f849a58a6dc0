/*
 * Adapts TextWatcher to carry the view passed to the constructor into an overridable onTextChanged
 * overload, so one subclass type can tell which field changed. The other two callbacks do nothing.
 */
package com.zalnenex.smoke.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ClassOfTextWatcher implements TextWatcher {
    private View focusView;

    public ClassOfTextWatcher(View focusView) {
        this.focusView = focusView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(focusView, s, start, before, count);
    }

    /**
     * Does nothing by default; subclasses override this to receive the watched view together with
     * the change.
     */
    public void onTextChanged(View view, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
