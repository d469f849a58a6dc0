/*
 * Hosts four fragments in a NoScrollViewPager and turns pages only through the bottom tab texts.
 * Each tap goes through selectTab, which moves the pager and recolors the tabs together. Other
 * code can switch tabs by posting a ChangeTabEvent and end the screen with a LogoutEvent. The
 * activity is registered on the default EventBus from the end of onCreate until onDestroy.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.event.ChangeTabEvent;
import com.zalnenex.smoke.event.LogoutEvent;
import com.zalnenex.smoke.fragment.HomeFragment;
import com.zalnenex.smoke.fragment.MineFragment;
import com.zalnenex.smoke.fragment.NewsFragment;
import com.zalnenex.smoke.fragment.ProductFragment;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.util.PoliceUtil;
import com.zalnenex.smoke.widget.NoScrollViewPager;
import com.zalnenex.smoke.widget.WaitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: Home, Product, News and Mine tabs in a pager that only the bottom bar turns.
 */
public class MainActivity extends AppCompatActivity {
    WaitView waitView;
    NoScrollViewPager pager;
    TextView[] tabs;
    /**
     * Index order is shared with tabs: Home, Product, News and Mine at 0 to 3.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        waitView = findViewById(R.id.waitView);
        pager = findViewById(R.id.pager);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_product),
                findViewById(R.id.tab_news), findViewById(R.id.tab_mine)};

        fragments.add(new HomeFragment());
        fragments.add(new ProductFragment());
        fragments.add(new NewsFragment());
        fragments.add(new MineFragment());
        // A limit of 4 with four pages keeps every fragment alive after its first creation.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            // Copied into an effectively final local so each listener captures its own index.
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Paints the initial tab colors along with showing Home.
        selectTab(0);
        EventBus.getDefault().register(this);
    }

    void selectTab(int index) {
        pager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab takes the theme color and all others a fixed grey, so exactly one tab
            // is highlighted for an index from 0 to 3.
            tabs[i].setTextColor(i == index ? GlobalFunc.getColor(R.color.theme) : 0xff999999);
        }
    }

    /**
     * Public so that other code holding this activity can show or hide the overlay.
     */
    public void showWaitView(boolean show) {
        waitView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(ChangeTabEvent event) {
        // EventBus delivers this on the main thread, which the view updates in selectTab require.
        selectTab(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logging out ends PoliceUtil's work as well as this screen.
        PoliceUtil.getInstance().stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Skipping it would leave EventBus holding this
        // finished activity and delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
