/*
 * Shows a pageable list of warnings of one type, loaded ten at a time from the server with
 * pull-to-refresh and load-more. refresh() replaces the list with page 1 and resets page and
 * total; loadMore() appends the next page into the same list, and after each reply load-more is
 * enabled only while fewer rows are held than the server's total. Handling a warning opens a
 * dialog, posts the reason and content, and on success broadcasts ChangeWarnEvent. Every
 * registered WarnFragment, this one included, answers that event by calling refresh(). The
 * fragment registers with EventBus in init() and unregisters in onDestroy().
 */
package com.zalnenex.smoke.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.WarnAdapter;
import com.zalnenex.smoke.event.ChangeWarnEvent;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.WarnModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.WarnResModel;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.util.PoliceUtil;
import com.zalnenex.smoke.widget.HandleWarnDialog;
import com.zalnenex.smoke.widget.WaitView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarnFragment extends Fragment {
    /**
     * Sent as the "type" request parameter; type 0 also stops the PoliceUtil instance whenever a
     * refresh finds no rows or fails.
     */
    int type;

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.search_bg)
    View search_bg;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.waitView)
    WaitView waitView;

    /**
     * Number of 10-row pages loaded so far; 0 when the last refresh returned nothing, so the next
     * load-more asks for page 1.
     */
    int page;
    /**
     * Row count reported by the server, compared with data.size() to decide whether more pages
     * remain.
     */
    long total;

    /**
     * The list handed to the adapter; loadMore() appends into it and only notifies, so it must
     * stay the adapter's list.
     */
    List<WarnModel> data;
    WarnAdapter adapter;

    /**
     * type goes in the arguments, which onCreateView reads, so a fragment that the system
     * restores gets it back.
     */
    public WarnFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public WarnFragment() {
    }

    /**
     * Cached root view; binding, init() and EventBus registration therefore run once per fragment
     * instance.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            type = getArguments().getInt("type");
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_warn_center, null);
            ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    void init() {
        adapter = new WarnAdapter(getContext(), null);
        adapter.setHandleCallback(new WarnAdapter.HandleCallback() {
            @Override
            public void onClick(WarnModel warn) {
                HandleWarnDialog dialog = new HandleWarnDialog(getActivity());
                dialog.setCallBack(new HandleWarnDialog.DialogCallBack() {
                    @Override
                    public void onSure(String reason, String content) {
                        // On success this overlay stays up until the refresh triggered by
                        // ChangeWarnEvent hides it; on either failure it is hidden here.
                        waitView.setVisibility(View.VISIBLE);
                        Map<String, String> map = new HashMap<>();
                        map.put("id", "" + warn.getWarnId());
                        map.put("reason", reason);
                        map.put("content", content);
                        map.put("method", "2");
                        HttpUtil.post("/app/handleSafetyAlarmPrompt", map, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean isSuccess, String result) {
                                if (isSuccess) {
                                    ResponseModel<Map<String, Object>> resModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<Map<String, Object>>>(){});
                                    if (resModel.isOK()) {
                                        // The list is not edited locally; onChangeWarnEvent
                                        // reloads it from the server.
                                        EventBus.getDefault().post(new ChangeWarnEvent());
                                    } else {
                                        waitView.setVisibility(View.GONE);
                                        // On a rejected request the message comes from the "msg"
                                        // entry of the response data map.
                                        GlobalFunc.showToast(resModel.getData().get("msg").toString());
                                    }
                                } else {
                                    waitView.setVisibility(View.GONE);
                                    GlobalFunc.showToast(result);
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
        list_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        list_view.setAdapter(adapter);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Load-more stays off until a refresh reply shows that the server holds more rows than
        // were received.
        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Starts the refresh animation, which calls onRefresh and so refresh().
        swipeToLoadLayout.autoRefresh();

        // Paired with the unregister in onDestroy; registering again without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because refresh() touches views in its callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeWarnEvent(ChangeWarnEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void refresh() {
        // No load-more can start while page 1 is being replaced; the callback re-enables it when
        // needed.
        swipeToLoadLayout.setEnableLoadMore(false);
        total = 0;
        Map<String, String> map = new HashMap<>();
        map.put("pn", "1");
        map.put("pz", "10");
        map.put("type", "" + type);
        HttpUtil.post("/app/equipmentSafetyAlarmPrompt2", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String result) {
                // Hides the overlay for any outcome, including the one left up by a successful
                // warning handling.
                waitView.setVisibility(View.GONE);

                if (isSuccess) {
                    ResponseModel<WarnResModel> resModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<WarnResModel>>(){});

                    if (resModel.isOK()) {
                        if (resModel.getData().getDataList() != null
                                && resModel.getData().getDataList().size() > 0) {
                            ivNull.setVisibility(View.GONE);
                        } else {
                            // For type 0, an empty result or a failed request stops the siren.
                            if (type == 0) {
                                PoliceUtil.getInstance().stop();
                            }
                            ivNull.setVisibility(View.VISIBLE);
                        }
                        // If the request was not OK, data and total are left untouched, so the
                        // load-more decision below uses the earlier list.
                        total = resModel.getData().getTotal();
                        data = resModel.getData().getDataList();
                        // page becomes 1 after a non-empty first page, so loadMore() next asks for
                        // "pn" 2.
                        if (data != null && data.size() > 0) {
                            page = 1;
                        } else {
                            page = 0;
                        }
                        adapter.setNewData(data);
                    } else {
                        GlobalFunc.showToast(resModel.getData().getMsg());
                    }
                } else {
                    if (type == 0) {
                        PoliceUtil.getInstance().stop();
                    }
                    ivNull.setVisibility(View.VISIBLE);
                    GlobalFunc.showToast(result);
                }
                swipeToLoadLayout.finishRefresh();

                // Example: total 23 with 10 rows held enables load-more; after two more pages 23
                // rows are held and it is turned off.
                if (data != null && total > data.size()) {
                    swipeToLoadLayout.setEnableLoadMore(true);
                } else {
                    swipeToLoadLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    void loadMore() {
        // Refresh is blocked while a page is loading so the list is not replaced mid-append; it is
        // re-enabled in the callback.
        swipeToLoadLayout.setEnableRefresh(false);
        Map<String, String> map = new HashMap<>();
        map.put("pn", "" + (page + 1));
        map.put("pz", "10");
        map.put("type", "" + type);
        HttpUtil.post("/app/equipmentSafetyAlarmPrompt2", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String result) {
                if (isSuccess) {
                    ResponseModel<WarnResModel> resModel = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<WarnResModel>>(){});
                    if (resModel.isOK()) {
                        if (resModel.getData().getDataList() != null && resModel.getData().getDataList().size() > 0) {
                            // page advances only when rows arrive, so an empty reply makes the
                            // next load-more request the same page again.
                            page++;
                            // data can be null when the last refresh returned no list.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            data.addAll(resModel.getData().getDataList());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        GlobalFunc.showToast(resModel.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(result);
                }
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
