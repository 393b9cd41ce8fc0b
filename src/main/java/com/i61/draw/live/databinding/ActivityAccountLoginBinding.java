/*
 * Holds typed references to the views of the account-login layout, so callers reach them without
 * their own ID lookups. Instances come from inflate or bind. Inflate builds the view tree without
 * attaching it, adds it to a parent if asked, then calls bind. Bind looks up each required child
 * by ID in a fixed order and passes them all to the private constructor. If any lookup finds
 * nothing, bind throws a NullPointerException naming that ID, so a returned binding never has a
 * null field.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.i61.draw.live.R;

public final class ActivityAccountLoginBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it, and the public
     * rootLayout field refers to this same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView eyeImg;

    @NonNull
    public final TextView forget;

    @NonNull
    public final RecyclerView historyAccountList;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final RelativeLayout layerLayout;

    @NonNull
    public final ImageView loginSelectHistoryBtn;

    @NonNull
    public final TabLayout loginTab;

    @NonNull
    public final TextView loginTips;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final ImageView phoneImg;

    @NonNull
    public final RelativeLayout phoneLayout;

    @NonNull
    public final EditText pwEdit;

    @NonNull
    public final ImageView pwImg;

    @NonNull
    public final RelativeLayout pwLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView submit;

    @NonNull
    public final RelativeLayout tabLayout;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView39;

    @NonNull
    public final ImageView topImg;

    @NonNull
    public final TextView visitorEnter;

    @NonNull
    public final TextView yanzhengBtn;

    /**
     * Private so that instances come only from bind, which has already rejected every null
     * argument before calling it.
     */
    private ActivityAccountLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView eyeImg,
            @NonNull TextView forget, @NonNull RecyclerView historyAccountList,
            @NonNull ImageView imageView10, @NonNull RelativeLayout layerLayout,
            @NonNull ImageView loginSelectHistoryBtn, @NonNull TabLayout loginTab,
            @NonNull TextView loginTips, @NonNull EditText phoneEdit, @NonNull ImageView phoneImg,
            @NonNull RelativeLayout phoneLayout, @NonNull EditText pwEdit, @NonNull ImageView pwImg,
            @NonNull RelativeLayout pwLayout, @NonNull RelativeLayout rootLayout,
            @NonNull TextView submit, @NonNull RelativeLayout tabLayout,
            @NonNull TextView textView24, @NonNull TextView textView39, @NonNull ImageView topImg,
            @NonNull TextView visitorEnter, @NonNull TextView yanzhengBtn) {
        this.rootView = rootView;
        this.eyeImg = eyeImg;
        this.forget = forget;
        this.historyAccountList = historyAccountList;
        this.imageView10 = imageView10;
        this.layerLayout = layerLayout;
        this.loginSelectHistoryBtn = loginSelectHistoryBtn;
        this.loginTab = loginTab;
        this.loginTips = loginTips;
        this.phoneEdit = phoneEdit;
        this.phoneImg = phoneImg;
        this.phoneLayout = phoneLayout;
        this.pwEdit = pwEdit;
        this.pwImg = pwImg;
        this.pwLayout = pwLayout;
        this.rootLayout = rootLayout;
        this.submit = submit;
        this.tabLayout = tabLayout;
        this.textView24 = textView24;
        this.textView39 = textView39;
        this.topImg = topImg;
        this.visitorEnter = visitorEnter;
        this.yanzhengBtn = yanzhengBtn;
    }

    /**
     * Satisfies ViewBinding by exposing the top view of the layout, the same instance that
     * rootLayout holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the inflater has no parent to build layout
        // params from and the returned root stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so the value handed to
        // bind is the layout's own root, never the parent; a non-null parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.activity_account_login, parent, false);
        // Requires a non-null parent when attachToParent is true; a null parent here fails with a
        // NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a break it names exactly the
        // view that was missing.
        int id;
        // Every null result breaks out of this labeled block, skipping the return and falling
        // through to the throw. Only the first missing view in lookup order is reported; for
        // example, if both forget and submit were absent, the message would name forget, because
        // its lookup comes earlier.
        missingId: {
            id = R.id.eye_img;
            // Searches the descendants of rootView for the ID and returns the match already typed
            // as the local variable's class, or null if none has that ID.
            ImageView eyeImg = ViewBindings.findChildViewById(rootView, id);
            if (eyeImg == null) {
                break missingId;
            }

            id = R.id.forget;
            TextView forget = ViewBindings.findChildViewById(rootView, id);
            if (forget == null) {
                break missingId;
            }

            id = R.id.history_account_list;
            RecyclerView historyAccountList = ViewBindings.findChildViewById(rootView, id);
            if (historyAccountList == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.layer_layout;
            RelativeLayout layerLayout = ViewBindings.findChildViewById(rootView, id);
            if (layerLayout == null) {
                break missingId;
            }

            id = R.id.login_select_history_btn;
            ImageView loginSelectHistoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginSelectHistoryBtn == null) {
                break missingId;
            }

            id = R.id.login_tab;
            TabLayout loginTab = ViewBindings.findChildViewById(rootView, id);
            if (loginTab == null) {
                break missingId;
            }

            id = R.id.login_tips;
            TextView loginTips = ViewBindings.findChildViewById(rootView, id);
            if (loginTips == null) {
                break missingId;
            }

            id = R.id.phone_edit;
            EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.phone_img;
            ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
            if (phoneImg == null) {
                break missingId;
            }

            id = R.id.phone_layout;
            RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.pw_edit;
            EditText pwEdit = ViewBindings.findChildViewById(rootView, id);
            if (pwEdit == null) {
                break missingId;
            }

            id = R.id.pw_img;
            ImageView pwImg = ViewBindings.findChildViewById(rootView, id);
            if (pwImg == null) {
                break missingId;
            }

            id = R.id.pw_layout;
            RelativeLayout pwLayout = ViewBindings.findChildViewById(rootView, id);
            if (pwLayout == null) {
                break missingId;
            }

            // Taken from the root itself with no lookup, since it is the view passed in, not a
            // child; the cast throws ClassCastException if bind is given a view that is not a
            // RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(rootView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = ViewBindings.findChildViewById(rootView, id);
            if (textView39 == null) {
                break missingId;
            }

            id = R.id.top_img;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            id = R.id.visitor_enter;
            TextView visitorEnter = ViewBindings.findChildViewById(rootView, id);
            if (visitorEnter == null) {
                break missingId;
            }

            id = R.id.yanzheng_btn;
            TextView yanzhengBtn = ViewBindings.findChildViewById(rootView, id);
            if (yanzhengBtn == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded, so every constructor argument here is
            // non-null.
            return new ActivityAccountLoginBinding((RelativeLayout) rootView, eyeImg, forget,
                    historyAccountList, imageView10, layerLayout, loginSelectHistoryBtn, loginTab,
                    loginTips, phoneEdit, phoneImg, phoneLayout, pwEdit, pwImg, pwLayout,
                    rootLayout, submit, tabLayout, textView24, textView39, topImg, visitorEnter,
                    yanzhengBtn);
        }
        // Converts the numeric ID into its resource name so the error message reads as a name
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
