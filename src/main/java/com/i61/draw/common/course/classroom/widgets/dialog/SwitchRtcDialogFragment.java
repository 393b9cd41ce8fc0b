/*
 * Shows a dialog with a title and one button, both labels taken from a serializable entity.
 * newInstance puts the entity into the arguments and keeps the listener in a field. onCreateView
 * reads the entity back, inflates the layout and calls initView to set the texts and the click
 * handler. Pressing the button notifies the listener and then dismisses the dialog. onStart makes
 * the window background transparent, and the remaining overrides only forward lifecycle events to
 * the analytics helper.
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

public class SwitchRtcDialogFragment extends DialogFragment {

    private Button btnRight;
    private TextView tvTitle;

    /**
     * The same key string is used by newInstance to store the entity and by onCreateView to read
     * it.
     */
    private static final String REASON_ENTITY = "REASON_ENTITY";
    private DialogEntity entity;

    private DialogListener listener;

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        btnRight = view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(v -> {
            // The listener is notified only when an entity was also supplied, even though the
            // callback takes no argument; the dialog dismisses either way.
            if (listener != null && entity != null) {
                listener.onPositiveClick();
            }
            getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // An empty or null title or button text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            tvTitle.setText(entity.getTitle());
        }

        if (!TextUtils.isEmpty(entity.getRightBtn())) {
            btnRight.setText(entity.getRightBtn());
        }
    }

    public static SwitchRtcDialogFragment newInstance(DialogEntity entity, DialogListener listener) {
        SwitchRtcDialogFragment fragment = new SwitchRtcDialogFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putSerializable(REASON_ENTITY, entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before initView, which reads the title and button text from the entity.
        entity = (DialogEntity) getArguments().getSerializable(REASON_ENTITY);
        View view = inflater.inflate(R.layout.layout_switch_rtc_dialog, container);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists, so the layout's background shows
        // without the default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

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

    /**
     * The single callback for the one button; there is no negative path.
     */
    public interface DialogListener {
        void onPositiveClick();
    }
}
