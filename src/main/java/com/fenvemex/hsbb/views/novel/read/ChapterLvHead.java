/*
 * Header for the chapter list, showing the total chapter count, a sort toggle and a horizontal
 * strip of chapter ranges in blocks of 200. The owner passes the count through setCountNum, which
 * rebuilds the text and ranges, and registers an OrderTypeListener through setListener. Sort
 * clicks flip orderType and report it; taps on a range report its start number as text. Only the
 * constructor taking a count builds the views with it; the others start at zero.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.widget.recycleview.SpacesItemDecoration;
import com.fenvemex.hsbb.views.novel.QuickDirectoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterLvHead extends LinearLayout implements QuickDirectoryAdapter.QuickDirectoryListener {

    /**
     * Used for string lookups in setCountNum and the sort click; initView sets it in every
     * constructor.
     */
    private Context context;
    TextView sortView;//排序
    TextView totalNumView;// 共 x章
    RecyclerView directoryView;
    QuickDirectoryAdapter directoryAdapter;
    /**
     * Chapters per quick-directory range.
     */
    private static final int MIN = 200;
    OrderTypeListener orderListener;
    public static final int ORDER_TYPE_POSITIVE = 0;// 正序
    public static final int ORDER_TYPE_REVERSE = 1;// 逆序
    /**
     * Current sort direction; it starts positive and is toggled on each sort click.
     */
    int orderType = ORDER_TYPE_POSITIVE;
    int chapterCount;// 章节总数

    public ChapterLvHead(Context context,int chapterCount) {
        super(context);
        this.chapterCount = chapterCount;
        initView(context);
    }

    public ChapterLvHead(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ChapterLvHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ChapterLvHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;

        // Inflated without a parent and added below as the only child, after removeAllViews clears
        // any earlier content.
        View view = LayoutInflater.from(context).inflate(R.layout.chapter_lv_head,null);
        directoryView = view.findViewById(R.id.rlv_directory);
        sortView = view.findViewById(R.id.txt_sort_category);
        totalNumView = view.findViewById(R.id.txt_category_totale_num);
        // The count is formatted into book_total_chapter as text. It is zero here unless the count
        // constructor was used.
        totalNumView.setText(String.format(context.getString(R.string.book_total_chapter), chapterCount+""));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directoryView.setLayoutManager(layoutManager);

        directoryAdapter = new QuickDirectoryAdapter(context,getData(chapterCount,true));
        directoryView.addItemDecoration(new SpacesItemDecoration(0, ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10)));
        directoryView.setAdapter(directoryAdapter);
        directoryAdapter.setDirectoryListener(this);

        removeAllViews();
        addView(view,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * 显示快捷目录
     * @param visible true 显示；false 隐藏
     */
    public void setQuickDirectoryVisible(boolean visible){
        if (directoryView != null) {
            directoryView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Splits 1..countNum into ranges of MIN chapters as "start~end" strings; isPositiveOrder does
     * not change the result. Example: 450 gives a remainder of 50 and 400 in whole blocks, which
     * is 2 groups, so the ranges are 1~200, 201~400 and 401~450. A count of 200 or less gives the
     * single range 1~countNum.
     */
    private List<String> getData(int countNum,boolean isPositiveOrder){
        List<String> sections = new ArrayList<>();
        //小于规定的范围
        if (countNum <= MIN) {
            sections.add("1~" + countNum);
        } else {
            int starNum = 1;
            int lastNum = 1;
            int redundant = countNum % MIN;// 余数

            int integral = countNum - redundant; // 整百部分
            int group = integral/MIN; // 分割的组数

            for (int i = 0; i < group; i++) {
                starNum = i * MIN + 1;
                lastNum = (i + 1) * MIN;
                sections.add(starNum + "~" + lastNum);
            }
            // A count that is an exact multiple of MIN has no remainder and adds no tail range.
            if (redundant > 0) {
                sections.add((integral+1) + "~" + countNum);
            }
        }
        return sections;
    }

    /**
     * Updates the text, the stored count and the range list together, so later sort clicks rebuild
     * the ranges from the new count.
     */
    public void setCountNum(int countNum) {
        totalNumView.setText( String.format(context.getString(R.string.book_total_chapter), countNum+""));
        this.chapterCount = countNum;
        directoryAdapter.updateData(getData(countNum,orderType == ORDER_TYPE_POSITIVE));
    }

    /**
     * A null listener is ignored, leaving any earlier sort click handler in place.
     */
    public void setListener(OrderTypeListener listener){
        if (listener != null){
            this.orderListener = listener;
            // 设置排序方式监听
            sortView.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    Drawable img = null;
                    // The listener hears the new order before the label and icon change. The label
                    // then names the order that the next click would select.
                    if (orderType == ORDER_TYPE_POSITIVE) {
                        orderType = ORDER_TYPE_REVERSE;// 逆序
                        listener.onOrderType(orderType);
                        img = ContextCompat.getDrawable(getContext(), R.drawable.positive);
                    } else {
                        orderType = ORDER_TYPE_POSITIVE;// 正序
                        listener.onOrderType(orderType);
                        img = ContextCompat.getDrawable(getContext(), R.drawable.reverse);
                    }
                    sortView.setText(orderType == ORDER_TYPE_POSITIVE ? context.getString(R.string.reverse) : context.getString(R.string.positive));
                    sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
                    directoryAdapter.updateData(getData(chapterCount,orderType == ORDER_TYPE_POSITIVE));
                }
            });
        }
    }

    /**
     * Takes the text before "~" as the range start; "201~400" gives "201". A string without "~"
     * makes indexOf return -1, and substring throws.
     */
    @Override public void clickQuickDirectory(View v, String str) {
        String start = str.substring(0,str.indexOf("~"));
        if (orderListener != null) {
            orderListener.clickQuickDirectoryNum(start);
        }
    }

    /**
     * Callbacks to the list owner: the new sort direction, and the start number of a tapped range.
     */
    interface OrderTypeListener{
        void onOrderType(int type);

        void clickQuickDirectoryNum(String start);
    }
}
