/*
 * Binds a list of repayment plan entries into RecyclerView rows that show a status, the paid
 * amount, the term progress and a date. The constructor keeps the list and context by reference.
 * onCreateViewHolder inflates a row, the view holder looks up its views once, and onBindViewHolder
 * fills them for each position. Row taps go to the listener given to setListener, which must be
 * set before any row is tapped because the click handler calls it without a check.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class RepaymentHistoryAdapter extends RecyclerView.Adapter<RepaymentHistoryAdapter.RepaymentHistoryViewHolder> {
    public Context context;
    /**
     * Held by reference, so getItemCount and binding read the caller's current list; the caller
     * must notify the adapter of changes for the rows to refresh.
     */
    public List<BorrowingDetailsBean.DataBean.PlanVosBean> items;
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public RepaymentHistoryAdapter(Context context, List<BorrowingDetailsBean.DataBean.PlanVosBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RepaymentHistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 1: settled, 3: settled early
        int billStatus = items.get(position).getBillStatus();
        // Only statuses 1 and 3 write the status and amount views, and other values leave these
        // two views as they are. For these two statuses getPaidAmt must be non-null, since
        // toString is called on it.
        if(billStatus == 1){
            holder.statusButton.setText("已结清");
            holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(items.get(position).getPaidAmt().toString()));
        } else if(billStatus == 3){
            holder.statusButton.setText("提前结清");
            holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(items.get(position).getPaidAmt().toString()));
        }

        // Shows the term as current over total, so a term of 3 with a total of 12 shows 3/12.
        holder.stagesText.setText(items.get(position).getRepayTerm() + "/" + items.get(position).getTotalRepayTerm());
        holder.dateText.setText(items.get(position).getDatePay());
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, not one looked up at the
                // moment of the tap.
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RepaymentHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout parameters are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R2.Layout.item_repayment_history, parent, false
        );
        return new RepaymentHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RepaymentHistoryViewHolder extends RecyclerView.ViewHolder {
        public Button statusButton;
        public TextView stagesText;
        public TextView amountText;
        public TextView dateText;
        public LinearLayout detailsLayout;

        public RepaymentHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            statusButton = itemView.findViewById(R2.Id.btn_repaymentStatus);
            stagesText = itemView.findViewById(R2.Id.tv_repaymentByStages);
            amountText = itemView.findViewById(R2.Id.tv_repaymentAmount);
            dateText = itemView.findViewById(R2.Id.tv_repaymentDate);
            detailsLayout = itemView.findViewById(R2.Id.rh_details);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
