/*
 * Base activity that pairs a data-binding layout with a ViewModel and turns the ViewModel's UI
 * events into activity actions. onCreate runs in a fixed order: initParam, creating the binding
 * and ViewModel, status-bar styling, registering UI-event observers, initData, then
 * initViewObservable, so later hooks can rely on binding and viewModel being set. The ViewModel
 * comes from initViewModel or, when that returns null, from the second generic type argument of
 * the direct superclass through ViewModelProviders. isNewModel returns true here, so
 * HSBaseActivity skips its own content view and status-bar setup and this class does both. The
 * setCommonBackTitle overloads style a shared back-title bar that is passed in as a binding.
 */
package com.fenvemex.hsbb.common.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.databinding.NewCommonBackLayoutBinding;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * ViewModelAcitivity基类
 * 通过泛型参数VM反射获取ViewModel的Class类型并创建，再与ViewDataBinding关联
 */

public abstract class HSActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends HSBaseActivity implements IBaseView {

    //ViewDataBinding リソース

    public V binding;

    //VMリソース

    protected VM viewModel;

    //BRリソース

    private int viewModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: HSBaseActivity.onCreate builds the swipe-back helper used by the title
        // helpers and caches the screen metrics, and because isNewModel is true it does not set a
        // content view.
        super.onCreate(savedInstanceState);
        //1、参数初期化;
        initParam();
        //2、バインド初期化とセットViewModel;
        initViewDataBinding(savedInstanceState);
        //3、ステイタスバー変更;
        setTitleBarModel();

