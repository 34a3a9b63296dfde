/*
 * Feeds a bookshelf grid that mixes book entries with an add-book card: Hot objects use the book
 * layout, and any other object uses the add layout. Book cells show the cover and title, an extra
 * icon when getIsRce() is 1, and one label chosen from pay and the update flag. A tap opens the
 * reader for that book and a long press opens BookShelfEditorActivity, and both first require a
 * logged-in account. Add cards post NoveSkiplEvent(2) on the EventBus, and taps also send
 * statistics events.
 */
package com.fenvemex.hsbb.views.novel;

import android.app.Activity;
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
import com.fenvemex.hsbb.events.NoveSkiplEvent;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_RECOMMEND and TYPE_RANK are values for the constructor's type argument, which only sets
     * the title's line count. TYPE_NORMAL and TYPE_MORE are view types, so the equal numbers here
     * carry different meanings.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_RANK = 0;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_MORE = 1;
    private Context context;
    private List<Object> listData;
    private int type;
    private int itemWidth;
    /**
     * Passed on unchanged to ReadActivity.start when a book is opened.
     */
    private String cid;

    public BookrackAdapter(Context context, int type, int itemWidth, String cid) {
        this.context = context;
        this.listData = new ArrayList<>();
        this.type = type;
        this.itemWidth = itemWidth;
        this.cid = cid;

    }

    /**
     * Null or empty data is ignored and the current items stay shown; otherwise the contents are
     * replaced in place.
     */
    public void updateData(List<Object> data) {
        if (ObjectUtils.isNotEmpty(data)) {
            listData.clear();
            listData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_book_rack_layout, parent, false);
            // Forces each cell, book or add card, to the width given by the caller.
            view.getLayoutParams().width = itemWidth;
            view.requestLayout();
            return new RecentlyItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_add_book_layout, parent, false);
            view.getLayoutParams().width = itemWidth;
            view.requestLayout();
            return new RecentlyItemMoreHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Hot, whatever its class, is drawn as the add card.
        if (listData.get(position) instanceof Hot) {
            return TYPE_NORMAL;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof RecentlyItemHolder) {
                if (ObjectUtils.isNotEmpty(listData)) {
                    String img = ((Hot) listData.get(position)).getImg();
                    ImageLoader.loadImage(context, img, ((RecentlyItemHolder) holder).recommendImage, R.drawable.bg_rectangle_default);
                    String title = ((Hot) listData.get(position)).getTitle();
                    ((RecentlyItemHolder) holder).titleText.setText(title);
                    int isRce = ((Hot) listData.get(position)).getIsRce();
                    if (isRce == 1) {
                        ((RecentlyItemHolder) holder).rackImage.setVisibility(View.VISIBLE);
                    } else {
                        ((RecentlyItemHolder) holder).rackImage.setVisibility(View.GONE);
                    }
                    int pay = ((Hot) listData.get(position)).getPay();
                    boolean update = ((Hot) listData.get(position)).getIsUpdate();
                    // Label priority: pay 2 shows the limited badge and pay 1 the charge badge.
                    // Only when pay is neither does the update flag show the updates badge, so a
                    // paid book that was also updated shows the charge badge.
                    if (pay == 2) {
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.VISIBLE);
                        ((RecentlyItemHolder) holder).labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_limited));
                    } else if (pay == 1) {
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.VISIBLE);
                        ((RecentlyItemHolder) holder).labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.novel_details_charge));
                    } else if (update) {
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.VISIBLE);
                        ((RecentlyItemHolder) holder).labelImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_updates));
                    } else {
                        ((RecentlyItemHolder) holder).labelImage.setVisibility(View.GONE);
                    }
                }

                ((RecentlyItemHolder) holder).rackLayout.setOnClickListener(new View.OnClickListener() {
                    // Guests get a login event instead of the book.
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.getInstance().isLogin()) {
                            EventBus.getDefault().post(new ManualLoginEvent(context, ManualLoginEvent.login_metro));
                            return;
                        }
                        // Uses the position captured at bind time and reads listData again when
                        // tapped.
                        Object o = listData.get(position);
                        if (o instanceof Hot) {//点击
                            Hot rankBook = (Hot) o;
                            // Only bid, title and number are copied into the Book passed to the
                            // reader.
                            Book book = new Book();
                            book.setBid(rankBook.getBid());
                            book.setTitle(rankBook.getTitle());
                            book.setNumber(rankBook.getNumber());
                            ReadActivity.start(context, book, false, cid);

                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_10,
                                    StatisticsManager.addExtParameter("title", rankBook.getTitle(), "classify", rankBook.getCatName(), "free", rankBook.getPay()));
                        } else {//加号
                            // Reached when the object at that position is not a Hot; it does the
                            // same as a tap on the add card.
                            EventBus.getDefault().post(new NoveSkiplEvent(2));

                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_11);
                        }
                    }
                });

                ((RecentlyItemHolder) holder).rackLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!AccountManager.getInstance().isLogin()) {
                            EventBus.getDefault().post(new ManualLoginEvent(context, ManualLoginEvent.login_metro));
                            return true;
                        }
                        if (listData.get(position) instanceof Hot)
                        {
                            // The adapter must be built with an Activity context, because the long
                            // press casts it to open the editor.
                            Activity activity = (Activity) context;
                            BookShelfEditorActivity.goThisAct(activity);
                        }

                        // Returning true consumes the long press in every case, so no ordinary
                        // click follows it.
                        return true;
                    }
                });


            }
            if (holder instanceof RecentlyItemMoreHolder) {


                // The add card always shows the bundled add_book drawable.
                ImageLoader.loadImage(context, R.drawable.add_book, ((RecentlyItemMoreHolder) holder).addIcon);

                ((RecentlyItemMoreHolder) holder).addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new NoveSkiplEvent(2));

                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_11);

                    }
                });
            }
        } catch (Exception e) {
            // Any error while binding is printed, and the cell is left as bound up to that point.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * An inner, non-static class so its constructor can read the adapter's type: TYPE_RANK gives
     * two title lines, and any other value gives one.
     */
    private class RecentlyItemHolder extends RecyclerView.ViewHolder {
        ImageView recommendImage;
        TextView titleText;
        ImageView rackImage;
        ImageView labelImage;
        RelativeLayout rackLayout;

        public RecentlyItemHolder(@NonNull View rootView) {
            super(rootView);
            rackLayout = rootView.findViewById(R.id.layout_book_rack);
            labelImage = rootView.findViewById(R.id.img_has_label);
            recommendImage = rootView.findViewById(R.id.img_popular_recommend);
            rackImage = rootView.findViewById(R.id.img_has_rack);
            titleText = rootView.findViewById(R.id.txt_popular_recommend);
            if (type == TYPE_RANK) {
                titleText.setMaxLines(2);
            } else {
                titleText.setMaxLines(1);
            }
        }
    }

    /**
     * On the add card only the add icon is wired for taps.
     */
    private class RecentlyItemMoreHolder extends RecyclerView.ViewHolder {

        ImageView addIcon;

        public RecentlyItemMoreHolder(@NonNull View rootView) {
            super(rootView);

            addIcon = rootView.findViewById(R.id.sdw_add_icon);
        }
    }

}
