/*
 * Base fragment that inflates its view through subclass hooks, owns an optional presenter and
 * loading dialog, and tracks visibility on two levels. The page level flips isPageResume through
 * onPageResume/onPagePause from onResume, onPause, onHiddenChanged and setUserVisibleHint. The
 * fragment level goes through tryToChangeVisibility, which calls onFragmentResume/onFragmentPause
 * only when the combined isFragmentVisible result changes, remembering the last reported state in
 * isLastVisible. Hidden and user-visible-hint changes are pushed down recursively to child
 * BaseFragments. On two specific device brands it also stores a Configuration and reapplies it to
 * the resources.
 */
package com.i61.module.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.dialog.LoadingDialog;
import com.i61.module.log.LogUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public abstract class BaseFragment<P extends IPresenter> extends RxFragment {
    private final String TAG = "BaseFragment";
    public BaseActivity mActivity;
    protected View mRootView;
    public LoadingDialog mLoadingDialog;
    protected P mPresenter;
    /**
     * True only between the end of onResume and the start of onPause; one of the conditions
     * isFragmentVisible requires.
     */
    private boolean isResuming;
    /**
     * Passed as isFirstResume to the first onFragmentResume after onCreate, then cleared.
     */
    private boolean isFirst = true;
    /**
     * Page-level state; guards onPageResume/onPagePause so neither runs twice in a row.
     */
    private boolean isPageResume;
    /**
     * Set in onDestroyView and cleared only in onCreate, so a view rebuilt on the same instance
     * reports true to onFragmentResume.
     */
    private boolean isViewDestroyed;
    /**
     * Last value given to onHiddenChangedClient, including values pushed from a parent, so it can
     * be true while this fragment's own isHidden() is false.
     */
    private boolean hidden;
    private boolean isLastVisible = false;
    /**
     * Set on the first configuration change and never cleared here, so onResume stops reapplying
     * mConfiguration after that.
     */
    private boolean mConfigurationChange = false;
    private Configuration mConfiguration;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (DeviceInfoUtil.getDeviceBrand().equals("Xiaomi") || DeviceInfoUtil.getDeviceBrand().equals("Redmi")) {
            if (newConfig != null) {
                mConfigurationChange = true;
                mConfiguration = newConfig;
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                getResources().updateConfiguration(mConfiguration, metrics);
            }
        }


        //规定部分机型Activity的分辨率
        UiUtils.disabledDisplayDpiChange(getResources());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLastVisible = false;
        hidden = false;
        isFirst = true;
        isViewDestroyed = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in mRootView for subclasses; cleared in onDestroy.
        mRootView = initRootView(inflater, container);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is told first, before its reference and the activity and view references
        // are dropped.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        this.mPresenter = null;
        this.mActivity = null;
        this.mRootView = null;

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        mConfiguration = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
    }

    /**
     * fragment从父fragment或父fragment所在activity脱离回调的方法
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.debug("BaseFragment", "==>onHiddenChanged,isHidden=" + hidden + ",getUserVisibleHint=" + getUserVisibleHint());
        if (hidden) {
            // Page events fire only when the user-visible hint is set, and only on a real state
            // change.
            if (isPageResume && getUserVisibleHint()) {
                onPagePause();
            }
        } else {
            if (!isPageResume && getUserVisibleHint()) {
                onPageResume();
            }
        }
        super.onHiddenChanged(hidden);
        onHiddenChangedClient(hidden);
    }

    /**
     * Records the flag, re-evaluates visibility, then recurses into child BaseFragments; the child
     * manager is only queried while added. Example: a parent hidden with true sets each child's
     * hidden, so a child that was visible gets onFragmentPause.
     */
    public void onHiddenChangedClient(boolean hidden) {
        this.hidden = hidden;

        tryToChangeVisibility(!hidden);
        if (isAdded()) {
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).onHiddenChangedClient(hidden);
                    }
                }
            }
        }
    }

    protected void onPagePause() {
        LogUtil.debug("BaseFragment", "==>onPagePause");
        isPageResume = false;
    }

    protected void onPageResume() {
        LogUtil.debug("BaseFragment", "==>onPageResume");
        isPageResume = true;
    }

    @Override
    public void onPause() {
        // Cleared before tryToChangeVisibility(false) so isFragmentVisible is false and the pause
        // actually fires.
        isResuming = false;
        if (isPageResume) {
            onPagePause();
        }
        super.onPause();
        tryToChangeVisibility(false);
    }

    @Override
    public void onResume() {

        if (DeviceInfoUtil.getDeviceBrand().equals("Xiaomi") || DeviceInfoUtil.getDeviceBrand().equals("Redmi")) {
            // With a stored configuration and no change recorded, it is reapplied; otherwise the
            // current one is captured on the first resume.
            if (mConfiguration != null) {
                if (!mConfigurationChange) {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    getResources().updateConfiguration(mConfiguration, metrics);
                    LogUtil.info("BaseFragment", "存在横竖屏切换:" + mConfiguration.orientation);
                }
            } else {
                mConfiguration = getResources().getConfiguration();
            }
        }

        //规定部分机型Activity的分辨率
        UiUtils.disabledDisplayDpiChange(getResources());

        if (!isPageResume && !isHidden() && getUserVisibleHint()) {
            onPageResume();
        }
        super.onResume();
        // Set after super.onResume but before the visibility check, which needs it true to report
        // a resume.
        isResuming = true;
        tryToChangeVisibility(true);
    }


    private boolean isResuming() {
        return isResuming;
    }

    /** The activity the fragment is attached to, or null while it is detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a BaseActivity or the cast throws ClassCastException; the three init
        // hooks then run in order with the view already created.
        mActivity = (BaseActivity) getLifecycleActivity();
        initDataBeforeView();
        initView();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.debug("BaseFragment", "==>setUserVisibleHint,isHidden=" + isHidden() + ",getUserVisibleHint=" + isVisibleToUser);
        if (isVisibleToUser) {
            if (!isPageResume && !isHidden()) {
                onPageResume();
            }
        } else {
            if (isPageResume && !isHidden()) {
                onPagePause();
            }
        }
        // super runs before propagation so child fragments reading this hint in
        // isParentHintVisible see the new value.
        super.setUserVisibleHint(isVisibleToUser);
        setUserVisibleHintClient(isVisibleToUser);
    }

    /**
     * Children receive the parent's flag as the requested state, but each still checks its own
     * hint, hidden flag and ancestors before reporting.
     */
    private void setUserVisibleHintClient(boolean isVisibleToUser) {
        tryToChangeVisibility(isVisibleToUser);
        if (isAdded()) {
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).setUserVisibleHintClient(isVisibleToUser);
                    }
                }
            }
        }
    }

    /**
     * Edge-triggered: a request matching the last reported state returns at once, and a resume
     * request is dropped unless every visibility condition holds. Example: isLastVisible false,
     * resumed, hint set, not hidden, parents visible, request true gives onFragmentResume(true,
     * false), then isLastVisible true and isFirst false.
     */
    private void tryToChangeVisibility(boolean currentVisible) {

        if (isLastVisible) {
            if (currentVisible) {
                return;
            }
            // A pause request is ignored if the visibility conditions still all hold.
            if (!isFragmentVisible()) {
                onFragmentPause();
                isLastVisible = false;
            }
        } else {
            if (!currentVisible) {
                return;
            }
            if (isFragmentVisible()) {
                onFragmentResume(isFirst, isViewDestroyed);
                isLastVisible = true;
                isFirst = false;
            }
        }
    }

    /**
     * True only when resumed, user-visible hint set (also on BaseFragment parents) and not hidden.
     */
    public boolean isFragmentVisible() {
        return isResuming() && getUserVisibleHint() && !hidden && isParentHintVisible();
    }

    /**
     * Walks up only while the parent is a BaseFragment; the first null or other parent ends the
     * walk with true. Example: BaseFragment child, BaseFragment parent with hint false, so the
     * result is false.
     */
    private boolean isParentHintVisible() {
        Fragment parent = getParentFragment();
        while (parent instanceof BaseFragment) {
            if (!parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return true;
    }

    /**
     * No-op hook; isViewDestroyed is true once the view has been destroyed at least once since
     * onCreate.
     */
    protected void onFragmentResume(boolean isFirstResume, boolean isViewDestroyed) {
    }

    protected void onFragmentPause() {
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A dialog still showing is dismissed and replaced; a non-showing one is simply overwritten.
     * The new dialog is built on the host activity at call time.
     */
    protected LoadingDialog showLoadingDialog(String message) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(getLifecycleActivity(), message);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * The returned view becomes this fragment's view and mRootView.
     */
    protected abstract View initRootView(LayoutInflater inflater, ViewGroup container);

    /**
     * Optional hook, runs after mActivity is set and before initView.
     */
    protected void initDataBeforeView() {

    }

    protected abstract void initView();

    protected abstract void initData();
}
