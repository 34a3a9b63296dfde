/*
 * Lets the user reorder the web cards by dragging rows in a DragListView and saves the new order
 * on confirm. onCreate takes the qualifying cards from the CardManager singleton into a list that
 * the activity and its adapter share. Each drag reported through onItemMove reorders that list and
 * refreshes the adapter. The confirm button numbers the cards by their final position, saves the
 * order through CardManager, returns result code 1001 and finishes, while leaving any other way
 * sets no result here. A CardChangeListener is registered with the EventDispatcher for the
 * activity's lifetime.
 */
package com.melnera.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.card.CardItem;
import com.melnera.card.CardManager;
import com.melnera.event.EventDispatcher;
import com.melnera.event.CardChangeListener;
import com.melnera.views.DragItemChangeListener;
import com.melnera.views.DragListView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class CardSortActivity extends AppCompatActivity implements DragItemChangeListener {
    /**
     * This is the same list object the adapter holds, so reorders made here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<CardItem> cards = null;//卡片数据
    private CardAdapter adapter;
    private DragListView dragListView;
    private CardChangeListener cardChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_sort);
        // 自定义actionbar
        ActionBar actionBar = getSupportActionBar();
        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_button, null);
        //获取按钮
        TextView saveButton = v.findViewById(R.id.save_button);
        saveButton.setText(getResources().getString(R.string.confirm_label));
        saveButton.setOnClickListener(new ConfirmClickListener(this));
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams p = new ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.RIGHT;
        actionBar.setCustomView(v, p);
        //只加入网页卡片，热门小说除外
        CardManager cm = CardManager.getInstance();
        cards = new ArrayList<CardItem>();
        for (int i=0;i<cm.getCardCount();i++)
        {
            CardItem card = cm.getCard(i);
            // Web cards only, without the card titled "热门小说". Status is not checked, so added and
            // not-added cards are both listed.
            if(card.getType() == CardItem.CardType.Web&&!card.getTitle().equals("热门小说"))
                cards.add(card);
        }
        dragListView = findViewById(R.id.list);
        adapter = new CardAdapter(this, cards);
        dragListView.setAdapter(adapter);
        dragListView.setDragImageSourceId(R.id.arrow); // 免得长按整个item就触发拖拽
        dragListView.setDragItemChangeListener(this);

        cardChangeListener = new CardChangeListener(this);
        EventDispatcher.getInstance().addListener(cardChangeListener);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(cardChangeListener);
        super.onDestroy();
    }

    class ConfirmClickListener implements View.OnClickListener{

        private CardSortActivity activity;
        public ConfirmClickListener(CardSortActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.saveOrder();
        }
    }

    /**
     * 保存卡片顺序
     */
    final void saveOrder(){
        CardItem card;
        // Sort orders are 1-based strings: the card at position 0 gets "1", and the card at
        // position 2 gets "3".
        for (int i=0;i<cards.size();i++)
        {
            card = cards.get(i);
            card.setSortOrder(Integer.toString(i+1));
        }
        CardManager cm = CardManager.getInstance();
        cm.saveCardOrder(this.getApplicationContext(), cards);
        // 1001 is the result code that CardEditActivity's onActivityResult checks before
        // rebuilding its lists.
        setResult(1001);
        finish();
    }

    @Override
    public void onItemMove(int current, int next) {
        // Removes the card, then inserts it at the target index of the shortened list. With [A, B,
        // C], moving 0 to 2 removes A to give [B, C], then inserts at 2 to give [B, C, A].
        CardItem tmp = cards.get(current);
        cards.remove(current);
        cards.add(next, tmp);
        adapter.notifyDataSetChanged();
    }

    private class CardAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private ArrayList<CardItem> cards;
        /**
         * Views are cached by position instead of being reused through convertView.
         */
        private WeakHashMap<Integer, View> viewCache = new WeakHashMap<Integer, View>();

        public CardAdapter(Context context, ArrayList<CardItem> cardList) {
            super();
            this.mContext = context;
            this.cards = cardList;
            mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id changes when its row is moved.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cached view for a position is used whatever convertView holds. The title is set
            // again on every call, so after a move the row shows whichever card now sits at that
            // position.
            View v = viewCache.get(position);
            ViewHolder viewHolder = null;
            if (v == null) {
                v = mInflater.inflate(R.layout.card_sort_item, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) v.findViewById(R.id.title);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            viewHolder.titleView.setText(cards.get(position).getTitle());
            viewCache.put(position, v);
            return v;
        }

        class ViewHolder {
            TextView titleView;
            ImageView iconView;
        }
    }
}
