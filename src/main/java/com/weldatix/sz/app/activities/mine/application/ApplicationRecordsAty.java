/*
 * Shows the user's application records from a server as a list, with four tabs that each fetch the
 * list again under a different status filter. initData builds the tabs, wires the back button and
 * pull-to-refresh, and sends the first unfiltered request. requestRecords replaces the shared
 * records list and builds a new adapter on each response. The adapter's row actions then go to
 * fetchAutoJump, to fetchApplyResult, or to a detail screen, chosen by the row's multipleType and
 * the action text. selectedTabTitle ties tab selection to refresh so a pull reloads the current
 * filter, and every request method returns early without calling the server when warnIfProxy
 * reports true.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.weldatix.sz.app.R;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.LoginAty;
import com.weldatix.sz.app.activities.incomings.AgencyApplicationResultAty;
import com.weldatix.sz.app.activities.incomings.ProductDetailsAty;
import com.weldatix.sz.app.bases.BaseAty;
import com.weldatix.sz.app.beans.ApiStateBean;
import com.weldatix.sz.app.beans.ApplicationRecordsBean;
import com.weldatix.sz.app.beans.GoldCommercialLoansBean;
import com.weldatix.sz.app.vos.GoldCommercialLoansVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AppHelper;
import unnamed.ApplicationRecordsBinding;
import unnamed.EventTracker;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.GsonHolder;
import unnamed.Logger;
import unnamed.MediaTypes;
import unnamed.TipDialog;

/**
 * 申请记录
 */
public class ApplicationRecordsAty extends BaseAty {
    /**
     * Assigned in createContentView; every view access in this class goes through it, so it must
     * be set before initData and the callbacks run.
     */
    public ApplicationRecordsBinding binding;
    /**
     * Replaced wholesale by each successful response; row click handlers index into it with the
     * adapter position, so it must be the same list the adapter was built with.
     */
    public List<ApplicationRecordsBean.DataBean> records = new ArrayList<>();
    /**
     * Stays empty until the user picks a tab, because the listener is attached after the tabs are
     * added and TabLayout's automatic selection of the first tab does not reach it; refresh treats
     * empty as "no tab chosen" and resends the initial unfiltered payload.
     */
    public String selectedTabTitle = "";
    /**
     * These strings are also the keys filterByTab compares against, so changing one here without
     * changing filterByTab leaves that tab sending no request.
     */
    public String[] tabTitles = new String[]{"全部", "审核进度", "签约放款进度", "还款进度"};

