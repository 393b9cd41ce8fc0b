/*
 * Draws a random gradient picture, cuts a square piece out of it and darkens the hole, then lets
 * DragImageView report where the piece was dropped as a share of the width. A miss shows a tip and
 * builds a fresh puzzle. A hit closes the dialog before the listener gets its code. The binding
 * exists only after onCreate, so newPuzzle cannot run before the dialog is first shown.
 */
package com.i61.draw.login.verfication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.i61.draw.live.databinding.DialogBlockPuzzleBinding;

import java.util.Random;
import java.util.UUID;

/**
 * The slider puzzle asked for before an SMS code is sent again (answer code 4011): the piece must
 * be dragged into the gap of the picture. A solved puzzle hands a one-time pass code to the
 * listener, which sends it with the code request.
 */
public class BlockPuzzleDialog extends Dialog {
    /** How far (share of the picture width) the piece may miss the gap. */
    private static final float TOLERANCE = 0.04f;

    private final Random mRandom = new Random();
    private DialogBlockPuzzleBinding mBinding;
    private OnResultsListener mOnResultsListener;
    /**
     * Left edge of the gap as a share of the picture width; each newPuzzle sets it and the drag
     * check reads it.
     */
    private float mGap;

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
            // Both sides are shares of the width: with a width of 600, TOLERANCE allows a miss of
            // 24 px either way.
            if (Math.abs(position - mGap) <= TOLERANCE) {
                dismiss();
                if (mOnResultsListener != null) {
                    // The code is a random UUID with its hyphens removed, which leaves 32 hex
                    // characters.
                    mOnResultsListener.onResultsClick(UUID.randomUUID().toString().replace("-", ""));
                }
            } else {
                mBinding.dragView.showTips("验证失败，请重新拖动滑块");
                newPuzzle();
            }
        });
        newPuzzle();
    }

    /** A new picture with its gap somewhere in the right part and the matching piece. */
    private void newPuzzle() {
        int width = mBinding.dragView.pictureWidth();
        int height = mBinding.dragView.pictureHeight();
        int size = height / 3;
        // Example for a 600×300 picture: size is 100, and mGap from 0.35 to 0.80 puts gapX at 210
        // to 480 and gapY at 0 to 199, so the piece ends at most at 580. Bitmap.createBitmap below
        // needs gapX + size ≤ width, which holds while the height is at most 0.6 of the width.
        mGap = 0.35f + mRandom.nextFloat() * 0.45f;
        int gapX = (int) (mGap * width);
        int gapY = mRandom.nextInt(height - size);

        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, width, height, Color.rgb(255, 196, 120), Color.rgb(90, 160, 230), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        paint.setColor(Color.argb(120, 255, 255, 255));
        for (int i = 0; i < 6; i++) {
            canvas.drawCircle(mRandom.nextInt(width), mRandom.nextInt(height), size / 2f + mRandom.nextInt(size), paint);
        }
        // The piece is copied before the hole is darkened, so it keeps the undimmed colours.
        Bitmap block = Bitmap.createBitmap(picture, gapX, gapY, size, size);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawRect(gapX, gapY, gapX + size, gapY + size, paint);

        mBinding.dragView.setUp(picture, block, gapY);
    }

    public interface OnResultsListener {
        void onResultsClick(String result);
    }
}
