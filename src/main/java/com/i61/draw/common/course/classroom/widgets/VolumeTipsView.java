/*
 * Draws a microphone level indicator. A 12dp microphone icon, enabled or muted, sits vertically
 * centred at the left edge, followed by a row of six 2dp by 8dp bars. The first `volume` bars use
 * the yellow drawable and the rest use the white one. Sizes are converted from dp once in init,
 * and both setters call invalidate so onDraw repaints with the new state.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.module.base.util.UiUtils;

public class VolumeTipsView extends View {

    Drawable microEnable;
    Drawable microForbid;
    Drawable volumeYellowIndex;
    Drawable volumeWhiteIndex;

    int volumeIndexMargin;
    int volumeIndexW;
    int volumeIndexH;

    int miroLogoW;
    int miroLogoH;

    int volumeIndexNum=6;

    /**
     * This is the number of highlighted bars, not a raw level, and it is never clamped. Zero or a
     * negative value leaves all bars white, and 6 or more turns all of them yellow.
     */
    int volume;
    boolean enableMicro=true;

    public VolumeTipsView(Context context) {
        super(context);
        init(context);
    }

    public VolumeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VolumeTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){

        microEnable= context.getResources().getDrawable(R.mipmap.icon_microphone_default);

        microForbid= context.getResources().getDrawable(R.mipmap.icon_microphone_mute);

        volumeWhiteIndex = context.getResources().getDrawable(R.drawable.live_voice_progress_nor);

        volumeYellowIndex = context.getResources().getDrawable(R.drawable.live_voice_progress_pre);


        volumeIndexMargin = UiUtils.dp2px(2f);

        volumeIndexW = UiUtils.dp2px(2f);

        volumeIndexH = UiUtils.dp2px(8f);

        miroLogoW=UiUtils.dp2px(12f);
        miroLogoH=UiUtils.dp2px(12f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(enableMicro){
            // Vertical centring uses top = (height - 12dp) / 2. For example, a 20dp-high view puts
            // the icon at 4dp to 16dp.
            microEnable.setBounds(0,(getMeasuredHeight()-miroLogoH)/2,miroLogoW,(getMeasuredHeight()-miroLogoH)/2+miroLogoH);
            microEnable.draw(canvas);
        }else{
            microForbid.setBounds(0,(getMeasuredHeight()-miroLogoH)/2,miroLogoW,(getMeasuredHeight()-miroLogoH)/2+miroLogoH);
            microForbid.draw(canvas);
        }

        int leftStartPosition=miroLogoW+volumeIndexMargin;

        // Every bar shares this top, so the bars are centred the same way as the icon.
        int indexTop=(getMeasuredHeight()-volumeIndexH)/2;

        for (int i = 0; i < volumeIndexNum; i++) {

            // Bars step by width plus margin, after a gap of one margin following the icon. Bar 0
            // starts at 12 + 2 = 14dp and bar 5 at 14 + 5 × 4 = 34dp, ending at 36dp.
            int indexLeftStart=leftStartPosition+i*volumeIndexW+i*volumeIndexMargin;
            if(i<volume){
                volumeYellowIndex.setBounds(indexLeftStart,indexTop,indexLeftStart+volumeIndexW,indexTop+volumeIndexH);
                volumeYellowIndex.draw(canvas);
            }else{
                volumeWhiteIndex.setBounds(indexLeftStart,indexTop,indexLeftStart+volumeIndexW,indexTop+volumeIndexH);
                volumeWhiteIndex.draw(canvas);
            }

        }

    }



    public void setEnableMicro(boolean enableMicro){
        this.enableMicro=enableMicro;
        invalidate();
    }

    public void setVolume(int volume){
        this.volume=volume;
        invalidate();
    }

}