    @Override
    public void initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.black33).init();

        //添加tablayout
        for (String title : tabTitles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
        }
        // Only a change of tab triggers a request; tapping the already selected tab does nothing.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The request is sent before the title is stored, but since it is asynchronous the
                // stored title is already current when a refresh later reads it.
                filterByTab(tab.getText().toString());
                selectedTabTitle = tab.getText().toString();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // A zero height hides the selection underline.
        binding.tabLayout.setSelectedTabIndicatorHeight(0);
        //设置Item布局
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.ivBack.setOnClickListener(v -> {
            EventTracker.INSTANCE.track(this, kv, 1, "申请记录", 2, "e_o_record", "e_btn", "btn_name", "返回按钮", "", "", "", "");
            kv.encode("EventFrom", "申请记录");
            finish();
        });
        // Initial payload matches the "全部" tab: an empty status string means no status filter,
        // while version 1 and flagType 0 are constant across every payload in this class.
        JSONObject object = new JSONObject();
        try {
            object.put("status", "");
            object.put("version", 1);
            object.put("flagType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestRecords(object.toString());

        // The same JSONObject is reused by the refresh listener, which sends it only while no tab
        // has been chosen.
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(object));
    }

    /**
     * Reloads the list for the selected tab one second after a pull-to-refresh.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final JSONObject object;

        public RefreshListener(JSONObject object) {
            this.object = object;
        }

        @Override
        public void onRefresh() {
            // The Handler binds to the looper of the thread running onRefresh, so the delayed
            // block runs on that thread. The spinner is stopped right after the request is sent,
            // not when its response arrives, so it always disappears after about one second.
            new Handler().postDelayed(() -> {
                if (selectedTabTitle.equals(""))
                    requestRecords(object.toString());
                else
                    filterByTab(selectedTabTitle);
                binding.refreshLayout.setRefreshing(false);
            }, 1000L);
        }
    }

    @Override
    public View createContentView() {
        binding = ApplicationRecordsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {

    }

    /**
     * Sends the JSON string as the form parameter "data" with a bearer token read from the kv
     * store under "TOKEN", or an empty token if none is stored. On error it only logs, so the list
     * keeps whatever it showed before.
     */
    public void requestRecords(String object) {
        if (AppHelper.INSTANCE.warnIfProxy(this)) {
            return;
        }
        HttpClient.post().url("https://www.loanapp.example/api/user/orderProgressList").addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", object).build().execute(new HttpCallback() {
            @Override
            public void onError(HttpCall call, Exception e, int id) {
                Logger.tag("RepaymentError").e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.log(3, response);
                // A null or empty data list switches to the empty view; otherwise a fresh adapter
                // is created and attached on every response rather than updating the old one.
                ApplicationRecordsBean bean = GsonHolder.gson().fromJson(response, ApplicationRecordsBean.class);
                records = bean.getData();
                if (records != null && records.size() != 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                    ApplicationRecordsAdapter adapter = new ApplicationRecordsAdapter(records, ApplicationRecordsAty.this);
                    binding.recyclerView.setAdapter(adapter);
                    //添加点击事件
                    adapter.setClickListener(new ApplicationRecordsAdapter.ApplicationClickListener() {
                        @Override
                        public void onAction(int position, String action, int multipleType) {
                            EventTracker.INSTANCE.track(ApplicationRecordsAty.this, kv, 1, "申请记录", 2, "e_o_record", "e_btn", "btn_name", action, "", "", "", "");
                            // multipleType 7 wins over the action text: such a row always goes to
                            // the auto-jump request whatever its label says.
                            if (multipleType == 7) {
                                fetchAutoJump();
                            } else if (action.equals("去提现")) {
                                // Withdraw uses the row's platform id, not its order id.
                                fetchApplyResult(records.get(position).getPlatformId());
                            } else if (action.equals("去查看")) {
                                kv.encode("EventFrom", "申请记录");
                                Intent intent = new Intent();
                                // For "去查看", types 1 and 2 open the agency result screen, type 5
                                // opens product details with agreements hidden and node -1, and
                                // any other type falls through to the borrowing details screen.
                                if (multipleType == 1 || multipleType == 2) {
                                    // Concatenating with an empty string turns the int into a
                                    // String, so the receiving screen must read this extra as a
                                    // string.
                                    intent.putExtra("productId", "" + records.get(position).getPlatformId());
                                    intent.setClass(ApplicationRecordsAty.this, AgencyApplicationResultAty.class);
                                } else if (multipleType == 5) {
                                    intent.putExtra("productId", "" + records.get(position).getPlatformId());
                                    intent.putExtra("showAgreements", false);
                                    intent.putExtra("node", -1);
                                    intent.setClass(ApplicationRecordsAty.this, ProductDetailsAty.class);
                                } else {
                                    // This branch passes the order id and uses the tapped action
                                    // label as the state extra.
                                    intent.putExtra("id", records.get(position).getOrderId());
                                    intent.putExtra("state", action);
                                    intent.setClass(ApplicationRecordsAty.this, BorrowingDetailsAty.class);
                                }
                                startActivity(intent);
                            } else {
                                //跳到借款订单详情
                                kv.encode("EventFrom", "申请记录");
                                // Any other action text opens borrowing details the same way as
                                // the default "去查看" case.
                                Intent intent = new Intent(ApplicationRecordsAty.this, BorrowingDetailsAty.class);
                                intent.putExtra("id", records.get(position).getOrderId());
                                intent.putExtra("state", action);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Maps a tab title to a status value: "全部" sends an empty string, "审核进度" 2, "签约放款进度" 3 and
     * "还款进度" 4. Any other title sends nothing and leaves the list unchanged.
     */
    public void filterByTab(String tabTitle) {
        if (tabTitle.equals("全部")) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", "");
                object.put("version", 1);
                object.put("flagType", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestRecords(object.toString());
        } else if (tabTitle.equals("审核进度")) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", 2);
                object.put("version", 1);
                object.put("flagType", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestRecords(object.toString());
        } else if (tabTitle.equals("签约放款进度")) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", 3);
                object.put("version", 1);
                object.put("flagType", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestRecords(object.toString());
        } else if (tabTitle.equals("还款进度")) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", 4);
                object.put("version", 1);
                object.put("flagType", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestRecords(object.toString());
        }
    }

    /**
     * Shows the loading view, posts the platform id, and hides the loading view again in both
     * callbacks. Status 1 with a non-empty extraMallUrl opens that page in LinkAty; status 1 with
     * a null or empty URL does nothing; 11, 12 and 13 end the session; any other status shows the
     * server's message.
     */
    public final void fetchApplyResult(int id) {
        if (AppHelper.INSTANCE.warnIfProxy(this)) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            HttpClient.post().url("https://www.loanapp.example/api/platform/applyResult").addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).addParams("data", object.toString()).build().execute(new HttpCallback() {
                @Override
                public void onError(HttpCall call, Exception e, int id) {
                    Logger.tag("apiQueryStateError").e(e.toString());
                    binding.loadingView.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.log(3, response);
                    binding.loadingView.setVisibility(View.GONE);
                    ApiStateBean bean = GsonHolder.gson().fromJson(response, ApiStateBean.class);
                    if (bean.getStatus() == 1) {
                        if (bean.getData().getExtraMallUrl() != null) {
                            if (!bean.getData().getExtraMallUrl().isEmpty()) {
                                kv.encode("EventFrom", "申请记录");
                                Intent intent = new Intent(ApplicationRecordsAty.this, LinkAty.class);
                                intent.putExtra("url", bean.getData().getExtraMallUrl());
                                intent.putExtra("myFrom", "RemindCenterAty");
                                startActivity(intent);
                            }
                        }
                    } else if (bean.getStatus() == 11 || bean.getStatus() == 12 || bean.getStatus() == 13) {
                        //到期了，退出登录
                        kv.encode("EventFrom", "申请记录");
                        TipDialog dialog = new TipDialog(ApplicationRecordsAty.this);
                        dialog.show("登录信息过期，请重新登录", -1);
                        dialog.cancel();
                        // Login data is cleared before LoginAty starts, and CLEAR_TASK with
                        // NEW_TASK discards the whole back stack, so the user cannot navigate back
                        // into this screen.
                        AccountManager.INSTANCE.clearLogin(kv);
                        Intent intent = new Intent(ApplicationRecordsAty.this, LoginAty.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        TipDialog dialog = new TipDialog(ApplicationRecordsAty.this);
                        dialog.show(bean.getMsg(), -1);
                        dialog.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Unlike the other two requests, this one sends a raw JSON body rather than a form parameter,
     * and has no session-expiry branch: any status other than 1 just shows the server's message.
     * Status 1 with a non-empty url opens it in LinkAty.
     */
    public final void fetchAutoJump() {
        if (AppHelper.INSTANCE.warnIfProxy(this)) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        GoldCommercialLoansVo vo = new GoldCommercialLoansVo();
        // The inner model is serialized to a JSON string and stored as a string value in the outer
        // object, so the body carries the model as an escaped string inside "data", not as a
        // nested object.
        vo.setData(new Gson().toJson(new GoldCommercialLoansVo.GoldCommercialLoansModel()));
        HttpClient.postString().url("https://www.loanapp.example/api/platform/applyAutoJump").addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", "")).content(new Gson().toJson(vo)).mediaType(MediaTypes.parse("application/json; charset=utf-8")).build().execute(new HttpCallback() {
            @Override
            public void onError(HttpCall call, Exception e, int id) {
                Logger.tag("goldCommercialLoansError").e(e.toString());
                binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.log(3, response);
                binding.loadingView.setVisibility(View.GONE);
                GoldCommercialLoansBean bean = GsonHolder.gson().fromJson(response, GoldCommercialLoansBean.class);
                if (bean.getStatus() == 1) {
                    if (bean.getData().getUrl() != null) {
                        if (!bean.getData().getUrl().isEmpty()) {
                            kv.encode("EventFrom", "申请记录");
                            Intent intent = new Intent(ApplicationRecordsAty.this, LinkAty.class);
                            intent.putExtra("url", bean.getData().getUrl());
                            intent.putExtra("myFrom", "ApplicationRecordsAty");
                            startActivity(intent);
                        }
                    }
                } else {
                    TipDialog dialog = new TipDialog(ApplicationRecordsAty.this);
                    dialog.show(bean.getMsg(), -1);
                    dialog.cancel();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page-view event ("e_page", type 1) every time the screen comes to the foreground,
        // including returns from the screens opened above; button events use type 2 and "e_btn".
        EventTracker.INSTANCE.track(this, kv, 1, "申请记录", 1, "e_o_record", "e_page", "", "", "", "", "", "");
    }
}
