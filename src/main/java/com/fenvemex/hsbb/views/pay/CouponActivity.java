/*
 * Shows a list of coupons passed in through the launching intent and returns one chosen coupon to
 * the caller. The RecyclerView adapter and the view holder share the activity's listData and
 * selectPosi. Tapping a row stores its position and redraws the list so that only that row's
 * checkbox is checked. Tapping the title bar or pressing back puts the coupon at selectPosi into a
 * result intent under INTENT_RESULT_KEY with RESULT_OK and finishes.
 */
package com.fenvemex.hsbb.views.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.CouponBean;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

import java.util.ArrayList;

public class CouponActivity extends HSBaseActivity implements View.OnClickListener {

    public static final String INTENT_RESULT_KEY = "coupon_data_id";
    /**
     * Request code passed to startActivityForResult in goThisAct, so the caller can match this
     * screen's result in onActivityResult.
     */
    public static final int COUPON_REQUEST_CODE = 0x3eb;
    private static final String INTENT_KEY = "coupon_data";
    private ArrayList<CouponBean> listData;
    /**
     * Index into listData of the chosen coupon. It starts at 0, so the first coupon is returned if
     * the user never taps a row.
     */
    private int selectPosi = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.common_title).setOnClickListener(this);
        // Cast back from the Serializable extra that goThisAct writes under INTENT_KEY. The list
        // must be present and non-empty, because the adapter reads its size and getResultIntent
        // reads index selectPosi even when nothing was tapped.
        listData = (ArrayList<CouponBean>) getIntent().getSerializableExtra(INTENT_KEY);
        RecyclerView listView = findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        CouponListAdapter adapter = new CouponListAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_list;
    }

    public static void goThisAct(Activity activity, ArrayList<CouponBean> couponList) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra(INTENT_KEY, couponList);
        activity.startActivityForResult(intent, COUPON_REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title) {
            getResultIntent();
        }
    }

    /**
     * Reads listData at selectPosi, so after a tap on the third row it returns the coupon at index
     * 2. The bean goes into the result intent as an extra under INTENT_RESULT_KEY before the
     * activity finishes.
     */
    private void getResultIntent() {
        Intent intent = new Intent();
        CouponBean bean = listData.get(selectPosi);
        intent.putExtra(INTENT_RESULT_KEY, bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        getResultIntent();
        super.onBackPressed();
    }

    private class CouponListAdapter extends RecyclerView.Adapter<BaseViewHolder<CouponBean>> {
        @NonNull
        @Override
        public BaseViewHolder<CouponBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CouponActivity.this).inflate(R.layout.list_item_coupon, parent, false);
            return new CouponViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<CouponBean> holder, int position) {
            holder.bindViewData(listData.get(position), position);
            // The listener captures the position from this bind. notifyDataSetChanged then rebinds
            // every visible row, so each holder's checkbox is compared again against the new
            // selectPosi.
            holder.getmItemView().setOnClickListener((View v) -> {
                selectPosi = position;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return listData.size();
        }
    }

    private class CouponViewHolder extends BaseViewHolder<CouponBean> {

        TextView priceText;
        TextView mixText;
        TextView nameText;
        TextView typeText;
        TextView timeText;
        CheckBox checkBox;

        CouponViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.text_price);
            mixText = view.findViewById(R.id.text_mix);
            nameText = view.findViewById(R.id.text_name);
            typeText = view.findViewById(R.id.text_type);
            timeText = view.findViewById(R.id.text_time);
            checkBox = view.findViewById(R.id.check_btn);
        }

        @Override
        public void bindViewData(CouponBean bean, int position) {
            // A row is checked only when its position equals selectPosi. Because every tap
            // triggers a full rebind, at most one checkbox stays checked.
            if (selectPosi == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }
}
