/*
 * Lists devices from /app/equipmentExpirationDetectionMessage2 in a paged pull-to-refresh
 * RecyclerView, and opens DeviceDetailActivity with the id of a tapped item. onCreate builds the
 * adapter and calls autoRefresh, which leads to refresh. refresh fetches page 1 and replaces data,
 * while loadMore fetches page+1 and appends to data. The shared fields data, total and page decide
 * load-more: it stays enabled only while total exceeds the rows held. Each request disables the
 * other gesture until its callback finishes.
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
import com.zalnenex.smoke.adapter.OutDateAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;
import com.zalnenex.smoke.model.response.DeviceResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutDateActivity extends AppCompatActivity {

  @BindView(R.id.left_icon)
  ImageView left_icon;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.list_view)
  RecyclerView list_view;
  @BindView(R.id.iv_null)
  ImageView ivNull;
  @BindView(R.id.swipeToLoadLayout)
  SmartRefreshLayout swipeToLoadLayout;

  /**
   * The rows on screen. Item clicks index into this list, and loadMore appends to it.
   */
  List<DeviceModel> data;
  OutDateAdapter adapter;

  /**
   * total is the server's row count from the last refresh. page is the number of pages held, or 0
   * when the first page came back empty.
   */
  long total;
  int page;

  @OnClick(R.id.left_bg)
  void back() { finish(); }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_nav_list);

    ButterKnife.bind(this);
    title.setText("过期检测提示");
    ActivityUtil.getInstance().addActivity(this);
    ImmersionBar.with(this)
      .fitsSystemWindows(true)
      .statusBarColor(R.color.white)
      .statusBarDarkFont(true)
      .navigationBarColor(R.color.gray_bg)
      .navigationBarDarkIcon(true).init();

    left_icon.setImageResource(R.mipmap.back);

    // Starts with no rows, which arrive later through setNewData in refresh.
    adapter = new OutDateAdapter(this, null);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DeviceModel item = data.get(position);
        Intent intent = new Intent(OutDateActivity.this, DeviceDetailActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
      }
    });

    list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    list_view.setLayoutManager(new LinearLayoutManager(this));
    list_view.setAdapter(adapter);

    swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
      }
    });

    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
      }
    });
    // Load-more stays off until a refresh shows that more rows exist. autoRefresh plays the
    // refresh animation and fires the refresh listener.
    swipeToLoadLayout.setEnableLoadMore(false);
    swipeToLoadLayout.autoRefresh();
  }

  void refresh() {
    swipeToLoadLayout.setEnableLoadMore(false);
    // Resetting total means a failed or rejected request leaves load-more disabled, because 0
    // never exceeds the row count.
    total = 0;
    Map<String, String> params = new HashMap<>();
    // pz is 10 here and in loadMore, so page numbers mean the same rows in both requests.
    params.put("pn", "1");
    params.put("pz", "10");
    HttpUtil.post("/app/equipmentExpirationDetectionMessage2", params, new HttpUtil.HttpCallBack() {
      @Override
      public void onFinish(boolean isOk, String result) {
        if (isOk) {
          ResponseModel<DeviceResModel> res = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<DeviceResModel>>(){});
          if (res.isOK()) {
            if (res.getData().getDataList() != null && res.getData().getDataList().size() > 0) {
              ivNull.setVisibility(View.GONE);
            } else {
              ivNull.setVisibility(View.VISIBLE);
            }
            total = res.getData().getTotal();
            data = res.getData().getDataList();
            if (data != null && data.size() > 0) {
              // After a non-empty first page, page is 1, so the next loadMore asks for pn 2.
              page = 1;
            } else {
              page = 0;
            }
            adapter.setNewData(data);
          } else {
            GlobalFunc.showToast(res.getData().getMsg());
          }
        } else {
          // On a failed request the empty image is shown and result is toasted, while the rows
          // already in the adapter stay.
          ivNull.setVisibility(View.VISIBLE);
          GlobalFunc.showToast(result);
        }
        swipeToLoadLayout.finishRefresh();

        // Example: with total 25, holding 10 rows gives 25 > 10, so load-more is enabled. After
        // pages 2 and 3 the list holds 25 rows, and load-more turns off.
        if (data != null && total > data.size()) {
          swipeToLoadLayout.setEnableLoadMore(true);
        } else {
          swipeToLoadLayout.setEnableLoadMore(false);
        }
      }
    });
  }

  void loadMore() {
    // Refresh is disabled so a pull cannot replace data while a page is being appended.
    swipeToLoadLayout.setEnableRefresh(false);
    Map<String, String> params = new HashMap<>();
    // page only advances when rows come back, so an empty or failed page is requested again next
    // time.
    params.put("pn", (page + 1) + "");
    params.put("pz", "10");
    HttpUtil.post("/app/equipmentExpirationDetectionMessage2", params, new HttpUtil.HttpCallBack() {
      @Override
      public void onFinish(boolean isOk, String result) {
        if (isOk) {
          ResponseModel<DeviceResModel> res = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<DeviceResModel>>(){});
          if (res.isOK()) {
            if (res.getData().getDataList() != null && res.getData().getDataList().size() > 0) {
              page++;
              if (data == null) {
                data = new ArrayList<>();
              }
              data.addAll(res.getData().getDataList());
              adapter.notifyDataSetChanged();
            }
          } else {
            GlobalFunc.showToast(res.getData().getMsg());
          }
        } else {
          GlobalFunc.showToast(result);
        }
        swipeToLoadLayout.finishLoadMore();
        // Runs on every callback outcome, including failure, so refresh is always re-enabled after
        // a load-more.
        swipeToLoadLayout.setEnableRefresh(true);

        if (data != null && total > data.size()) {
          swipeToLoadLayout.setEnableLoadMore(true);
        } else {
          swipeToLoadLayout.setEnableLoadMore(false);
        }
      }
    });
  }
}
