/*
 * Lists the installments of a repayment plan, one row each, showing term number over total terms,
 * an amount, a date and a status button styled by bill status. Each bind first restores the
 * button's original text color and background, which were captured when the holder was built. Only
 * the pending and overdue statuses then restyle the button, so a recycled row never carries
 * another row's colors. A tap on a row's details area sends its bind-time position to the listener
 * from setClickListener. That listener is called without a null check, so it must be set before
 * rows are tapped.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.beans.BorrowingDetailsBean;

import java.util.List;

import unnamed.AppHelper;
import androidx.annotation.NonNull;

public class BorrowingDetailsAdapter extends RecyclerView.Adapter<BorrowingDetailsAdapter.BorrowingDetailViewHolder> {
    /**
     * Stores the caller's list reference. Position, last-row checks and the item count all read it
     * directly.
     */
    public List<BorrowingDetailsBean.DataBean.PlanVosBean> plans;
    public Context context;

    public BorrowingDetailsAdapter(Context context, List<BorrowingDetailsBean.DataBean.PlanVosBean> plans) {
        this.plans = plans;
        this.context = context;
    }

    //Click监听
    public interface BorrowingDetailClickListener {
        void onDetailClick(int position);
    }

    public BorrowingDetailClickListener clickListener;

    public void setClickListener(BorrowingDetailClickListener listener) {
        clickListener = listener;
    }

    //初始化一些控件
    public class BorrowingDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView stagesText, dateText, amountText;
        public Button statusButton;
        public LinearLayout detailsLayout, dividerLayout;
        /**
         * Holds the button's styling as inflated, taken in the constructor before any bind changes
         * it. Every bind reuses these values to undo the blue or red styles applied for statuses 0
         * and 2.
         */
        private final ColorStateList defaultStatusColors;
        private final Drawable defaultStatusBackground;

        public BorrowingDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            //最后一个ItemHide线条
            dividerLayout = itemView.findViewById(R2.Id.xiam);
            stagesText = itemView.findViewById(R2.Id.tv_bd_byStages);
            statusButton = itemView.findViewById(R2.Id.btn_bd_repaymentStatus);
            defaultStatusColors = statusButton.getTextColors();
            defaultStatusBackground = statusButton.getBackground();
            dateText = itemView.findViewById(R2.Id.tv_bd_repaymentDate);
            amountText = itemView.findViewById(R2.Id.tv_bd_repaymentAmount);
            detailsLayout = itemView.findViewById(R2.Id.details);
        }
    }

    @NonNull
    @Override
    public BorrowingDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R2.Layout.item_borrowing_detalis, parent, false);
        return new BorrowingDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BorrowingDetailViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        //最后一个ItemHide线条
        if (pos == plans.size() - 1) {
            holder.dividerLayout.setVisibility(View.GONE);
        } else {
            holder.dividerLayout.setVisibility(View.VISIBLE);
        }
        // Resets the style before the status branches. Statuses 1, 3 and 4 set no style of their
        // own and would otherwise keep whatever an earlier row applied.
        holder.statusButton.setTextColor(holder.defaultStatusColors);
        holder.statusButton.setBackground(holder.defaultStatusBackground);
        //还款状态
        //待还款
        if (plans.get(pos).getBillStatus() == 0) {
            holder.statusButton.setText("待还款");
            holder.statusButton.setTextColor(context.getResources().getColor(R2.Color.blue08F));
            holder.statusButton.setBackgroundResource(R2.Drawable.shape_status_blue_bac5);
            if (plans.get(pos).getTotalAmt() == null) {
                holder.amountText.setText("￥0");
            } else {
                holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(plans.get(pos).getTotalAmt().toString()));
            }
            holder.dateText.setText(plans.get(pos).getRepayOwnbDate());
        }
        //已结清
        else if (plans.get(pos).getBillStatus() == 1) {
            holder.statusButton.setText("已结清");
            if (plans.get(pos).getPaidAmt() == null) {
                holder.amountText.setText("￥0");
            } else {
                holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(plans.get(pos).getPaidAmt().toString()));
            }
            holder.dateText.setText(plans.get(pos).getDatePay());
        }
        //已逾期
        else if (plans.get(pos).getBillStatus() == 2) {
            holder.statusButton.setText("已逾期");
            holder.statusButton.setBackgroundResource(R2.Drawable.shape_status_red_bac5);
            holder.statusButton.setTextColor(context.getResources().getColor(R2.Color.redF01));
            if (plans.get(pos).getTotalAmt() == null) {
                holder.amountText.setText("￥0");
            } else {
                holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(plans.get(pos).getTotalAmt().toString()));
            }
            holder.dateText.setText(plans.get(pos).getRepayOwnbDate());
        }
        //提前结清
        else if (plans.get(pos).getBillStatus() == 3) {
            holder.statusButton.setText("提前结清");
            if (plans.get(pos).getPaidAmt() == null) {
                holder.amountText.setText("￥0");
            } else {
                holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(plans.get(pos).getPaidAmt().toString()));
            }
            holder.dateText.setText(plans.get(pos).getDatePay());
        }
        //部分还款
        else if (plans.get(pos).getBillStatus() == 4) {
            holder.statusButton.setText("部分还款");
            if (plans.get(pos).getTotalAmt() == null) {
                holder.amountText.setText("￥0");
            } else {
                holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(plans.get(pos).getTotalAmt().toString()));
            }
            holder.dateText.setText(plans.get(pos).getRepayOwnbDate());
        }
        //期数总期数
        holder.stagesText.setText(plans.get(pos).getRepayTerm() + "/" + plans.get(pos).getTotalRepayTerm());
        //点击监听
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports pos as captured at bind time. Each bind installs a fresh listener, so
                // the position matches the row's latest binding.
                clickListener.onDetailClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }
}
