/*
 * Loads the signed-in user's wallet summary each time the screen resumes, hands it to the viewer,
 * and handles the title-bar and withdrawal clicks. requestDatas posts the account phone number. On
 * success it keeps the two amounts in fields, pushes them to the viewer, and gives the record list
 * to the inner adapter, which the screen reaches through the public mAdapter field. On failure it
 * shows the last kept amounts again and displays a toast. The withdrawal click fetches cash
 * settings for the cached city and opens BusinessCityActivity only when the result code is 0 and
 * data is present.
 */
package com.fenvemex.hsbb.views.mine.wallet;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSCashConfig;
import com.fenvemex.hsbb.common.JsonParse.HSCMSWalletConfig;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.CashConfig;
import com.fenvemex.hsbb.common.entity.WalletWaterListBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.DateUtil;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.mine.IWalletActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.mine.UserCenterFragment;
import com.fenvemex.hsbb.web.request.usercenter.CashConfigRequest;
import com.fenvemex.hsbb.web.request.wallet.WalletRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletActivityPresenter extends HSPresenter<IWalletActivity> {

    /**
     * Last values from a successful wallet response. They stay 0 until one arrives, and the
     * failure callback shows them again so a failed refresh does not blank the screen.
     */
    private float presentedAmount;//已提现金额
    private float notEffectiveAmount;

    public WalletActivityPresenter(IWalletActivity viewer) {
        super(viewer);
    }

    /**
     * Built together with the presenter. Its list starts empty, so getCount returns 0 until a
     * response with records arrives.
     */
    public WalletAdapter mAdapter = new WalletAdapter();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, triggers a fresh wallet request.
        requestDatas();
    }

    private void requestDatas() {
        viewer.showLoading(ContextManager.getString(R.string.loading));
        String phone = AccountManager.getInstance().getPhone();
        WalletRequest request = new WalletRequest(ContextManager.getAppContext());
        request.addParams(phone);
        request.post(HSCMSWalletConfig.class, new CMSRequestBase.CMSRequestListener<HSCMSWalletConfig>() {
            @Override
            public void onReponseSuccess(HSCMSWalletConfig hscmsWalletConfig) {
                viewer.cancelLoading();
                // If the response or its data is null, only the loading indicator is cancelled: no
                // values change and no toast is shown.
                if (hscmsWalletConfig != null && hscmsWalletConfig.getData() != null) {
                    presentedAmount = hscmsWalletConfig.getData().getPresentedAmount();
                    notEffectiveAmount = hscmsWalletConfig.getData().getNotEffectiveAmount();
                    viewer.withdrawalsWallet(presentedAmount);
                    viewer.effectiveWallet(notEffectiveAmount);
                    // The cast requires the parsed list to be an ArrayList instance; any other
                    // List type would throw ClassCastException here.
                    ArrayList<WalletWaterListBean> walletWaterListBeans = (ArrayList<WalletWaterListBean>) hscmsWalletConfig.getData().getWalletWaterList();
                    // When the list is null or empty the adapter keeps whatever list it already
                    // had; only detailed(false) tells the viewer that there are no records.
                    if (walletWaterListBeans != null && walletWaterListBeans.size() > 0) {
                        viewer.detailed(true);//存在明细数据
                        mAdapter.updatAdapter(walletWaterListBeans);
                    } else {
                        viewer.detailed(false);
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSWalletConfig hscmsWalletConfig) {
                viewer.cancelLoading();
                viewer.withdrawalsWallet(presentedAmount);
                viewer.effectiveWallet(notEffectiveAmount);
                viewer.detailed(false);
                // The server's message is shown only if the response exists, its code is not -1,
                // and the message is non-empty; otherwise the generic list-error string is shown.
                if (hscmsWalletConfig != null && hscmsWalletConfig.getResultCode() != -1 && !TextUtils.isEmpty(hscmsWalletConfig.getResultMsg())) {
                    ToastUtils.showShort(hscmsWalletConfig.getResultMsg());
                } else {
                    ToastUtils.showShort(R.string.text_withdrawals_list_error);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left:
                // The static flag is set before the activity finishes, so it is already in place
                // when the previous screen comes back.
                UserCenterFragment.isUserRequest = true;
                getActivity().finish();
                break;
            case R.id.common_right://说明
                // Opens the wallet description page in the in-app web activity, titled with the
                // localized description string.
                CommonH5Activity.goToThisAct(getActivity(), "http://cms.example/uploads/h5/WalletDescription.html", getActivity().getResources().getString(R.string.text_wallet_description));
                break;
            case R.id.txt_cash_withdrawal://提现
                getCashConfig();
                // The statistics event is sent on every tap, whatever the outcome of the settings
                // request.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_36);
                break;
            default:
                break;
        }
    }

    class WalletAdapter extends BaseAdapter {

        private ArrayList<WalletWaterListBean> listData = new ArrayList<>();

        /**
         * Stores the caller's list reference instead of copying it, then refreshes the list view.
         */
        private void updatAdapter(ArrayList<WalletWaterListBean> listData) {
            this.listData = listData;
            notifyDataSetChanged();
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
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            try {
                ViewHolder mHolder;
                if (convertView == null) {
                    mHolder = new ViewHolder();
                    // inflate with a non-null root attaches the item layout to that root and
                    // returns the root, so convertView is the new RelativeLayout wrapping the
                    // item; findViewById still finds the three text views inside it.
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_wallet, new RelativeLayout(getActivity()));
                    mHolder.descView = (TextView) convertView.findViewById(R.id.list_item_wallet_desc);
                    mHolder.timeView = (TextView) convertView.findViewById(R.id.list_item_wallet_time);
                    mHolder.amountView = (TextView) convertView.findViewById(R.id.list_item_wallet_number);
                    convertView.setTag(mHolder);
                } else {
                    mHolder = (ViewHolder) convertView.getTag();
                }
                WalletWaterListBean model = listData.get(i);
                mHolder.descView.setText(model.getTitle());
                mHolder.timeView.setText(DateUtil.getGoldTime_ymd(model.getRecorderTime()));
                // The sign of the amount picks the format: "12.5" compares greater than zero and
                // uses text_wallet_just, while "0" or "-3" use text_wallet. The displayed number
                // goes through Float and DateUtil.getWalletFormatDecimal.
                if (!TextUtils.isEmpty(model.getAmountDes())) {
                    BigDecimal bd = new BigDecimal(model.getAmountDes());
                    int compare = bd.compareTo(BigDecimal.ZERO);
                    if (compare > 0) {
                        mHolder.amountView.setText(String.format(getActivity().getString(R.string.text_wallet_just), DateUtil.getWalletFormatDecimal(Float.valueOf(model.getAmountDes()))));
                        mHolder.amountView.setTextColor(Color.parseColor("#fb4747"));
                    } else {
                        mHolder.amountView.setText(String.format(getActivity().getString(R.string.text_wallet), DateUtil.getWalletFormatDecimal(Float.valueOf(model.getAmountDes()))));
                        mHolder.amountView.setTextColor(Color.parseColor("#fb4747"));
                    }
                } else {
                    // An empty amount gets fixed text instead of a parsed value.
                    mHolder.amountView.setText("0.00元");
                    mHolder.amountView.setTextColor(Color.parseColor("#fb4747"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
            return convertView;
        }
    }

    private class ViewHolder {
        TextView descView, timeView, amountView;
    }

    private void getCashConfig() {
        CashConfigRequest cashConfigRequest = new CashConfigRequest(ContextManager.getAppContext());
        cashConfigRequest.addParams(HsRegionManager.getCacheCity());
        cashConfigRequest.post(HSCMSCashConfig.class, new CMSRequestBase.CMSRequestListener<HSCMSCashConfig>() {
            @Override
            public void onReponseSuccess(HSCMSCashConfig hscmsCashConfig) {
                try {
                    // Only result code 0 with non-null data opens the next screen; any other
                    // successful reply does nothing visible.
                    if (hscmsCashConfig != null && hscmsCashConfig.getResultCode() == 0 && hscmsCashConfig.getData() != null) {
                        StatisticsManager.infoLog(WalletActivityPresenter.class.getSimpleName() + "-getCashConfig", "hscmsCashConfig:" + JsonBuilder.getStringFromModel(hscmsCashConfig));
                        String balance = hscmsCashConfig.getData().getBalance();
                        int specialDay = hscmsCashConfig.getData().getSpecialDay();
                        List<CashConfig> cashConfigs = hscmsCashConfig.getData().getCashConfigs();
                        int status = hscmsCashConfig.getData().getStatus();
                        int authStatus = hscmsCashConfig.getData().getAuthStatus();
                        // Passes the balance, special day, option list, status and auth status
                        // straight through to BusinessCityActivity.
                        BusinessCityActivity.start(getActivity(), balance, specialDay, cashConfigs, status, authStatus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReponseFailure(HSCMSCashConfig hscmsCashConfig) {
                // The server's message is toasted only for result code 47 with a non-empty
                // message; every other failure shows the invite_error string.
                if (hscmsCashConfig != null && hscmsCashConfig.getResultCode() == 47 && !TextUtils.isEmpty(hscmsCashConfig.getResultMsg())) {
                    Toast.makeText(getActivity(), hscmsCashConfig.getResultMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.invite_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
