/*
 * Shows the signed-in user's cards and coupons in a list. The work is split between this activity
 * and CardPresenter. The activity binds the views, reads the "codetype" extra (1 for the
 * expired-or-used list, otherwise the usable list) and hands it to the presenter, whose
 * constructor starts the load. The presenter then calls back getCards, notCards and
 * showExceedTimeTip to switch between the list and the empty layout. Clicks on the back bar and
 * the old-card link are forwarded to the presenter; confirming a novel card here posts the use
 * request and opens the reader on success.
 */
package com.fenvemex.hsbb.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSExResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.widget.MyListView;
import com.fenvemex.hsbb.interfaces.view.mine.ICardActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;
import com.fenvemex.hsbb.web.request.card.UseNovelCouponRequest;

public class CardActivity extends HSBaseActivity implements View.OnClickListener, ICardActivity {
    /**
     * tv_oldCard is the link to the expired-or-used list; it is hidden when this screen already
     * shows that list, and otherwise its visibility follows showExceedTimeTip.
     */
    private TextView tvTitle, tv_oldCard;
    private LinearLayout notDataLayout;
    private MyListView listView;
    private CardPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialView();
    }

    @Override
    public void getCards() {
        // Called by the presenter when at least one card passed its filter: shows the list and
        // hides the empty layout.
        initNotDataLayout(false);
    }

    @Override
    public void notCards(boolean isTypeEmpty) {
        // The flag is ignored, so an empty result and a failed request both show the same empty
        // layout.
        initNotDataLayout(true);
    }

    @Override
    public void showExceedTimeTip(boolean isTimeOut) {
        // The presenter passes true only when the usable list skipped an expired or used entry, so
        // the link appears only when there is something behind it.
        tv_oldCard.setVisibility(isTimeOut ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化view
     */
    private void initialView() {
        // Any failure while binding views is printed and reported, and the screen stays partly set
        // up.
        try {
            tvTitle = (TextView) findViewById(R.id.common_title);
            findViewById(R.id.id_common_back_layout).setOnClickListener(this);
            tvTitle.setText(getString(R.string.mine_item_card));
            notDataLayout = findViewById(R.id.card_notdata_layout);
            listView = findViewById(R.id.card_listview);
            tv_oldCard = (TextView) findViewById(R.id.activity_card_btnOldCard);
            tv_oldCard.setOnClickListener(this);

            // A missing extra defaults to 0, the usable list; the value 1 comes from the
            // presenter's old-card click and hides the link so the expired list does not offer
            // itself again.
            int types = this.getIntent().getIntExtra("codetype", 0);
            if (types==1){
                tv_oldCard.setVisibility(View.GONE);
            }

            // The presenter's constructor creates the adapter and starts the request, so myAdapter
            // is only read after this line; results arrive later through the callbacks above.
            presenter = new CardPresenter(this, types);
            listView.setAdapter(presenter.myAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void isUseNovelCard(final String peanutKey, final String title) {
        // Asks for confirmation before spending a novel card; both buttons send a statistics event
        // tagged with the card title, and only the positive one posts the use request.
        SimpleConfirmDialog tipDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.card_novel_use), "确定", "取消"});
        tipDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                useNovelCoupon(peanutKey);
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_56, StatisticsManager.addExtParameter("title", title));
            }

            @Override
            public void onNegative() {
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appsetting_58, StatisticsManager.addExtParameter("title", title));
            }
        });
        tipDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Posts the card key through UseNovelCouponRequest. A success callback with result code 0
     * opens the reader with "1" and shows a toast; a success callback with any other code shows
     * nothing.
     */
    void useNovelCoupon(String novelKey) {
        UseNovelCouponRequest request = new UseNovelCouponRequest(this);
        request.addParams(novelKey);
        request.post(HSCMSExResult.class, new CMSRequestBase.CMSRequestListener<HSCMSExResult>() {
            @Override
            public void onReponseSuccess(HSCMSExResult result) {
                if(result!= null && result.getResultCode() == 0) {
                    ReadFragmentActivity.start(CardActivity.this, "1");
                    ToastUtils.showShort("使用成功");
                }
            }

            @Override
            public void onReponseFailure(HSCMSExResult result) {
                // Shows the server's message unless the result is null, the code is -1 or the
                // message is empty; those cases fall back to the generic network error text.
                if(result!=null &&result.getResultCode() != -1 && !TextUtils.isEmpty(result.getResultMsg())) {
                    ToastUtils.showShort(result.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }
    /**
     * @param isShow 显示空白布局
     */
    public void initNotDataLayout(boolean isShow) {
        if (isShow) {
            listView.setVisibility(View.GONE);
            notDataLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            notDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both registered listeners, the back bar and the old-card link, are handled by the
        // presenter by view id.
        presenter.onClick(view);
    }

    /**
     * 卡券首页
     *
     * @param context
     */
    public static void start(Context context) {
        // Opens the usable list, since no "codetype" extra is added.
        Intent intent = new Intent(context, CardActivity.class);
        context.startActivity(intent);
    }
}
