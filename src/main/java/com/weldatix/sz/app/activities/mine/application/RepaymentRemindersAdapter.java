/*
 * Binds the repayment plans inside one RepaymentRemindersBean.DataBean into RecyclerView rows that
 * show a platform logo, a name, a total amount and a remind button. The adapter reads
 * data.getRepayPlans() on every count and bind call. For that reason the data object and its plan
 * list must be non-null, and each plan must have order data. Logos load through Glide with a
 * rounded-corner transform. Remind taps go to the listener given to setListener, which the click
 * handler calls without a check.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.beans.RepaymentRemindersBean;

import unnamed.ApiConfig;
import unnamed.AppHelper;
import androidx.annotation.NonNull;

public class RepaymentRemindersAdapter extends RecyclerView.Adapter<RepaymentRemindersAdapter.RepaymentReminderViewHolder> {
    public Context context;
    public RepaymentRemindersBean.DataBean data;
    public OnRemindClickListener listener;

    public void setListener(OnRemindClickListener listener) {
        this.listener = listener;
    }

    public RepaymentRemindersAdapter(RepaymentRemindersBean.DataBean data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RepaymentReminderViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The logo URL is the image base URL followed by the plan's logo value, and a null value
        // is concatenated as the text null. The black colour resource shows while loading and on
        // failure, and RoundedCorners(75) rounds the corners with a 75 pixel radius.
        Glide.with(context)
                .load(ApiConfig.INSTANCE.imageBaseUrl() + data.getRepayPlans().get(position).getOrderData().getViewLogo())
                .error(R2.Color.black)
                .placeholder(R2.Color.black)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(75)))
                .into(holder.logoView);

        if(data.getRepayPlans().get(position).getTotalAmt() != null){
            Float.parseFloat(data.getRepayPlans().get(position).getTotalAmt());
        }

        // A missing total shows as ￥0, so a recycled holder never keeps the amount text from an
        // earlier row.
        if(data.getRepayPlans().get(position).getTotalAmt() != null){
            holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(data.getRepayPlans().get(position).getTotalAmt().toString()));
        } else {
            holder.amountText.setText("￥" + 0);
        }

        // A null platform name sets empty text, so a recycled row does not keep an earlier name.
        if(data.getRepayPlans().get(position).getOrderData().getPlatformName() != null){
            holder.nameText.setText(data.getRepayPlans().get(position).getOrderData().getPlatformName());
        } else {
            holder.nameText.setText("");
        }
        holder.remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is read at tap time, so the listener gets whatever text the
                // button shows at that moment, together with the plan's platform id.
                String remindText = holder.remindButton.getText().toString();
                listener.onRemind(position, remindText, data.getRepayPlans().get(position).getOrderData().getPlatformId());
            }
        });
    }

    @NonNull
    @Override
    public RepaymentReminderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R2.Layout.item_repayment_reminders, parent, false);
        return new RepaymentReminderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data.getRepayPlans().size();
    }

    public class RepaymentReminderViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameText;
        public TextView amountText;
        public Button remindButton;

        public RepaymentReminderViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R2.Id.iv_repayment_reminders);
            nameText = itemView.findViewById(R2.Id.tv_repayment_reminders_name);
            amountText = itemView.findViewById(R2.Id.tv_repayment_reminders_amount);
            remindButton = itemView.findViewById(R2.Id.remind_repayment);
        }
    }

    public interface OnRemindClickListener {
        void onRemind(int position, String remindText, int platformId);
    }
}
