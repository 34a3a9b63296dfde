/*
 * Supplies a RecyclerView with recently read Hot entries and forces every cell to a caller-given
 * width. updateData replaces the backing list and rebinds all rows. getItemViewType picks the book
 * cell for non-null entries and the more cell otherwise. onBindViewHolder fills only book cells,
 * with cover, title, read percentage and a pay or update badge. Tapping a book cell requires a
 * logged-in account, then opens the reader with the stored cid and records a statistics event.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐页面---最近阅读适配器
 */
public class RecentlyReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list owned by the adapter; updateData refills it in place, so the reference does not
     * change after construction.
     */
    private List<Hot> listData;
    private int itemWidth;
    /**
     * Channel id handed unchanged to ReadActivity and BookHistoryActivity when a cell is tapped.
     */
    private String cid;

    public RecentlyReadAdapter(Context context, int itemWidth, String cid) {
        this.context = context;
        this.itemWidth = itemWidth;
        listData = new ArrayList<>();
        this.cid = cid;
    }
    /**
     * A null or empty list is ignored, so the previous entries stay on screen; otherwise the old
     * entries are cleared, the new ones copied in and every row rebound.
     */
    public void updateData(List<Hot> datas) {
        if (ObjectUtils.isNotEmpty(datas)) {
            listData.clear();
            listData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_MORE = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == TYPE_NORMAL){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recently_read, parent, false);
            // Overwriting the inflated width makes each cell exactly itemWidth pixels wide,
            // whatever the XML says; requestLayout asks for a new measure pass with that width.
            view.getLayoutParams().width = itemWidth;
            view.requestLayout();
            return new RecentlyItemHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recently_read_more_layout, parent, false);
            view.getLayoutParams().width = itemWidth;
            view.requestLayout();
            return new RecentlyItemMoreHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Because the list holds Hot, this check is true for every non-null element, so only a
        // null entry maps to TYPE_MORE; for example, entries [hotA, null] give types 0 and 1.
        if(listData.get(position) instanceof Hot){
            return TYPE_NORMAL;
        }else {
            return TYPE_MORE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            // More holders fall through without binding, so they show their layout as inflated.
            if(holder instanceof RecentlyItemHolder){
                if (ObjectUtils.isNotEmpty(listData)) {
                    ImageLoader.loadImage(context, listData.get(position).getImg(), ((RecentlyItemHolder) holder).coverImage, R.drawable.bg_rectangle_default);
                    String title = listData.get(position).getTitle();
                    String readPercent = listData.get(position).getReadPercent();
                    ((RecentlyItemHolder) holder).titleText.setText(title);
                    ((RecentlyItemHolder) holder).readPercentText.setText(readPercent);
                    int  pay = listData.get(position).getPay();
                    boolean  isUpdate = listData.get(position).getIsUpdate();

                    // The badge has one slot with fixed precedence: pay 2 shows the limited badge,
                    // pay 1 the charge badge, and isUpdate counts only when pay is neither; for
                    // example, pay 1 with isUpdate true still shows the charge badge. The final
                    // GONE is needed because recycled holders would otherwise keep an earlier
                    // book's badge.
                    if(pay == 2){
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.VISIBLE);
                        ((RecentlyItemHolder) holder).labelImage.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.recent_limited));
                    }else if(pay == 1){
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.VISIBLE);
                        ((RecentlyItemHolder) holder).labelImage.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.novel_details_charge));
                    }else if(isUpdate){
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.VISIBLE);
                        ((RecentlyItemHolder) holder).labelImage.setImageDrawable( ContextCompat.getDrawable(context, R.drawable.recent_updates));
                    }else{
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.GONE);
                    }
                }

                ((RecentlyItemHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A logged-out user only triggers a login request through EventBus;
                        // nothing opens and no statistics event is sent.
                        if(!AccountManager.getInstance().isLogin()){
                            EventBus.getDefault().post(new ManualLoginEvent(context,ManualLoginEvent.login_metro));
                            return;
                        }

                        // position is the value captured at bind time, so the tap reads whatever
                        // entry sits at that index when clicked.
                        Hot data = listData.get(position);
                        if (ObjectUtils.isNotEmpty(data)) {
                            // The reader receives only bid, title and number.
                            Book book = new Book();
                            book.setBid(data.getBid());
                            book.setTitle(data.getTitle());
                            book.setNumber(data.getNumber());
                            ReadActivity.start(context, book, false, cid);

                            // Records the open with title, category name and the pay value under
                            // the free key.
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_06,
                                    StatisticsManager.addExtParameter("title", data.getTitle(),
                                            "classify", data.getCatName(), "free",data.getPay()));
                        } else {
                            // Without an entry, the tap opens the reading history screen for the
                            // same cid and records its own event instead.
                            BookHistoryActivity.start(context, cid);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_07);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during binding or listener setup is printed and swallowed, leaving the
            // cell partly bound rather than crashing the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Looks up the book cell's views once per holder; itemLayout is the tap target.
     */
    private class RecentlyItemHolder extends RecyclerView.ViewHolder{
        RelativeLayout itemLayout;
        ImageView labelImage;
        ImageView coverImage;
        TextView titleText;
        TextView readPercentText;

        public RecentlyItemHolder(View view){
            super(view);
            itemLayout = view.findViewById(R.id.rl_recently_read_item);
            labelImage = view.findViewById(R.id.img_has_label);
            coverImage = view.findViewById(R.id.img_popular_recommend);
            titleText = view.findViewById(R.id.txt_book_name);
            readPercentText = view.findViewById(R.id.txt_read_precent);
        }

    }


    private class RecentlyItemMoreHolder extends RecyclerView.ViewHolder{

        public RecentlyItemMoreHolder(View view){
            super(view);
        }
    }
}
