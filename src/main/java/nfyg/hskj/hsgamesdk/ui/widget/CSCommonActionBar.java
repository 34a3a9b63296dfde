/*
 * Builds a reusable top bar whose parts are chosen by styled XML attributes. The constructor reads
 * the show flags, title texts and logo resource, then inflates the base layout into the bar.
 * onFinishInflate sets up the title and logo and, for each enabled flag, inflates a small
 * sub-layout into the left or right container. Each clickable view is tagged with an ACTION_
 * constant and routed through the shared onClick to one OnActionListener. Runtime setters and
 * getters reach the child views that were created, and skip those that were not.
 */
package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nfyg.hskj.hsgamesdk.R;
import nfyg.hskj.hsgamesdk.config.ActionBarDefaults;

/**
 * 自定义CommonActionBar，该Bar是共有的顶部布局
 */
public class CSCommonActionBar extends RelativeLayout implements View.OnClickListener{

    // 返回键
    public static final int ACTION_RETURN = 5;

    // 攻略管理
    public static final int ACTION_STRATEGY = 2;

    // 设置
    public static final int ACTION_SETTING = 3;

    // 搜索
    public static final int ACTION_SEARCH = 4;

    // 左侧编辑按钮
    public static final int ACTION_LEFT_EDIT = 6;

    // 右侧加号按钮
    public static final int ACTION_RIGHT_EDIT = 7;

    // 右侧编辑按钮
    public static final int ACTION_SUCCESS_EDIT = 8;

    // 右侧文本编辑按钮
    public static final int ACTION_RIGHT_TEXT = 9;

    /**
     * 返回title的TextView
     */
    private TextView titleView = null;

    /**
     * 返回logo的ImageView
     */
    private ImageView logoView = null;

    /**
     * 额度的tip
     */
    private  TextView tipCountView = null;

    /**
     * 右侧文本按钮
     */
    private TextView rightTextView = null;

    /**
     * AccoutManageIcon
     */
    private ImageView manageIcon = null;

    /**
     * 设置按钮
     */
    private ImageView  settingIcon = null;

    /**
     * 设置按钮的未读消息
     */
    private ImageView settingTipView = null;

    /**
     * 搜索图标
     */
    private ImageView searchIcon = null;

    /**
     * 左侧按钮
     */
    private Button leftEditButton = null;

    /**
     * 左侧返回按钮背景
     */
    private FrameLayout returnIconFrame = null;
    private ImageView rightButton = null;

    /**
     * 编辑按钮
     */
    private ImageView rightEditIcon = null;

    /**
     * 自定义属性
     */
    private final int logoIconRes;
    private CharSequence title;
    private boolean showTitle = false;
    private boolean showLogo = false;
    private boolean showSetting = true;
    private boolean showManage = true;
    private boolean showSearch = false;
    private boolean showLogoTitle = true;
    private CharSequence logoTitle;
    private boolean showLeftEdit = false;
    private boolean showRightText = false;
    private boolean showRightEdit = false;
    private boolean showReturn = false;
    private boolean showRightEditButton = false;
    private boolean showRightEditIcon = false;
    private boolean showSettingTip = false;

    /**
     * Fixed 0 returned by getDownLoadBtnLeft, whatever the layout.
     */
    private final int defaultValue = 0;

    private final Context context;

    /**
     * 事件监听
     */
    private OnActionListener listener = null;

