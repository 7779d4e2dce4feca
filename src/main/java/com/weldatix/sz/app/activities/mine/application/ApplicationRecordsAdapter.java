/*
 * Fills a RecyclerView list of application records. Each row shows a platform name, a loan or
 * credit amount, a company name, a creation time and a logo loaded with Glide from ApiConfig's
 * image base URL plus the record's logo path, drawn with 75 px rounded corners and a black
 * placeholder. Each row also gets a status label and an optional action button, chosen by
 * bindStatus from the record's order status and platform type. onBindViewHolder sets the plain
 * fields, then calls bindStatus, then wires the state button so that a tap sends the position, the
 * button's current text and the platform type to the listener. The listener comes from
 * setClickListener and is called without a null check, so it must be set before any row is tapped.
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
import com.weldatix.sz.app.beans.ApplicationRecordsBean;

import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppHelper;
import androidx.annotation.NonNull;

public class ApplicationRecordsAdapter extends RecyclerView.Adapter<ApplicationRecordsAdapter.ApplicationRecordViewHolder> {
    /**
     * Holds the caller's list reference as passed. getItemCount and every bind read whatever the
     * list contains at that moment.
     */
    public List<ApplicationRecordsBean.DataBean> records;
    /**
     * Resolves the color resources in bindStatus and serves as the Glide request context.
     */
    public Context context;

    public ApplicationRecordsAdapter(List<ApplicationRecordsBean.DataBean> records, Context context) {
        this.records = records;
        this.context = context;
    }

    //Click监听
    public interface ApplicationClickListener {
        /**
         * position is the adapter position at bind time. action is the state button's visible
         * text, such as 去查看, 去提现 or 去还款. platformType is the record's raw platform type.
         */
        void onAction(int position, String action, int platformType);
    }

    public ApplicationClickListener clickListener;

    public void setClickListener(ApplicationClickListener listener) {
        clickListener = listener;
    }

    //初始化一些控件
    public static class ApplicationRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView stateText, nameText, institutionText, loanText, amountText, timeText;
        public ImageView logoImage;
        public Button stateButton, modeButton;

        public ApplicationRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each row view is looked up once, when the holder is created. Later binds only change
            // text, color and visibility on these cached references.
            loanText = itemView.findViewById(R2.Id.tv_loan);
            stateButton = itemView.findViewById(R2.Id.btn_state);
            nameText = itemView.findViewById(R2.Id.tv_application_name);
            modeButton = itemView.findViewById(R2.Id.btn_application_mode);
            institutionText = itemView.findViewById(R2.Id.rv_application_institution);
            stateText = itemView.findViewById(R2.Id.tv_application_state);
            amountText = itemView.findViewById(R2.Id.tv_application_amount);
            timeText = itemView.findViewById(R2.Id.tv_application_time);
            logoImage = itemView.findViewById(R2.Id.iv_application_logo);
        }
    }

    //平台状态
    public void bindStatus(ApplicationRecordViewHolder holder, List<ApplicationRecordsBean.DataBean> data, int position) {
        //在界面中逐条加载时只有是需要的平台状态才显示列表中对应的按钮
        holder.stateButton.setVisibility(View.GONE);
        //已申请
        if (data.get(position).getOrderStatus() == 1) {
            // The button was forced to GONE just above because holders are recycled. Each branch
            // shows it only where its status needs an action, and any branch that sets no button
            // leaves it hidden.
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.green));
            holder.stateText.setText("已申请");
            // For statuses 1 to 3 only, platform types 4 and 9 get no button. Later statuses that
            // show a button do not check these two types.
            if (data.get(position).getPlatformType() != 4 && data.get(position).getPlatformType() != 9) {
                holder.stateButton.setText("去查看");
                holder.stateButton.setVisibility(View.VISIBLE);
            }
        }
        //申请成功
        else if (data.get(position).getOrderStatus() == 2) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.green));
            holder.stateText.setText("申请成功");
            if (data.get(position).getPlatformType() != 4 && data.get(position).getPlatformType() != 9) {
                holder.stateButton.setText("去查看");
                holder.stateButton.setVisibility(View.VISIBLE);
            }
        }
        //申请失败
        else if (data.get(position).getOrderStatus() == 3) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.red));
            holder.stateText.setText("申请失败");
            if (data.get(position).getPlatformType() != 4 && data.get(position).getPlatformType() != 9) {
                holder.stateButton.setText("去查看");
                holder.stateButton.setVisibility(View.VISIBLE);
            }
        }
        //审核中
        else if (data.get(position).getOrderStatus() == 4) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.blueLight));
            holder.stateText.setText("审核中");
        }
        //审核通过
        else if (data.get(position).getOrderStatus() == 5) {
            // Statuses 5 and 7 both label the button 去提现 for every platform type except 3 and 8,
            // which the check after the chain hides again.
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.green));
            holder.stateText.setText("审核通过");
            holder.stateButton.setText("去提现");
            holder.stateButton.setVisibility(View.VISIBLE);
        }
        //审核拒绝
        else if (data.get(position).getOrderStatus() == 6) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.red));
            holder.stateText.setText("审核拒绝");
        }
        //待签约
        else if (data.get(position).getOrderStatus() == 7) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.blueLight));
            holder.stateText.setText("待签约");
            holder.stateButton.setText("去提现");
            holder.stateButton.setVisibility(View.VISIBLE);
        }
        //放款中
        else if (data.get(position).getOrderStatus() == 8) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.blueLight));
            holder.stateText.setText("放款中");
        }
        //放款成功
        else if (data.get(position).getOrderStatus() == 9) {
            // Statuses 9 and 12 both show 去还款. The listener receives this text as its action
            // string.
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.green));
            holder.stateText.setText("放款成功");
            holder.stateButton.setText("去还款");
            holder.stateButton.setVisibility(View.VISIBLE);
        }
        //放款失败
        else if (data.get(position).getOrderStatus() == 10) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.red));
            holder.stateText.setText("放款失败");
        }
        //放款取消
        else if (data.get(position).getOrderStatus() == 11) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.red));
            holder.stateText.setText("放款取消");
        }
        //还款中
        else if (data.get(position).getOrderStatus() == 12) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.blueLight));
            holder.stateText.setText("还款中");
            holder.stateButton.setText("去还款");
            holder.stateButton.setVisibility(View.VISIBLE);
        }
        //还款成功
        else if (data.get(position).getOrderStatus() == 13) {
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.green));
            holder.stateText.setText("还款成功");
        }
        //已结清
        else {
            // The final else catches every order status not matched above, including 0, negatives
            // and anything above 13. All of these show 已结清 in green with a 去查看 button.
            holder.stateText.setTextColor(context.getResources().getColor(R2.Color.green));
            holder.stateText.setText("已结清");
            holder.stateButton.setText("去查看");
            holder.stateButton.setVisibility(View.VISIBLE);
        }
        //以下平台没有按钮
        if (data.get(position).getPlatformType() == 3 || data.get(position).getPlatformType() == 8) {
            // This runs after the whole chain, so platform types 3 and 8 never show the state
            // button, whatever the status. For example, status 9 on type 3 sets 去还款 and then hides
            // it, while status 9 on type 4 keeps it visible.
            holder.stateButton.setVisibility(View.GONE);
        }
        //提交方式
        if (data.get(position).getPlatformType() == 7) {
            // The mode label depends only on platform type. Type 7 has its own label, types 4, 9,
            // 3 and 8 read 线上办理, and every other type reads 线下核验.
            holder.modeButton.setText("云帆自营");
        } else if (data.get(position).getPlatformType() == 4 || data.get(position).getPlatformType() == 9 || data.get(position).getPlatformType() == 3 || data.get(position).getPlatformType() == 8) {
            holder.modeButton.setText("线上办理");
        } else {
            holder.modeButton.setText("线下核验");
        }
    }

    @NonNull
    @Override
    public ApplicationRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
        // parent still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R2.Layout.item_application_records, parent, false);
        return new ApplicationRecordViewHolder(view);
    }

    //在界面里逐条加载
    @Override
    public void onBindViewHolder(@NonNull ApplicationRecordViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        // Nothing is bound when the list is empty. getItemCount returns the same size, so
        // RecyclerView requests no rows in that case anyway.
        if (records.size() != 0) {
            //平台名称
            if (records.get(pos).getPlatformName() == null) {
                holder.nameText.setText("");
            } else {
                holder.nameText.setText(records.get(pos).getPlatformName());
            }
            //借款总金额或授信额度
            if (Double.parseDouble(records.get(pos).getExtraLoanAmount().toString()) > 0) {
                holder.loanText.setText("借款总金额(元)：");
                holder.loanText.setVisibility(View.VISIBLE);
                holder.amountText.setVisibility(View.VISIBLE);
                holder.amountText.setText(AppHelper.INSTANCE.trimTrailingZeros(records.get(pos).getExtraLoanAmount().toString()));
            } else if (Double.parseDouble(records.get(pos).getExtraCreditAmount().toString()) > 0) {
                holder.loanText.setText("授信额度(元)：");
                holder.loanText.setVisibility(View.VISIBLE);
                holder.amountText.setVisibility(View.VISIBLE);
                holder.amountText.setText(AppHelper.INSTANCE.trimTrailingZeros(records.get(pos).getExtraCreditAmount().toString()));
            } else {
                holder.loanText.setVisibility(View.GONE);
                holder.amountText.setVisibility(View.GONE);
            }
            //关联企业名称
            if (records.get(pos).getViewCompanyName() == null) {
                holder.institutionText.setText("");
            } else {
                holder.institutionText.setText(records.get(pos).getViewCompanyName());
            }
            //平台创建时间
            holder.timeText.setText(records.get(pos).getOrderCreateTime());
            //平台图标
            Glide.with(context).load(ApiConfig.INSTANCE.imageBaseUrl() + records.get(pos).getViewLogo())
                    .error(R2.Color.black)
                    .placeholder(R2.Color.black)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(75)))
                    .into(holder.logoImage);
            //平台状态
            bindStatus(holder, records, pos);
            //平台Action监听
            holder.stateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action is read from the button's text at tap time, so the listener can
                    // only tell actions apart by the labels bindStatus sets. Changing those labels
                    // changes what the listener receives.
                    String s = holder.stateButton.getText().toString();
                    // pos is captured when the row is bound. Each bind installs a new click
                    // listener that replaces the old one, so the captured position always comes
                    // from the row's latest bind.
                    clickListener.onAction(pos, s, records.get(pos).getPlatformType());
                }
            });

        }
    }

    //平台Item数量
    @Override
    public int getItemCount() {
        // Counts the shared list directly, so an empty list produces no rows.
        return records.size();
    }
}
