/*
 * Keeps the piece's horizontal offset in step with the seek bar and turns the released bar into a
 * drop share for the listener. setUp places new bitmaps and resets both bar and piece.
 * pictureWidth and pictureHeight give the size the dialog draws its bitmaps at.
 */
package com.i61.draw.login.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.i61.draw.live.databinding.DragViewBinding;

/**
 * The slider of the puzzle check: a picture with a gap, the missing piece and a bar that moves the
 * piece sideways. Letting the bar go reports where the piece was dropped.
 */
public class DragImageView extends FrameLayout {
    private final DragViewBinding mBinding;
    private DragListener mDragListener;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DragViewBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.dragSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress change, whether from the user or from reset, so the piece
                // follows the bar.
                mBinding.dragIvBlock.setTranslationX(blockX());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mBinding.dragTvTips.setVisibility(INVISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mDragListener != null) {
                    // The share is the piece's left edge over the picture width, matching how the
                    // dialog measures the gap's left edge.
                    mDragListener.onDragged(blockX() / mBinding.dragFlContent.getWidth());
                }
            }
        });
    }

    private float blockX() {
        int range = mBinding.dragFlContent.getWidth() - mBinding.dragIvBlock.getWidth();
        // Example: picture 600, piece 100, max 100 and progress 50 give 250 px, reported as
        // 250/600 ≈ 0.42; full progress stops the piece at 500 px, flush with the right edge.
        return range * mBinding.dragSb.getProgress() / (float) mBinding.dragSb.getMax();
    }

    /** Shows a new puzzle: the picture with its gap and the piece at the given height (px). */
    public void setUp(Bitmap cover, Bitmap block, int blockY) {
        mBinding.dragIvCover.setImageBitmap(cover);
        mBinding.dragIvBlock.setImageBitmap(block);
        mBinding.dragIvBlock.setTranslationY(blockY);
        reset();
    }

    /** Moves the piece back to the start. */
    public void reset() {
        mBinding.dragSb.setProgress(0);
        mBinding.dragIvBlock.setTranslationX(0);
    }

    public void showTips(String tips) {
        mBinding.dragTvTips.setText(tips);
        mBinding.dragTvTips.setVisibility(VISIBLE);
    }

    public void setDragListener(DragListener listener) {
        mDragListener = listener;
    }

    /** The width of the picture in px once laid out (its layout width before). */
    public int pictureWidth() {
        int width = mBinding.dragFlContent.getWidth();
        // Before layout the width comes from the layout params, which only gives pixels for a
        // fixed size; MATCH_PARENT and WRAP_CONTENT are negative constants.
        return width > 0 ? width : mBinding.dragFlContent.getLayoutParams().width;
    }

    public int pictureHeight() {
        int height = mBinding.dragFlContent.getHeight();
        return height > 0 ? height : mBinding.dragFlContent.getLayoutParams().height;
    }

    public interface DragListener {
        /** Where the piece was dropped, as a share (0 to 1) of the picture width from its left edge. */
        void onDragged(float position);
    }
}
