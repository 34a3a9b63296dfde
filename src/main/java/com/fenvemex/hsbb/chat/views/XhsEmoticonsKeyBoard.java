/*
 * A chat input bar that switches between the soft keyboard and three panels (emoticons, an
 * app/plugin view, a greeting-text view), each hosted in funcLayout under one of the negative
 * FUNC_TYPE keys. The constructor inflates the layout, looks up the child views, then wires the
 * emoticon pager, toolbar and text listeners. Taps on the panel buttons go through toggleFunc into
 * funcLayout, which reports the visible panel back through onFuncChange to swap the face icon.
 * Soft-keyboard callbacks from AutoHeightLayout pass the keyboard height to funcLayout and refresh
 * that icon. Back presses are handled in onBackKeyClick and dispatchKeyEvent, which share the
 * backKeyConsumed flag.
 */
package com.fenvemex.hsbb.chat.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.R;
import com.fenvemex.hsbb.chat.adapter.PageSetAdapter;
import com.fenvemex.hsbb.chat.entity.EmoticonsEditText;
import com.fenvemex.hsbb.chat.entity.PageSetEntity;
import com.fenvemex.hsbb.chat.utils.EmoticonsKeyboardUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;

public class XhsEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener, EmoticonsEditText.OnBackKeyClickListener,
        EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener, FuncLayout.OnFuncChangeListener {

    /**
     * Keys under which the panels are registered in funcLayout; onFuncChange compares against
     * FUNC_TYPE_EMOTION to pick the face icon.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;
    public static final int FUNC_TYPE_SIMPLE_TXT = -3;


    /**
     * Set by onBackKeyClick when a back press from the edit text has already hidden the panels, so
     * that dispatchKeyEvent swallows the next KEYCODE_BACK once and clears it again.
     */
    protected boolean backKeyConsumed;
    protected EmoticonsEditText etChat;
    protected TextView btnSend;
    protected ImageView btnFace;
    protected ImageView imgTips;
    protected ImageView btnMultimedia;
    protected FuncLayout funcLayout;
    protected LayoutInflater layoutInflater;


    protected EmoticonsFuncView emoticonsFuncView;//表情
    protected EmoticonsIndicatorView indicatorView;//表情
    protected EmoticonsToolBarView toolBarView;//表情

    /**
     * Latest height reported by onSoftKeyboardHeightChanged, forwarded to funcLayout so panels can
     * match the keyboard.
     */
    int softKeyboardHeight;
    String targetId;
    /**
     * Optional callback, null-checked before every call in onClick.
     */
    ClickFunctionIconListener functionIconListener;

    /**
     * The order matters: the layout must be inflated before initViews can find its children, and
     * initComponents uses funcLayout, etChat and btnSend found by initViews.
     */
    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        backKeyConsumed = false;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateLayout();
        initViews();
        initComponents();
    }

    protected void inflateLayout() {
        layoutInflater.inflate(R.layout.view_keyboard_xhs, this);
    }

    //创建 表情view  目前也可以自定义自己喜欢的样式
    protected View createEmoticonFuncView() {
        // Inflated without a parent; it is attached only when initEmoticonViews hands it to
        // funcLayout.addFuncView, and a subclass can override this to supply another view.
        return layoutInflater.inflate(R.layout.view_func_emoticon, null);
    }

    protected void initViews() {
        etChat = findViewById(R.id.et_chat);
        imgTips = findViewById(R.id.img_tips);
        btnFace = findViewById(R.id.btn_face);

        btnMultimedia = findViewById(R.id.btn_multimedia);
        btnSend = findViewById(R.id.btn_send);

        funcLayout = findViewById(R.id.ly_kvml);

        imgTips.setOnClickListener(this);
        btnFace.setOnClickListener(this);
        btnMultimedia.setOnClickListener(this);
        etChat.setOnBackKeyClickListener(this);
        etChat.setOnClickListener(this);

    }

    protected void initComponents() {
        initEmoticonViews();
        initEditListeners();
    }

    protected void initEmoticonViews() {
        View ef = createEmoticonFuncView();
        // The lookups below search this layout's view tree, so they run after the emoticon view
        // has been added to funcLayout.
        funcLayout.addFuncView(FUNC_TYPE_EMOTION, ef);

        //表情view 初始化
        emoticonsFuncView = findViewById(R.id.view_epv);
        indicatorView = findViewById(R.id.view_eiv);
        toolBarView = findViewById(R.id.view_etv);


        emoticonsFuncView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);

        //监听功能块呼出呼入
        funcLayout.setOnFuncChangeListener(this);
    }

    protected void initEditListeners() {
        // Returning false lets the touch continue to the edit text's own handling; the listener
        // only makes an unfocused field focusable again first.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a first character shows the send button and hides the multimedia button;
                // clearing the field back to empty swaps them back.
                if (!TextUtils.isEmpty(s)) {
                    btnSend.setVisibility(VISIBLE);
                    btnMultimedia.setVisibility(GONE);
                    btnSend.setBackgroundResource(R.color.transparent);

                } else {
                    btnMultimedia.setVisibility(VISIBLE);
                    btnSend.setVisibility(GONE);

                }
            }
        });
    }

    /**
     * A null adapter leaves the toolbar untouched but is still passed to emoticonsFuncView. Tool
     * items are appended without clearing, so a second call would add them again; updateAdapter
     * clears first.
     */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    toolBarView.addToolItemView(pageSetEntity);
                }
            }
        }
        emoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * The adapter must be non-null, since getPageSetEntityList is called on it without a check;
     * listeners are registered again and the toolbar cleared before the items are rebuilt.
     */
    public void updateAdapter(PageSetAdapter pageSetAdapter) {

        emoticonsFuncView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);

        toolBarView.clearView();

        ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSetEntityList();
        if (pageSetEntities != null) {
            for (PageSetEntity pageSetEntity : pageSetEntities) {
                toolBarView.addToolItemView(pageSetEntity);
            }
        }
        emoticonsFuncView.setAdapter(pageSetAdapter);
    }

    //添加APP应用界面
    public void addFuncView(View appPluginView) {
        funcLayout.addFuncView(FUNC_TYPE_APPPS, appPluginView);
    }

    public void addSayHiViews(View appPluginView) {
        funcLayout.addFuncView(FUNC_TYPE_SIMPLE_TXT, appPluginView);
    }

    /**
     * Closes the soft keyboard, hides every panel and restores the normal face icon, leaving the
     * bar in its idle state.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        funcLayout.hideAllFuncView();
        btnFace.setImageResource(R.drawable.icon_face_nomal);
    }

    protected void showEditText() {
        etChat.setVisibility(VISIBLE);
    }

    /**
     * The edit text is made visible first; funcLayout then decides how to show or hide the panel
     * given whether the keyboard is currently up.
     */
    protected void toggleFunc(int funcKey) {
        showEditText();
        funcLayout.toggleFuncView(funcKey, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onFuncChange(int key) {
        // Any other key, including Integer.MIN_VALUE sent from OnSoftPop, gives the normal face
        // icon.
        if (FUNC_TYPE_EMOTION == key) {
            btnFace.setImageResource(R.drawable.icon_face_pop);
        } else {
            btnFace.setImageResource(R.drawable.icon_face_nomal);
        }
    }

    /**
     * The cast requires funcLayout to carry LinearLayout.LayoutParams, i.e. to sit in a
     * LinearLayout.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) funcLayout.getLayoutParams();
        params.height = height;
        funcLayout.setLayoutParams(params);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        softKeyboardHeight = height;
        funcLayout.setKeyBoardHeight(softKeyboardHeight);
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        // 弹软键盘的时候会执行该方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            funcLayout.setVisibility(true, true);
        }
        // Integer.MIN_VALUE matches none of the FUNC_TYPE keys, so the face icon returns to normal
        // while the keyboard is up.
        onFuncChange(Integer.MIN_VALUE);
    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        funcLayout.setVisibility(true, false);
        // If only the keyboard was showing, closing it resets the whole bar; otherwise a panel
        // stays in place and its key refreshes the face icon.
        if (funcLayout.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(funcLayout.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnKeyBoardListener(listener);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // Keeps the toolbar selection in step with the page set the emoticon pager has moved into.
        toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        indicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        indicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }


    @Override
    public void onClick(View v) {
        // Each panel button toggles its panel, then notifies functionIconListener. The face-button
        // statistic sends targetId as "uid", which stays null until setTargetId is called.
        int i = v.getId();
        if (i == R.id.btn_face) {
            toggleFunc(FUNC_TYPE_EMOTION);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_13, StatisticsManager.addExtParameter("uid", targetId));
            if (functionIconListener != null) {
                functionIconListener.clickEmoji();
            }
        } else if (i == R.id.btn_multimedia) {
            toggleFunc(FUNC_TYPE_APPPS);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appchat_14);
            if (functionIconListener != null) {
                functionIconListener.clickCamer();
            }
        } else if (i == R.id.img_tips) {
            //寒暄语
            toggleFunc(FUNC_TYPE_SIMPLE_TXT);
            if (functionIconListener != null) {
                functionIconListener.clickSayHI();
            }
        } else if (i == R.id.et_chat) {
            if (functionIconListener != null) {
                functionIconListener.clickEdt();
            }
        }

    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        // A toolbar tap jumps the emoticon pager to the chosen page set.
        emoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {
        // Acts only while funcLayout is shown; the flag then makes dispatchKeyEvent swallow the
        // following back event instead of handling it again.
        if (funcLayout.isShown()) {
            backKeyConsumed = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 点击回退键的时候，如果功能块页面（表情等）显示，需要隐藏
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A back event already handled by onBackKeyClick is swallowed once; otherwise a shown
            // panel is hidden and the event consumed, and only with no panel shown does it reach
            // the default handling.
            if (backKeyConsumed) {
                backKeyConsumed = false;
                return true;
            } else if (funcLayout.isShown()) {
                reset();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // The context must be an Activity for this cast; in full screen, focus requests to this
        // layout are refused.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        } else {
            super.requestChildFocus(child, focused);
        }
    }


    /**
     * 全屏下 虚拟键盘事件的复制转发处理
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        // A null event returns false. A back key in full screen with a panel shown resets the bar
        // and is consumed; any other key-down is copied into etChat and false is returned, so the
        // caller keeps handling it.
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())
                && funcLayout.isShown()) {
            reset();
            return true;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // From API 21 the edit text's show-soft-input-on-focus setting decides whether the
                // key is forwarded; below that, the edit text must hold focus.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (etChat.getShowSoftInputOnFocus()) {
                        etChat.onKeyDown(event.getKeyCode(), event);
                    }
                } else {
                    if (etChat.isFocused()) {
                        etChat.onKeyDown(event.getKeyCode(), event);
                    }
                }
            }
            return false;
        }
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getBtnSend() {
        return btnSend;
    }

    public EmoticonsFuncView getEmoticonsFuncView() {
        return emoticonsFuncView;
    }

    public EmoticonsIndicatorView getEmoticonsIndicatorView() {
        return indicatorView;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return toolBarView;
    }


    public void setClickFunctionIconListener(ClickFunctionIconListener listener) {
        functionIconListener = listener;
    }

    /**
     * Called after the face, multimedia, greeting and edit-text clicks respectively, once the
     * matching panel toggle has run.
     */
    public interface ClickFunctionIconListener {
        void clickEmoji();

        void clickCamer();

        void clickSayHI();

        void clickEdt();
    }
}
