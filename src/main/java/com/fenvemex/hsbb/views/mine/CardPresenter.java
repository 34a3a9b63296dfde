/*
 * Loads the user's cards and coupons and renders them through the adapter that CardActivity
 * attaches to its list. The constructor starts a CardConfigRequest. On success the list is rebuilt
 * from reading codes held on the cached account user plus the server's card configs, each filtered
 * by mode (0 usable, 1 expired or used), and the view is told whether to show the list or the
 * empty layout and the old-card link. getView chooses a style by source and type, then setData
 * fills texts and images and installs the click handler that redeems a reading code or opens a
 * usable coupon.
 */
package com.fenvemex.hsbb.views.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCardConfig;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.CardConfigBean;
import com.fenvemex.hsbb.common.entity.PeanutCode;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.QRCodeUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.mine.ICardActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.dialog.PeanutQrCodeDialog;
import com.fenvemex.hsbb.web.request.card.CardConfigRequest;

import java.util.ArrayList;
import java.util.List;

public class CardPresenter extends HSPresenter<ICardActivity> {

    /**
     * Values of CardConfigBean.getType(); getView tests the same numbers as the literals 1, 2 and
     * 3 to choose a style.
     */
    private final static int COUPON_TYPE = 1;
    private final static int MEMBERSHIP_CARD_TYPE = 2;
    private final static int NEW_COUPON_TYPE = 3;

    /**
     * Public so CardActivity can attach it to its list; only requestDatas fills its listData.
     */
    public MyCardAdapter myAdapter;
    //0 显示可用卡券，1 显示已过期或已使用的卡券
    private int type = 0;
    /**
     * Set when the usable list (mode 0) skips an entry with another status. It is never set in
     * mode 1 and is reset only on failure, and it drives the old-card link.
     */
    private boolean isDatas = false;

    public CardPresenter(ICardActivity view, int type) {
        super(view);
        this.type = type;
        myAdapter = new MyCardAdapter();
        // Loading starts at once, so the view passed in must already be able to show a loading
        // indicator.
        requestDatas();
    }

    /**
     * 请求数据
     */
    private void requestDatas() {
        // The loading indicator is cancelled in both callbacks.
        viewer.showLoading(ContextManager.getString(R.string.loading));
        CardConfigRequest request = new CardConfigRequest(ContextManager.getAppContext());
        request.addParams();
        request.post(HSCMSCardConfig.class, new CMSRequestBase.CMSRequestListener<HSCMSCardConfig>() {
            @Override
            public void onReponseSuccess(HSCMSCardConfig result) {
                viewer.cancelLoading();
                // Cleared before refilling so that a repeated success callback does not duplicate
                // rows.
                myAdapter.listData.clear();

                // Reading codes come from the cached account user, not from this response. Each is
                // wrapped in a CardConfigBean with only its PeanutCode set, so getView can tell
                // the two sources apart. They are added before server cards, so they lead the
                // list.
                List<PeanutCode> list = AccountManager.getInstance().getUser().getPeanutCodeList();
                if (ObjectUtils.isNotEmpty(list)) {
                    for (PeanutCode data : list) {
                        // Example: with three codes of status normal, used and expired, mode 0
                        // lists one row and sets isDatas, while mode 1 lists the other two.
                        if (type == 0) {
                            if (data.getStatus() == PeanutCode.STATUS_NORMAL) {
                                CardConfigBean bean = new CardConfigBean();
                                bean.setPeanutData(data);
                                myAdapter.listData.add(bean);
                            } else {
                                isDatas = true;
                            }
                        } else {
                            if (data.getStatus() != PeanutCode.STATUS_NORMAL) {
                                CardConfigBean bean = new CardConfigBean();
                                bean.setPeanutData(data);
                                myAdapter.listData.add(bean);
                            }
                        }
                    }
                }

                // Server cards use status 1 for usable: mode 0 keeps only those and notes any
                // other status, and mode 1 keeps every status except 1.
                List<CardConfigBean> datas = result.getData();
                if (datas != null && datas.size() > 0) {
                    for (CardConfigBean data : datas) {
                        if (type == 0) {
                            if (data.getStatus() == 1) {
                                myAdapter.listData.add(data);
                            }else {
                                isDatas = true;
                            }
                        } else {
                            if (data.getStatus() != 1) {
                                myAdapter.listData.add(data);
                            }
                        }
                    }

                }

                // When both sources are empty after filtering, the empty layout is shown; the
                // adapter is refreshed either way.
                if (myAdapter.listData.size() == 0) {
                    viewer.notCards(true);
                } else {
                    viewer.getCards();
                }
                myAdapter.notifyDataSetChanged();
                viewer.showExceedTimeTip(isDatas);
            }

            @Override
            public void onReponseFailure(HSCMSCardConfig result) {
                // On failure listData is left as it was, the empty layout is shown and the
                // old-card link is hidden.
                isDatas = false;
                viewer.cancelLoading();
                viewer.notCards(false);
                viewer.showExceedTimeTip(isDatas);
            }
        });
    }

