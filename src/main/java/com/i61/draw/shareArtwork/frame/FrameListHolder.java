/*
 * Draws one frame entry: its material picture, its name, and a red-stroke background when the
 * entry is the selected one.
 */
package com.i61.draw.shareArtwork.frame;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.common.entity.FrameListDatabean;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;

public class FrameListHolder extends BaseHolder<FrameListDatabean> {

    private RelativeLayout rlClick;
    private ImageView imvFrame;
    private TextView tvwTitle;
    private FrameListDatabean frameListDatabean;

    public FrameListHolder(View itemView) {
        super(itemView);
        imvFrame = itemView.findViewById(R.id.imv_image);
        tvwTitle = itemView.findViewById(R.id.tvw_title);
        rlClick = itemView.findViewById(R.id.rl_click);
    }

    @Override
    public void setData(FrameListDatabean data, int position) {
        this.frameListDatabean = data;
        // The picture and the name are updated only when they are non-empty, so on a recycled view
        // an entry without them keeps whatever the view showed before.
        if (data != null && !TextUtils.isEmpty(data.getData().getMaterialPicUrl())) {
            Glide.with(itemView.getContext()).load(data.getData().getMaterialPicUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imvFrame);
        }
        if (data != null && !TextUtils.isEmpty(data.getData().getMaterialName())) {
            tvwTitle.setText(data.getData().getMaterialName());
        }
        if (data != null) {
            // The background is set to null for unselected entries, which removes the highlight
            // from recycled views that last showed a selected entry.
            rlClick.setBackground(data.isClick() ? itemView.getContext().getResources().getDrawable(R.drawable.bg_transparent_c_50_red_stroke) : null);
        }
    }
}
