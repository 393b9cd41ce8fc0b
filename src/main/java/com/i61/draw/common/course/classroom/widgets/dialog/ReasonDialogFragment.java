/*
 * Shows a dialog with a title, a tip line, a two-column grid of items and two buttons, all filled
 * from a serializable entity. newInstance puts the entity into the fragment arguments and keeps
 * the listener in a field. onCreateView reads the entity back and inflates the layout, then
 * initView wires the buttons and texts. After that, onViewCreated calls initData to build the
 * grid, so the entity must already be set when either helper runs. The right button hands the
 * entity's items to the listener, the left button reports a cancel, and both buttons then dismiss
 * the dialog.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReasonDialogFragment extends DialogFragment {

    private RecyclerView rcReason;
    private Button btnLeft;
    private Button btnRight;
    private TextView tvTitle;
    private TextView tvReasonTips;

    private ReasonAdapter adapter;
    private static final String REASON_ENTITY = "REASON_ENTITY";
    /**
     * Set in onCreateView from the arguments; initView and initData both read it afterwards.
     */
    private DialogEntity entity;

    /**
     * Held only on this instance, while the entity travels through the arguments bundle.
     */
    private DialogListener listener;

    private void initData() {
        // A span count of 2 lays the items out two per row; for example, 5 items fill 3 rows and
        // the last row holds one item.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rcReason.setLayoutManager(layoutManager);
        adapter = new ReasonAdapter();
        // With no entity, the adapter stays without an item list.
        if (entity != null) {
            adapter.setItemList(entity.getItems());
        }
        rcReason.setAdapter(adapter);
    }

    private void initView(View view) {
        rcReason = view.findViewById(R.id.rc_reason);
        tvTitle = view.findViewById(R.id.tv_title);
        tvReasonTips = view.findViewById(R.id.tv_reason_tips);
        btnLeft = view.findViewById(R.id.btn_left);
        // The listener is called before dismissal, so it runs while the dialog is still showing;
        // the click is reported to the analytics helper last.
        btnLeft.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            }
            getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnRight = view.findViewById(R.id.btn_right);
        btnRight.setOnClickListener(v -> {
            // The items passed are the entity's own list, the same one given to the adapter, so
            // any selection state the adapter keeps in them reaches the listener.
            if (listener != null && entity != null) {
                listener.onPositiveClick(entity.getItems());
            }
            getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Each text is replaced only when the entity value is non-empty; an empty or null value
        // keeps the text set in the layout.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            tvTitle.setText(entity.getTitle());
        }
        if (!TextUtils.isEmpty(entity.getReasonTips())) {
            tvReasonTips.setText(entity.getReasonTips());
        }
        if (!TextUtils.isEmpty(entity.getLeftBtn())) {
            btnLeft.setText(entity.getLeftBtn());
        }
        if (!TextUtils.isEmpty(entity.getRightBtn())) {
            btnRight.setText(entity.getRightBtn());
        }
    }

    /**
     * The entity is serialized into the arguments under REASON_ENTITY, the same key onCreateView
     * reads.
     */
    public static ReasonDialogFragment newInstance(DialogEntity entity, DialogListener listener) {
        ReasonDialogFragment fragment = new ReasonDialogFragment();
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
        // The entity is read here, before initView, because initView reads the title and button
        // texts from it.
        entity = (DialogEntity) getArguments().getSerializable(REASON_ENTITY);
        View view = inflater.inflate(R.layout.layout_reason_dialog, container);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; the transparent background
        // removes the default dialog frame so only the layout's own shape shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after initView, so rcReason has already been looked up.
        initData();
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
     * T is the type of entity.getItems(); the positive callback receives that value unchanged.
     */
    public interface DialogListener<T> {
        void onPositiveClick(T items);

        void onNegativeClick();
    }
}
