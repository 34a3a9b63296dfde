/*
 * Shows the web cards split into two lists, added (status "1") and not added (status "0"), and
 * lets the user move a card between them by tapping its icon. Each tap flips the card's status,
 * saves all cards through the CardManager singleton and rebuilds both lists from scratch. A static
 * flag records whether anything changed since the last rebuild. The back key, the action-bar
 * button and the home item each turn that flag into result code 1001 for the caller. The activity
 * registers a CardChangeListener with the EventDispatcher in onCreate and removes it in onDestroy.
 */
package com.melnera.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnera.browser.R;
import com.melnera.card.CardItem;
import com.melnera.card.CardManager;
import com.melnera.event.EventDispatcher;
import com.melnera.event.CardChangeListener;

public class CardEditActivity extends AppCompatActivity {
    private LinearLayout notAddedList =null,addedList=null;
    /**
     * Static, so every instance of this activity shares one value. refreshLists resets it to
     * false, so code that sets it must do so after the rebuild.
     */
    private static boolean dataChanged=false;//数据是否发生变化
    private CardChangeListener cardChangeListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_edit);
        // 自定义actionbar
        ActionBar actionBar = getSupportActionBar();
        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_button, null);
        //获取按钮
        TextView saveButton = v.findViewById(R.id.save_button);
        saveButton.setText(getResources().getString(R.string.card_sort));
        // The custom button only calls onBackPressed, so it exits with the same result as the back
        // key.
        saveButton.setOnClickListener(new SaveClickListener(this));
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams p = new ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.RIGHT;
        actionBar.setCustomView(v, p);
        refreshLists();
        // Kept in a field because onDestroy must unregister this same instance.
        cardChangeListener = new CardChangeListener(this);
        EventDispatcher.getInstance().addListener(cardChangeListener);
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.getInstance().removeListener(cardChangeListener);
        super.onDestroy();
    }

    class SaveClickListener implements View.OnClickListener{

        private CardEditActivity activity;
        public SaveClickListener(CardEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.onBackPressed();
        }
    }

    /*
    *点击菜单响应事件
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item sets the result and finishes; every item, home included, is then
        // passed to the superclass.
        if (id == android.R.id.home) {
            if(dataChanged)
                setResult(1001);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(dataChanged)
            setResult(1001);
        super.onBackPressed();
    }

    /**
     * 添加卡片"+"事件监听
     */
    class CardClickListener implements View.OnClickListener{
        private CardItem card;
        private CardEditActivity activity;
        public CardClickListener(CardEditActivity activity,CardItem card) {
            this.card = card;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The card's current status picks the direction: an added card is removed, and any
            // other status is added. A status that is not an integer makes parseInt throw
            // NumberFormatException.
            if(Integer.parseInt(card.getStatus())== 1)
                activity.removeCard((ImageView)v);
            else
                activity.addCard((ImageView)v);
        }
    }

    /** 移除卡片（状态 "1" 改为 "0"）
     */
    final void removeCard(ImageView imgCard){
        // The card is read from the icon's tag, which createCardView set, not from the listener's
        // field.
        CardItem card = (CardItem)imgCard.getTag();
        if(Integer.parseInt(card.getStatus())== 1)
            card.setStatus("0");
        CardManager cm = CardManager.getInstance();
        // The whole card set is saved, not just this card, and only then are the lists rebuilt.
        cm.saveCards(getApplicationContext());
        refreshLists();
        // This has to come after refreshLists, which clears the flag.
        dataChanged=true;
    }


    /**
     * 添加卡片（状态 "0" 改为 "1"）
     */
    private void addCard(ImageView imgCard){
        CardItem card = (CardItem)imgCard.getTag();
        if(Integer.parseInt(card.getStatus())== 0)
            card.setStatus("1");
        CardManager cm = CardManager.getInstance();
        cm.saveCards(getApplicationContext());
        refreshLists();
        dataChanged=true;
    }

    /** 刷新已添加卡片和已移除卡片列表
     */
    private void refreshLists(){
        CardManager cm = CardManager.getInstance();
        CardItem card;
        addedList = (LinearLayout) findViewById(R.id.list);
        notAddedList = findViewById(R.id.list_not_add);
        addedList.removeAllViews();
        notAddedList.removeAllViews();
        for (int i=0;i<cm.getCardCount();i++){
            card = cm.getCard(i);
            // Only web cards are listed, and the card titled "热门小说" is left out of both lists. A
            // card whose status is neither 0 nor 1 appears in neither list.
            if(card.getType() == CardItem.CardType.Web){
                if(!card.getTitle().equals("热门小说")&&Integer.parseInt(card.getStatus())== 1){
                    addedList.addView(createCardView(addedList, card));
                }
                if(!card.getTitle().equals("热门小说")&&Integer.parseInt(card.getStatus())== 0) {
                    notAddedList.addView(createCardView(notAddedList, card));
                }
            }
        }
        dataChanged = false;
    }

    /** 创建卡片布局
     */
    private View createCardView(final LinearLayout parent,final CardItem card){
        // The view is inflated with attachToRoot false, so the caller adds it to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_group_item, parent, false);
        ImageView removeImg = v.findViewById(R.id.image_add);
        // Added cards get the image_not_add icon and not-added cards get image_add. The card
        // stored in the tag is what removeCard and addCard read back.
        if(Integer.parseInt(card.getStatus())== 1) {
            removeImg.setImageResource(R.drawable.image_not_add);
            removeImg.setTag(card);
        }
        if(Integer.parseInt(card.getStatus())== 0) {
            removeImg.setImageResource(R.drawable.image_add);
            removeImg.setTag(card);
        }
        removeImg.setOnClickListener(new CardClickListener(this, card));
        TextView title = v.findViewById(R.id.title);
        title.setText(card.getTitle());
        return v;
    }


    /**
     * 接收二级界面返回消息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A launched activity that returns 1001 has changed the cards. The lists are rebuilt, and
        // the flag is set afterwards so the change is passed on to this activity's own caller.
        if(resultCode==1001) {
            refreshLists();
            dataChanged=true;
        }
    }
}
