/*
 * Lists products by name and credit amount, each row with a button. The button sends the product's
 * current adapter position and platform id to the listener set through setOnItemClickListener.
 * Taps are ignored while no listener is set.
 */
package com.weldatix.sz.app.activities.mine.application;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatix.sz.app.R2;
import com.weldatix.sz.app.beans.ProductsBean;

import java.util.ArrayList;

import unnamed.AppHelper;
import androidx.annotation.NonNull;

public class RemindProductsAdapter extends RecyclerView.Adapter<RemindProductsAdapter.RemindProductViewHolder> {
    /**
     * Holds the caller's list reference. Both binding and click handling index into it.
     */
    public ArrayList<ProductsBean.DataBean> products;
    public ProductClickListener clickListener;

    public interface ProductClickListener {
        void onProductClick(int position, int platformId);
    }

    public RemindProductsAdapter(ArrayList<ProductsBean.DataBean> products) {
        this.products = products;
    }

    //初始化一些控件
    public class RemindProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, amountText;
        public Button actionButton;

        public RemindProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R2.Id.tv_products_name);
            amountText = itemView.findViewById(R2.Id.tv_products_amount);
            actionButton = itemView.findViewById(R2.Id.bt);
        }
    }

    @NonNull
    @Override
    public RemindProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R2.Layout.item_remind_products, parent, false);
        return new RemindProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindProductViewHolder holder, int pos) {
        //平台名称
        if (products.get(pos).getPlatformName() == null) {
            holder.nameText.setText("");
        } else {
            holder.nameText.setText(products.get(pos).getPlatformName());
        }
        //批款金额
        if (products.get(pos).getExtraCreditAmount() != null) {
            holder.amountText.setText("￥" + AppHelper.INSTANCE.trimTrailingZeros(products.get(pos).getExtraCreditAmount().toString()));
        } else {
            holder.amountText.setText("￥0");
        }
        //按钮点击事件
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time rather than captured at bind
                // time. The platform id therefore comes from the product the row shows when
                // tapped.
                if (clickListener != null) {
                    clickListener.onProductClick(holder.getAdapterPosition(), products.get(holder.getAdapterPosition()).getPlatformId());
                }
            }
        });
    }

    //Item数量
    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return products.size();
    }

    //点击监听设置
    public void setOnItemClickListener(ProductClickListener listener) {
        this.clickListener = listener;
    }
}
