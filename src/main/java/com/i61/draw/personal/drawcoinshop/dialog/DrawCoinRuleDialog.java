/*
 * Lists the coin rules in a vertical RecyclerView inside a popup that closes on its close button
 * or an outside tap. The list and the adapter share one ArrayList. setRules refills that list in
 * place and then tells the adapter to redraw, and a progress indicator stays visible until the
 * first setRules call. Each rule string is split at a full-width colon into a title and a content.
 */
package com.i61.draw.personal.drawcoinshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.live.R;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinRule;
import com.i61.module.base.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DrawCoinRuleDialog extends Dialog {
    private RecyclerView ruleList;
    private RuleListAdapter ruleListAdapter;
    /**
     * This same instance is handed to the adapter, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private ArrayList<DrawCoinRule> mRules = new ArrayList<>();
    private ProgressBar progressBar;

    public DrawCoinRuleDialog(@NonNull Context context) {
        super(context, com.i61.cms.R.style.PopupDialog);
        init();
    }

    public void init(){
        setContentView(R.layout.draw_coin_rule_dialog_layout);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.close).setOnClickListener((view)->{
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ruleList = findViewById(R.id.rule_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ruleList.setLayoutManager(linearLayoutManager);
        ruleListAdapter = new RuleListAdapter(R.layout.draw_coin_rule_item,mRules);
        ruleList.setAdapter(ruleListAdapter);
        progressBar = (ProgressBar) findViewById(com.i61.cms.R.id.progress);
    }

    @Override
    public void onStart() {
        super.onStart();
        resetCurrentDialogSize();
    }

    /**
     * Width is truncated to 80% of the screen width, so 1080 px gives 864; the height keeps
     * whatever the window already has.
     */
    protected void resetCurrentDialogSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (UiUtils.getScreenWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * A null list clears the rules and still hides the progress indicator.
     */
    public void setRules(ArrayList<String> rules){
        mRules.clear();
        if(rules != null){
            try {
                if(rules.size() > 0){
                    for (int i = 0; i < rules.size(); i ++){
                        // Only entries with exactly one full-width colon become rules. "A：B" gives
                        // title A and content B. "A：B：C" splits into three parts, and "A" or "A："
                        // gives one part because Java's split drops trailing empty parts, so these
                        // are skipped.
                        String[] s = rules.get(i).split("：");
                        if(s.length == 2){
                            mRules.add(new DrawCoinRule(s[0],s[1]));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called after the loop, so the list redraws once with its final contents.
        ruleListAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    public DrawCoinRuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected DrawCoinRuleDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Binds each DrawCoinRule's title and content to the two text views of the item layout.
     */
    private class RuleListAdapter extends BaseQuickAdapter<DrawCoinRule, BaseViewHolder> {

        public RuleListAdapter(int layoutResId) {
            super(layoutResId);
        }

        public RuleListAdapter(int layoutResId, @Nullable List<DrawCoinRule> data) {
            super(layoutResId, data);
        }

        public RuleListAdapter(@Nullable List<DrawCoinRule> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DrawCoinRule item) {
            helper.setText(R.id.rule_title,item.getTitle());
            helper.setText(R.id.rule_content,item.getContent());
        }
    }
}