    /**
     * View点击
     */
    @Override
    public void onClick(View v) {
        // Only the back bar and the old-card link reach here, forwarded from CardActivity.
        switch (v.getId()) {
            case R.id.id_common_back_layout:
                // Sets UserCenterFragment.isUserRequest before finishing, for that fragment to
                // read.
                UserCenterFragment.isUserRequest = true;
                this.getActivity().finish();
                break;
            case R.id.activity_card_btnOldCard:
                // Opens a second CardActivity in mode 1, the expired-or-used list, on top of this
                // one.
                Intent intent = new Intent(getActivity(), CardActivity.class);
                intent.putExtra("codetype", 1);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Holds the row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        LinearLayout statusLayout;
        TextView priceView;
        TextView typeView;
        TextView titleView;
        TextView cnoView;
        TextView etimeView;
        ImageView imageView;
        LinearLayout itemLayout;
    }

    class MyCardAdapter extends BaseAdapter {

        /**
         * Rebuilt by requestDatas; each entry either wraps a reading code (getPeanutData set) or
         * is a server card.
         */
        private ArrayList<CardConfigBean> listData = new ArrayList<>();

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change whenever the list is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // Inflating into a new RelativeLayout attaches the item layout to it and returns
                // that RelativeLayout, so the row view is this wrapper and findViewById searches
                // the item inside it.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_card, new RelativeLayout(getActivity()));
                holder.statusLayout = (LinearLayout) view.findViewById(R.id.lin_coupon_status);
                holder.priceView = (TextView) view.findViewById(R.id.list_item_card_price);
                holder.typeView = (TextView) view.findViewById(R.id.list_item_card_type);
                holder.titleView = (TextView) view.findViewById(R.id.list_item_card_title);
                holder.cnoView = (TextView) view.findViewById(R.id.list_item_card_cno);
                holder.etimeView = (TextView) view.findViewById(R.id.list_item_card_etime);
                holder.imageView = (ImageView) view.findViewById(R.id.list_item_card_image);
                holder.itemLayout = (LinearLayout) view.findViewById(R.id.lin_card_item);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Reading codes get the reading style; server cards are styled by type, with 1 and 3
            // as coupons and 2 as a membership card. Any other type gets no style call and keeps
            // the colours the recycled row last had. setData then runs for every row.
            if (!ListUtils.isEmpty(listData)) {
                if (ObjectUtils.isNotEmpty(listData.get(position).getPeanutData())) {
                    setReadStyle(holder, listData.get(position).getPeanutData(), position);
                } else {
                    if (listData.get(position).getType() == 1) {
                        // The third argument is the item type, which setCouponStyle compares with
                        // COUPON_TYPE.
                        setCouponStyle(holder, listData.get(position),listData.get(position).getType());
                    } else if (listData.get(position).getType() == 2) {
                        setMembershipCardStyle(holder, listData.get(position));
                    } else if (listData.get(position).getType() == 3) {
                        setCouponStyle(holder, listData.get(position),listData.get(position).getType());
                    }
                }

                setData(holder, listData.get(position), position);
            }
            return view;
        }
    }

