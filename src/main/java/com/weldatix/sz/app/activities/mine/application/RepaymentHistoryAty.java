/*
 * Shows the repaid installments passed in through the intent extra Returned, reusing
 * RepaymentHistoryAdapter for the list. When there are none, an empty view is shown instead.
 * Tapping a row opens a dialog that breaks that installment down into principal, interest, service
 * fee, guarantee fee and penalty interest. binding is assigned in createContentView and
 * dereferenced by initData and showReturnedPlans, so both rely on createContentView having run
 * first.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.bases.BaseAty;
import com.weldatix.sz.app.beans.BorrowingDetailsBean;

import java.util.List;

import unnamed.ActivityRepaymentHistoryBinding;
import unnamed.AppHelper;
import androidx.annotation.NonNull;

public class RepaymentHistoryAty extends BaseAty {

    public ActivityRepaymentHistoryBinding binding;

    @Override
    public void initData() {
        // Sets a white status bar with dark icons and a dark navigation bar. fitsSystemWindows
        // keeps the content from drawing under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R2.Color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R2.Color.black33)
                .init();
        // Builds the list before the back button is wired. Both steps only need binding to exist.
        showReturnedPlans();

        //Return 返回
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public View createContentView() {
        binding = ActivityRepaymentHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {

    }

    public void showReturnedPlans() {
        //得到已还计划
        List<BorrowingDetailsBean.DataBean.PlanVosBean> planVos = (List<BorrowingDetailsBean.DataBean.PlanVosBean>) getIntent().getSerializableExtra("Returned");
        // A null list and an empty list both fall to the else branch, which shows the empty view
        // instead of the list.
        if (planVos != null && planVos.size() != 0) {
            //如果有已还计划，显示RecyclerView列表
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter and the dialog code share the same planVos list, so the pos reported by
            // the adapter indexes it directly.
            RepaymentHistoryAdapter adapter = new RepaymentHistoryAdapter(this, planVos);
            binding.recyclerView.setAdapter(adapter);
            //点击列表弹出的详情dialog
            adapter.setListener(new RepaymentHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // A new Dialog and a new content view are inflated on every tap. Nothing is
                    // kept between taps.
                    final Dialog dialog = new Dialog(RepaymentHistoryAty.this, R2.Style.DialogTransparent);
                    View view = LayoutInflater.from(RepaymentHistoryAty.this).inflate(R2.Layout.dialog_returned, null, false);
                    dialog.setContentView(view);
                    // Padding is in raw pixels, 63 on the left and 53 on the right, so the
                    // dialog's side inset does not scale with screen density.
                    dialog.getWindow().getDecorView().setPadding(63, 0, 53, 0);
                    dialog.show();

                    //Dialog 关闭图标控件
                    ImageView x = view.findViewById(R2.Id.returned_share_x_image);

                    //应还本金
                    TextView principal = view.findViewById(R2.Id.dialog_returned_principal);
                    //应还利息
                    TextView interest = view.findViewById(R2.Id.dialog_returned_interest);
                    //分期服务费
                    TextView interestDistribution = view.findViewById(R2.Id.dialog_returned_by_stages);
                    //担保费
                    TextView guarantee = view.findViewById(R2.Id.dialog_returned_guarantee_fee);
                    //催收费用
                    TextView penalty = view.findViewById(R2.Id.dialog_returned_collections);
                    //罚息
                    TextView penaltyInterest = view.findViewById(R2.Id.dialog_returned_penaltyInterest);
                    //其他
                    TextView other = view.findViewById(R2.Id.dialog_returned_other);

                    // Each figure comes from the tapped installment and goes through
                    // trimTrailingZeros before display.
                    guarantee.setText(AppHelper.INSTANCE.trimTrailingZeros(planVos.get(pos).getTermGuarantorFee().toString()));
                    principal.setText(AppHelper.INSTANCE.trimTrailingZeros(planVos.get(pos).getTermRetPrin().toString()));
                    interest.setText(AppHelper.INSTANCE.trimTrailingZeros(planVos.get(pos).getTermRetInt().toString()));
                    penaltyInterest.setText(AppHelper.INSTANCE.trimTrailingZeros(planVos.get(pos).getTermRetFint().toString()));

                    interestDistribution.setText(AppHelper.INSTANCE.trimTrailingZeros(planVos.get(pos).getTermServiceFee().toString()));
                    //Dialog 关闭点击监听
                    x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses only the dialog created for this tap.
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
