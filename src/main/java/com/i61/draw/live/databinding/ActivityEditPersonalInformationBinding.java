/*
 * Binds the views of R.layout.activity_edit_personal_information to typed final fields, so calling
 * code can reach them without repeated lookups. Callers either use inflate, which builds the view
 * tree and then passes it to bind, or call bind on a tree they already hold. bind resolves 24
 * child views by id in a fixed order and hands them, with the root cast to LinearLayout, to the
 * private constructor. The first id that resolves to nothing stops the lookups with a
 * NullPointerException naming that id, so a binding exists only when every view was found; it
 * keeps no state beyond those references.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView;

public final class ActivityEditPersonalInformationBinding implements ViewBinding {
    /**
     * The layout root, exposed only through getRoot. bind casts it to LinearLayout, so a root of
     * any other class throws ClassCastException, and it does so only after all child lookups have
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and set once by the constructor from the view found under
     * the matching R.id, so it names the same view for the binding's whole lifetime and is never
     * null.
     */
    @NonNull
    public final ConstraintLayout clAvatarZone;

    @NonNull
    public final ConstraintLayout clBirthdayBg;

    @NonNull
    public final ConstraintLayout clBoyBg;

    @NonNull
    public final ConstraintLayout clBoyorgirlZone;

    @NonNull
    public final ConstraintLayout clEditPersonalHead;

    @NonNull
    public final ConstraintLayout clEditZone;

    @NonNull
    public final ConstraintLayout clGirlBg;

    @NonNull
    public final ConstraintLayout clRadioBoySelect;

    @NonNull
    public final ConstraintLayout clRadioGirlSelect;

    /**
     * Typed TextView, unlike etPassword below; if this type is changed, the view under
     * R.id.et_baby_birthday must be of that class or bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView etBabyBirthday;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivBoyIcon;

    @NonNull
    public final ImageView ivBoySelected;

    @NonNull
    public final ImageView ivGirlIcon;

    @NonNull
    public final ImageView ivGirlSelected;

    @NonNull
    public final ImageView ivHeadLeftBtn;

    @NonNull
    public final ConstraintLayout loginSelectAreaBtn;

    @NonNull
    public final RoundImageView riUserAvatar;

    @NonNull
    public final TextView tvBabyBirthdayTitle;

    @NonNull
    public final TextView tvBabyNickTitle;

    @NonNull
    public final TextView tvBoy;

    @NonNull
    public final TextView tvEditPersonalSaveBtn;

    @NonNull
    public final TextView tvGirl;

    @NonNull
    public final TextView tvUserAvatarHint;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; it only stores references and does no lookups of its own.
     */
    private ActivityEditPersonalInformationBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAvatarZone, @NonNull ConstraintLayout clBirthdayBg,
            @NonNull ConstraintLayout clBoyBg, @NonNull ConstraintLayout clBoyorgirlZone,
            @NonNull ConstraintLayout clEditPersonalHead, @NonNull ConstraintLayout clEditZone,
            @NonNull ConstraintLayout clGirlBg, @NonNull ConstraintLayout clRadioBoySelect,
            @NonNull ConstraintLayout clRadioGirlSelect, @NonNull TextView etBabyBirthday,
            @NonNull EditText etPassword, @NonNull ImageView ivBoyIcon, @NonNull ImageView ivBoySelected,
            @NonNull ImageView ivGirlIcon, @NonNull ImageView ivGirlSelected, @NonNull ImageView ivHeadLeftBtn,
            @NonNull ConstraintLayout loginSelectAreaBtn, @NonNull RoundImageView riUserAvatar,
            @NonNull TextView tvBabyBirthdayTitle, @NonNull TextView tvBabyNickTitle, @NonNull TextView tvBoy,
            @NonNull TextView tvEditPersonalSaveBtn, @NonNull TextView tvGirl,
            @NonNull TextView tvUserAvatarHint) {
        this.rootView = rootView;
        this.clAvatarZone = clAvatarZone;
        this.clBirthdayBg = clBirthdayBg;
        this.clBoyBg = clBoyBg;
        this.clBoyorgirlZone = clBoyorgirlZone;
        this.clEditPersonalHead = clEditPersonalHead;
        this.clEditZone = clEditZone;
        this.clGirlBg = clGirlBg;
        this.clRadioBoySelect = clRadioBoySelect;
        this.clRadioGirlSelect = clRadioGirlSelect;
        this.etBabyBirthday = etBabyBirthday;
        this.etPassword = etPassword;
        this.ivBoyIcon = ivBoyIcon;
        this.ivBoySelected = ivBoySelected;
        this.ivGirlIcon = ivGirlIcon;
        this.ivGirlSelected = ivGirlSelected;
        this.ivHeadLeftBtn = ivHeadLeftBtn;
        this.loginSelectAreaBtn = loginSelectAreaBtn;
        this.riUserAvatar = riUserAvatar;
        this.tvBabyBirthdayTitle = tvBabyBirthdayTitle;
        this.tvBabyNickTitle = tvBabyNickTitle;
        this.tvBoy = tvBoy;
        this.tvEditPersonalSaveBtn = tvEditPersonalSaveBtn;
        this.tvGirl = tvGirl;
        this.tvUserAvatarHint = tvUserAvatarHint;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root's layout
     * methods without a cast; every call returns the same root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Form for when there is no parent: the root gets no parent layout params and is attached
     * nowhere, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ActivityEditPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true: the parent is still passed so
        // the root's layout params are built for it, but with true LayoutInflater would return the
        // parent, not the layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_edit_personal_information, parent, false);
        // Attaching is done by hand here instead; parent must be non-null whenever attachToParent
        // is true, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout holding the ids below, whether it came from
     * inflate or from elsewhere; each call repeats all 24 lookups and returns a new binding.
     */
    @NonNull
    public static ActivityEditPersonalInformationBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // Lookups run in field order, and id is reassigned before each one so it still holds
            // the failing id when the block is left early. Each result is cast to the declared
            // local type, so a view of another class under a present id throws ClassCastException
            // instead of being reported as missing.
            id = R.id.cl_avatar_zone;
            ConstraintLayout clAvatarZone = ViewBindings.findChildViewById(rootView, id);
            if (clAvatarZone == null) {
                break missingId;
            }

            id = R.id.cl_birthday_bg;
            ConstraintLayout clBirthdayBg = ViewBindings.findChildViewById(rootView, id);
            if (clBirthdayBg == null) {
                break missingId;
            }

            id = R.id.cl_boy_bg;
            ConstraintLayout clBoyBg = ViewBindings.findChildViewById(rootView, id);
            if (clBoyBg == null) {
                break missingId;
            }

            id = R.id.cl_boyorgirl_zone;
            ConstraintLayout clBoyorgirlZone = ViewBindings.findChildViewById(rootView, id);
            if (clBoyorgirlZone == null) {
                break missingId;
            }

            id = R.id.cl_edit_personal_head;
            ConstraintLayout clEditPersonalHead = ViewBindings.findChildViewById(rootView, id);
            if (clEditPersonalHead == null) {
                break missingId;
            }

            id = R.id.cl_edit_zone;
            ConstraintLayout clEditZone = ViewBindings.findChildViewById(rootView, id);
            if (clEditZone == null) {
                break missingId;
            }

            id = R.id.cl_girl_bg;
            ConstraintLayout clGirlBg = ViewBindings.findChildViewById(rootView, id);
            if (clGirlBg == null) {
                break missingId;
            }

            id = R.id.cl_radio_boy_select;
            ConstraintLayout clRadioBoySelect = ViewBindings.findChildViewById(rootView, id);
            if (clRadioBoySelect == null) {
                break missingId;
            }

            id = R.id.cl_radio_girl_select;
            ConstraintLayout clRadioGirlSelect = ViewBindings.findChildViewById(rootView, id);
            if (clRadioGirlSelect == null) {
                break missingId;
            }

            id = R.id.et_baby_birthday;
            TextView etBabyBirthday = ViewBindings.findChildViewById(rootView, id);
            if (etBabyBirthday == null) {
                break missingId;
            }

            // For example, if the layout has no et_password, the ten lookups above succeed, the
            // break below leaves the block with id equal to R.id.et_password, and no later lookup
            // runs.
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_boy_icon;
            ImageView ivBoyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBoyIcon == null) {
                break missingId;
            }

            id = R.id.iv_boy_selected;
            ImageView ivBoySelected = ViewBindings.findChildViewById(rootView, id);
            if (ivBoySelected == null) {
                break missingId;
            }

            id = R.id.iv_girl_icon;
            ImageView ivGirlIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGirlIcon == null) {
                break missingId;
            }

            id = R.id.iv_girl_selected;
            ImageView ivGirlSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivGirlSelected == null) {
                break missingId;
            }

            id = R.id.iv_head_left_btn;
            ImageView ivHeadLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadLeftBtn == null) {
                break missingId;
            }

            id = R.id.login_select_area_btn;
            ConstraintLayout loginSelectAreaBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginSelectAreaBtn == null) {
                break missingId;
            }

            id = R.id.ri_user_avatar;
            RoundImageView riUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (riUserAvatar == null) {
                break missingId;
            }

            id = R.id.tv_baby_birthday_title;
            TextView tvBabyBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyBirthdayTitle == null) {
                break missingId;
            }

            id = R.id.tv_baby_nick_title;
            TextView tvBabyNickTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBabyNickTitle == null) {
                break missingId;
            }

            id = R.id.tv_boy;
            TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
            if (tvBoy == null) {
                break missingId;
            }

            id = R.id.tv_edit_personal_save_btn;
            TextView tvEditPersonalSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvEditPersonalSaveBtn == null) {
                break missingId;
            }

            id = R.id.tv_girl;
            TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
            if (tvGirl == null) {
                break missingId;
            }

            id = R.id.tv_user_avatar_hint;
            TextView tvUserAvatarHint = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAvatarHint == null) {
                break missingId;
            }

            // Reached only when all 24 lookups returned non-null, which is why every constructor
            // parameter can be marked @NonNull.
            return new ActivityEditPersonalInformationBinding((LinearLayout) rootView, clAvatarZone,
                    clBirthdayBg, clBoyBg, clBoyorgirlZone, clEditPersonalHead, clEditZone, clGirlBg,
                    clRadioBoySelect, clRadioGirlSelect, etBabyBirthday, etPassword, ivBoyIcon,
                    ivBoySelected, ivGirlIcon, ivGirlSelected, ivHeadLeftBtn, loginSelectAreaBtn,
                    riUserAvatar, tvBabyBirthdayTitle, tvBabyNickTitle, tvBoy, tvEditPersonalSaveBtn,
                    tvGirl, tvUserAvatarHint);
        }
        // Turns the integer id into its resource name so the error names the view rather than a
        // raw number; getResourceName throws Resources.NotFoundException instead if the id has no
        // name in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller never receives a partly filled binding;
        // the message is the fixed prefix followed by the name found above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
