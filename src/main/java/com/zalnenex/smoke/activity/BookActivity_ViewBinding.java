/*
 * Connects a BookActivity to its layout. The constructor looks up six required views by id and
 * stores them in the activity's fields. It also makes taps on left_bg and right_bg call back() and
 * collect(), and unbind() undoes all of this. The two click views are kept in fields only so
 * unbind can detach their listeners. The one-argument constructor searches the window's decor
 * view, so it has to run after the activity's content view is set.
 */
package com.zalnenex.smoke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.widget.WaitView;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  private View view7f0801a5;

  private View view7f0802b7;

  public BookActivity_ViewBinding(BookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookActivity_ViewBinding(final BookActivity target, View source) {
    this.target = target;

    View view;
    target.waitView = Utils.findRequiredViewAsType(source, R.id.waitView, "field 'waitView'", WaitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right_txt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'right_txt'", TextView.class);
    target.left_icon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'left_icon'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // failing method in that error.
    view = Utils.findRequiredView(source, R.id.left_bg, "method 'back'");
    view7f0801a5 = view;
    // DebouncingOnClickListener drops a quick repeat tap, so a double tap does not call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bg, "method 'collect'");
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
  }

  @Override
  public void unbind() {
    BookActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails loudly instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitView = null;
    target.title = null;
    target.right_txt = null;
    target.left_icon = null;
    target.tab = null;
    target.pager = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would otherwise keep the activity reachable from its view.
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
  }
}
