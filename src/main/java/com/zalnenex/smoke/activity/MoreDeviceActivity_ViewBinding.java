/*
 * Connects MoreDeviceActivity's four annotated fields to views under a root view, and routes
 * debounced taps on left_bg to back(). Unlike the MineFunc7Activity binding, left_bg is not stored
 * on the activity; it is kept only in view7f0801a5 so unbind can remove the listener. unbind
 * clears the fields and the listener, and throws if it is called a second time.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreDeviceActivity_ViewBinding implements Unbinder {
    private MoreDeviceActivity target;

    /**
     * The only reference to left_bg, kept so unbind can detach its listener.
     */
    private View view7f0801a5;

    public MoreDeviceActivity_ViewBinding(MoreDeviceActivity target) {
        // The decor view is the search root, which covers every id in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public MoreDeviceActivity_ViewBinding(final MoreDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
        // left_bg is looked up only for its click; if it is absent, the lookup throws with "method
        // 'back'" in the message.
        view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
        view7f0801a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MoreDeviceActivity target = this.target;
        // A cleared target means the binding was already undone, so a repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.left_icon = null;
        target.swipeToLoadLayout = null;
        target.list_view = null;

        // Detaching the listener releases the anonymous class's hold on the activity.
        view7f0801a5.setOnClickListener(null);
        view7f0801a5 = null;
    }
}
