/*
 * Shows a dialog whose title and right-button label come from a DialogEntity passed as a
 * serialized argument, and reports which of its two buttons was tapped to a DialogListener.
 * newInstance stores the entity in the arguments bundle but keeps the listener only in a field, so
 * an instance rebuilt from its arguments has no listener and its buttons just dismiss. Each button
 * runs the callback, dismisses the dialog, then reports the click to the Sensors Data tracker,
 * while the lifecycle overrides forward visibility events to that tracker.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpgradRtcDialogFragment extends DialogFragment {

    private static final String REASON_ENTITY = "REASON_ENTITY";

    /**
     * Read back from the arguments in onCreateView; null until then.
     */
    private DialogEntity entity;
    /**
     * Set only by newInstance and not saved in the arguments.
     */
    private DialogListener listener;
    private TextView tvTitle;
    private Button btnRight;
    private TextView btn_left;

    /**
     * Binds the views and click handlers, then replaces the layout's texts only with non-empty
     * entity values, so a null or empty title or label leaves the layout text in place.
     */
    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        btn_left = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);

        // The left button maps to onPositiveClick; the callback runs only when both listener and
        // entity are set, but the dialog is dismissed either way.
        btn_left.setOnClickListener(v -> {
            if (listener != null && entity != null) {
                listener.onPositiveClick();
            }
            getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The right button maps to onNavtiveClick, under the same listener and entity condition.
        btnRight.setOnClickListener(v -> {
            if (listener != null && entity != null) {
                listener.onNavtiveClick();
            }
            getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (!TextUtils.isEmpty(entity.getTitle())) {
            tvTitle.setText(entity.getTitle());
        }
        if (!TextUtils.isEmpty(entity.getRightBtn())) {
            btnRight.setText(entity.getRightBtn());
        }
    }

    /**
     * Use this instead of the constructor so the entity is kept in the arguments bundle; the
     * listener is assigned directly.
     */
    public static UpgradRtcDialogFragment newInstance(DialogEntity entity, DialogListener listener) {
        UpgradRtcDialogFragment fragment = new UpgradRtcDialogFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putSerializable(REASON_ENTITY, entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before initView, which reads entity fields.
        entity = (DialogEntity) getArguments().getSerializable(REASON_ENTITY);
        View view = inflater.inflate(R.layout.layout_upgrad_rtc_dialog, container);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the window background so only the layout's own drawing shows; done in onStart
        // because the dialog window exists by then.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * These instrumented overrides call super first, then pass the same lifecycle event to
     * FragmentTrackHelper for page tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface DialogListener {
        void onPositiveClick();

        void onNavtiveClick();
    }
}
