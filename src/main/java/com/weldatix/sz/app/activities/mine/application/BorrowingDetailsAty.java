/*
 * Shows the details of one loan order. initData reads the order id and state from the launching
 * intent, sets the bottom bar's visibility and calls loadLoanDetails. That call's response fills
 * the header views, the status label, the plan list and the repay button state. The parsed
 * response is kept in dataBean, which the repay button, the history link, the contract button and
 * the per-plan breakdown dialog all read, so they depend on that response having arrived. Tapping
 * repay queries the platform's apply result and, by its status, opens a web page, forces a new
 * login or shows the server's message.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.activities.LinkAty;
import com.weldatix.sz.app.activities.LoginAty;
import com.weldatix.sz.app.activities.mine.UserAgreementAty;
import com.weldatix.sz.app.bases.BaseAty;
import com.weldatix.sz.app.beans.ApiStateBean;
import com.weldatix.sz.app.beans.BorrowingDetailsBean;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActivityBorrowingDetailsBinding;
import unnamed.AppHelper;
import unnamed.ApiConfig;
import unnamed.EventTracker;
import unnamed.GsonHolder;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.Logger;
import androidx.annotation.NonNull;
import unnamed.AccountManager;
import unnamed.TipDialog;

/**
 * Reads the inherited kv store for TOKEN and writes EventFrom to it before each navigation; every
 * tap and the page view are reported to EventTracker under the page name 借款详情.
 */
public class BorrowingDetailsAty extends BaseAty {
    public ActivityBorrowingDetailsBinding binding;
    /**
     * Reused buffer for the repayment-history extra, refilled on each tap of the history link and
     * sent as a Serializable list.
     */
    public List<BorrowingDetailsBean.DataBean.PlanVosBean> planVos = new ArrayList<>();

    /**
     * Stays 0 when the intent has no id; then no details load and the repay button never gets a
     * listener.
     */
    public int orderId;
    /**
     * Only compared with 去查看 to hide the bottom bar; a null state leaves the bar as the layout
     * sets it.
     */
    public String state;
    public Dialog dialog;
    /**
     * Set from each loan-details response, including to null when the response has no data; read
     * by the click handlers and the plan dialog.
     */
    public BorrowingDetailsBean.DataBean dataBean;

