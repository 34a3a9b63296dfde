/*
 * Combines data-binding setup, ViewModel wiring and lazy visibility callbacks for fragments.
 * onCreateView inflates the binding, then creates or receives the ViewModel and binds it, observes
 * its UI events, and finally marks the view as created. Visibility changes from
 * setUserVisibleHint, onResume and onPause all go through dispatchUserVisibleHint. That method
 * calls onFragmentLoad or onFragmentLoadStop only on a real change, holds a child back while its
 * lazy parent is not visible, and passes each change down to visible child lazy fragments.
 */
package com.fenvemex.hsbb.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Fragment的基类 <br/>
 */
public abstract class HSLazyFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends HSBaseFragment implements IBaseView {
    //是否是视图创建完毕
    private boolean isViewCreated = false;
    /**
     * Last visibility passed to dispatchUserVisibleHint; it stops the same state from being
     * dispatched twice in a row.
     */
    private boolean isVisibleStateUP = false;

    /**
     * 此页面Binding类，可以使用此类对象，操作当前页面的xml的所有VIEW组件(从初始化开始到整个页面生命周期结束)
     */
    protected V binding;
    protected VM viewModel;
    /**
     * Binding variable id from initVariableId, which binding.setVariable uses for the ViewModel.
     */
    private int viewModelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Once inflated, the binding is kept, so a later onCreateView reuses the earlier root
        // instead of inflating again.
        if (binding == null) {
            int layoutId = initContentView(inflater, container, savedInstanceState);
            //加载布局并生成Binding
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false);

        }
        //私有的初始化Databinding和ViewModel方法
        initViewDataBinding();
        //私有的ViewModel与View的契约事件回调逻辑
        registorUIChangeLiveDataCallBack();

        //部分页面逻辑抽取到initViewObservable中
        initViewObservable();
        //页面数据初始化方法
        initData();
        view = binding.getRoot();
        // setUserVisibleHint ignores every call until this flag is set, so a hint that arrived
        // before the view existed is replayed on the next line.
        isViewCreated = true;
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned view, which imitateStatusBar needs.
        imitateStatusBar();
    }

    public boolean isBackPressed() {
        return false;
    }

    /**
     * 刷新布局
     */
    public void refreshLayout() {
        if (viewModel != null) {
            // Sets the ViewModel on the binding again under the same variable id.
            binding.setVariable(viewModelId, viewModel);
        }
    }

    /**
     * 懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change relative to isVisibleStateUP is dispatched; a repeated hint of the same
        // value does nothing.
        if (isViewCreated) {
            if (isVisibleToUser && !isVisibleStateUP) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && isVisibleStateUP) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // The flag is updated before the parent check, so a child whose parent is hidden is still
        // recorded as visible and is not dispatched again by onResume. It loads later, when the
        // parent's dispatchChildVisibleState(true) reaches it.
        isVisibleStateUP = visible;
        // Example: a child becomes visible while its parent's isVisibleStateUP is false, so no
        // load happens. When the parent turns visible, it sets its own flag to true first and then
        // dispatches to the child, and by then isParentInvisible returns false.
        if (visible && isParentInvisible()) {
            return;
        }
        if (visible) {
            onFragmentLoad();
            dispatchChildVisibleState(true);
        } else {
            onFragmentLoadStop();
            dispatchChildVisibleState(false);
        }
    }

    /**
     * 当Fragment嵌套Fragment时才使用
     */
    protected void dispatchChildVisibleState(boolean visible) {
        // Only children that are HSLazyFragment, not hidden, and have a true user-visible hint get
        // the new state. They get it directly, without the transition check in setUserVisibleHint.
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment child : fragments) {
                if (child instanceof HSLazyFragment
                        && !child.isHidden() && child.getUserVisibleHint()) {
                    ((HSLazyFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HSLazyFragment) {
            HSLazyFragment viewPagerFragment = (HSLazyFragment) parentFragment;
            // Reads the parent's dispatched state, not its user-visible hint.
            return !viewPagerFragment.isVisibleStateUP;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // On resume, a fragment that should be visible but has not been dispatched as visible gets
        // onFragmentLoad; onPause below mirrors this with onFragmentLoadStop.
        if (getUserVisibleHint()) {
            if (!isVisibleStateUP) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (isVisibleStateUP) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * 用户可见时执行的操作
     */
    public void onFragmentLoad() {
    }

    /**
     * 用户不可见时执行的操作
     */
    public void onFragmentLoadStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            // Unbinds the views, but the binding field stays set, and onCreateView relies on it
            // not being null.
            binding.unbind();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    /**
     * 初始化根View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return 布局layout的id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public VM initViewModel() {
        // Returning null makes initViewDataBinding create the ViewModel through reflection and
        // ViewModelProviders.
        return null;
    }


    /**
     * 初始化Databinding和ViewModel的绑定
     */
    private void initViewDataBinding() {
        // The variable id and the ViewModel must both be ready before
        // registorUIChangeLiveDataCallBack runs, because it uses viewModel without a null check.
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // Example: class X extends HSLazyFragment<XBinding, XViewModel> gives XViewModel at
            // index 1. A class that extends a non-generic subclass gets a plain Class here, so it
            // falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // The ViewModel is scoped to this fragment, so the provider returns the same instance
            // for as long as this fragment's ViewModel store is kept.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        //关联ViewModel
        binding.setVariable(viewModelId, viewModel);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
    }


    //注册ViewModel与View的契约UI回调事件
    protected void registorUIChangeLiveDataCallBack() {
        //加载对话框显示
        viewModel.getUIChange().getShowDialogEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                // The message carried by the event is ignored; an empty string is passed, so
                // LoadingDialog shows no text.
                HSLazyFragment.this.showLoading("");
            }
        });
        //加载对话框消失
        viewModel.getUIChange().getDismissDialogEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                HSLazyFragment.this.cancelLoading();
            }
        });
        //跳入新页面
        viewModel.getUIChange().getStartActivityEvent().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // The event map must contain the target class under CLASS; the bundle may be
                // absent, and startActivity then skips the extras.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
                startActivity(clz, bundle);
            }
        });
        //关闭界面
        viewModel.getUIChange().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                // Finishes the host activity, not just this fragment.
                HSLazyFragment.this.getActivity().finish();
            }
        });
        //关闭上一层
        viewModel.getUIChange().getOnBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                // Sends the back press to the host activity.
                HSLazyFragment.this.getActivity().onBackPressed();
            }
        });
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<?> clz) {
        // Starts the target activity with no extras.
        startActivity(new Intent(getContext(), clz));
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            // Extras are added only when the bundle is not null.
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 注入绑定
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        // The provider is keyed to the given fragment, so calls with the same fragment and class
        // share one instance.
        return ViewModelProviders.of(fragment).get(cls);
    }

}
