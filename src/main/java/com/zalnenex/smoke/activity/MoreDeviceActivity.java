/*
 * Shows product categories in a four-column grid and opens a device list for the category tapped.
 * onCreate binds views, turns off both refresh and load-more on the SmartRefreshLayout, and
 * attaches an empty HomeDeviceAdapter. It then posts once to
 * "/app/commoditProductClassificationMore" with no parameters. On success the returned category
 * list goes into data and the adapter. On failure the message is shown as a toast. Taps are
 * allowed only for logged-in users; guests get a toast instead.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.HomeDeviceAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.global.GlobalVar;
import com.zalnenex.smoke.model.HomeDeviceModel;
import com.zalnenex.smoke.model.response.MoreDeviceResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public class MoreDeviceActivity extends AppCompatActivity {


    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;

    HomeDeviceAdapter adapter;
    /**
     * Holds the list from the last successful response; the click handler reads rows from the
     * adapter instead.
     */
    List<HomeDeviceModel>data;


    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_nav_list);
        ButterKnife.bind(this);
        title.setText("更多功能");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);
        left_icon.setImageResource(R.mipmap.back);
        // With both gestures off, the layout only hosts the list, and categories load once per
        // creation of the activity.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setEnableRefresh(false);
        // The adapter starts with no rows; setNewData fills it when the response arrives.
        adapter = new HomeDeviceAdapter(this,null);
        adapter.setOnItemClickListener(new OnItemClickListener()  {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Guests stop here, before any row is read.
                if (!GlobalVar.getInstance().isLogin()) {
                    GlobalFunc.showToast("游客模式无法查看该功能");
                    return;
                }
                // Reading from the adapter keeps index i matched to the row that is shown.
                HomeDeviceModel homeDeviceModel=adapter.getData().get(i);
                Intent intent = new Intent(MoreDeviceActivity.this, DeviceListActivity.class);
                intent.putExtra("productId",homeDeviceModel.getId());
                intent.putExtra("title",homeDeviceModel.getCategoryName());
                startActivity(intent);
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four columns stacked vertically: for example, 10 categories fill rows of 4, 4 and 2.
        list_view.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        list_view.setAdapter(adapter);


        HttpUtil.post("/app/commoditProductClassificationMore", new HashMap<>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String str) {
                if (isSuccess) {

                    // The TypeToken keeps the nested generic type so Gson can build both
                    // ResponseModel and MoreDeviceResModel.
                    ResponseModel<MoreDeviceResModel> res = GlobalFunc.json2Bean(str, new TypeToken<ResponseModel<MoreDeviceResModel>>() {
                    });
                    if (res.isOK()) {
                        data=res.getData().getProductClassificationList();
                        adapter.setNewData(data);
                    } else {
                        // On a server-side failure the message comes from the data object's msg
                        // field.
                        GlobalFunc.showToast(res.getData().getMsg());
                    }

                } else {
                    // When the request itself fails, str carries the error text and is shown as
                    // is.
                    GlobalFunc.showToast(str);
                }

            }
        });

    }
}
