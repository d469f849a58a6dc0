/*
 * Shows a paged product list that can be pulled down to refresh, fetched by POST to /app/shopping
 * with type "0", and opens a tapped product's URL. The first onCreateView inflates and binds the
 * layout and runs init; later calls return the cached root. init wires the adapter and the refresh
 * and load-more listeners, then starts the first refresh. refresh replaces the list with page 1,
 * and loadMore appends the next page; both share total, data and page. Each decides from total and
 * data.size() whether load-more stays on, and each turns the other gesture off while its request
 * is pending.
 */
package com.zalnenex.smoke.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.activity.WebActivity;
import com.zalnenex.smoke.adapter.ProductListAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.ProductModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.ShoppingResModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFragment extends Fragment {

    /**
     * Cached root view; while it is non-null, onCreateView skips inflation, binding and init, so
     * widgets and loaded products survive re-creation of the view.
     */
    View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    /**
     * Product count the server reports for the whole list; refresh resets it to 0 before each
     * request.
     */
    long total;
    /**
     * Rows shown in the list: replaced by refresh and appended to by loadMore.
     */
    List<ProductModel> data;
    ProductListAdapter adapter;
    /**
     * Number of the last page loaded, 0 when the first page came back empty, so loadMore asks for
     * page + 1.
     */
    int page;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_nav_list, null);

            ButterKnife.bind(this, view);

            init();
        }

        return view;
    }

    void init() {
        title.setText("产品");

        //点击事件
        adapter = new ProductListAdapter(getContext(), null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position is used as an index into data, so the click handler relies on data
                // matching the adapter's rows.
                ProductModel item = data.get(position);

                // A product with a null or empty URL ignores the tap.
                if (item.getUrl() != null && item.getUrl().length() > 0) {
                    // The URL is first handed to whatever app handles ACTION_VIEW for it; if
                    // parsing or starting that activity throws, for example when no app can handle
                    // the URI, the in-app WebActivity opens the same URL instead.
                    try {
                        Uri uri = Uri.parse(item.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        //WebActivity
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("title", "产品详情");
                        intent.putExtra("url", item.getUrl());
                        startActivity(intent);
                    }
                }
            }
        });

        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));//ListView样式
        list_view.setAdapter(adapter);//设置适配器

        //刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
        //关闭加载更多
        swipeToLoadLayout.setEnableLoadMore(false);

        //首次加载
        swipeToLoadLayout.autoRefresh();
    }

    //刷新
    void refresh() {
        swipeToLoadLayout.setEnableLoadMore(false);
        // If the request fails, total stays 0, so the check at the end turns load-more off.
        total = 0;

        Map<String, String> map = new HashMap<String, String>();
        // loadMore sends the same type and page size, so both requests page through the same list.
        map.put("type", "0");
        map.put("pn", "1");
        map.put("pz", "10");

        HttpUtil.post("/app/shopping", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String root_msg) {
                if (success == true) {
                    // 处理服务器返回json 字符串的
                    ResponseModel<ShoppingResModel> resModel = GlobalFunc.json2Bean(root_msg, new TypeToken<ResponseModel<ShoppingResModel>>() {});
                    if (resModel.isOK()) {
                        total = resModel.getData().getTotal();
                        data = resModel.getData().getCommodityList();
                        if (data != null && data.size() > 0) {
                            ivNull.setVisibility(View.GONE);
                            page = 1;
                        } else {
                            ivNull.setVisibility(View.VISIBLE);
                            // An empty first page leaves page at 0, so the next load-more asks for
                            // page 1 again.
                            page = 0;
                        }
                        // The adapter is handed the new list even when it is null or empty, which
                        // clears the old rows.
                        adapter.setNewData(data);
                    } else {
                        GlobalFunc.showToast(resModel.getData().getMsg());
                    }
                } else {
                    // A failed request shows the empty image but leaves the rows already in the
                    // adapter.
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(root_msg);
                }

                swipeToLoadLayout.finishRefresh();

                // Example: total 25 with 10 rows loaded enables load-more; after pages 2 and 3
                // bring 10 and 5 more rows, 25 > 25 fails and load-more turns off.
                if (data != null && total > data.size()) {
                    swipeToLoadLayout.setEnableLoadMore(true);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    //加载更多
    void loadMore() {
        // Refresh is off while the next page loads, so a refresh cannot replace data while an
        // append is pending; it is turned back on in the callback.
        swipeToLoadLayout.setEnableRefresh(false);

        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        // With page 1 this requests "2".
        map.put("pn", (page + 1) + "");
        map.put("pz", "10");

        HttpUtil.post("/app/shopping", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String root_msg) {
                if (success == true) {
                    // 处理服务器返回json 字符串的
                    ResponseModel<ShoppingResModel> resModel = GlobalFunc.json2Bean(root_msg, new TypeToken<ResponseModel<ShoppingResModel>>() {});
                    if (resModel.isOK()) {
                        if (resModel.getData().getCommodityList() != null
                                && resModel.getData().getCommodityList().size() > 0) {
                            // page advances only when products arrive, so an empty reply leaves
                            // the next request at the same page number.
                            page++;
                            // data can be null here if the last refresh failed to parse a list.
                            if (data == null) {
                                data = new ArrayList<ProductModel>();
                            }
                            data.addAll(resModel.getData().getCommodityList());
                            // The whole list is redrawn after the append, because data was changed
                            // directly.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        GlobalFunc.showToast(resModel.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(root_msg);
                }

                // Runs on success and on failure alike, so the footer always closes and refresh
                // always comes back on.
                swipeToLoadLayout.finishLoadMore();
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
