/*
 * Flattens the header adapters and the main adapter's entities into one row list served by a
 * private RecyclerView adapter. Headers come first, then entities sorted by the first pinyin
 * letter of their index field, with "#" last and a title row before each letter group. Every
 * adapter, header or compare-mode change rebuilds all rows at once on the calling thread.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv, not served by any registry): a
 * list sorted and grouped by the pinyin of each entry's index field, with header adapters above it.
 * Pinyin comes from the served pinyin4j.
 */
public class IndexableLayout extends FrameLayout {
    /** Compare by the first letter only. */
    public static final int MODE_FAST = 0;
    /** Compare by the whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;
    private boolean overlayCenter;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(rowAdapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter headerAdapter) {
        headers.add(headerAdapter);
        rebuild();
    }

    /** The letter overlay is shown in the middle of the list. */
    public void setOverlayStyle_Center() {
        // Only a flag is set. This stub draws no letter overlay or side index bar, unlike the
        // library, which shows both.
        overlayCenter = true;
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.clear();
        for (IndexableHeaderAdapter header : headers) {
            if (header.getIndexTitle() != null) {
                rows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, -1, null));
            }
            for (Object item : header.getDatas()) {
                rows.add(new Row(header.getItemViewType(), null, item, -1, header));
            }
        }
        if (adapter != null) {
            List<IndexableEntity> items = new ArrayList<>(adapter.getItems());
            final List<IndexableEntity> original = new ArrayList<>(items);
            for (IndexableEntity item : items) {
                item.setFieldPinyinIndexBy(PinyinUtil.getPingYin(item.getFieldIndexBy()));
            }
            Collections.sort(items, new Comparator<IndexableEntity>() {
                @Override
                public int compare(IndexableEntity a, IndexableEntity b) {
                    String pa = PinyinUtil.getPingYin(a.getFieldIndexBy());
                    String pb = PinyinUtil.getPingYin(b.getFieldIndexBy());
                    String la = PinyinUtil.letterOf(pa);
                    String lb = PinyinUtil.letterOf(pb);
                    if (!la.equals(lb)) {
                        // "#" goes after the letters.
                        return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                    }
                    return compareMode == MODE_FAST ? 0 : pa.compareToIgnoreCase(pb);
                }
            });
            String letter = null;
            for (IndexableEntity item : items) {
                String itemLetter = PinyinUtil.letterOf(PinyinUtil.getPingYin(item.getFieldIndexBy()));
                if (!itemLetter.equals(letter)) {
                    letter = itemLetter;
                    rows.add(new Row(TYPE_TITLE, letter, null, -1, null));
                }
                rows.add(new Row(TYPE_CONTENT, null, item, original.indexOf(item), null));
            }
        }
        rowAdapter.notifyDataSetChanged();
    }

    private static final class Row {
        final int type;
        final String title;
        final Object item;
        final int originalPosition;
        final IndexableHeaderAdapter header;

        Row(int type, String title, Object item, int originalPosition, IndexableHeaderAdapter header) {
            this.type = type;
            this.title = title;
            this.item = item;
            this.originalPosition = originalPosition;
            this.header = header;
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.item);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.item);
                        }
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.item);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
