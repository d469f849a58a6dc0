/*
 * Sets up the alarm centre in the shared activity_tab layout: the toolbar title and back button,
 * then a TabLayout driven by a ViewPager. The pager's adapter serves the two WarnFragment
 * instances kept in frags and labels each page from titles at the same index. Once
 * setupWithViewPager links them, the tab strip follows the pager. All of it is built once in
 * onCreate.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.fragment.WarnFragment;
import com.zalnenex.smoke.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm centre: unhandled (type 0) and handled (type 1) alarms in two WarnFragment tabs.
 */
public class WarnActivity extends AppCompatActivity {
    /**
     * Labels by page index; must stay the same length and order as frags, since getPageTitle
     * indexes it directly.
     */
    String[] titles = new String[]{"未处理", "已处理"};
    List<Fragment> frags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);

        ((TextView) findViewById(R.id.title)).setText("报警中心");
        ((ImageView) findViewById(R.id.left_icon)).setImageResource(R.mipmap.back);
        findViewById(R.id.left_bg).setOnClickListener(v -> finish());

        TabLayout tab = findViewById(R.id.tab);
        ViewPager pager = findViewById(R.id.pager);
        tab.setVisibility(View.VISIBLE);

        // Created once and returned by getItem for their positions; the constructor argument picks
        // which alarm type the list holds.
        frags.add(new WarnFragment(0));
        frags.add(new WarnFragment(1));
        // Both pages stay alive, so a handled alarm reloads both lists through ChangeWarnEvent.
        pager.setOffscreenPageLimit(1);
        // With this behaviour only the page on screen is resumed; the other page stays started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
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
        tab.setupWithViewPager(pager);
    }
}
