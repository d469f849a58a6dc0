/*
 * Fills BookFragment's three view fields by id from the inflated root and clears them again on
 * unbind. The constructor does the lookups, and findRequiredViewAsType fails if an id is missing
 * or the view has another type. unbind works once; a second call throws because target has already
 * been cleared.
 */
package com.zalnenex.smoke.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenex.smoke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment target;

    public BookFragment_ViewBinding(BookFragment target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
        target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.swipeToLoadLayout = null;
        target.list_view = null;
        target.ivNull = null;
    }
}
