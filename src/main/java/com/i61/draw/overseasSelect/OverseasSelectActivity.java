/*
 * Lets the user pick a country dialling code from a sorted, letter-indexed list and publishes the
 * choice. initData creates the presenter and requests the codes. showCountryCode flattens the
 * grouped response into rows, sorts them, and wires up the RecyclerView, adapter, title decoration
 * and item click. Typing in the filter box rebuilds the rows from the stored response and narrows
 * them by name, pinyin initials or code, while the side bar scrolls to a letter's first row. A tap
 * posts the code on the event bus, saves the code and name in UserInfoManager and closes the
 * screen.
 */
package com.i61.draw.overseasSelect;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.CountryCode;
import com.i61.draw.common.entity.CountryCodeBean;
import com.i61.draw.common.entity.CountryCodeVO;
import com.i61.draw.live.R;
import com.i61.draw.overseasSelect.utils.PinyinComparator;
import com.i61.draw.overseasSelect.utils.PinyinUtils;
import com.i61.draw.overseasSelect.utils.SortAdapter;
import com.i61.draw.overseasSelect.utils.SortModel;
import com.i61.draw.overseasSelect.utils.TitleItemDecoration;
import com.i61.draw.overseasSelect.utils.WaveSideBar;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.mvp.BaseViewHelper;
import com.i61.module.base.user.UserInfoManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OverseasSelectActivity extends BaseActivity<OverseasSelectPresenter> implements OverseasSelectContract.View {
    /**
     * Event bus key under which the chosen code, e.g. "+86", is posted.
     */
    public static final String CHANGE_AREA_CODE = "change_area_code";

    private RecyclerView mRecyclerView;
    private EditText mClearEditText;//筛选输入框
    private WaveSideBar mSideBar;//右边的字母

    private TitleItemDecoration mDecoration;//头部decoration显示
    private PinyinComparator mComparator;//比较器

    /**
     * showCountryCode replaces this list, and filterData then clears and refills it in place. The
     * item click reads rows from it, so a tapped position is looked up in whatever it currently
     * holds.
     */
    private List<SortModel> mDateList = new ArrayList<>();
    private SortAdapter mAdapter;//Recyclerview适配器

    private LinearLayoutManager manager;//linearLayout管理器√
    /**
     * Last server response. filterData rebuilds its source rows from it on every call, and while
     * it is null every filter yields an empty list.
     */
    private CountryCodeBean mCountryCodeBean;

    /**
     * NORMAL shows the title header group; SEARCH shows the search input group.
     */
    private enum StateType{
        NORMAL,
        SEARCH
    }

    private StateType stateType;
    private ImageView iv_country_search;
    private TextView tv_filter_cancel;
    private ImageView iv_head_left_btn;
    private Group gp_select_area_code_head;
    private Group gp_select_area_code_search;
    private static final String TAG = "OverseasSelectActivity";

    /**
     * The two groups always get opposite visibility, so exactly one header is shown.
     */
    private void changeHeadType(StateType stateType){
        gp_select_area_code_head.setVisibility(stateType == StateType.SEARCH ? View.GONE:View.VISIBLE);
        gp_select_area_code_search.setVisibility(stateType == StateType.SEARCH ? View.VISIBLE:View.GONE);
    }

    /**
     * Flattens the grouped response. Each CountryCode becomes one row carrying its group's key as
     * the index letter, its country name, and its phone code prefixed with "+", so 86 becomes
     * "+86". A null list gives an empty result.
     */
    private List<SortModel> filterCountryCodeData(List<CountryCodeVO> countryCodeVOList){
        List<SortModel> sortModels = new ArrayList<>();
        if(countryCodeVOList != null){
            for (CountryCodeVO countryCodeVO : countryCodeVOList) {
                for (CountryCode c : countryCodeVO.getCountryCodeList()) {
                    SortModel s = new SortModel();
                    s.setLetters(countryCodeVO.getKey());
                    s.setName(c.getCountryName());
                    s.setCode("+"+c.getPhoneCode());
                    sortModels.add(s);
                }
            }
        }
        return sortModels;
    }

    /**
     * Builds the rows to show for a query. An empty query restores every row. Otherwise a row is
     * kept when its name contains the text, or when its pinyin initials start with it, checked as
     * returned, lower-cased and upper-cased.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mCountryCodeBean != null ? filterCountryCodeData(mCountryCodeBean.getData()) : new ArrayList<>();
        } else {
            filterDateList.clear();
            // Filtering runs over the full list rebuilt from the last server response, so each
            // keystroke filters the full list rather than the previous result.
            List<SortModel> sourceList = mCountryCodeBean != null ? filterCountryCodeData(mCountryCodeBean.getData()) : new ArrayList<>();
            for (SortModel sortModel : sourceList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr)/*不区分大小写*/
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
                String code = sortModel.getCode();
                // The code only matches when the text begins right after the leading "+". For the
                // input "86", "+86" matches at index 1, but "+186" does not, since the match is at
                // index 2.
                if (code.indexOf(filterStr) != -1 && code.indexOf(filterStr) == 1) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        // The same list object given to the adapter and the decoration is cleared and refilled,
        // rather than replaced, before the adapter is told to redraw.
        mDateList.clear();
        mDateList.addAll(filterDateList);
        // Before showCountryCode the adapter does not exist yet, so only mDateList is updated.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Hides the soft keyboard for each view's window; a null list is ignored.
     */
    public void hideSoftKeyboard(Context context, List<View> views) {
        if (views == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        for (View view : views) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {
        // The request fires as soon as the presenter exists. Its result arrives in showCountryCode
        // or showCountryCodeFail.
        mPresenter = new OverseasSelectPresenter(this);
        mPresenter.getCountryCode();
    }

    @Override
    protected void initListener() {
        final List<View> views=new ArrayList<>();

        iv_country_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeHeadType(StateType.SEARCH);
            }
        });
        tv_filter_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns to the normal header and restores the full list before clearing
                // the text. Clearing also triggers onTextChanged, which filters with the empty
                // string again.
                changeHeadType(StateType.NORMAL);
                filterData("");
                mClearEditText.setText("");
            }
        });

        iv_head_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected View initRootView() {
        return View.inflate(this, R.layout.activity_overseas_select, null);
    }

    @Override
    protected void initView() {
        mComparator = new PinyinComparator();
        stateType = StateType.NORMAL;
        mSideBar = (WaveSideBar) findViewById(R.id.sideBar);

        iv_country_search = (ImageView) findViewById(R.id.iv_country_search);
        tv_filter_cancel = (TextView) findViewById(R.id.tv_filter_cancel);

        iv_head_left_btn = (ImageView) findViewById(R.id.iv_head_left_btn);
        gp_select_area_code_head = (Group)findViewById(R.id.gp_select_area_code_head);
        gp_select_area_code_search = (Group)findViewById(R.id.gp_select_area_code_search);

        //设置右侧SideBar触摸监听
        mSideBar.setOnTouchLetterChangeListener(letter -> {
            //该字母首次出现的位置
            if (mAdapter != null){
                // getPositionForSection gives the first row whose index letter matches the touched
                // one. A result of -1 means no such row, and the list stays where it is. manager
                // is set before mAdapter in showCountryCode, so it is non-null here.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);

        mClearEditText = (EditText) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // Filters on every change, deletions included, so emptying the box shows the full list
            // again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Needs initView to have run, since it uses mRecyclerView. Each call stores the response and
     * builds a new layout manager, adapter and decoration over a freshly sorted list.
     */
    @Override
    public void showCountryCode(CountryCodeBean countryCodeBean) {
        mCountryCodeBean = countryCodeBean;

        mDateList = filterCountryCodeData(countryCodeBean.getData());

        // 根据a-z进行排序源数据
        Collections.sort(mDateList, mComparator);

        //设置RecyclerView
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SortAdapter(this, mDateList);
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The row is read from mDateList at tap time, so after filtering the position
                // refers to the filtered row.
                LiveEventBus.get(CHANGE_AREA_CODE).post(mDateList.get(position).getCode());
                UserInfoManager.getInstance().setAreaCode(mDateList.get(position).getCode());
                UserInfoManager.getInstance().setAreaName(mDateList.get(position).getName());
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The decoration is given the same list object as the adapter. addItemDecoration adds to
        // any decorations already on the RecyclerView rather than replacing them.
        mDecoration = new TitleItemDecoration(this, mDateList);
        //添加title的高度范围
        mRecyclerView.addItemDecoration(mDecoration);
    }

    @Override
    public void showCountryCodeFail() {
        // A failed load shows a network-error toast and closes the screen, since there is nothing
        // to choose from.
        ToastUtils.show("当前网络出现问题，请稍后尝试");
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void killMyself() {
        BaseViewHelper.killMyself(this);
    }

    @Override
    public void launchActivity(Intent intent) {
        BaseViewHelper.launchActivity(this, intent);
    }

    @Override
    public void showMessage(String message) {
        BaseViewHelper.showMessage(this, message);
    }

}
