/*
 * Builds one BookFragment per entry of titles and feeds them to a ViewPager through a
 * FragmentPagerAdapter. The TabLayout takes its labels from that adapter. The titles array sets
 * the page count, the labels and each fragment's type number, so adding a title adds a page. The
 * collection button is gated on GlobalVar's login flag.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zalnenex.smoke.fragment.BookFragment;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.widget.WaitView;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-aid book: one BookFragment page per book type under a tab strip; the right button
 * opens the user's collection.
 */
public class BookActivity extends AppCompatActivity {

    @BindView(R.id.waitView)
    WaitView waitView;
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

    /** Tab titles; the page at index i lists the books of type i + 1. */
    String[] titles = new String[]{"火灾逃生", "燃气安全", "急救常识"};
    /**
     * Filled once in onCreate. getItem returns these instances rather than making new ones.
     */
    List<Fragment> frags = new ArrayList<>();

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @OnClick(R.id.right_bg)
    void collect() {
        // Without a login the collection is not opened, and only a toast is shown.
        if (!GlobalVar.getInstance().isLogin()) {
            GlobalFunc.showToast("游客模式无法查看该功能");
            return;
        }
        startActivity(new Intent(this, MyBookActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);
        title.setText("急救宝典");
        left_icon.setImageResource(R.mipmap.back);
        right_txt.setText("我的收藏");

        for (int i = 0; i < titles.length; i++) {
            frags.add(new BookFragment(i + 1));
        }
        // A limit of length - 1 (2 for three pages) keeps every page alive once created, so
        // switching tabs does not rebuild a fragment's view.
        pager.setOffscreenPageLimit(titles.length - 1);
        // With this behavior only the page on screen is moved to resumed; the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return frags.get(position);
            }

            @Override
            public int getCount() {
                return frags.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must follow setAdapter, because the tabs are built from getPageTitle. titles and frags
        // have to stay in the same order.
        tab.setupWithViewPager(pager);
    }
}