        //ViewModelのUI関連な監察にと通知登録;
        registorUIChangeLiveDataCallBack();
        //4、データ初期化;
        initData();
        //5、リソース　Observableを設定;
        initViewObservable();

    }

    /**
     * ※　销毁时Bindingリソースclearを注意!;
     */
    @Override
    protected void onDestroy() {
        // Unbinding after the activity is destroyed releases the binding's links to its views and
        // to the ViewModel variable.
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Order matters here: the layout must be inflated before setVariable, and initView runs last
     * so it sees both the binding and the ViewModel. initVariableId must return the BR id of a
     * variable declared in the layout.
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
            //DataBindingリソース;　SetViewModelリソース;
            binding = DataBindingUtil.setContentView(this, getLayoutResId());
            //BRリソース;
            viewModelId = initVariableId();
            //ViewModelリソースの取得を試行;
            viewModel = initViewModel();
            // initViewModel returns null by default, so most subclasses reach this reflective
            // fallback.
            if (viewModel == null) {
                //通过反射获取ViewModel的类型;
                Type type = getClass().getGenericSuperclass();
                // getGenericSuperclass reads only the direct superclass; if it carries no type
                // arguments, BaseViewModel is used instead.
                Class modelClass;
                if (type instanceof ParameterizedType) {
                    // Index 1 is VM because the type parameters are declared as V then VM; for a
                    // subclass declared as extends HSActivity<ActivityLoginBinding,
                    // LoginViewModel>, this yields LoginViewModel.class.
                    modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
                } else {
                    //如果没有指定泛型参数,則默认ViewModel;
                    modelClass = BaseViewModel.class;
                }
                //ViewModelをSet; 
                viewModel = (VM) createViewModel(this, modelClass);
            }
            //ViewModelをリソースとして関連付け;
            binding.setVariable(viewModelId, viewModel);
            //ActivityをViewModelにライフサイクル関連付け;
            getLifecycle().addObserver(viewModel);
            //Viewの初期化;
            initView(savedInstanceState);
    }

    /**
     * 界面layout切り替えた時に利用できる
     */
    public void refreshLayout() {
        // The null check covers calls made before onCreate has created the ViewModel; after a
        // layout switch this re-attaches the same ViewModel under the same variable id.
        if (viewModel != null) {
            //ViewModelをリソースとして関連付け;
            binding.setVariable(viewModelId, viewModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets ShareManager's static mShareing flag each time this activity comes back to the
        // foreground.
        ShareManager.mShareing = false;
    }

    /**
     * UI関連状態の通知登録;
     */
    protected void registorUIChangeLiveDataCallBack() {
        //Loading表示;
        viewModel.getUIChange().getShowDialogEvent().observe(this, new Observer<String>() {
            // Every observer is registered with this activity as lifecycle owner, so events are
            // delivered only while it is active and observers are removed when it is destroyed.
            @Override
            public void onChanged(String s) {
                // The posted string is not passed on; the loading dialog is always shown with an
                // empty message.
                showLoading("");
            }
        });
        // Loadingキャンセル;
        viewModel.getUIChange().getDismissDialogEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                cancelLoading();
            }
        });

        // Activityを開始;
        viewModel.getUIChange().getStartActivityEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> params) {
                // The ViewModel posts a map keyed by ParameterField.CLASS and
                // ParameterField.BUNDLE; a missing bundle arrives as null, which
                // startActivity(Class, Bundle) accepts.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });

        // IntentでActivityを開始;
        viewModel.getUIChange().getStartIntentActivityEvent().observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                startActivity(intent);
            }
        });
        // Activityを閉鎖;
        viewModel.getUIChange().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Finishing is driven by the ViewModel, which has no direct reference to the
                // activity.
                finish();
            }
        });
        // Activityを戻る;
        viewModel.getUIChange().getOnBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Goes through onBackPressed, so any subclass back handling still applies.
                onBackPressed();
            }
        });
    }

    /**
     * 跳转页面;
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        // Starts the target activity with an Intent that carries no extras.
        startActivity(new Intent(this, clz));
    }

    /**
     * 携带数据的页面跳转;
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle just starts the activity with no extras instead of failing.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    //　ViewModelProvidersでViewModelのInstanceを取得;

    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // Scoped to the given activity, so the same instance is returned across configuration
        // changes until the activity is finished; the default factory builds it, so the class must
        // be constructible by that factory.
        return ViewModelProviders.of(activity).get(cls);
    }

    /**
     * BR id of the layout variable that receives viewModel.
     */
    public abstract int initVariableId();

    /**
     * 初始化参数
     *
     */
    public void initParam(){}

    /**
     * 视图创建完毕
     *
     * @param savedInstanceState 跳转所携带的信息
     */
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * Obeservable定义
     */
    @Override
    public void initViewObservable() {
    }

    /**
     * Runs after the ViewModel observers are registered, so data loaded here can already trigger
     * UI events.
     */
    @Override
    public void initData() {

    }

    /**
     * Override to supply a ViewModel yourself; returning null selects the reflective creation in
     * initViewDataBinding.
     */
    public VM initViewModel() {
        return null;
    }

    //新模式：布局与状态栏由本类处理;
    public boolean isNewModel() {
        // True makes HSBaseActivity leave content view and status bar to this class, and makes its
        // findViewById-based title helpers return early.
        return true;
    }

    /**
     * Default style: white background, with the private overload's text and arrow defaults.
     */
    public void setCommonBackTitle(NewCommonBackLayoutBinding titleBinding, int isShowLine, String titleName) {
        setCommonBackTitle(titleBinding, isShowLine, titleName, R.color.white);
    }

    /**
     * The private overload runs first and sets click handling, divider and title; the lines after
     * it only override colors. False gives a white bar with black text and black arrow; true gives
     * a chatting_bg bar with white text and white arrow.
     */
    public void setCommonBackTitle(NewCommonBackLayoutBinding titleBinding, int isShowLine, String titleName, boolean isWhiteTitle) {
        if (!isWhiteTitle) {
            setCommonBackTitle(titleBinding, isShowLine, titleName, R.color.white);
            titleBinding.commonTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            titleBinding.commonRight.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.black_back_arrow);
            titleBinding.commonBack.setCompoundDrawablesRelativeWithIntrinsicBounds(backArrow, null, null, null);
        } else {
            setCommonBackTitle(titleBinding, isShowLine, titleName, R.color.chatting_bg);
            Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.black_white_arrow);
            titleBinding.commonBack.setCompoundDrawablesRelativeWithIntrinsicBounds(backArrow, null, null, null);
            titleBinding.commonTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            titleBinding.commonRight.setTextColor(ContextCompat.getColor(this, R.color.white));
            // The status bar is recolored to match the bar only when switching to light status-bar
            // icons succeeded.
            if (StatusBarUtil.setStatusBarDarkTheme(this, false)) {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.chatting_bg));
            }
        }
    }

    /**
     * False matches the dark-on-white style of the boolean overload; true gives a transparent bar
     * with white text and arrow and hides both the divider and the right image.
     */
    public void setCommonBackTitle(NewCommonBackLayoutBinding titleBinding, int isShowLine, String titleName, int colorId, boolean isWhiteTitle) {
        if (!isWhiteTitle) {
            setCommonBackTitle(titleBinding, isShowLine, titleName, R.color.white);
            titleBinding.commonTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            titleBinding.commonRight.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.black_back_arrow);
            titleBinding.commonBack.setCompoundDrawablesRelativeWithIntrinsicBounds(backArrow, null, null, null);
        } else {
            setCommonBackTitle(titleBinding, isShowLine, titleName, R.color.transparent);
            Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.black_white_arrow);
            titleBinding.commonBack.setCompoundDrawablesRelativeWithIntrinsicBounds(backArrow, null, null, null);
            titleBinding.commonTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            titleBinding.commonRight.setTextColor(ContextCompat.getColor(this, R.color.white));
            // Runs after the private overload applied isShowLine, so the divider stays hidden
            // whatever was passed.
            titleBinding.imgLine.setVisibility(View.GONE);
            titleBinding.imgRight.setVisibility(View.GONE);
        }
    }

    /**
     * Dark-on-white bar that also shows imgRight with the given drawable resource.
     */
    public void setCommonBackTitleRight(NewCommonBackLayoutBinding titleBinding, int isShowLine, String titleName, int resId) {
        setCommonBackTitle(titleBinding, isShowLine, titleName, R.color.white);
        titleBinding.commonTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        titleBinding.commonRight.setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
        Drawable backArrow = ContextCompat.getDrawable(this, R.drawable.black_back_arrow);
        titleBinding.commonBack.setCompoundDrawablesRelativeWithIntrinsicBounds(backArrow, null, null, null);

        titleBinding.imgRight.setImageResource(resId);
        titleBinding.imgRight.setVisibility(View.VISIBLE);
    }

    /**
     * Shared core: turns on left-edge swipe-back, makes the back view call onBackPressed, uses
     * isShowLine directly as a View visibility constant such as View.VISIBLE or View.GONE, and
     * hides the title when titleName is null or empty.
     */
    private void setCommonBackTitle(NewCommonBackLayoutBinding titleBinding, int isShowLine, String titleName, int colorId) {
        // Relies on the swipe-back helper created in HSBaseActivity.onCreate, so this must only be
        // called after onCreate.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        titleBinding.commonBack.setOnClickListener(view -> onBackPressed());
        titleBinding.imgLine.setVisibility(isShowLine);
        titleBinding.layoutTitle.setBackgroundColor(ContextCompat.getColor(this, colorId));
        if (StringUtils.isEmpty(titleName)) {
            titleBinding.commonTitle.setVisibility(View.GONE);
        } else {
            titleBinding.commonTitle.setVisibility(View.VISIBLE);
            titleBinding.commonTitle.setText(titleName);
        }

    }

}
