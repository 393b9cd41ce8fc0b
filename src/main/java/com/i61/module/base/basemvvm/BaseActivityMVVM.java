/*
 * Sets up a data-binding screen in a fixed order: onCreate stores the saved state, and the base
 * setup runs. When initRootView runs, it gets the view model, inflates the binding, hands the view
 * model to the layout and ties the loading dialog to loadingEvent. initViewObservable runs after
 * the base setup. The view model class is found by reflection on the subclass's type arguments, so
 * a subclass names it only once. initData, initView and initListener do nothing here.
 */
package com.i61.module.base.basemvvm;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.mvp.IPresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the data-binding screens: inflates the screen's layout as a binding, creates its view
 * model (the second type argument), hands it to the layout under initVariableId() and shows the
 * loading dialog the view model asks for.
 */
public abstract class BaseActivityMVVM<VB extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<IPresenter> {
    protected VB binding;
    protected VM viewModel;
    private Bundle savedInstanceState;

    /** Layout of the screen. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** Layout variable that receives the view model. */
    public abstract int initVariableId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept in a field before super.onCreate so that initRootView, which takes no arguments,
        // can pass it to initContentView if it runs during the base setup.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        initViewObservable();
    }

    @Override
    protected View initRootView() {
        // ViewModelProvider returns the same instance after a configuration change, so the view
        // model and its state outlive the recreated screen.
        viewModel = new ViewModelProvider(this).get(viewModelClass());
        binding = DataBindingUtil.inflate(getLayoutInflater(), initContentView(savedInstanceState), null, false);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // Observed with this screen as owner, so the dialog follows the event only while the
        // screen is active. A null value hides the dialog just as false does.
        viewModel.loadingEvent.observe(this, show -> {
            if (Boolean.TRUE.equals(show)) {
                showLoadingDialog("加载中...");
            } else {
                hideLoadingDialog();
            }
        });
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        Type type = getClass().getGenericSuperclass();
        // Walks up the superclasses until it meets BaseActivityMVVM with its type arguments. For
        // LoginActivity extends BaseActivityMVVM<ActivityLoginBinding, LoginViewModel>, the first
        // step matches. For A extends B, B extends BaseActivityMVVM<X, Y>, A's superclass B is a
        // plain Class, so the loop moves on to B's superclass.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != BaseActivityMVVM.class) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        // Index 1 is VM, which must be a concrete class or a parameterized class. A generic view
        // model such as Foo<Bar> yields its raw class Foo.
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[1];
        return (Class<VM>) (vm instanceof ParameterizedType ? ((ParameterizedType) vm).getRawType() : vm);
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    /** Observes the view model's UI events; runs once the screen is set up. */
    protected void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding stays null if initRootView never ran.
        if (binding != null) {
            binding.unbind();
        }
    }
}
