/*
 * Loads the user's point records from the server page by page with VipGoldConfigRequest and feeds
 * them into GoldAdapter, which the activity's list shows. Each resume resets the page to 0,
 * empties the adapter and requests again, while the load-more label requests again with whatever
 * page the last response set. The success callback appends the records, totals today's positive
 * points for page 1, and switches the load-more and detail labels through IVipGoldActivity. The
 * adapter shows each record's remark, formatted time and point value.
 */
package com.fenvemex.hsbb.views.mine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSVipGoldConfig;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.usercenter.VipGoldBean;
import com.fenvemex.hsbb.common.entity.GoldPageObjBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.mine.IVipGoldActivity;
import com.fenvemex.hsbb.web.request.vip.VipGoldConfigRequest;

import java.util.ArrayList;
import java.util.Date;

/*
    VIP积分presenter
 */
public class VipGoldPresenter extends HSPresenter<IVipGoldActivity> {
    /**
     * Page number sent with each request. It starts at 0, is reset to 0 on each resume, and is
     * replaced by the page the server returns.
     */
    private int page = 0;

    public VipGoldPresenter(IVipGoldActivity v) {
        super(v);
        // The activity reference is kept only when the viewer is a real VipGoldActivity; without
        // it the rules click does nothing.
        if (v instanceof VipGoldActivity) {
            vipGoldActivity = (VipGoldActivity) v;
        }
        // Created in the constructor so the activity can bind it in initViews right after
        // constructing the presenter.
        myAdapter = new GoldAdapter();
    }

    private VipGoldActivity vipGoldActivity;//上下文

    /*
        获取数据,加载更多
     */
    private void requestDatas() {

        VipGoldConfigRequest vipGoldConfigRequest = new VipGoldConfigRequest(ContextManager.getAppContext());
        // The presenter never increments the page itself, so advancing through pages depends on
        // the page number each response reports.
        vipGoldConfigRequest.addParams(page);//page传递进去
        vipGoldConfigRequest.post(HSCMSVipGoldConfig.class, new CMSRequestBase.CMSRequestListener<HSCMSVipGoldConfig>() {

            @Override
            public void onReponseSuccess(HSCMSVipGoldConfig cmsConfig) {
                TextView txtLoadMore = viewer.getTxtLoadMore();
                TextView txtGoldDetail = viewer.getTxtGoldDetail();
                GoldPageObjBean pager = cmsConfig.getObjData();
                // A response without a page object hides the load-more label and shows the no-data
                // toast.
                if (pager != null) {
                    page = pager.getPage();
                    ArrayList<VipGoldBean> vipGoldBeanList = (ArrayList<VipGoldBean>) pager.getDataList();
                    if (vipGoldBeanList != null && vipGoldBeanList.size() > 0) {
                        int todayGold = 0;
                        for (VipGoldBean vipGoldBean : vipGoldBeanList) {
                            // Entries are appended; the list is cleared only on resume, so each
                            // successful request adds to what is shown.
                            myAdapter.listData.add(vipGoldBean);
                            // Only records updated on today's date with a positive point count add
                            // to the total. Example: +10 today, -5 today and +3 yesterday give a
                            // todayGold of 10.
                            if (TimeUtils.isSameDate(new Date(System.currentTimeMillis()), new Date(vipGoldBean.getUpdateTime())) && vipGoldBean.getPoint() > 0) {
                                todayGold += vipGoldBean.getPoint();
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                        // The total is written only when the server reports page 1, so later
                        // load-more responses do not overwrite it.
                        if (page == 1) {
                            viewer.getTodayGoldTxt().setText(String.valueOf(todayGold));
                        }
                        txtLoadMore.setEnabled(true);
                        txtLoadMore.setText(ContextManager.getString(R.string.gold_look_more));//加载更多
                        txtLoadMore.setVisibility(View.VISIBLE);
                        txtGoldDetail.setVisibility(View.VISIBLE);

                    } else {
                        // An empty page disables load-more and shows a hint, while rows already
                        // loaded stay in the list.
                        txtLoadMore.setEnabled(false);
                        txtLoadMore.setText(ContextManager.getString(R.string.gold_hint));
                        txtLoadMore.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(R.string.gold_notdata);
                    }

                } else {
                    txtLoadMore.setVisibility(View.INVISIBLE);//不显示
                    ToastUtils.showShort(R.string.gold_notdata);
                }

            }

            @Override
            public void onReponseFailure(HSCMSVipGoldConfig result) {
                //如果从来没加载过数据
                if (myAdapter.getCount() <= 0) {
                    viewer.getTxtGoldDetail().setVisibility(View.GONE);//隐藏积分明细
                }
            }
        });


    }

    public GoldAdapter myAdapter;

    class GoldAdapter extends BaseAdapter {
        /**
         * The presenter's onResume and the request callback change this list directly, and each
         * change is followed by notifyDataSetChanged.
         */
        private ArrayList<VipGoldBean> listData;

        private GoldAdapter() {
            listData = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, so it is not stable across reloads.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in the tag, which avoids repeated
            // findViewById calls.
            if (view == null) {
                viewHolder = new ViewHolder();
                // Passing a root means the layout is attached to a new RelativeLayout and that
                // wrapper is returned as the row view; the lookups below search inside it.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_vip_gold, new RelativeLayout(getActivity()));

                viewHolder.descText = (TextView) view.findViewById(R.id.list_item_vip_gold_desc);
                viewHolder.timeText = (TextView) view.findViewById(R.id.list_item_vip_gold_time);
                viewHolder.numberText = (TextView) view.findViewById(R.id.list_item_vip_gold_number);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            VipGoldBean vipGoldBean = listData.get(position);
            viewHolder.descText.setText(vipGoldBean.getRemark());
            viewHolder.timeText.setText(DateUtil.getGoldTime_md(vipGoldBean.getUpdateTime()));
            // Positive points use the text_credit_plus format, while zero or negative points are
            // printed as they are: -5 shows "-5" and 0 shows "0".
            if (vipGoldBean.getPoint() > 0) {//加加加
                viewHolder.numberText.setText(String.format(getActivity().getString(R.string.text_credit_plus), vipGoldBean.getPoint()));
                viewHolder.numberText.setTextColor(Color.parseColor("#fb4747"));
            } else { //减减减
                viewHolder.numberText.setText(String.valueOf(vipGoldBean.getPoint()));
                viewHolder.numberText.setTextColor(Color.parseColor("#fb4747"));
            }
            return view;
        }
    }

    /*
        定义ViewHolder
    */
    private class ViewHolder {
        TextView numberText;//金额
        TextView descText;//说明
        TextView timeText;//时间
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the list and reloads from the first page.
        page = 0;
        myAdapter.listData.clear();
        myAdapter.notifyDataSetChanged();
        requestDatas();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.exit_btn:
                // The shared UserCenterFragment.isUserRequest flag is set before the screen
                // closes.
                UserCenterFragment.isUserRequest = true;
                getActivity().finish();
                break;
            case R.id.common_right:
                if (vipGoldActivity != null) {
                    // Opens the points rules page in CommonH5Activity, using the rules string as
                    // its title.
                    CommonH5Activity.goToThisAct(vipGoldActivity, "http://cmsfile.example/uploads/wifi/AppH5/member/html/goldRules.html", vipGoldActivity.getString(R.string.gold_rule));
                }
                break;
            case R.id.gold_more://点击加载更多加载
                // Requests again with the current page without clearing, so the results are
                // appended to the list.
                requestDatas();
                break;
            default:
                break;
        }
    }

}
