/*
 * Shows three MyDeviceFragment pages, built with 0, 1 and 2, under a TabLayout labelled from
 * titles, and opens GroupActivity from the right header button. onCreate binds views, registers
 * the activity with ActivityUtil, adds tabs and fragments in matching order, attaches the pager
 * adapter and links the tab bar to the pager. A page listener restyles the system bars, with a
 * white navigation bar on page 0 and gray on the others. An optional "position" extra chooses the
 * starting tab.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.fragment.MyDeviceFragment;
import com.zalnenex.smoke.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceActivity extends AppCompatActivity {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.right_txt)
  TextView right_txt;
  @BindView(R.id.left_icon)
  ImageView left_icon;
  @BindView(R.id.tab)
  TabLayout tab;
  @BindView(R.id.pager)
  ViewPager pager;

  /**
   * The indexes must line up with frags, because getPageTitle reads titles[position] for each
   * fragment position.
   */
  String[] titles = new String[]{ "我的设备","我的分享","他人分享" };
  List<Fragment> frags = new ArrayList<>();

  @OnClick(R.id.left_bg)
  void back() { finish(); }

  @OnClick(R.id.right_bg)
  void group() { startActivity(new Intent(this, GroupActivity.class)); }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tab);

    ButterKnife.bind(this);
    ActivityUtil.getInstance().addActivity(this);
    title.setText("我的设备");
    left_icon.setImageResource(R.mipmap.back);
    right_txt.setText("管理分组");

    tab.setVisibility(View.VISIBLE);
    setWhiteTab();

    tab.addTab(tab.newTab().setText(titles[0]));
    tab.addTab(tab.newTab().setText(titles[1]));
    tab.addTab(tab.newTab().setText(titles[2]));

    frags.add( new MyDeviceFragment(0) );
    frags.add( new MyDeviceFragment(1) );
    frags.add( new MyDeviceFragment(2) );

    // A limit of 2 keeps pages within two of the current one alive, which with three pages is all
    // of them, so switching tabs does not recreate fragments.
    pager.setOffscreenPageLimit(2);
    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state,
    // and the other pages stay started.
    pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @Override
      public Fragment getItem(int position) { return frags.get(position); }
      @Override
      public int getCount() { return frags.size(); }
      @Override
      public CharSequence getPageTitle(int position) { return titles[position]; }
    });
    // Passing false means the tabs are not rebuilt automatically when the adapter's data changes.
    tab.setupWithViewPager(pager, false);

    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          setWhiteTab();
        } else {
          setGrayTab();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) { }

    });

    int position = getIntent().getIntExtra("position", 0);
    // Tab 0 is already current, so only positive values are acted on. Selecting a tab moves the
    // pager, and onPageSelected then applies the gray style.
    if (position > 0) tab.getTabAt(position).select();
  }

  /**
   * Called once in onCreate for the first page and again whenever page 0 is selected. ImmersionBar
   * applies the colors to this activity's window on init().
   */
  void setWhiteTab() {
    ImmersionBar.with(this)
      .fitsSystemWindows(true)
      .statusBarColor(R.color.white)
      .statusBarDarkFont(true)
      .navigationBarColor(R.color.white)
      .navigationBarDarkIcon(true).init();
  }

  /**
   * Differs from setWhiteTab only in the navigation bar color, gray_bg, which is used for pages 1
   * and 2.
   */
  void setGrayTab() {
    ImmersionBar.with(this)
      .fitsSystemWindows(true)
      .statusBarColor(R.color.white)
      .statusBarDarkFont(true)
      .navigationBarColor(R.color.gray_bg)
      .navigationBarDarkIcon(true).init();
  }
}
