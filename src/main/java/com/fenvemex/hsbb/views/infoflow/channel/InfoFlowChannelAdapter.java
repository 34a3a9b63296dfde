/*
 * Drives the channel-editing grid: adapter position 0 is a header with an edit/finish button, and
 * each later position shows one channel from the list passed in, offset by one. Edit mode starts
 * from the header button or a long press and stops from the header button; it shows a delete icon
 * on each visible channel except those whose getIsEdit() is 0. Reordering goes through
 * ItemTouchHelper: a long press or a touch drag held over 100 ms starts a drag, and the helper's
 * callback calls onItemMove, which reorders the shared list in place. In edit mode a tap plays a
 * snapshot animation toward the end of the grid without changing the data.
 */
package com.fenvemex.hsbb.views.infoflow.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.infoflow.view.OnDragVHListener;
import com.fenvemex.hsbb.views.infoflow.view.OnItemMoveListener;

import java.util.List;

/**
 * Adapter position p maps to list index p - COUNT_PRE_MY_HEADER, so getItemCount,
 * onBindViewHolder, the click callback and onItemMove all subtract or add this same offset of one.
 */
public class InfoFlowChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * The single header row sits before the channels, which is why list index 0 appears at adapter
     * position 1.
     */
    private static final int COUNT_PRE_MY_HEADER = 1; // 我的频道的头部数量
    private static final int COUNT_PRE_OTHER_HEADER = 2; // 其他频道的头部数量
    public static int delIndex = 0;   //删除频道的index
    /**
     * Static, so it is shared by every adapter instance; MoreChannelActivity reads it as the
     * insert index when the move state is lastSt.
     */
    public static int updateIndex = 0;  //修改频道的顺序
    private LayoutInflater mInflater;
    /**
     * The caller's list object is stored as is, not copied, so onItemMove reorders the very list
     * the activity and presenter later save and compare.
     */
    private List<HSChannel> mMyChannelItems;
    private ItemTouchHelper mItemTouchHelper;
    private OnMyChannelItemClickListener mChannelItemClickListener;//我的频道 点击监听
    public static final int TYPE_MY_CHANNEL_HEADER = 0; // 我的频道标题
    public static final int TYPE_MY = 1;    // 我的频道内容
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;  // 标题
    public static final int TYPE_OTHER = 3; // 频道内容
    /**
     * Read by every item listener and by onBindViewHolder; only startEditMode sets it true and
     * only cancelEditMode sets it false.
     */
    private boolean isEditMode;
    /**
     * Minimum milliseconds between ACTION_DOWN and an ACTION_MOVE before a touch in edit mode
     * starts a drag.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Duration in milliseconds of the snapshot translate animation built by getTranslateAnimator.
     */
    private static final long ANIM_TIME = 360;
    /**
     * One field shared by all item holders, so it holds the press time of whichever item was
     * touched last.
     */
    private long startTime;
    private Context mContext;
    private HSChannelDao hsChannelDao;
    private Handler delayHandler = new Handler();

    /**
     * Builds the inflater from the given context and keeps the helper that startDrag is later
     * called on.
     */
    public InfoFlowChannelAdapter(Context context, ItemTouchHelper helper, List<HSChannel> mMyChannelItems, List<HSChannel> mOtherChannelItems) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = helper;
        this.mMyChannelItems = mMyChannelItems;
        mContext = context;
        hsChannelDao = DbManager.getDaoSession(mContext).getHSChannelDao();
    }

    /**
     * Only position 0 yields the header type; every other position is TYPE_MY, so
     * TYPE_OTHER_CHANNEL_HEADER and TYPE_OTHER never come out of this method.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == TYPE_MY_CHANNEL_HEADER) { // 我的频道头部
            return TYPE_MY_CHANNEL_HEADER;
        } else {
            return TYPE_MY;
        }
    }

    /**
     * Wires all listeners once per holder, at creation, so each handler must look up the holder's
     * current adapter position and text when it fires. Any view type besides the two handled, or
     * an exception while inflating, falls through to the null return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        try {
            if (viewType == TYPE_MY_CHANNEL_HEADER) { // 我的频道头部
                View view = mInflater.inflate(R.layout.list_item_infoflow_my_channel_header, parent, false);
                final MyChannelHeaderViewHolder headerHolder = new MyChannelHeaderViewHolder(view);
                // The header button toggles edit mode across all visible children and swaps its
                // own label between finish and edit to match.
                headerHolder.tvBtnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEditMode) { // 开启编辑
                            startEditMode((RecyclerView) parent);
                            headerHolder.tvBtnEdit.setText(R.string.finish);
                        } else { // 结束编辑
                            cancelEditMode((RecyclerView) parent);
                            headerHolder.tvBtnEdit.setText(R.string.edit);
                        }
                    }
                });
                return headerHolder;
            } else if (viewType == TYPE_MY) { // 我的频道内容
                // 实例化ViewHolder
                View view = mInflater.inflate(R.layout.list_item_channel_my, parent, false);
                final MyViewHolder holder = new MyViewHolder(view);
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read when the click happens, not at creation, because drags can move the
                        // holder to another position.
                        final int position = holder.getAdapterPosition();
                        boolean isFixed = false;

                        // A channel counts as locked when its name equals the tapped text and its
                        // getIsEdit() is 0; the loop does not break, so any name match with 0
                        // marks it.
                        for (HSChannel hsChannel : mMyChannelItems) {
                            if (holder.textView != null && hsChannel.getChannelName().equals(holder.textView.getText().toString())) {
                                if (hsChannel.getIsEdit() == 0) {
                                    isFixed = true;
                                }

                            }
                        }
                        // Locked channels, and any channel outside edit mode, fall through to the
                        // plain click callback instead of the animation.
                        if (isEditMode && !isFixed) {
                            // More than 5 channels are needed; with 5 or fewer only the toast is
                            // shown.
                            if (mMyChannelItems.size() > 5) {
                                RecyclerView recyclerView = (RecyclerView) parent;
                                // Adapter position size() is the last channel, because of the
                                // one-row header offset.
                                final View targetView = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size()); // 拿到最后一个ItemView
                                View moveView = recyclerView.getLayoutManager().findViewByPosition(position);
                                // The animation only runs when that last item view is currently
                                // attached to the RecyclerView.
                                if (recyclerView.indexOfChild(targetView) >= 0) {
                                    int targetX, targetY;
                                    int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                                    // With 3 columns and 7 channels, (7 - 1) % 3 == 0, so the
                                    // target is position 6 instead of position 7; with 8 channels,
                                    // 7 % 3 is 1 and position 8 is used.
                                    if ((mMyChannelItems.size() - 1) % spanCount == 0) {
                                        // 换行了，移动的位置需要换行到该行最左边
                                        View nextTarget = recyclerView.getLayoutManager().findViewByPosition(mMyChannelItems.size() - 1);
                                        targetX = nextTarget.getLeft();
                                        targetY = nextTarget.getTop();
                                    } else {
                                        targetX = targetView.getLeft();
                                        targetY = targetView.getTop();
                                    }
                                    // Only the views move; mMyChannelItems is not changed here.
                                    startAnimation(recyclerView, moveView, targetX, targetY);
                                }
                            } else {
                                ToastUtils.showShort(R.string.toast_change_few);
                            }
                        } else { // 点击事件
                            // Converts the adapter position to a list index, so the first channel
                            // reports 0.
                            mChannelItemClickListener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                        }
                    }

                });

                // Item长按拖拽事件
                holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        boolean isFixed = false;
                        for (HSChannel hsChannel : mMyChannelItems) {
                            if (holder.textView != null && hsChannel.getChannelName().equals(holder.textView.getText().toString())) {
                                if (hsChannel.getIsEdit() == 0) {
                                    isFixed = true;
                                }
                            }
                        }
                        // Returning false leaves the long press unconsumed, so locked channels
                        // never start a drag.
                        if (isFixed) {
                            return false;
                        }
                        // A long press outside edit mode turns it on, so the first long press both
                        // enters edit mode and starts dragging.
                        if (!isEditMode) {
                            RecyclerView recyclerView = (RecyclerView)parent;
                            startEditMode(recyclerView); // 开启编辑
                            View headerView = recyclerView.getChildAt(0);
                            // Child 0 is only the header when the header is on screen; if it has
                            // scrolled away, its label is instead fixed later by onBindViewHolder.
                            if (headerView == recyclerView.getLayoutManager().findViewByPosition(0)) {
                                View headerEdit = (TextView)headerView.findViewById(R.id.tv_btn_edit);
                                ((TextView) headerEdit).setText(R.string.finish);
                            }
                        }
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });

                // Lets a press followed by movement start a drag in edit mode without waiting for
                // the long-press timeout.
                holder.textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean isFixed = false;
                        for (HSChannel hsChannel : mMyChannelItems) {
                            if (holder.textView != null && hsChannel.getChannelName().equals(holder.textView.getText().toString())) {
                                if (hsChannel.getIsEdit() == 0) {
                                    isFixed = true;
                                }

                            }
                        }

                        if (isEditMode && !isFixed) {
                            switch (MotionEventCompat.getActionMasked(event)) {
                                case MotionEvent.ACTION_DOWN:
                                    startTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE: {
                                    // 计算按下去的时长
                                    long time = System.currentTimeMillis() - startTime;
                                    // A move within 100 ms of the press, such as a quick swipe,
                                    // does not start a drag; startDrag may be called on every
                                    // later move event.
                                    if (time > SPACE_TIME) {
                                        mItemTouchHelper.startDrag(holder);
                                    }
                                    break;
                                }
                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    startTime = 0;
                                    break;
                            }
                        }

                        // Never consumes the event, so the click and long-click listeners above
                        // still receive it.
                        return false;
                    }
                });

                return holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                // Position 1 binds list index 0; the header never reaches this branch because it
                // uses a different holder class.
                HSChannel channel = mMyChannelItems.get(position - COUNT_PRE_MY_HEADER);
                myHolder.textView.setText(channel.getChannelName());
                // Channels with getIsEdit() 0 are drawn grey to show they cannot be edited; all
                // others use the dark text colour.
                if (channel.getIsEdit() == 0) {
                    myHolder.textView.setTextColor(Color.parseColor("#b7b7b7"));
                } else {
                    myHolder.textView.setTextColor(Color.parseColor("#222222"));
                }

                // Only hides the icon; in edit mode the icon keeps whatever visibility the
                // recycled view already had.
                if (!isEditMode) myHolder.imgEdit.setVisibility(View.INVISIBLE);

            } else if (holder instanceof OtherViewHolder) {
                //do nothing
            } else if (holder instanceof MyChannelHeaderViewHolder) {
                MyChannelHeaderViewHolder headerHolder = (MyChannelHeaderViewHolder) holder;
                if (isEditMode) {
                    headerHolder.tvBtnEdit.setText(R.string.finish);
                } else {
                    headerHolder.tvBtnEdit.setText(R.string.edit);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public int getItemCount() {
        // Channels plus the one header row; an empty list still shows the header.
        return mMyChannelItems.size() + COUNT_PRE_MY_HEADER;
    }

    /**
     * Hides the real item view and slides a bitmap copy of it from its current spot to the target;
     * when the animation ends, the copy is removed and the item is shown again.
     */
    private void startAnimation(RecyclerView recyclerView, View currentView, float targetX, float targetY) {
        try{
            final View moveView = currentView;
            final ViewGroup parentView = (ViewGroup) recyclerView.getParent(); // RecyclerView的父布局
            final ImageView mirrorView = addMirrorView(parentView, recyclerView, moveView); // 添加一个mirrorView到父布局中
            float currentLeft = moveView.getLeft();
            float currentTop = moveView.getTop();

            float x, y;
            // The offsets are relative to the item's own position: for example, a left of 100 and
            // a target of 300 give x = 200.
            x = targetX - currentLeft;
            y = targetY - currentTop;
            Animation translateAnim = getTranslateAnimator(x, y);
            // Hiding the original keeps only the moving copy visible while the animation plays.
            moveView.setVisibility(View.INVISIBLE);
            mirrorView.startAnimation(translateAnim);
            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing the copy from the parent also ends the fill-after state set in
                    // getTranslateAnimator.
                    parentView.removeView(mirrorView);
                    if (moveView.getVisibility() == View.INVISIBLE) {
                        moveView.setVisibility(View.VISIBLE); // 显示出来
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private void moveMyToOther(final MyViewHolder holder) {
        try{
            final int position = holder.getAdapterPosition();
            int cPosition = position - COUNT_PRE_MY_HEADER;
            if (cPosition > mMyChannelItems.size() - 1) return;
            HSChannel channel = mMyChannelItems.get(cPosition);
            mMyChannelItems.remove(cPosition);
            notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);
            StatisticsManager.Builder().send(mContext, StatisticsEvenMgr.appinfo_14);
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
    /**
     * 添加一个mirrorView到RecyclerView的父布局中
     */
    private ImageView addMirrorView(ViewGroup parentView, RecyclerView recyclerView, View moveView) {
        // Resetting and re-enabling the drawing cache makes getDrawingCache return a fresh image
        // of the item's current look.
        moveView.destroyDrawingCache();
        moveView.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(recyclerView.getContext());
        // The cached bitmap is copied before the cache is disabled on the next line, so the copy
        // stays valid after the cache is released.
        Bitmap bitmap = Bitmap.createBitmap(moveView.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        moveView.setDrawingCacheEnabled(false);
        int[] locations = new int[2];
        moveView.getLocationOnScreen(locations);
        int[] parenLoc = new int[2];
        recyclerView.getLocationOnScreen(parenLoc);
        //获取在父窗体的位置
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        ((FrameLayout.LayoutParams) params).setMargins(locations[0], locations[1] - parenLoc[1], 0, 0);// 设置位置
        // The left margin is the item's x on screen and the top margin is its y minus the
        // RecyclerView's y on screen; the parent must accept FrameLayout.LayoutParams for the copy
        // to be placed.
        parentView.addView(mirrorView, params);

        return mirrorView;
    }

    /**
     * Dragging from adapter position 3 to position 1 removes list index 2 and reinserts it at
     * index 0, then tells the RecyclerView about the same move.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        List<HSChannel> modelList;
        modelList = mMyChannelItems;

        HSChannel model = modelList.get(fromPosition - COUNT_PRE_MY_HEADER);
        modelList.remove(fromPosition - COUNT_PRE_MY_HEADER);
        modelList.add(toPosition - COUNT_PRE_MY_HEADER, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * 开启编辑模式
     */
    private void startEditMode(RecyclerView parentView) {
        // Only children attached at this moment get their icon updated; the header child has no
        // img_edit view and is skipped by the null check.
        try {
            isEditMode = true;
            int visibleChildCount = parentView.getChildCount();
            for (int i = 0; i < visibleChildCount; i++) {
                View itemView = parentView.getChildAt(i);
                ImageView imgEdit = itemView.findViewById(R.id.img_edit);
                TextView tvName = itemView.findViewById(R.id.tv);

                if (mMyChannelItems != null && mMyChannelItems.size() > 0) {
                    boolean isFixed = false;
                    for (HSChannel hsChannel : mMyChannelItems) {
                        // Breaks at the first match: a visible item whose text equals the name of
                        // a channel with getIsEdit() 0 keeps its icon hidden.
                        if (hsChannel.getIsEdit() == 0 && tvName != null && tvName.getText().toString().equals(hsChannel.getChannelName())) {
                            isFixed = true;
                            break;
                        }
                    }
                    if (imgEdit != null) {
                        imgEdit.setVisibility(isFixed ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    /**
     * 关闭编辑模式
     */
    private void cancelEditMode(RecyclerView parentView) {
        // Clears the flag before hiding the delete icon on every attached child, so views bound
        // later also hide theirs in onBindViewHolder.
        try {
            isEditMode = false;
            final int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = parentView.getChildAt(i);
                ImageView imgEdit = itemView.findViewById(R.id.img_edit);
                if (imgEdit != null) {
                    imgEdit.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Holds only the edit/finish button, whose label onBindViewHolder resets from isEditMode.
     */
    class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBtnEdit;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = itemView.findViewById(R.id.tv_btn_edit);
        }

    }

    /**
     * Gets drag start and end callbacks through OnDragVHListener and swaps the channel background
     * for the duration of the drag.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        private TextView textView;
        private ImageView imgEdit;

        public MyViewHolder(View item) {
            super(item);
            textView = item.findViewById(R.id.tv);
            imgEdit = item.findViewById(R.id.img_edit);
        }

        /**
         * Pressed background while the item is being dragged.
         */
        @Override
        public void onItemSelected() {
            textView.setBackgroundResource(R.drawable.bg_channel_p);
        }

        @Override
        public void onItemFinish() {
            textView.setBackgroundResource(R.drawable.bg_channel);
        }

    }

    /**
     * 设置我的频道Item点击监听
     */
    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        // Must be set before a channel is tapped outside edit mode, because the click handler
        // calls it without checking.
        mChannelItemClickListener = listener;
    }

    public void setOnOtherChannelItemClickListener(OnOtherChannelItemCliclListener listener) {
        mOtherChannelItemClickListener = listener;
    }

    /**
     * 点击事件
     */
    public interface OnMyChannelItemClickListener {

        void onItemClick(View v, int positon);

    }

    public interface OnOtherChannelItemCliclListener {
        void onItemClick(View v, int positon);
    }

    private OnOtherChannelItemCliclListener mOtherChannelItemClickListener;

    /**
     * 其他频道的ViewHolder
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }

    }

    /**
     * The animation starts at the view's own position and ends at the absolute offsets x and y;
     * fill-after holds the copy at the end until onAnimationEnd removes it.
     */
    private TranslateAnimation getTranslateAnimator(float x, float y) {
        TranslateAnimation translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.ABSOLUTE, x, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, y);
        translateAnim.setDuration(ANIM_TIME);
        translateAnim.setFillAfter(true); // 动画结束后保留结束状态
        return translateAnim;
    }
}
