/*
 * Shows member coupon entries in a RecyclerView and keeps their flash-sale countdowns running. The
 * constructor starts a scheduler that ticks once a second. On the UI thread, each tick takes one
 * second off every activity-type-3 entry, removes entries already at zero, and rebinds all rows.
 * updateData swaps the list and clears the set of already-reported impressions, so each new list
 * reports again. onBindVH picks the row layout from isTop and activityType and wires a click that
 * posts a SkipEvent. Both mDataList and reportedEntries are shared between binding, updateData and
 * the ticker.
 */
package com.fenvemex.hsbb.views.wifi.member;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syvovan.metro.util.CenterAlignImageSpan;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.chat.utils.EmoticonsKeyboardUtils;
import com.fenvemex.hsbb.common.base.BaseBindViewHolder;
import com.fenvemex.hsbb.common.base.BaseBindingAdapter;
import com.fenvemex.hsbb.common.entity.HomeRightsResult;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.utils.AmountUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.databinding.ListMemberCouponBinding;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MemberCouponAdapter extends BaseBindingAdapter<HomeRightsResult, BaseBindViewHolder> {

    /**
     * Set by updateLimited, which first shuts down any earlier instance. The tick task also shuts
     * it down once the host Activity is finishing or destroyed.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Entries whose impression has already been reported.
     */
    private final Set<HomeRightsResult> reportedEntries = Collections.newSetFromMap(new IdentityHashMap<HomeRightsResult, Boolean>());

    /**
     * The ticker starts here, so the Context passed in must be an Activity for any tick to run.
     */
    public MemberCouponAdapter(Context context) {
        super(context);
        updateLimited();
    }

    /**
     * A null or empty list leaves the adapter empty. reportedEntries compares by identity, so an
     * entry object equal to an earlier one but newly created still counts as unreported.
     */
    public void updateData(List<HomeRightsResult> list) {
        mDataList.clear();
        // Clearing the set here lets every row in the new list send its impression event once
        // more.
        reportedEntries.clear();
        if (ObjectUtils.isNotEmpty(list)) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Called for expired type-3 entries and for unknown activity types. It hides every price
     * widget and blanks both price texts, so a recycled view does not keep showing the previous
     * row's prices.
     */
    private void hideCouponDetails(ListMemberCouponBinding binding) {
        binding.layoutCountDown.setVisibility(View.GONE);
        binding.imgFlashSale.setVisibility(View.GONE);
        binding.txtFlowerCoinLabel.setVisibility(View.GONE);
        binding.imgMemberLabel.setVisibility(View.GONE);
        binding.disPrice.setVisibility(View.GONE);
        binding.returnCurrency.setVisibility(View.GONE);
        binding.price.setText("");
        binding.sellPrice.setText("");
    }

    @Override
    public BaseBindViewHolder onCreateVH(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_member_coupon, parent, false);
        return new BaseBindViewHolder(binding);
    }

    @Override
    public void onBindVH(BaseBindViewHolder holder, int position) {
        // Any exception during binding is printed and swallowed, which can leave the row only
        // partly updated.
        try {
            if (holder.getBinding() instanceof ListMemberCouponBinding) {
                ListMemberCouponBinding binding = (ListMemberCouponBinding) holder.getBinding();
                // The separator is hidden only under the last row.
                if (position == mDataList.size() - 1) {
                    binding.gap.setVisibility(View.GONE);
                } else {
                    binding.gap.setVisibility(View.VISIBLE);
                }
                HomeRightsResult rightsResult = mDataList.get(position);
                if (rightsResult != null) {
                    // Top rows show only the banner image. They get no price setup and send no
                    // impression event, because that report sits inside the normal-row branch.
                    if (rightsResult.getIsTop() == 1) {
                        binding.imgTop.setVisibility(View.VISIBLE);
                        binding.layoutNormalCoupon.setVisibility(View.GONE);
                        ImageLoader.loadImage(mContext, rightsResult.getTopPic(), binding.imgTop);
                    } else {
                        binding.imgTop.setVisibility(View.GONE);
                        binding.layoutNormalCoupon.setVisibility(View.VISIBLE);
                        if (!ObjectUtils.isEmpty(mDataList)) {
                            if (!StringUtils.isEmpty(rightsResult.getThumbPic())) {
                                ImageLoader.loadImage(mContext, rightsResult.getThumbPic(), binding.imgMemberCouponPhoto);
                            } else {
                                ImageLoader.loadImage(mContext, "", binding.imgMemberCouponPhoto);
                            }
                            // When freight is 0, the name gets two leading spaces. The first space
                            // is replaced by the coupon label icon, scaled to 25x16 dp and
                            // centred, and the second keeps the icon apart from the text.
                            if (rightsResult.getFreight() == 0) {
                                String content = "  " + rightsResult.getActivityName();
                                SpannableString span = new SpannableString(content);
                                Drawable d = mContext.getResources().getDrawable(R.drawable.icn_coupon_label);
                                d.setBounds(0, 0, EmoticonsKeyboardUtils.dip2px(mContext, 25), EmoticonsKeyboardUtils.dip2px(mContext, 16));//设置图片宽高
                                span.setSpan(new CenterAlignImageSpan(d), 0, 1, 1);
                                binding.couponName.setLineSpacing(12, 1);
                                binding.couponName.setText(span);
                            } else {
                                binding.couponName.setText(rightsResult.getActivityName());
                            }
                            int assign = rightsResult.getAssign();

                            int point = rightsResult.getExcPoint();

                            int time = rightsResult.getOverSeconds();//限时秒杀倒计时  秒

                            // Filled for every non-top row, whatever its activity type.
                            binding.txtSellOut.setText(String.format(ContextManager.getString(R.string.member_assign), String.valueOf(assign)));

                            int returnCoin = rightsResult.getReturnPoint();

                            //已返还的金币数

                            int original_price = rightsResult.getPrice();

                            int bargain_price = rightsResult.getDisPrice();

                            int fall_price = rightsResult.getPanicPrice();

                            int exchange_price = rightsResult.getExcPrice();

                            int discount_price = rightsResult.getSalePrice();

                            int activityType = rightsResult.getActivityType();

                            // Type 2 shows the original price struck through, the exchange price
                            // as the selling price, and the point count next to the flower-coin
                            // icon.
                            if (activityType == 2) {

                                binding.layoutCountDown.setVisibility(View.GONE);

                                binding.imgFlashSale.setVisibility(View.GONE);

                                binding.txtFlowerCoinLabel.setVisibility(View.VISIBLE);

                                binding.imgMemberLabel.setVisibility(View.GONE);

                                binding.price.setText(String.format(ContextManager.getString(R.string.member_price), AmountUtil.changeF2Y(original_price)));

                                // setFlags adds the strike-through flag to the paint's existing
                                // flags.
                                binding.price.getPaint().setFlags(binding.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                binding.disPrice.setVisibility(View.GONE);

                                binding.returnCurrency.setVisibility(View.GONE);

                                binding.sellPrice.setText(String.format(ContextManager.getString(R.string.member_exchange_area), AmountUtil.changeF2Y(exchange_price)));

                                Drawable flower = mContext.getResources().getDrawable(R.drawable.icon_flower_coin);

                                binding.txtFlowerCoinLabel.setCompoundDrawablesWithIntrinsicBounds(flower, null, null, null);

                                binding.txtFlowerCoinLabel.setCompoundDrawablePadding(4);

                                binding.txtFlowerCoinLabel.setText(String.valueOf(point));

                            } else if (activityType == 1) {

                                // Type 1 shows the member label and the sale price in disPrice,
                                // plus a returned-coin line only when returnCoin is above 0. The
                                // selling price comes from getDisPrice, not getSalePrice.
                                binding.layoutCountDown.setVisibility(View.GONE);

                                binding.imgFlashSale.setVisibility(View.GONE);

                                binding.txtFlowerCoinLabel.setVisibility(View.GONE);

                                binding.imgMemberLabel.setVisibility(View.VISIBLE);

                                binding.price.setText(String.format(ContextManager.getString(R.string.member_price), AmountUtil.changeF2Y(original_price)));

                                binding.price.getPaint().setFlags(binding.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                binding.disPrice.setVisibility(View.VISIBLE);

                                binding.disPrice.setText(String.format(ContextManager.getString(R.string.member_discount_price), AmountUtil.changeF2Y(discount_price)));

                                if (returnCoin > 0) {

                                    binding.returnCurrency.setVisibility(View.VISIBLE);

                                    binding.returnCurrency.setText(String.format(ContextManager.getString(R.string.member_return_point), String.valueOf(returnCoin)));

                                } else {

                                    binding.returnCurrency.setVisibility(View.GONE);

                                }

                                binding.sellPrice.setText(String.format(ContextManager.getString(R.string.member_panic_price), AmountUtil.changeF2Y(bargain_price)));

                            } else if (activityType == 3) {
                                // Type 3 is set up only while seconds remain. At 0 the row's details
                                // are hidden, and the ticker removes the entry on its next pass.
                                if (time > 0) {

                                    // Type 3 shows the countdown and the flash-sale badge, with
                                    // getPanicPrice as the selling price.
                                    binding.layoutCountDown.setVisibility(View.VISIBLE);

                                    binding.imgFlashSale.setVisibility(View.VISIBLE);

                                    binding.txtFlowerCoinLabel.setVisibility(View.GONE);

                                    binding.price.setText(String.format(ContextManager.getString(R.string.member_price), AmountUtil.changeF2Y(original_price)));

                                    binding.price.getPaint().setFlags(binding.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                    binding.imgMemberLabel.setVisibility(View.GONE);

                                    binding.disPrice.setVisibility(View.GONE);

                                    if (returnCoin > 0) {

                                        binding.returnCurrency.setVisibility(View.VISIBLE);

                                        binding.returnCurrency.setText(String.format(ContextManager.getString(R.string.member_return_point), String.valueOf(returnCoin)));

                                    } else {

                                        binding.returnCurrency.setVisibility(View.GONE);

                                    }

                                    binding.sellPrice.setText(String.format(ContextManager.getString(R.string.member_panic_price), AmountUtil.changeF2Y(fall_price)));

                                    String flash = TimeUtils.toDhmsStyle(time);

                                    // If the formatted time contains "d", the text before the
                                    // first "d" goes into the day label and the rest goes into
                                    // hourMinuteSecond. For a string "XdY", day is "X" and dayEnd
                                    // is "Y". Otherwise the day label is hidden and the whole
                                    // string is shown.
                                    if (flash.contains("d")) {

                                        String day = flash.substring(0, flash.indexOf("d"));

                                        // Adding 1 skips the "d" itself.
                                        String dayEnd = flash.substring(day.length() + 1);

                                        binding.day.setVisibility(View.VISIBLE);

                                        binding.day.setText(String.format(ContextManager.getString(R.string.member_count_down_day), day));

                                        binding.hourMinuteSecond.setText(dayEnd);

                                    } else {

                                        binding.day.setVisibility(View.GONE);

                                        binding.hourMinuteSecond.setText(flash);

                                    }

                                } else {
                                    hideCouponDetails(binding);
                                }

                            } else {
                                // Activity types other than 1, 2 and 3 show no price details.
                                hideCouponDetails(binding);
                            }

                            // Fires once per entry on its first bind as a normal row, not again
                            // on the ticker's per-second refresh.
                            if (reportedEntries.add(rightsResult)) {
                                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                        StatisticsEvenMgr.apprights_07
                                        , StatisticsManager.addExtParameter("title", rightsResult.getActivityName()));
                            }

                        }

                    }

                    // Passes the entry bound to this row, serialized to JSON, with way 1. The
                    // "more" link in MemberEquityLayout uses way 0.
                    binding.itemRoot.setOnClickListener(v -> {
                        // The lambda captures the entry bound at this moment. The URL is only
                        // logged; the whole entry travels as JSON in the event.
                        String url = rightsResult.getDetailUrl();
                        SkipEventParameter parameter = new SkipEventParameter();
                        parameter.setOtherParameter(JsonBuilder.getStringFromModel(rightsResult));
                        parameter.setWay(1);
                        EventBus.getDefault().post(new SkipEvent("Coupon", parameter));
                        StatisticsManager.infoLog(MemberCouponAdapter.class.getSimpleName() + "-onBindViewHolder", "url=" + url);
                        // Top rows report apphome_41 with the title. Other rows report apphome_40
                        // with the union key as goodsId.
                        if (rightsResult.getIsTop() == 1) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                    StatisticsEvenMgr.apphome_41
                                    , StatisticsManager.addExtParameter("title", rightsResult.getActivityName()));

                        } else {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                    StatisticsEvenMgr.apphome_40
                                    , StatisticsManager.addExtParameter("goodsId", rightsResult.getUnionKey()));
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Bind failures are only printed.
            e.printStackTrace();
        }
    }

    //限时抢购开启定时器减少时间
    private void updateLimited() {
        // Prevents two tickers from running at once. Under the default policy, shutdown stops
        // further periodic runs.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }

        try {
            // Ticks run on the scheduler thread, so list changes are posted to the UI thread.
            // mContext must be an Activity, or the cast fails inside the task. Since
            // scheduleWithFixedDelay stops a task after it throws, all later ticks would then be
            // cancelled. The catch below does not see that failure.
            // Once the Activity is finishing or destroyed, the ticker shuts itself down.
            Runnable task = () -> {
                Activity activity = (Activity) mContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    scheduledExecutorService.shutdown();
                    return;
                }
                activity.runOnUiThread(() -> {
                // The Iterator allows removal while looping. For example, an entry at 2 seconds
                // becomes 1, then 0; at 0 its details are hidden when bound, and the next tick
                // removes it. A negative value is never 0, so that entry keeps counting down and
                // is not removed.
                Iterator<HomeRightsResult> iterator = mDataList.iterator();
                while (iterator.hasNext()) {
                    HomeRightsResult data = iterator.next();
                    if (data.getActivityType() == 3) {
                        if (data.getOverSeconds() != 0) {
                            data.setOverSeconds(data.getOverSeconds() - 1);
                        } else {
                            iterator.remove();
                        }
                    }
                }
                // Runs on every tick, even when no type-3 entry exists, so all visible rows rebind
                // each second.
                notifyDataSetChanged();
                });
            };
            // With one thread, ticks never overlap. The initial delay of 0 makes the first tick
            // run at once, and each later tick starts 1 second after the previous one finishes.
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            scheduledExecutorService.scheduleWithFixedDelay(task, 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Only failures while creating or scheduling the executor reach this catch.
            e.printStackTrace();
        }
    }

}
