package com.i61.draw.login.verfication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.i61.draw.common.entity.login.CaptchaResponse;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.LoginService;
import com.i61.draw.live.databinding.DialogBlockPuzzleBinding;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;

/**
 * The slider puzzle asked for before an SMS code is sent again (answer code 4011): the piece must
 * be dragged into the gap of the picture. The server draws the puzzle and checks where the piece
 * was dropped; a solved puzzle hands the server's token of it to the listener, which sends it with
 * the code request.
 */
public class BlockPuzzleDialog extends Dialog {
    private DialogBlockPuzzleBinding mBinding;
    private OnResultsListener mOnResultsListener;
    /** The server's token of the puzzle shown. */
    private String mToken;

    public BlockPuzzleDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        mOnResultsListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogBlockPuzzleBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        mBinding.tvDelete.setOnClickListener(v -> dismiss());
        mBinding.tvRefresh.setOnClickListener(v -> newPuzzle());
        mBinding.dragView.setDragListener(position -> {
            String token = mToken;
            NetWorkManager.getHttpInstance()
                    .create(LoginService.class)
                    .checkCaptcha(token, position)
                    .compose(CommonRxRequestUtil.getCommonRequest())
                    .subscribe(new CommonSubscribe<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            dismiss();
                            if (mOnResultsListener != null) {
                                mOnResultsListener.onResultsClick(token);
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            mBinding.dragView.showTips("验证失败，请重新拖动滑块");
                            newPuzzle();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });
        newPuzzle();
    }

    /** A new puzzle from the server: the picture with its gap and the matching piece, scaled to the view. */
    private void newPuzzle() {
        NetWorkManager.getHttpInstance()
                .create(LoginService.class)
                .getCaptcha()
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<CaptchaResponse>() {
                    @Override
                    public void onSuccess(CaptchaResponse response) {
                        mToken = response.getData().getToken();
                        Bitmap picture = BitmapUtil.Base64ToBitMap(response.getData().getPicture());
                        Bitmap block = BitmapUtil.Base64ToBitMap(response.getData().getBlock());
                        float scale = mBinding.dragView.pictureWidth() / (float) picture.getWidth();
                        mBinding.dragView.setUp(picture,
                                Bitmap.createScaledBitmap(block, Math.round(block.getWidth() * scale), Math.round(block.getHeight() * scale), true),
                                Math.round(response.getData().getBlockY() * scale));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mBinding.dragView.showTips(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface OnResultsListener {
        void onResultsClick(String result);
    }
}
