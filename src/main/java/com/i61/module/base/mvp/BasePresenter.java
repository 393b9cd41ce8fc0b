/*
 * Gives subclasses the view and model fields, plus a lifecycle whose onDestroy tears the model
 * down.
 */
package com.i61.module.base.mvp;

/**
 * Base of the MVP presenters: holds the screen's view and, where one is used, its model.
 */
public class BasePresenter<M extends IModel, V extends BaseView> implements IPresenter {
    protected M mModel;
    protected V mView;

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
    }

    /**
     * Nulling mModel makes a repeated onDestroy do nothing, and a presenter built without a model
     * skips the step entirely.
     */
    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
            mModel = null;
        }
    }
}
