/*
 * Binds a coin-shop list with three row kinds to their layouts: a header showing a coin balance,
 * gift rows, and a footer. The adapter's own balance field decides for each gift row whether the
 * exchange button looks active or grey. The header row instead shows the balance carried by its
 * own item. onCreateViewHolder registers child click listeners by row kind, so taps on the
 * header's record and win-coin views and on each gift's exchange button reach the adapter's
 * child-click callback.
 */
package com.i61.draw.personal.drawcoinshop;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopGiftItem;
import com.i61.draw.common.entity.drawcoinshop.DrawCoinShopHeaderItem;
import com.i61.draw.live.R;
import com.i61.module.base.util.GlideRoundTransform;

import java.util.List;

public class DrawCoinShopGifAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Coins used to judge gift rows. It starts at 0, so every gift with a positive price shows as
     * unaffordable until setBalance runs and the rows are bound again.
     */
    int balance = 0;
    /**
     * Built once in the constructor and reused for every gift image load, with the default gift
     * logo as the error image and a rounded transform of 8.
     */
    RequestOptions glideRequestOptions;

    public DrawCoinShopGifAdapter(List<MultiItemEntity> data) {
        super(data);

        // 头部item布局类型
        addItemType(1, R.layout.draw_coin_shop_item_header);

        // 礼物item布局类型
        addItemType(2, R.layout.draw_coin_shop_item_gif);

        // 尾部item布局类型
        addItemType(3, R.layout.draw_coin_shop_item_footer);

        // 礼物item布局设置Glide参数
        glideRequestOptions = new RequestOptions()
                .error(R.drawable.draw_coin_gif_logo_default) //加载失败
                .centerCrop() // 居中裁剪
                .transforms(new GlideRoundTransform(8));
    }

    public int getBalance() {
        return balance;
    }

    /**
     * Existing rows are not refreshed here; only rows bound afterwards compare against the new
     * value.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        // Type values 1, 2 and 3 match the layouts registered in the constructor; type 3 has
        // nothing to bind.
        switch (item.getItemType()) {
            case 1:
                if(item instanceof DrawCoinShopHeaderItem){
                    DrawCoinShopHeaderItem drawCoinShopHeaderItem = (DrawCoinShopHeaderItem)item;
                    // The int is joined to a string so that the setText overload taking a string
                    // resource id is not chosen.
                    helper.setText(R.id.balance, ""+drawCoinShopHeaderItem.getBalance());
                }
                break;
            case 2:
                if(item instanceof DrawCoinShopGiftItem){
                    DrawCoinShopGiftItem drawCoinShopGiftItem = (DrawCoinShopGiftItem)item;

                    // The comparison is inclusive: a gift priced 50 is active at balance 50 and
                    // grey at 49.
                    if(drawCoinShopGiftItem.getPrice() <= balance) {
                        // 兑换按钮可用
                        helper.setBackgroundRes(R.id.exchange, R.drawable.draw_coin_gif_exchange_btn_bg);
                        helper.setText(R.id.exchange, R.string.exchange);
                    } else {
                        // 兑换按钮不可用
                        helper.setBackgroundRes(R.id.exchange, R.drawable.draw_coin_gif_exchange_btn_bg_gray);
                        helper.setText(R.id.exchange, R.string.coin_not_enough);
                    }

                    // TextUtils.isEmpty also covers null, so a missing name or description shows
                    // as empty text.
                    helper.setText(R.id.gift_name, TextUtils.isEmpty(drawCoinShopGiftItem.getName())?"":drawCoinShopGiftItem.getName());
                    helper.setText(R.id.gift_des, TextUtils.isEmpty(drawCoinShopGiftItem.getDescription())?"":drawCoinShopGiftItem.getDescription());
                    helper.setText(R.id.price, ""+drawCoinShopGiftItem.getPrice());
                    Glide.with(mContext)
                            .load(drawCoinShopGiftItem.getImgUrl())
                            .apply(glideRequestOptions)
                            .into((ImageView) helper.getView(R.id.gift_logo));
                }
                break;
            case 3:
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached once per created holder, keyed by view type, rather than on every
        // bind; the exchange button gets one even when it is shown grey.
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);

        // 设置头部能够点击兑换记录或者赢取画币控件
        if(viewType == 1){
            // 设置兑换记录跳转监听
            baseViewHolder.addOnClickListener(R.id.record);

            // 设置赢取画币跳转监听
            baseViewHolder.addOnClickListener(R.id.win_coin);
        } else if(viewType == 2){
            // 设置兑换按钮点击监听
            baseViewHolder.addOnClickListener(R.id.exchange);
        }

        return baseViewHolder;
    }
}
