/*
 * Pairs the rules view with its presenter: getRules(type) is answered by onRules with the same
 * type, so one screen can ask for both types.
 */
package com.i61.draw.personal.drawcoinshop.rules;

import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

import java.util.ArrayList;

/**
 * Rules of the draw-coin shop: type 1 how coins are won, type 2 how they are used.
 */
public interface RulesContract {
    interface View extends BaseView {
        void onRules(int type, ArrayList<String> rules);
    }

    interface Presenter extends IPresenter {
        void getRules(int type);
    }
}
