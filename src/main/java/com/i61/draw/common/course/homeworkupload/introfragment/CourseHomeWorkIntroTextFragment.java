package com.i61.draw.common.course.homeworkupload.introfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.utils.RegexUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 上传作业页面 输入介绍文字
 *
 */
public class CourseHomeWorkIntroTextFragment extends Fragment {

    private EditText mEdtWorkIntroduction;
    private TextView mTvwIntroductionCount;
    private View rootView;
    private String introduction = "";

    public CourseHomeWorkIntroTextFragment() {
    }

    /**
     * Reports whether the text can still scroll vertically, so the touch handler knows when to
     * keep the gesture inside the field. It assumes the EditText has been laid out, since
     * getLayout() returns null before that.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        boolean result = false;
        if (scrollDifference == 0) {
            result = false;
        } else {
            // When content and viewport heights match, there is nothing to scroll. Otherwise the
            // field counts as scrollable if it is below the top or more than one pixel above the
            // bottom. For example, with a range of 300 and an extent of 200 the difference is 100,
            // and scrollY 50 gives true.
            result = (scrollY > 0) || (scrollY < scrollDifference - 1);
        }
        return result;
    }

    /**
     * Returns the trimmed text with repeated spaces and repeated line breaks collapsed. The spaces
     * are merged before the line breaks. It returns an empty string if the view has not been
     * created yet.
     */
    public String getIntroduction() {
        if(mEdtWorkIntroduction != null){
            return RegexUtil.
                    mergeMultipleEnter2SingleEnter(
                            RegexUtil.mergeMultipleSpace2SingleSpace(
                                    mEdtWorkIntroduction.getText().toString().trim()));
        }else{
            return "";
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_intro_text,container,false);
        mEdtWorkIntroduction = rootView.findViewById(R.id.edt_work_introduction);
        mTvwIntroductionCount = rootView.findViewById(R.id.tvw_introduction_count);
        // While the field can scroll, the parent is asked not to intercept touches, so that a
        // scrolling container does not steal the drag. On ACTION_UP interception is allowed again.
        // Returning false lets the EditText handle the event normally.
        mEdtWorkIntroduction.setOnTouchListener((v,event)->{
            if (v.getId() == R.id.edt_work_introduction) {
                if (canVerticalScroll(mEdtWorkIntroduction)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() ==  MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
        mEdtWorkIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against a fixed limit of 200, for example "37/200". The
                // limit itself must come from the layout, because this watcher does not cut the
                // text.
                int left = TextUtils.isEmpty(s)?0:s.length();
                getIntroductionCountView(CourseHomeWorkIntroTextFragment.this).setText(left+"/200");
            }
        });
        // The text set through setIntroduction before the view exists is applied here. Setting it
        // also triggers the watcher, so the counter starts in sync.
        mEdtWorkIntroduction.setText(introduction);
        // This requires arguments carrying "isCommenting". getArguments() is not checked, so
        // creating the fragment without a Bundle fails here. While commenting, the text is
        // read-only.
        boolean isCommenting = getArguments().getBoolean("isCommenting");
        mEdtWorkIntroduction.setEnabled(!isCommenting);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the field is stored. Calling this after onCreateView does not update the visible
     * EditText.
     */
    public void setIntroduction(String intro) {
        introduction = intro;
    }

    /**
     * Accessor used by the anonymous TextWatcher to reach the counter view.
     */
    static TextView getIntroductionCountView(CourseHomeWorkIntroTextFragment fragment) {
        return fragment.mTvwIntroductionCount;
    }


    /**
     * Called when the hidden state is changed.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    /**
     * The Fragment is no longer resumed.  This is generally
     * tied to {@link Activity#onPause() Activity.onPause} of the containing
     * Activity's lifecycle.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * The Fragment is visible to the user and actively running.  This is generally
     * tied to {@link Activity#onResume() Activity.onResume} of the containing
     * Activity's lifecycle.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater,
     *                           ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    /**
     * Set a hint to the system about whether this fragment's UI is currently visible
     * to the user. This hint defaults to true and is persistent across fragment instance
     * state save and restore.
     * <p>
     * <p>An app may set this to false to indicate that the fragment's UI is
     * scrolled out of visibility or is otherwise not directly visible to the user.
     * This may be used by the system to prioritize operations such as fragment lifecycle updates
     * or loader ordering behavior.</p>
     * <p>
     * <p><strong>Note:</strong> This method may be called outside of the fragment lifecycle
     * and thus has no ordering guarantees with regard to fragment lifecycle method calls.</p>
     *
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default),
     *                        false if it is not.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
