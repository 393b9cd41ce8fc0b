/*
 * Binds a mixed list of homework entries into a RecyclerView using two layouts. View type 2 shows
 * a section title with optional tips, and view type 1 shows a rounded artwork thumbnail with its
 * name and a checked or unchecked overlay. Artwork taps are passed to an optional
 * SelectArtClickCallBack along with the tapped item. The check mark it draws comes only from each
 * item's isChoosed flag at bind time. In the tips under one fixed title, each digit is wrapped in
 * a red font tag before the text is rendered as HTML.
 */
package com.i61.draw.shareArtwork.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.entity.HomeWorkBaseItem;
import com.i61.draw.common.entity.HomeWorkResponse;
import com.i61.draw.common.entity.HomeWorkTitle;
import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.regex.Pattern;

public class SelectArtAdapter extends BaseMultiItemQuickAdapter<HomeWorkBaseItem, BaseViewHolder> {

    private Context context;
    private RequestOptions options;
    /**
     * Matched against one character at a time, so it succeeds only for a single ASCII digit; the
     * star would also accept an empty string, but an empty string never reaches it.
     */
    private Pattern pattern = Pattern.compile("[0-9]*");
    /**
     * Optional; when it is null, artwork taps still reach analytics tracking but nothing else.
     */
    private SelectArtClickCallBack mSelectArtClickCallBack;

    public interface SelectArtClickCallBack{
        public void artClick(HomeWorkResponse.HomeWorkData.HomeWork homeWork);
    }

    public void setSelectArtClickCallBack(SelectArtClickCallBack selectArtClickCallBack) {
        this.mSelectArtClickCallBack = selectArtClickCallBack;
    }

    public SelectArtAdapter(Context context, List<HomeWorkBaseItem> data) {
        super(data);
        this.context = context;
        // These keys must equal the type each item reports, because convert casts type 1 items to
        // HomeWork and type 2 items to HomeWorkTitle, and a mismatch would fail the cast.
        addItemType(2, R.layout.noframe_date_item_layout);
        addItemType(1, R.layout.noframe_art_item_layout);
        // Built once and shared by every artwork load. Center crop runs before rounding, so the
        // corners are cut from the already-cropped image, with the radius taken from the dp_10
        // dimension.
        options = new RequestOptions()
                .placeholder(R.drawable.pic_loding_choose)
                .error(R.drawable.pic_fail_choose)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                new CenterCrop(),
                new RoundedCorners(((int) context.getResources().getDimension(com.chad.library.R.dimen.dp_10)))
        );
    }


    @Override
    protected void convert(BaseViewHolder helper, final HomeWorkBaseItem item) {

        switch (helper.getItemViewType()) {
            // artwork item
            case 1:

                ImageView artView = helper.getView(R.id.imv_artwork);
                Glide.with(context).load(((HomeWorkResponse.HomeWorkData.HomeWork)item).getNoFrameImgUrl()).apply(options).into(artView);

                View maskView = helper.getView(R.id.rl_mask);
                ImageView checkView = helper.getView(R.id.imv_check);

                // The checked state is read fresh on every bind, so a change to isChoosed shows
                // only after the item is bound again.
                if( ((HomeWorkResponse.HomeWorkData.HomeWork)item).isChoosed()){
                    maskView.setVisibility(View.VISIBLE);
                    checkView.setImageResource(R.drawable.icon_choose_choose);
                }else {
                    maskView.setVisibility(View.GONE);
                    checkView.setImageResource(R.drawable.pic_uncheck_choose);
                }
                // A new listener is set on each bind so that a recycled view always reports the
                // item it currently shows, not the one it first held.
                artView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        if (mSelectArtClickCallBack != null) {
                            mSelectArtClickCallBack.artClick(((HomeWorkResponse.HomeWorkData.HomeWork) item));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                helper.setText(R.id.painting_name,"《"+((HomeWorkResponse.HomeWorkData.HomeWork)item).getTitle()+"》");


                break;
            // title item
            case 2:

                HomeWorkTitle timeBean = ((HomeWorkTitle) item);
                helper.setText(com.i61.cms.R.id.title, timeBean.getTitle());

                // Only the section whose title equals this fixed literal gets digit highlighting;
                // any other title shows its tips as plain text and keeps the tips view visible.
                if ("未分享".equals(timeBean.getTitle())){


                    String tips = timeBean.getTips();

                    if (StringUtils.isEmpty(tips)) {
                    helper.setText(R.id.tips, "画画是最好的诉说，分享画作，分享我的灵感");
                    helper.setGone(R.id.tips, true);

                    }else {
                        helper.setVisible(R.id.tips, true);
                        // highlight digits in red
                        StringBuilder sb = new StringBuilder();
                        // Example: the tips "3 works" become "<font color=red>3</font> works", so
                        // only the 3 is drawn red.
                        for (int i=0 ;i< tips.length();i++){
                            String s = String.valueOf(tips.charAt(i)) ;
                            boolean match = pattern.matcher(s).matches();
                            if (match){
                                sb.append("<font color=red>");
                                sb.append(s);
                                sb.append("</font>");
                            }else {
                                sb.append(s);
                            }
                        }
                        helper.setText(R.id.tips, Html.fromHtml(sb.toString()));
                    }

                }else {
                    helper.setVisible(R.id.tips, true);
                    helper.setText(R.id.tips, timeBean.getTips());

                }
                break;


        }

    }
}