    /**
     * Attributes are resolved from the XML, then the defStyle theme attribute. Where neither sets
     * a flag, the defaults passed here apply: title, search, return and edit parts off, settings
     * and manage on, logo flags from ActionBarDefaults. The TypedArray is recycled only after
     * every value has been copied into fields.
     */
    public CSCommonActionBar(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CSCommonActionBar,defStyle,0);
        title = a.getString(R.styleable.CSCommonActionBar_comm_title);
        showTitle = a.getBoolean(R.styleable.CSCommonActionBar_comm_showTitle,false);
        showLogo = a.getBoolean(R.styleable.CSCommonActionBar_comm_showLogo,ActionBarDefaults.showLogo);
        showLogoTitle = a.getBoolean(R.styleable.CSCommonActionBar_comm_showLogoTitle,ActionBarDefaults.showLogoTitle);
        logoTitle = a.getString(R.styleable.CSCommonActionBar_comm_logoTitle);
        logoIconRes = a.getResourceId(R.styleable.CSCommonActionBar_comm_logoIcon,R.drawable.hsgame_csl_comm_actionbar_logo);
        showSetting = a.getBoolean(R.styleable.CSCommonActionBar_comm_showSetting,true);
        showManage = a.getBoolean(R.styleable.CSCommonActionBar_comm_showManage,true);
        showSearch = a.getBoolean(R.styleable.CSCommonActionBar_comm_showSearch,false);
        showReturn = a.getBoolean(R.styleable.CSCommonActionBar_comm_showReturn,false);
        showLeftEdit = a.getBoolean(R.styleable.CSCommonActionBar_comm_showLeftEdit,false);
        showRightEdit = a.getBoolean(R.styleable.CSCommonActionBar_comm_showRightEdit,false);
        showRightEditButton = a.getBoolean(R.styleable.CSCommonActionBar_comm_showRightEditButton,false);
        showRightEditIcon = a.getBoolean(R.styleable.CSCommonActionBar_comm_showRightEditIcon,false);
        showRightText = a.getBoolean(R.styleable.CSCommonActionBar_comm_showRightText,false);
        // Attaches the base layout to this bar. The left and right containers and the title and
        // logo views that onFinishInflate looks up come from it.
        LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar,this);
        a.recycle();
    }

    public CSCommonActionBar(Context context) {
        // With null attrs, values can still come from the default style attribute that the
        // two-argument constructor passes on.
        this(context,null);
    }

    public CSCommonActionBar(Context context,AttributeSet attr){
        this(context,attr, R.attr.plCSActionBarStyle);
    }

    /**
     * 添加搜索图标
     *
     * @param parent
     */
    private void addSearchIcon(ViewGroup parent) {
        // With a non-null parent, inflate attaches the sub-layout and returns the parent. The
        // lookup below therefore searches the whole container, so child ids must be unique there.
        View vsearchIcon = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_search,
                parent);
        searchIcon = vsearchIcon.findViewById(R.id.search_icon);
        // 设置于监听相关
        searchIcon.setTag(ACTION_SEARCH);
        // Every listened view gets an Integer tag first, because onClick unboxes the tag without a
        // check.
        searchIcon.setOnClickListener(this);
    }

    /**
     * 添加账号管理
     */
    private void addManageIcon(ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_manage,
                parent);
        manageIcon = view.findViewById(R.id.manage_icon);
        // 额度的提示
        tipCountView = findViewById(R.id.tip_accoute_view);
        // 增加监听
        manageIcon.setTag(ACTION_STRATEGY);
        manageIcon.setOnClickListener(this);
    }

    /**
     * 下载按钮左侧的位置
     * @return 下载按钮左侧位置
     */
    public int getDownLoadBtnLeft(){
        return defaultValue;
    }

    /**
     * 初始化返回按钮
     * @param parent 按钮的父容器
     */
    private void addReturnButton(ViewGroup parent){
        // The frame and the icon inside it both carry ACTION_RETURN, so a tap on either reports
        // the same action.
        View view = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_left_return,parent);
        returnIconFrame = view.findViewById(R.id.return_icon_frame);
        returnIconFrame.setTag(ACTION_RETURN);
        returnIconFrame.setOnClickListener(this);
        view.findViewById(R.id.return_icon).setTag(ACTION_RETURN);
        view.findViewById(R.id.return_icon).setOnClickListener(this);
    }

    /**
     * 添加左侧编辑按钮
     * @param parent 父容器
     */
    private void addLeftEditButton(ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_left_edit,parent);
        leftEditButton = view.findViewById(R.id.left_icon);
        leftEditButton.setTag(ACTION_LEFT_EDIT);
        // 默认隐藏
        leftEditButton.setVisibility(GONE);
        leftEditButton.setOnClickListener(this);
    }

    /**
     * 添加右侧编辑按钮
     * @param parent 右侧父容器
     */
    private void addRightEditIcons(ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_right_edit,parent);
        // 添加右侧的图标
        rightEditIcon = view.findViewById(R.id.right_icon);
        rightEditIcon.setTag(ACTION_SUCCESS_EDIT);
        rightEditIcon.setOnClickListener(this);
        rightButton = view.findViewById(R.id.right_button);
        rightButton.setTag(ACTION_RIGHT_EDIT);
        rightButton.setOnClickListener(this);
        // These lines only make the views visible. With a flag off, each view keeps whatever
        // visibility the sub-layout gives it.
        if(showRightEditButton){ rightButton.setVisibility(VISIBLE);}
        if(showRightEditIcon){ rightEditIcon.setVisibility(VISIBLE);}
    }

    /**
     * 添加设置按钮
     * @param parent 右侧父容器
     */
    private void addSettingButton(ViewGroup parent){
        // The unread dot is only looked up here; setSettingTipVisible is what changes it.
        View view = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_settting,parent);
        // 设置tip的红点
        settingTipView = view.findViewById(R.id.setting_tip_view);
        // 设置监听
        settingIcon = view.findViewById(R.id.setting_icon);
        settingIcon.setTag(ACTION_SETTING);
        settingIcon.setOnClickListener(this);
    }

    /**
     * 添加右侧文本
     * @param parent 父容器
     */
    private void addRightText(ViewGroup parent){
        View rightView = LayoutInflater.from(context).inflate(R.layout.hsgame_csl_cs_comm_actionbar_ritext,parent);
        // 右侧文本
        rightTextView = rightView.findViewById(R.id.setting_right_text);
        // 监听事件
        rightTextView.setTag(ACTION_RIGHT_TEXT);
        rightTextView.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        // The title, logo and dynamic part fields are assigned only once this runs. Until then,
        // the null-checking setters below just store or drop their values.
        super.onFinishInflate();
        // 标题栏设置
        titleView = findViewById(R.id.actionbar_title);
        logoView = findViewById(R.id.logo);
        logoTextView = findViewById(R.id.logo_text);
        if(showTitle){
            // 显示标题栏
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }else{
            // 隐藏标题栏
            titleView .setVisibility(INVISIBLE);
        }

        // logo and logoTitle设置
        logoView.setVisibility(showLogo ? VISIBLE : GONE);
        // The icon is set even when the logo is GONE, so later making it visible shows the
        // configured image.
        logoView.setImageResource(logoIconRes);
        logoTextView.setVisibility(showLogoTitle ? VISIBLE : GONE);
        logoTextView.setText(logoTitle);

        // Right-side parts are added in this order: settings, right text, search, manage, then the
        // right edit icons after the left edit button. Each one is appended after the parts
        // already in the container.
        ViewGroup rightFunctionParent = findViewById(R.id.right_function_icons);
        if(showSetting){
            addSettingButton(rightFunctionParent);
        }
        if(showRightText){
            addRightText(rightFunctionParent);
        }
        if(showSearch){
            addSearchIcon(rightFunctionParent);
        }
        if(showManage){
            addManageIcon(rightFunctionParent);
        }

        ViewGroup leftFunctionParent = findViewById(R.id.left_function_icons);
        if(showLeftEdit){
            addLeftEditButton(leftFunctionParent);
        }
        if(showRightEdit){
            // Goes into the right container even though it is handled in the left-side group.
            addRightEditIcons(rightFunctionParent);
        }
        if(showReturn){
            // 返回按钮的设置
            addReturnButton(leftFunctionParent);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if(listener != null){
            // The tag tells listeners which part was tapped. For example, the settings icon
            // reports ACTION_SETTING (3) along with the icon view itself.
            listener.onActionClick((Integer) v.getTag(),v);
        }
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置TitleView的text
     * @param title 设置Title
     */
    public void setTitle(CharSequence title){
        // The title is kept even before the view exists. The text is written whether or not the
        // title is visible; showTitle alone decides visibility in onFinishInflate.
        this.title = title;
        if(titleView != null){
            titleView.setText(title);
        }
    }

    /**
     * 右侧编辑状态的文本修改
     * @param text 设置文本
     */
    public void setRightText(CharSequence text){
        // Nothing is stored, so text set before the right text view exists is lost.
        if(rightTextView != null){
            rightTextView.setText(text);
        }
    }

    /**
     * Writes to whatever view logoTextView refers to, including one swapped in through
     * setmLogoTextView.
     */
    public void setLogoTitle(CharSequence text){
        logoTitle = text;
        if(logoTextView != null){
            logoTextView.setText(logoTitle);
        }
    }



    /**
     * 设置提示额度
     */
    public void setTipCount(boolean visiable,int count){
        // Does nothing unless the manage part was added. The count is written even when hiding,
        // e.g. count 5 becomes "5".
        if(tipCountView != null){
            tipCountView.setVisibility(visiable ? VISIBLE : GONE);
            tipCountView.setText(""+count);
        }
    }

    public interface OnActionListener{

        /**
         * actionTag is one of the ACTION_ constants; buttonView is the view that was clicked.
         */
        void onActionClick(int actionTag,View buttonView);
    }

    public TextView getmTitleView() {
        return titleView;
    }

    /**
     * 设置设置按钮未读提示的可见性
     * @param visibility  可见性
     */
    public void setSettingTipVisible(int visibility){
        // Takes a raw View visibility constant such as VISIBLE, INVISIBLE or GONE.
        if(settingTipView != null){
            settingTipView.setVisibility(visibility);
        }
    }

    /**
     * 设置设置按钮是否可见
     * @param visibility 可见性
     */
    public void setSettingButtonVisible(int visibility){
        // Only applies when the settings part was enabled and has been added.
        if(showSetting && (settingIcon != null)){
            settingIcon.setVisibility(visibility);
        }
    }

    /**
     * 运行时改变设置按钮的图片
     * @param resId 进行替换的图片id
     */
    public void setSettingImage(int resId){
        if(showSetting && (settingIcon != null)){
            settingIcon.setImageResource(resId);
        }
    }

    /**
     * Needs showLeftEdit, so that the button has been added. The 14dp horizontal padding is
     * reapplied on every call.
     */
    public Button getmLeftEditButton() {
        // 左右内边距设为14dp
        int padding = dpToPx(context,14);
        leftEditButton.setPadding(padding,0,padding,0);
        return leftEditButton;
    }

    // 自定义控件
    private TextView logoTextView;

    public void setmLogoTextView(TextView mLogoTextView) {
        // Replaces only the field. The old view stays in the layout, and later setLogoTitle calls
        // go to the new view.
        this.logoTextView = mLogoTextView;
    }

    public TextView getmLogoTextView() {
        return logoTextView;
    }

    public FrameLayout getmReturnButton() {
        return returnIconFrame;
    }

    public ImageView getmRightEditIcon() {
        return rightEditIcon;
    }

    public ImageView getmRightEditButton() {
        return rightButton;
    }

    public int dpToPx(Context context, int dp) {
        // Multiplies by the display density and truncates. For example, 14dp at density 3.0 gives
        // 42px, and at 1.5 it gives 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getApplicationContext().getResources().getDisplayMetrics());
    }
}
