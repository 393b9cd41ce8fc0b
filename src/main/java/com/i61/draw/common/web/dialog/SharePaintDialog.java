/*
 * Shows a share prompt whose texts, image and visible buttons are picked in onCreate by the kind
 * given to the constructor. The cancel link and the close icon both report onClickCancel and then
 * dismiss. The share button dismisses and records the click. Button taps are tracked for analytics
 * after the dialog's own handling.
 */
package com.i61.draw.common.web.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.draw.common.web.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SharePaintDialog extends Dialog {

    /**
     * May be null; each use checks for it first.
     */
    private OnClickCallBack mOnClickCallBack;
    private Button mBtnShare;
    private TextView mTvmCancel;
    private ImageView mImvShare;
    private TextView mTvw3;
    private TextView mTvw2;
    private TextView mTvw1;

    /**
     * Values for kind that pick one of the four layouts. Any other value, including the default
     * -1, leaves the views exactly as inflated.
     */
    public final static int HADSHARED = 1;
    public final static int NEVERSHARED = 2;
    public final static int JUSTSHARED = 3;
    public final static int FIANLMSGSHARED = 4;


    /**
     * Set only in the constructor and read in onCreate; getKind lets callers tell which variant is
     * showing.
     */
    private int kind = -1;
    private Context context;

    private ImageView mImvClose;

    public SharePaintDialog(@NonNull Context context,OnClickCallBack mOnClickCallBack,int kind) {
        super(context, R.style.PopupDialog);
        this.mOnClickCallBack = mOnClickCallBack;
        this.kind = kind;
        this.context = context;
    }

    public int getKind() {
        return kind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_paint);
        // The back key and outside taps can close the dialog without calling onClickCancel.
        setCancelable(true);

        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvmCancel = findViewById(R.id.tvw_cancel);
        // ORs in the underline flag so the existing paint flags are kept.
        mTvmCancel.setPaintFlags(mTvmCancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.tvw_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != mOnClickCallBack) {
                    mOnClickCallBack.onClickCancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        mImvClose = findViewById(R.id.imv_close_dialog);
        mImvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != mOnClickCallBack) {
                    mOnClickCallBack.onClickCancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvw1 = findViewById(R.id.tvw_1);
        mTvw2 = findViewById(R.id.tvw_2);
        mTvw3 = findViewById(R.id.tvw_3);
        mImvShare = findViewById(R.id.imv_share);
        // Already shared: shows the limit message, and the close icon is hidden, so share and
        // cancel are the only exits.
        if(kind == HADSHARED){
            mTvw1.setText("每节课限额10个画币");
            mTvw2.setVisibility(View.GONE);
            mTvw3.setText("重复分享不增加哦");
            mTvmCancel.setText("取消");
            mImvShare.setImageResource(R.drawable.pic_limit_coin);
            mBtnShare.setVisibility(View.VISIBLE);
            mImvClose.setVisibility(View.GONE);
        }else if(kind == NEVERSHARED){
            mTvw1.setText("快来晒娃的精美画作吧");
            mTvw2.setVisibility(View.VISIBLE);
            mTvw2.setText("现在分享可获得10个画币");
            mTvw3.setText("还有机会获得课时赠送哦~");
            mTvmCancel.setText("不用了，谢谢");
            mImvShare.setImageResource(R.drawable.pic_palette_default);
            mBtnShare.setVisibility(View.VISIBLE);
            mImvClose.setVisibility(View.GONE);
        }else if(kind == JUSTSHARED){
            mTvw1.setText("恭喜你10个画币到手了");
            mTvw2.setVisibility(View.GONE);
            mTvw3.setText("在“我的”-“画币商城”里面可查看画币数量或兑换奖品");
            mTvmCancel.setVisibility(View.GONE);
            mImvShare.setImageResource(R.drawable.pic_palette_default);
            mBtnShare.setVisibility(View.INVISIBLE);
            mImvClose.setVisibility(View.VISIBLE);
        }else if(kind == FIANLMSGSHARED){
            mImvShare.setImageResource(R.drawable.pic_dialog_share);
            mImvClose.setVisibility(View.INVISIBLE);
            mTvw1.setText("画作已分享成功");
            mTvw2.setVisibility(View.GONE);
            mTvw3.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.VISIBLE);
            mBtnShare.setText("确认");
            mTvmCancel.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnClickCallBack {

        void onClickShare();

        void onClickCancel();
    }
}
