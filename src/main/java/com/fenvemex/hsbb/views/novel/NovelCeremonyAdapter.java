/*
 * Binds a list of novel gift prizes into a RecyclerView, one row per prize, showing its receive
 * date, its name and an image chosen by the prize status. updateData replaces the backing list and
 * the gift type together and triggers a full rebind. Each bind then sends a view statistic and
 * installs a click handler. The click handler either posts a login event when no account is logged
 * in, or opens an H5 page for the row's position and sends a click statistic that carries the
 * stored gift type.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.BookNewGiftPrize;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小说颁奖仪式adapter
 */
public class NovelCeremonyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created empty in the constructor and never reassigned, so getItemCount can call size()
     * without a null check.
     */
    private List<BookNewGiftPrize> listData;

    /**
     * Sent with both the view and the click statistics; it is only updated together with a
     * non-empty list.
     */
    private int giftType;

    public NovelCeremonyAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored: the old items and gift type stay and nothing is redrawn.
     */
    public void updateData(List<BookNewGiftPrize> listData, int giftType) {
        if (ObjectUtils.isNotEmpty(listData)) {
            this.listData.clear();
            this.listData.addAll(listData);
            this.giftType = giftType;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_ceremony_layout, parent, false);
        return new CereMonyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        try {
            if (holder instanceof CereMonyItemHolder) {
                if (ObjectUtils.isNotEmpty(listData)) {
                    ((CereMonyItemHolder) holder).txtNovelCeremony.setText(listData.get(position).getReceiveDate());

                    final int status = listData.get(position).getStatus();
                    ((CereMonyItemHolder) holder).imgReceivedCeremony.setVisibility(View.GONE);
                    // Status 0 shows the gray image, 1 the normal image, and 2 or 3 the normal
                    // image plus the received marker. The built-in drawable is set first and is
                    // also passed to the loader as its placeholder. Any other status keeps the
                    // image from the row's previous use.
                    if (status == 0) {
                        ((CereMonyItemHolder) holder).imgNovelCeremony.setImageResource(R.drawable.icon_not_ceremony);
                        if (!StringUtils.isEmpty(listData.get(position).getGrayImg()))
                            ImageLoader.loadImage(context, listData.get(position).getGrayImg(), ((CereMonyItemHolder) holder).imgNovelCeremony, R.drawable.icon_not_ceremony);
                    } else if (status == 1) {
                        ((CereMonyItemHolder) holder).imgNovelCeremony.setImageResource(R.drawable.icon_ceremony);
                        if (!StringUtils.isEmpty(listData.get(position).getImg()))
                            ImageLoader.loadImage(context, listData.get(position).getImg(), ((CereMonyItemHolder) holder).imgNovelCeremony, R.drawable.icon_ceremony);
                    } else if (status == 2 || status == 3) {
                        ((CereMonyItemHolder) holder).imgReceivedCeremony.setVisibility(View.VISIBLE);
                        ((CereMonyItemHolder) holder).imgNovelCeremony.setImageResource(R.drawable.icon_ceremony);
                        if (!StringUtils.isEmpty(listData.get(position).getImg()))
                            ImageLoader.loadImage(context, listData.get(position).getImg(), ((CereMonyItemHolder) holder).imgNovelCeremony, R.drawable.icon_ceremony);
                    }

                    ((CereMonyItemHolder) holder).txtCeremonyExplain.setText(listData.get(position).getName());

                    // 视图展示
                    StatisticsManager
                            .Builder()
                            .send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_31, StatisticsManager.addExtParameter("type", String.valueOf(giftType))
                            );

                    // item点击
                    ((CereMonyItemHolder) holder).layoutCeremony.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When logged out, a login request is posted on the event bus and
                            // nothing else happens.
                            if (!AccountManager.getInstance().isLogin()) {
                                EventBus.getDefault().post(new ManualLoginEvent(NovelCeremonyAdapter.this.context, ManualLoginEvent.login_metro));
                                return;
                            }
                            // position is the value captured when this row was bound; for example,
                            // row 2 appends "?position=2" to the page address.
                            String param = "?position=" + position;
                            String url = "http://cms.example/uploads/wifi/AppH5/novelGift/html/index.html" + param;
                            if (!TextUtils.isEmpty(url)) {
                                CommonH5Activity.goToThisAct(context, url);
                            }

                            // The click statistic sends the prize name as title and its getType
                            // value as name, together with the bound position and the adapter's
                            // gift type.
                            String newGiftId = listData.get(position).getName();
                            int status = listData.get(position).getType();

                            StatisticsManager
                                    .Builder()
                                    .send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_33, StatisticsManager.addExtParameter("num", position, "title", newGiftId, "type", String.valueOf(giftType), "name", status)
                                    );
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure while binding is printed and leaves the row partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Looks up the row's views once at creation, so onBindViewHolder can set them without repeated
     * findViewById calls.
     */
    class CereMonyItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout layoutCeremony;

        private TextView txtNovelCeremony;

        private TextView txtCeremonyExplain;

        private ImageView imgNovelCeremony;

        private ImageView imgReceivedCeremony;

        public CereMonyItemHolder(View itemView) {
            super(itemView);
            layoutCeremony = itemView.findViewById(R.id.layout_ceremony);
            txtNovelCeremony = itemView.findViewById(R.id.txt_novel_ceremony);
            imgNovelCeremony = itemView.findViewById(R.id.img_novel_ceremony);
            imgReceivedCeremony = itemView.findViewById(R.id.img_received_ceremony);
            txtCeremonyExplain = itemView.findViewById(R.id.txt_ceremony_explain);
        }
    }
}
