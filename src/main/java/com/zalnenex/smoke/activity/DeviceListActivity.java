/*
 * Lists the devices of one product in a pull-to-refresh list. onCreate reads the title and
 * productId from the launching Intent, binds the views, wires the list and starts a refresh. Each
 * refresh posts productId to the devices-list endpoint and swaps in the returned rows. The field
 * data holds the last list the server returned, and item taps index into it, so it must stay the
 * list the adapter shows. Tapping a row opens DeviceDetailActivity with that device's id.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.DeviceAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;
import com.zalnenex.smoke.model.response.DeviceResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//设备列表
public class DeviceListActivity extends AppCompatActivity {


    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    DeviceAdapter adapter;
    List<DeviceModel> data;

    /**
     * Product whose devices are listed; it is 0 when the Intent has no "productId" extra, and then
     * "0" is sent to the server.
     */
    int productId;

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_nav_list);

        // Must run after setContentView and before any bound field is used, since title, list_view
        // and the refresh layout stay null until then.
        ButterKnife.bind(this);

        title.setText(getIntent().getStringExtra("title"));
        productId = getIntent().getIntExtra("productId", 0);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();


        ActivityUtil.getInstance().addActivity(this);

        left_icon.setImageResource(R.mipmap.back);
        // The adapter starts with no rows; rows arrive only through setNewData in refresh.
        adapter = new DeviceAdapter(this, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes data, which refresh sets to the same list it hands the adapter,
                // so each row matches its model.
                DeviceModel model = data.get(position);
                Intent intent = new Intent(DeviceListActivity.this, DeviceDetailActivity.class);
                intent.putExtra("id", model.getId());
                startActivity(intent);
            }
        });
        list_view.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(adapter);

        // Only pull-down refresh is offered, and the request carries no page parameter, so one
        // reply holds the whole list.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        //正在刷新
        swipeToLoadLayout.autoRefresh();
    }

    //刷新
    void refresh() {
        Map<String, String> map = new HashMap<String, String>();
        // Concatenation turns the int into text, e.g. 7 becomes "7", because the request map holds
        // only strings.
        map.put("productId", "" + productId);
        HttpUtil.post("/app/devicesList", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String result) {
                if (success) {
                    // The anonymous TypeToken keeps the full generic type, so Gson can build a
                    // DeviceResModel for the data part instead of a plain map.
                    ResponseModel<DeviceResModel> response= GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<DeviceResModel>>() {
                    });
                    if (response.isOK()) {
                        // The empty-state image shows only for an empty list: size 0 shows it,
                        // size 3 hides it.
                        if (response.getData().getDataList().size() > 0) {
                            ivNull.setVisibility(View.GONE);
                        } else {
                            ivNull.setVisibility(View.VISIBLE);
                        }
                        data = response.getData().getDataList();
                        adapter.setNewData(data);
                    } else {
                        // On a non-OK reply the message comes from the data part, and the list
                        // keeps its previous rows.
                        GlobalFunc.showToast(response.getData().getMsg());
                    }
                } else {
                    // On request failure result carries the error text, not JSON; the adapter keeps
                    // its old rows.
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(result);
                }
                // Reached after each branch above, so the refresh spinner stops whether or not the
                // request worked.
                swipeToLoadLayout.finishRefresh();
            }
        });
    }
}