    @Override
    public void initData() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R2.Color.white).statusBarDarkFont(true).navigationBarColor(R2.Color.black33).init();
        // The repay button starts greyed and disabled; only updateRepayButton can enable it once
        // plans have loaded.
        binding.btRepay.setBackgroundResource(R2.Drawable.repayment_item_button);
        binding.btRepay.setTextColor(getResources().getColor(R2.Color.grayB4));
        binding.btRepay.setEnabled(false);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getIntExtra("id", 0);
            state = intent.getStringExtra("state");
        }

        if (orderId != 0) {
            if (state != null) {
                if (state.equals("去查看")) {
                    binding.bottomLayout.setVisibility(View.GONE);
                } else {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                }
            }
            loadLoanDetails(orderId);

            binding.btRepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*埋点*/
                    EventTracker.INSTANCE.track(BorrowingDetailsAty.this, kv, 1,
                            "借款详情", 2, "e_o_details",
                            "e_btn", "btn_name", binding.btRepay.getText().toString(), "", "", "", "");

                    // Uses the platform id of the last loaded order, so it relies on
                    // loadLoanDetails having already filled dataBean and its order.
                    queryApplyResult(dataBean.getOrder().getPlatformId());

                }
            });
        }

        EventTracker.INSTANCE.track(this, kv, 1,
                "借款详情", 1, "e_o_details",
                "e_page", "", "",
                "", "", "", "");

        //还款信息历史
        binding.tvRepaymentHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*埋点*/
                EventTracker.INSTANCE.track(BorrowingDetailsAty.this, kv, 1,
                        "借款详情", 2, "e_o_details",
                        "e_btn", "btn_name", binding.tvRepaymentHistory.getText().toString(), "", "", "", "");

                if (dataBean != null) {
                    // Cleared first because planVos is a field kept across taps; without this each
                    // tap would append the same plans again.
                    planVos.clear();    //清空一遍
                    //挑选出账单状态为1或3的数据传过去
                    for (int i = 0; i < dataBean.getPlanVos().size(); i++) {
                        if (dataBean.getPlanVos().get(i).getBillStatus() == 1 ||
                                dataBean.getPlanVos().get(i).getBillStatus() == 3) {
                            planVos.add(dataBean.getPlanVos().get(i));
                        }
                    }

                    // EventFrom is written before every navigation on this screen, recording this
                    // page as the source of the next one.
                    kv.encode("EventFrom", "借款详情");
                    Intent intent = new Intent(BorrowingDetailsAty.this, RepaymentHistoryAty.class);
                    // The filtered list is sent under the key Returned.
                    intent.putExtra("Returned", (Serializable) planVos);
                    startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public View createContentView() {
        // Stores the binding that every other method uses and returns its root as the screen's
        // content view.
        binding = ActivityBorrowingDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // Both views route to onClick below; the repay button and history link get inline
        // listeners in initData instead.
        binding.ivBorrowingReturn.setOnClickListener(this);
        binding.btContract.setOnClickListener(this);
    }


    /**
     * 更新还款按钮的状态,向前过滤三天
     */
    public final void updateRepayButton(List<BorrowingDetailsBean.DataBean.PlanVosBean> list) {
        // isShow is overwritten on every pass, so the last plan in the list decides the result; an
        // empty list leaves it true and enables the button.
        boolean isShow = true;
        long nowTimeS = new Date().getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < list.size(); i++) {
            long betweenDate;
            try {
                // Each due date must read as yyyy-MM-dd and parses to local midnight; a date that
                // fails to parse throws a RuntimeException out of the response callback.
                betweenDate = df.parse(list.get(i).getRepayOwnbDate().toString()).getTime();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            //三天的毫秒数
            if ((nowTimeS - betweenDate) > 259200L * 1000 && list.get(i).getBillStatus() != 2) {
                isShow = false;
            } else {
                isShow = true;
            }
        }

        if (isShow) {
            binding.btRepay.setBackgroundResource(R2.Drawable.shape_blue_bac5);
            binding.btRepay.setTextColor(getResources().getColor(R2.Color.white));
            binding.btRepay.setEnabled(true);
        } else {
            binding.btRepay.setBackgroundResource(R2.Drawable.repayment_item_button);
            binding.btRepay.setTextColor(getResources().getColor(R2.Color.grayB4));
            binding.btRepay.setEnabled(false);
        }
    }

    /**
     * 加载数据
     */
    public void loadLoanDetails(int oid) {
        // When warnIfProxy returns true, no request is sent and the screen keeps its initial empty
        // state.
        if (AppHelper.INSTANCE.warnIfProxy(this)) {
            return;
        }

        String loanDetailsUrl = "https://www.loanapp.example/api/user/norderThirdRepayPlan/loanDetails/v1";

        // GET request carrying the saved TOKEN as a bearer header and the order id as the oid
        // parameter.
        HttpClient.get()
                .url(loanDetailsUrl)
                .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
                .addParams("oid", oid + "")
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(HttpCall call, Exception e, int id) {
                        // Errors are only logged, so the views stay empty and the repay button
                        // stays disabled.
                        Logger.tag("RepaymentDetailsError").e(e.toString());
                    }

                    @Override
                    public void onResponse(String data, int id) {
                        Logger.log(Log.DEBUG, data);
                        BorrowingDetailsBean bean = GsonHolder.gson().fromJson(data, BorrowingDetailsBean.class);

                        // Assigned before the null check, so a response without data clears any
                        // earlier dataBean and the handlers that check it then do nothing.
                        dataBean = bean.getData();

                        if (dataBean != null) {
                            BorrowingDetailsBean.DataBean.OrderBean order = dataBean.getOrder();
                            if (order != null) {
                                binding.tvPlatformName.setText(order.getPlatformName());
                                // A null company name is shown as empty text.
                                if (order.getViewCompanyName() == null) {
                                    binding.tvCompanyName.setText("");
                                } else {
                                    binding.tvCompanyName.setText(order.getViewCompanyName());
                                }
                                binding.tvCreateTime.setText(order.getOrderCreateTime());
                                // The order's logo path is appended to the image base URL; black
                                // shows while loading and on failure, and the image gets 75 px
                                // rounded corners.
                                Glide.with(BorrowingDetailsAty.this)
                                        .load(ApiConfig.INSTANCE.imageBaseUrl() + order.getViewLogo())
                                        .error(R2.Color.black)
                                        .placeholder(R2.Color.black)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(75)))
                                        .into(binding.ivLogo);

                                /*借款金额,过滤掉小数点后面的0*/
                                binding.tvLoanAmount.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getLoanAmt().toString()));

                                /*剩余期数*/
                                binding.tvResidualNumber.setText(dataBean.getResidualNumber() + "");

                                /*还款余额*/
                                binding.tvRepaymentBalance.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getRepaymentBalance().toString()));
                                /*借据号*/
                                binding.tvOrderNo.setText("借据号:" + order.getExtraOrderNo());

                                // The status label, plan list and repay button are only updated
                                // when the order is present, and the last two use the same plan
                                // list.
                                setOrderStatus(order.getOrderStatus());
                                List<BorrowingDetailsBean.DataBean.PlanVosBean> planVos = dataBean.getPlanVos();
                                showPlanList(planVos);

                                //处理按钮的显示
                                updateRepayButton(planVos);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new layout manager and adapter on each call, replacing any earlier list. The click
     * handler looks plans up in dataBean by position, which lines up because loadLoanDetails
     * passes dataBean.getPlanVos() here.
     */
    public final void showPlanList(List<BorrowingDetailsBean.DataBean.PlanVosBean> planVos) {
        binding.rvPlan.setLayoutManager(new LinearLayoutManager(this));

        BorrowingDetailsAdapter adapter = new BorrowingDetailsAdapter(this, planVos);
        binding.rvPlan.setAdapter(adapter);
        adapter.setClickListener(new BorrowingDetailsAdapter.BorrowingDetailClickListener() {
            @Override
            public void onDetailClick(int position) {
                // A new dialog is made on each tap and kept in the dialog field, which the close
                // icon dismisses.
                dialog = new Dialog(BorrowingDetailsAty.this, R2.Style.DialogTransparent);
                View view = LayoutInflater.from(BorrowingDetailsAty.this).inflate(R2.Layout.dialog_repayment, null, false);
                dialog.setContentView(view);
                // Padding of 63 px on the left and 53 px on the right on the decor view narrows
                // the content inside the transparent dialog window.
                dialog.getWindow().getDecorView().setPadding(63, 0, 53, 0);
                dialog.show();

                ImageView share_x_image = view.findViewById(R2.Id.share_x_image);
                TextView dialog_principal = view.findViewById(R2.Id.dialog_principal);
                TextView dialog_interest = view.findViewById(R2.Id.dialog_interest);
                TextView dialog_by_stages = view.findViewById(R2.Id.dialog_by_stages);
                TextView dialog_guarantee_fee = view.findViewById(R2.Id.dialog_guarantee_fee);
                TextView dialog_collections = view.findViewById(R2.Id.dialog_collections);
                TextView dialog_penaltyInterest = view.findViewById(R2.Id.dialog_penaltyInterest);
                TextView dialog_other = view.findViewById(R2.Id.dialog_other);

                // Each fee has trailing zeros trimmed, the same way as the amounts in the header.
                if (dataBean != null) {
                    /*担保费--去除多余的0*/
                    dialog_guarantee_fee.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getPlanVos().get(position).getTermGuarantorFee().toString()));
                    /*本金*/
                    dialog_principal.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getPlanVos().get(position).getTermRetPrin().toString()));
                    /*利息*/
                    dialog_interest.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getPlanVos().get(position).getTermRetInt().toString()));
                    /*罚息*/
                    dialog_penaltyInterest.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getPlanVos().get(position).getTermRetFint().toString()));
                    /*分期服务费*/
                    dialog_by_stages.setText(AppHelper.INSTANCE.trimTrailingZeros(dataBean.getPlanVos().get(position).getTermServiceFee().toString()));
                }

                share_x_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Maps codes 1 to 13 to fixed labels; any other value, including 0 or a negative code, shows
     * 已结清.
     */
    public final void setOrderStatus(int status) {
        if (status == 1) {
            binding.tvOrderStatus.setText("已申请");
        } else if (status == 2) {
            binding.tvOrderStatus.setText("申请成功");
        } else if (status == 3) {
            binding.tvOrderStatus.setText("申请失败");
        } else if (status == 4) {
            binding.tvOrderStatus.setText("审核中");
        } else if (status == 5) {
            binding.tvOrderStatus.setText("审核通过");
        } else if (status == 6) {
            binding.tvOrderStatus.setText("审核拒绝");
        } else if (status == 7) {
            binding.tvOrderStatus.setText("待签约");
        } else if (status == 8) {
            binding.tvOrderStatus.setText("放款中");
        } else if (status == 9) {
            binding.tvOrderStatus.setText("放款成功");
        } else if (status == 10) {
            binding.tvOrderStatus.setText("放款失败");
        } else if (status == 11) {
            binding.tvOrderStatus.setText("放款取消");
        } else if (status == 12) {
            binding.tvOrderStatus.setText("还款中");
        } else if (status == 13) {
            binding.tvOrderStatus.setText("还款成功");
        } else {
            binding.tvOrderStatus.setText("已结清");
        }
    }

    /**
     * 防止重复点击
     */
    public long lastClickTime = 0;

    /**
     * Returns true when less than 800 ms has passed since the previous call; the first call after
     * launch compares against 0 and returns false.
     */
    public final Boolean isRapidClick() {
        boolean isRapidClick = false;
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 800) {
            isRapidClick = true;
        }
        // Updated even when a tap is rejected. Taps at 0, 500 and 1200 ms therefore form one
        // burst: 500 is 500 ms after 0 and 1200 is 700 ms after 500, so both are rejected.
        lastClickTime = nowTime;
        return isRapidClick;
    }

    @Override
    public void onClick(View view) {
        // The back icon logs the tap, marks EventFrom and closes the screen.
        if (view.getId() == R2.Id.iv_borrowing_return) {
            EventTracker.INSTANCE.track(this, kv, 1,
                    "借款详情", 2, "e_o_details",
                    "e_btn", "btn_name", "返回按钮", "", "", "", "");

            kv.encode("EventFrom", "借款详情");
            finish();
        } else if (view.getId() == R2.Id.bt_contract) {
            // Throttled before tracking, so a rejected double tap is neither logged nor opens a
            // second agreement screen.
            if (isRapidClick()) {
                return;
            }

            EventTracker.INSTANCE.track(this, kv, 1,
                    "借款详情", 2, "e_o_details",
                    "e_btn", "btn_name", binding.btContract.getText().toString(), "", "", "", "");

            // The agreement screen needs the order's platform id, so taps before the details load
            // are ignored.
            if (dataBean == null || dataBean.getOrder() == null) {
                return;
            }

            kv.encode("EventFrom", "借款详情");
            Intent intent = new Intent(BorrowingDetailsAty.this, UserAgreementAty.class);
            // The platform id goes to the agreement screen as a string under the key where.
            intent.putExtra("where", dataBean.getOrder().getPlatformId() + "");
            startActivity(intent);
        }
    }

    //查询申请状态
    private void queryApplyResult(int id) {
        // When warnIfProxy returns true, no query is sent and the loading view is never shown.
        if (AppHelper.INSTANCE.warnIfProxy(this)) {
            return;
        }

        // The loading view is shown here and hidden in both callbacks, so each completed request
        // clears it.
        binding.loadingView.setVisibility(View.VISIBLE);
        String applyResultUrl = "https://www.loanapp.example/api/platform/applyResult";
        JSONObject data = new JSONObject();

        try {
            // The platform id is wrapped in a JSON object, and its text is sent as the data
            // parameter.
            data.put("id", id);

            HttpClient.post()
                    .url(applyResultUrl)
                    .addHeader("Authorization", "Bearer " + kv.decodeString("TOKEN", ""))
                    .addParams("data", data.toString())
                    .build()
                    .execute(new HttpCallback() {
                        @Override
                        public void onError(HttpCall call, Exception e, int id) {
                            Logger.tag("apiQueryStateError").e(e.toString());
                            binding.loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(String data, int id) {
                            Logger.log(Log.DEBUG, data);
                            binding.loadingView.setVisibility(View.GONE);

                            ApiStateBean bean = GsonHolder.gson().fromJson(data, ApiStateBean.class);

                            // Status 1 opens the returned extra mall URL in LinkAty; a null or
                            // empty URL leaves the screen unchanged.
                            if (bean.getStatus() == 1) {
                                if (bean.getData().getExtraMallUrl() != null && !bean.getData().getExtraMallUrl().isEmpty()) {
                                    kv.encode("EventFrom", "借款详情");
                                    Intent intent = new Intent(BorrowingDetailsAty.this, LinkAty.class);
                                    intent.putExtra("url", bean.getData().getExtraMallUrl());
                                    intent.putExtra("myFrom", "RemindCenterAty");
                                    startActivity(intent);
                                }
                            } else if (bean.getStatus() == 11 || bean.getStatus() == 12 || bean.getStatus() == 13) {
                                kv.encode("EventFrom", "借款详情");
                                TipDialog mTipDialog = new TipDialog(BorrowingDetailsAty.this);
                                mTipDialog.show("登录信息过期，请重新登录", -1);
                                mTipDialog.cancel();
                                AccountManager.INSTANCE.clearLogin(kv);
                                Intent intent = new Intent(BorrowingDetailsAty.this, LoginAty.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                // Any other status shows the server's msg text.
                                TipDialog mTipDialog = new TipDialog(BorrowingDetailsAty.this);
                                mTipDialog.show(bean.getMsg(), -1);
                                mTipDialog.cancel();
                            }
                        }
                    });

        } catch (Exception e) {
            // Any exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

}
