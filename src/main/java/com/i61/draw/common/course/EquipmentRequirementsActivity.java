/*
 * Screen showing device requirements on two tabs, app/iOS and PC. curRq holds the chosen tab; each
 * tab click sets it and calls changeRqUI, which restyles both tab labels and shows only the
 * matching panel. initView looks up the views, sets the title and applies the default tab.
 * initListener uses the same view fields, so it relies on initView having run first.
 */
package com.i61.draw.common.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.i61.module.base.base.BaseActivity;

public class EquipmentRequirementsActivity extends BaseActivity {


    private TextView mTvwTitle;
    private TextView mTvwBack;
    private TextView tv_app;
    private TextView tv_pc;
    private View lay_app_ios;
    private View lay_pc;

    //当前选择的端，默认显示APP
    private String curRq = "APP/IOS";


    /**
     * Only the two values set in this class are handled; any other string leaves the views
     * unchanged.
     */
    private void changeRqUI(){
        switch (curRq){
            case "APP/IOS":
                // The selected tab gets its selected drawable and white text, the other gets its
                // normal drawable and the accent color, and only the matching panel stays visible.
                tv_app.setBackgroundResource(R.drawable.device_eq_bg_left_selected);
                tv_app.setTextColor(Color.parseColor("#FFFFFFFF"));
                lay_app_ios.setVisibility(View.VISIBLE);

                tv_pc.setBackgroundResource(R.drawable.device_eq_bg_right_normal);
                tv_pc.setTextColor(Color.parseColor("#FFFF6A18"));
                lay_pc.setVisibility(View.GONE);
                break;
            case "PC":
                tv_app.setBackgroundResource(R.drawable.device_eq_bg_left_normal);
                tv_app.setTextColor(Color.parseColor("#FFFF6A18"));
                lay_app_ios.setVisibility(View.GONE);

                tv_pc.setBackgroundResource(R.drawable.device_eq_bg_right_selected);
                tv_pc.setTextColor(Color.parseColor("#FFFFFFFF"));
                lay_pc.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts the screen with no extras, since the page needs no data from the caller.
     */
    public static void jump2Activity(Context context){
        Intent intent = new Intent(context, EquipmentRequirementsActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        mTvwBack.setOnClickListener(v -> {
            finish();
        });


        tv_app.setOnClickListener(v -> {
            curRq = "APP/IOS";
            changeRqUI();
        });

        tv_pc.setOnClickListener(v -> {
            curRq = "PC";
            changeRqUI();
        });

    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_equipment_requirements,null,false);
    }

    @Override
    protected void initView() {
        mTvwTitle = (TextView) this.findViewById(R.id.tvw_title);
        mTvwBack = (TextView) this.findViewById(R.id.tvw_back);
        tv_app = (TextView) this.findViewById(R.id.tv_app);
        tv_pc = (TextView) this.findViewById(R.id.tv_pc);
        lay_app_ios = (View) this.findViewById(R.id.lay_app_ios);
        lay_pc = (View) this.findViewById(R.id.lay_pc);

        mTvwTitle.setText("设备要求");
        // Applies the default APP/IOS state so the tabs and panels match curRq before any click.
        changeRqUI();
    }

    @Override
    protected void initData() {

    }
}
