/*
 * Shows the user's channel grid for editing and persists the result when the screen closes. The
 * presenter holds the channel list, which is shared by reference with both the drag callback and
 * the adapter, so drags reorder it in place. In onDestroy, if the list differs from the
 * presenter's snapshot, the activity rewrites the local channel table, refreshes ChannelManage,
 * uploads the channel keys and posts a RefreshFragmentEvt. The index in that event comes from the
 * static moveState.
 */
package com.fenvemex.hsbb.views.infoflow.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.BaseApplication;
import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.events.RefreshFragmentEvt;
import com.fenvemex.hsbb.interfaces.view.IMoreChannelActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.infoflow.view.InfoFlowDragHelperCallback;
import com.fenvemex.hsbb.web.request.usercenter.CustomChannelAndTasteRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MoreChannelActivity extends HSBaseActivity implements IMoreChannelActivity {
    private MoreChannelPresenter mp;
    private HSChannelDao hsChannelDao;
    private RecyclerView mRecyclerView;
    private ImageView mImgBack;

    /**
     * -1, 0 or the adapter's updateIndex, chosen from moveState in onDestroy and sent in the
     * refresh event.
     */
    private int addIndex = -1;
    private boolean isClickMy;
    /**
     * Static, so it keeps its value after this activity is gone; it is reset to firstSt in every
     * onCreate.
     */
    public static MoveState moveState;
    private String currChannelKey;//当前的channel的key

    //频道移动后的定位状态
    public enum MoveState {
        defaultSt(), lastSt(), firstSt()
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mp = new MoreChannelPresenter(this);

        // Key of the channel open before this screen; savaChannelData compares it with the other
        // channels' keys.
        currChannelKey = getIntent().getStringExtra("currChannelKey");
        hsChannelDao = DbManager.getDaoSession(this).getHSChannelDao();
        moveState = MoveState.firstSt;
        isClickMy = false;
        initView();
    }

    private void initView() {
        setCommonBackTitle(0, getString(R.string.more_channel_title));

        mRecyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        // 创建并设置Callback
        final ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new InfoFlowDragHelperCallback(mp.items));

        // The drag callback gets the same mp.items list that the adapter receives, so drag moves
        // and adapter reorders act on one shared list.
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        final InfoFlowChannelAdapter adapter = new InfoFlowChannelAdapter(this,mItemTouchHelper,mp.items,mp.otherItems);

        StatisticsManager.infoLog(MoreChannelActivity.class.getSimpleName() + "-initView", "UserChannelLst:" + JsonBuilder.getStringFromModel(mp.items));
        StatisticsManager.infoLog(MoreChannelActivity.class.getSimpleName()+"-initView", "RecommendChannelLst:" + JsonBuilder.getStringFromModel(mp.otherItems));
        // Channel cells take 1 of the 3 columns; header types span all 3 so each sits on its own
        // row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return (viewType == InfoFlowChannelAdapter.TYPE_MY
                        || viewType == InfoFlowChannelAdapter.TYPE_OTHER) ? 1 : 3;
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Taps outside edit mode do nothing on this screen.
        adapter.setOnMyChannelItemClickListener(new InfoFlowChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        // Saving is wired here, but the adapter shown never calls this listener.
        adapter.setOnOtherChannelItemClickListener(new InfoFlowChannelAdapter.OnOtherChannelItemCliclListener() {
            @Override
            public void onItemClick(View v, int positon) {
                savaChannelData();
            }
        });
    }

    private void savaChannelData() {
        try {
            // Skips the local save when the user list is empty or missing, so an empty list never
            // wipes the table.
            if (hsChannelDao != null && mp.items != null && mp.items.size() > 0) {
                // Every row is deleted before the user channels are reinserted in list order with
                // show type 1, so row order follows the edited order.
                hsChannelDao.deleteAll();
                for (int i = 0; i < mp.items.size(); i++) {
                    mp.items.get(i).setShowType(1);
                    hsChannelDao.insert(mp.items.get(i));
                }

                for (int i = 0; i < mp.otherItems.size(); i++) {
                    mp.otherItems.get(i).setShowType(2);
                    //当前频道在其他频道中时，定位到第一个
                    if (mp.otherItems.get(i).getChannelKey().equals(currChannelKey)) {
                        // If the open channel was moved to the other group, the refresh event
                        // later uses insert index 0.
                        moveState = MoveState.firstSt;
                    }
                }
                // Other channels get show type 2 and are written through DbManager instead of the
                // DAO loop above.
                DbManager.getInstance().saveArray(this, mp.otherItems);
                ChannelManage.getInstance().refreshChannel();
            }
            // Called even when the guard above skipped the local save.
            upCustomChannelAndTaste();
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Saves and notifies only when the order or the number of channels changed, or
            // isClickMy is set.
            if (mp.isModifyChannel() || isClickMy) {
                BaseApplication.isRefresh = false;
                savaChannelData();
                if (isClickMy) {
                    moveState = MoveState.lastSt;
                }
                // defaultSt maps to -1, firstSt to 0, and lastSt to
                // InfoFlowChannelAdapter.updateIndex; isClickMy forces lastSt first.
                if (moveState == MoveState.defaultSt) {
                    addIndex = -1;
                } else if (moveState == MoveState.firstSt) {
                    addIndex = 0;
                } else if (moveState == MoveState.lastSt) {
                    addIndex = InfoFlowChannelAdapter.updateIndex;
                }
                EventBus.getDefault().post(new RefreshFragmentEvt(addIndex));
            }
        }catch (Exception e){
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    public void upCustomChannelAndTaste(){
        // Keys are joined with a comma after each one, so [a, b, c] gives "a,b,c," with a trailing
        // comma.
        StringBuilder builder = new StringBuilder();
        List<HSChannel> listChannelName = mp.items;
        for (HSChannel hsChannel : listChannelName) {
            builder.append(hsChannel.getChannelKey()).append(",");
        }
        CustomChannelAndTasteRequest customChannelAndTasteRequest = new CustomChannelAndTasteRequest(this);
        customChannelAndTasteRequest.addParams(1,builder.toString(), null);
        // Both callbacks are empty, so upload success or failure has no effect on the screen or
        // the local data.
        customChannelAndTasteRequest.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseFailure(HSCMSBase dat) {

            }

            @Override
            public void onReponseSuccess(HSCMSBase dat) {

            }
        });

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_infoflow_more_channel;
    }
}
