/*
 * Presenter lifecycle hooks; PresenterHelper's static methods take presenters of this type.
 */
package com.i61.module.base.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
