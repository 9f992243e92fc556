package com.company.lepay.ui.widget.teacher;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The full-screen picture of the homework image preview (R.id.imageView). It can grow out of the
 * thumbnail that was tapped and shrink back into it: HomeworkPicAdapter passes the thumbnail's
 * screen position and size as the extras locationX, locationY, width and height.
 */
public class SmoothImageView extends AppCompatImageView {

    /**
     * Milliseconds, used for both growing and shrinking.
     */
    private static final long TRANSFORM_DURATION = 300;

    private int originalWidth;
    private int originalHeight;
    private int originalLocationX;
    private int originalLocationY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The thumbnail's size and its position on the screen.
     */
    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        // A width or height of 0 turns both transforms off.
        originalWidth = width;
        originalHeight = height;
        originalLocationX = locationX;
        originalLocationY = locationY;
    }

    /**
     * Grows from the thumbnail's bounds to this view's own bounds.
     */
    public void transformIn() {
        // Waits for the first layout, when this view's own size and position are known.
        post(new Runnable() {
            @Override
            public void run() {
                // Jumps onto the thumbnail first, then animates to scale 1 and no translation,
                // which are its own laid-out bounds.
                moveToThumbnail();
                // setListener(null) drops any listener left on the view's shared animator.
                animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                        .setDuration(TRANSFORM_DURATION).setListener(null).start();
            }
        });
    }

    /**
     * Shrinks back into the thumbnail, then runs onEnd (e.g. finishing the preview screen).
     */
    public void transformOut(final Runnable onEnd) {
        // Without a size for this view or the thumbnail no scale can be computed, so onEnd runs at
        // once with no animation.
        if (getWidth() == 0 || getHeight() == 0 || originalWidth == 0 || originalHeight == 0) {
            onEnd.run();
            return;
        }
        float[] target = thumbnailTransform();
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
                .setDuration(TRANSFORM_DURATION).withEndAction(onEnd).start();
    }

    private void moveToThumbnail() {
        // Same check; without sizes the view just appears at full size.
        if (getWidth() == 0 || getHeight() == 0 || originalWidth == 0 || originalHeight == 0) {
            return;
        }
        float[] start = thumbnailTransform();
        setScaleX(start[0]);
        setScaleY(start[1]);
        setTranslationX(start[2]);
        setTranslationY(start[3]);
    }

    /**
     * Scale and translation that put this view exactly over the thumbnail, with the pivot at the
     * top left corner.
     */
    private float[] thumbnailTransform() {
        // A top-left pivot makes the translation carry the view's corner onto the thumbnail's
        // corner.
        setPivotX(0f);
        setPivotY(0f);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // getLocationOnScreen includes the current translation; it is taken out again.
        float viewX = location[0] - getTranslationX();
        float viewY = location[1] - getTranslationY();
        // E.g. a 200x150 thumbnail at (40, 300) over a 1080x810 view at (0, 0) gives scale 0.185
        // on both axes and translation 40 and 300.
        return new float[]{
                originalWidth / (float) getWidth(),
                originalHeight / (float) getHeight(),
                originalLocationX - viewX,
                originalLocationY - viewY};
    }
}