    private void setReadStyle(ViewHolder holder, PeanutCode data, int position) {
        try {
            // Used and expired codes get the invalid title colour and every other status gets the
            // effective one; the expiry colour is the same in both branches.
            if(data.getStatus()==PeanutCode.STATUS_USED || data.getStatus()==PeanutCode.STATUS_OVER) {
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_invalid));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_effective));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
            }
            // Reading codes show no card number or status badge; setData later makes the number
            // view INVISIBLE, so it keeps its space.
            holder.cnoView.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCouponStyle(ViewHolder holder, CardConfigBean data, int position) {
        try {
            // Status 0 is shown as expired, 1 as usable with a use label, and any other value as
            // used.
            if (data.getStatus() == 0) {
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_invalid));
                holder.cnoView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_coupon_invalid));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
                holder.statusLayout.setBackgroundResource(R.drawable.icon_card_gray);
                holder.typeView.setBackgroundResource(R.drawable.card_frame_bg_gray);
                holder.typeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_gray_color));
                holder.typeView.setText("已过期");

            } else if (data.getStatus() == 1) {
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_effective));
                holder.cnoView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_dark_gray));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
                holder.statusLayout.setBackgroundResource(R.drawable.icon_card);
                holder.typeView.setBackgroundResource(R.drawable.card_frame_btn_bg);
                holder.typeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_red));
                holder.typeView.setText("立即使用");

            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_invalid));
                holder.cnoView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_coupon_invalid));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
                holder.statusLayout.setBackgroundResource(R.drawable.icon_card_gray);
                holder.typeView.setBackgroundResource(R.drawable.card_frame_bg_gray);
                holder.typeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_gray_color));
                holder.typeView.setText("已使用");

            }
            holder.statusLayout.setVisibility(View.VISIBLE);
            // Although named position, this holds the item type: type 1 shows the price and type 3
            // hides it. setData runs afterwards and sets price visibility again from the rebate
            // text, which decides the final state.
            if (position == COUPON_TYPE) {
                holder.priceView.setVisibility(View.VISIBLE);
            } else {
                holder.priceView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param data 会员卡样式
     */
    private void setMembershipCardStyle(ViewHolder holder, CardConfigBean data) {
        try {
            // Status 0 or 2 is greyed out and any other status is drawn as active; the label is
            // the membership text in both cases.
            if (data.getStatus() == 0 || data.getStatus() == 2) {
                //不可使用
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_invalid));
                holder.cnoView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_coupon_invalid));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
                holder.statusLayout.setBackgroundResource(R.drawable.icon_card_gray);
                holder.typeView.setBackgroundResource(R.drawable.card_frame_bg_gray);
                holder.typeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_gray_color));

            } else {
                //可以使用
                holder.titleView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.txt_card_title_effective));
                holder.cnoView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_dark_gray));
                holder.etimeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.metro_tools_color));
                holder.statusLayout.setBackgroundResource(R.drawable.icon_card);
                holder.typeView.setBackgroundResource(R.drawable.card_frame_btn_bg);
                holder.typeView.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_red));

            }
            holder.typeView.setText("会员卡");
            holder.statusLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数据
     */
    private void setData(final ViewHolder holder, final CardConfigBean data, int position) {
        try {
            // Runs after the style methods, so this visibility overrides theirs.
            if (!TextUtils.isEmpty(data.getRebateDesc())) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceView.setText("¥ " + data.getRebateDesc());
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

            //卡券标题
            if(data.getPeanutData() != null) {
                // Reading codes use their remark as the title; server cards use their own title.
                String title = data.getPeanutData().getRemark();
                holder.titleView.setText(title);
            } else {
                holder.titleView.setText(data.getTitle());
            }

            if(data.getPeanutData() != null) {
                holder.cnoView.setVisibility(View.INVISIBLE);
            } else {
                //卡券码
                holder.cnoView.setVisibility(View.VISIBLE);
                // The card number goes through QRCodeUtils.couponFormat before display.
                holder.cnoView.setText("券码：" + QRCodeUtils.couponFormat(data.getcNo()));
            }

            if(data.getPeanutData() != null) {
                // Reading codes show their exchange expiry time and server cards their eTime, both
                // formatted by DateUtil.getStrTime_ymd.
                holder.etimeView.setText(DateUtil.getStrTime_ymd(data.getPeanutData().getExchangeExpiredTime()));
            } else {
                //卡券时间
                holder.etimeView.setText(DateUtil.getStrTime_ymd(data.geteTime()));
            }

            // The image URL is loaded as a rounded image with peanut_code_overdue as placeholder,
            // or that drawable is shown directly when the URL is empty.
            if(data.getPeanutData() != null) {
                if(!TextUtils.isEmpty(data.getPeanutData().getPicUrl())) {
                    ImageLoader.loadRoundImage(getActivity(), data.getPeanutData().getPicUrl(), holder.imageView,
                            R.drawable.peanut_code_overdue);
                } else {
                    holder.imageView.setImageResource(R.drawable.peanut_code_overdue);
                }
            } else{
                //花生卡券图
                if(!TextUtils.isEmpty(data.getIconUrl())) {
                    ImageLoader.loadRoundImage(getActivity(), data.getIconUrl(), holder.imageView,
                            R.drawable.peanut_code_overdue);
                } else {
                    holder.imageView.setImageResource(R.drawable.peanut_code_overdue);
                }
            }

            holder.itemLayout.setTag(data);
            // A new listener is set on each bind, capturing this row's data, so a recycled row
            // acts on the item it now shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        /**
                         * 如果有跳转 就跳转 没跳转 显示二维码
                         */
                        //花生用书卡券点击
                        if(data.getPeanutData() != null) {
                            // Only a normal reading code opens the confirm dialog in CardActivity,
                            // but the click event (class "2") is sent for every reading code; its
                            // title comes from the bean's title, not the code's remark.
                            if(data.getPeanutData().getStatus()==PeanutCode.STATUS_NORMAL) {
                                viewer.isUseNovelCard(data.getPeanutData().getPeanutKey(), data.getPeanutData().getRemark());
                            }
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_55,
                                    StatisticsManager.addExtParameter("class", "2", "title", data.getTitle()));
                        } else {
                            //线上卡券点击
                            if (data.getStatus() == 1) {
                                // Server cards act only at status 1. The choice is ordered: a
                                // commodity key wins, then a detail URL, then a bare code shown as
                                // a QR image; with none of them nothing opens.
                                String url = data.getDetailUrl();
                                String objectKey = data.getCommodityKey();
                                String code = data.getcNo();
                                String title = data.getTitle();
                                long deadline = data.geteTime();

                                if (!TextUtils.isEmpty(objectKey)) {
                                    StringBuilder tempUrl = new StringBuilder("http://cmsfile.example/uploads/wifi/AppH5/coupon/html/coupon_use.html");
                                    String tempobjectKey = "?commodityKey=" + objectKey;
                                    String tempcode = "&code=" + code;
                                    String tempdeadline = "&deadline=" + deadline;
                                    // Example: commodityKey "A1", code "77" and deadline 99 give
                                    // the fixed coupon-use page followed by
                                    // ?commodityKey=A1&code=77&deadline=99.
                                    tempUrl.append(tempobjectKey).append(tempcode).append(tempdeadline);
                                    String u = tempUrl.toString();
                                    if (!TextUtils.isEmpty(u)) {
                                        CommonH5Activity.goToThisAct(getActivity(), u, title);
                                    }
                                    StatisticsManager.infoLog(CardPresenter.class.getSimpleName() + "-setData", "url=" + u);
                                } else if (!TextUtils.isEmpty(url)) {
                                    StringBuilder tempUrl = new StringBuilder(url);
                                    // The card number is appended as a query only for pages on the
                                    // CMS file host and only when non-empty; other URLs open
                                    // unchanged.
                                    if (url.contains("http://cmsfile.example")) {
                                        if (!TextUtils.isEmpty(data.getcNo())) {
                                            tempUrl.append("?cNo=" + data.getcNo());
                                        }
                                    }

                                    String u = tempUrl.toString();
                                    CommonH5Activity.goToThisAct(getActivity(), u, title);
                                    StatisticsManager.infoLog(CardPresenter.class.getSimpleName() + "-setData", "url=" + u);
                                } else if (!TextUtils.isEmpty(code)) {
                                    //生成花生壳二维码
                                    Bitmap bitmap = QRCodeUtils.generateBitmap(code, 400, 400);
                                    // The code is drawn into a 400 by 400 bitmap and shown in a
                                    // dialog that closes on an outside touch or through its close
                                    // callback.
                                    PeanutQrCodeDialog dialog = new PeanutQrCodeDialog.Builder(getActivity(), bitmap, code).create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setListener(new PeanutQrCodeDialog.PeanutQrCodeListener() {
                                        @Override
                                        public void close() {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();


                                }
                                //统计卡券点击
                                if ((data.getType() == COUPON_TYPE
                                        || data.getType() == NEW_COUPON_TYPE) && data.getStatus() == 1) {
                                    // Sent for types 1 and 3 after whichever branch ran, including
                                    // when nothing opened; membership cards (type 2) send no event
                                    // here.
                                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_55,
                                            StatisticsManager.addExtParameter("class", "1", "title", data.getTitle(), "type", data.getType()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures in the click path are printed and reported instead of
                        // propagating out of the listener.
                        e.printStackTrace();
                        StatisticsManager.errorLog(e);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while binding leaves the row with whatever fields were already set, and is
            // reported.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
