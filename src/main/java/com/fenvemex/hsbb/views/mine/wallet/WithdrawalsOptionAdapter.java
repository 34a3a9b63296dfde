/*
 * Shows withdrawal amount options as rows with a checkbox and keeps at most one of them checked.
 * The map holds the checked position, and checkedPosition mirrors it for callers. Binding a row
 * sets its checkbox from the map, and a user toggle rewrites the map and refreshes every row, so
 * the previously checked row clears. Rows with zero remaining quota get a disabled, unchecked box.
 * Clicks are forwarded to the item listener after the toggle, because CompoundButton changes its
 * state before it calls its click listener.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.CashConfig;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalsOptionAdapter extends RecyclerView.Adapter<WithdrawalsOptionAdapter.ViewHolder> {
    private List<CashConfig> mList;//CashConfig
    private Context mContext;
    /**
     * The constructor preselects position 0 here. checkedPosition stays -1 until row 0 is bound
     * with a non-zero quota: its setChecked(true) then fires the listener, which sets the position
     * to 0.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int checkedPosition = -1;
    private BaseViewHolder.OnItemClickListener itemClickListener;
    /**
     * True only while onBindViewHolder calls setChecked. This lets the listener update the map
     * without starting a refresh in the middle of binding.
     */
    private boolean onBind;

    public WithdrawalsOptionAdapter(Context context, List<CashConfig> list, BaseViewHolder.OnItemClickListener itemClickListener) {
        this.mContext = context;
        this.mList = list;
        this.itemClickListener = itemClickListener;
        // mList must not be null, because it is dereferenced here and in getItemCount.
        if (mList.size() > 0) {
            map.put(0, true);//默认选中第一个
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_withdrawals_option, new RelativeLayout(mContext));
        return new ViewHolder(view);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // The amount is shown as the yuan sign followed by getMoneyVo's value.
            holder.amountView.setText("¥" + mList.get(position).getMoneyVo());
            holder.quotaView.setText(Html.fromHtml(String.format(mContext.getString(R.string.text_surplus_quota), mList.get(position).getQuotaNum() + "")));
            if (mList.get(position).getQuotaNum() == 0) {//无剩余额度
                // The old listener is removed first, so unchecking a recycled, disabled row does
                // not remove another position from the map.
                holder.selectBox.setOnCheckedChangeListener(null);
                holder.selectBox.setChecked(false);
                holder.selectBox.setClickable(false);
                holder.selectBox.setEnabled(false);
                holder.selectBox.setBackgroundResource(R.drawable.icon_cash_invalid);
            } else {
                holder.selectBox.setClickable(true);
                holder.selectBox.setEnabled(true);
                // Restores the background captured when the holder was created, because a recycled
                // holder may still carry the invalid-state drawable.
                holder.selectBox.setBackground(holder.selectBackground);
                holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            map.clear();
                            map.put(position, true);
                            checkedPosition = position;
                        } else {
                            map.remove(position);
                            if (map.size() == 0) {
                                checkedPosition = -1;
                            }
                        }
                        if (!onBind) {
                            notifyDataSetChanged();//切换之前选中的点击
                        }
                    }
                });
                // When the rebind unchecks the previously checked row, its listener runs
                // map.remove on a position that is already absent. The map keeps one entry, so
                // checkedPosition stays unchanged.
                onBind = true;
                if (map != null && map.containsKey(position)) {
                    holder.selectBox.setChecked(true);
                } else {
                    holder.selectBox.setChecked(false);
                }
                onBind = false;
                holder.selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(holder.selectBox, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView amountView, quotaView;
        CheckBox selectBox;
        Drawable selectBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            amountView = (TextView) itemView.findViewById(R.id.txt_withdraw_amount);
            quotaView = (TextView) itemView.findViewById(R.id.txt_withdraw_quota);
            selectBox = itemView.findViewById(R.id.check_withdraw_select);
            // Captured once from the inflated layout, before any invalid background has been
            // applied.
            selectBackground = selectBox.getBackground();
        }
    }
}
