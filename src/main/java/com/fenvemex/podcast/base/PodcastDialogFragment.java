/*
 * A generic base for dialog fragments that pairs a data-binding layout with a view model.
 * onCreateView inflates the layout once from initContentView, binds the view model into it, then
 * calls onDataBindingReady, initViewObservable and initData in that order before returning the
 * root view. The view model comes from initViewModel or, when that returns null, from the second
 * type argument of the direct generic superclass through ViewModelProviders. onDestroyView unbinds
 * the binding but leaves the field set, so a later onCreateView reuses it instead of inflating
 * again.
 */
package com.fenvemex.podcast.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.IBaseView;
import com.fenvemex.hsbb.common.dialog.BaseDialogFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * V is the generated binding class for the layout and VM the view model type; VM's position as the
 * second type argument is what initViewDataBinding reads by reflection.
 */
public abstract class PodcastDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseDialogFragment implements IBaseView {
    protected V binding;
    protected VM viewModel;
    /**
     * Data binding variable id from initVariableId, kept so refreshLayout can set the same
     * variable again.
     */
    private int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so subclass parameter setup here cannot touch binding or
        // viewModel.
        initParam();
    }

    /**
     * 初始化根布局
     *
     * @param inflater 初始化根布局
     * @return 布局layout的id
     */
    public abstract
    @LayoutRes
    int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; later calls reuse the existing binding with its previous
        // root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        }
        // The view model must be bound first so the hooks that follow can use both binding and
        // viewModel.
        initViewDataBinding();
        onDataBindingReady();
        initViewObservable();
        //页面数据初始化方法
        initData();

        return binding.getRoot();
    }

    // 在binding和ViewModel初始化之后调用，供子类重写
    protected void onDataBindingReady() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty without calling super, so nothing from this fragment is written into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {// 不保存状态
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    private void initViewDataBinding() {
        //初始化自定义的variableId
        viewModelId = initVariableId();
        //获取ViewModel
        viewModel = initViewModel();
        if (viewModel == null) {
            // getGenericSuperclass only sees the direct parent, so a subclass declared as
            // PlayDialog extends PodcastDialogFragment<DialogPlayBinding, PlayViewModel> yields
            // PlayViewModel at index 1.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
            } else { //如果没有指定泛型参数，则默认使用BaseViewModel
                modelClass = BaseViewModel.class;
            }
            // Scoped to this fragment, so repeated calls while the fragment lives return the same
            // instance.
            viewModel = (VM) createViewModel(this, modelClass);
        }
        //关联ViewModel,xml文件中使用"viewModel"的variable进行声明
        binding.setVariable(viewModelId, viewModel);
        //让ViewModel拥有View的生命周期感应
        getLifecycle().addObserver(viewModel);
    }

    public abstract int initVariableId();//初始化ViewModel的variableId

    /**
     * 重写该方法,需要新建一个ViewModel
     *
     * @return ViewModel实例，返回null时按泛型参数创建
     */
    public VM initViewModel() {
        return null;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Setting the variable again makes the layout re-read the view model; the null check skips the
     * call before initViewDataBinding has run.
     */
    public void refreshLayout() {
        if (viewModel != null) {
            binding.setVariable(viewModelId, viewModel);
        }
    }


    public void onFragmentLoad() {
    }

    public void onFragmentLoadStop() {
    }

    public boolean isBackPressed() {
        return false;
    }

    /**
     * Looks up or creates a view model of the given class in the fragment's own store.
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        return ViewModelProviders.of(fragment).get(cls);
    }


}
