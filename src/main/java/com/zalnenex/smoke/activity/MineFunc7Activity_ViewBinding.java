/*
 * Connects MineFunc7Activity's annotated fields to views found under a root view, and wires
 * left_bg's clicks to the activity's back(). The constructor looks up each id, casts the view to
 * the field's type and throws if the id is absent. unbind undoes this: it clears every field and
 * removes the listener. It can run only once, because the cleared target makes a second call
 * throw.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;

public class MineFunc7Activity_ViewBinding implements Unbinder {
    private MineFunc7Activity target;

    /**
     * Keeps the left_bg view so unbind can detach its listener after the target's fields are
     * cleared.
     */
    private View view7f0801a5;

    public MineFunc7Activity_ViewBinding(MineFunc7Activity target) {
        // The window's decor view is the root, so every id inside the content layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MineFunc7Activity_ViewBinding(final MineFunc7Activity target, View source) {
        this.target = target;

        View view;
        target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
        // One lookup serves both the leftBg field and the click binding. The description string
        // names both so that a missing id produces a clear error.
        view = Utils.findRequiredView(source, R.id.left_bg, "field 'leftBg' and method 'back'");
        target.leftBg = Utils.castView(view, R.id.left_bg, "field 'leftBg'", RelativeLayout.class);
        view7f0801a5 = view;
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so a quick double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.rightTxt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'rightTxt'", TextView.class);
        target.rightBg = Utils.findRequiredViewAsType(source, R.id.right_bg, "field 'rightBg'", RelativeLayout.class);
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", LinearLayout.class);
        target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    }

    @Override
    public void unbind() {
        MineFunc7Activity target = this.target;
        // target is the marker of whether binding is live; clearing it first makes any later
        // unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_icon = null;
        target.leftBg = null;
        target.title = null;
        target.rightIcon = null;
        target.rightTxt = null;
        target.rightBg = null;
        target.navBar = null;
        target.wb = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f0801a5.setOnClickListener(null);
        view7f0801a5 = null;
    }
}
