/*
 * Draws a scrollable vertical list of text entries and keeps one pixel offset as the single source
 * of scroll state. Touch drags change the offset directly, while flings, settling and animated
 * setCurrentIndex calls run through one Scroller that computeScroll reads each frame. Every path
 * goes through setOffset, which clamps the offset, derives currentIndex by rounding and tells the
 * listener when the index changes; onDraw lays out each entry from that same offset. setEntries
 * resets everything without calling the listener.
 */
package com.company.lepay.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical picker showing five entries with the chosen one in the middle. It is dragged or flung
 * and always settles on an entry.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final List<CharSequence> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one entry row (40dp), the unit for offsets; at density 2 it is 80px.
     */
    private final int itemHeight;
    private final float textSize;
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Created on the first touch event of a gesture and recycled on up or cancel, so each gesture
     * measures its own velocity.
     */
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener listener;

    /** Scroll position in pixels; entry i is in the middle when it equals i * itemHeight. */
    private int offset = 0;
    /**
     * Always Math.round(offset / itemHeight) after any setOffset call, and 0 while the list is
     * empty.
     */
    private int currentIndex = 0;
    /**
     * Y of the previous touch event; each move scrolls by the difference from it.
     */
    private float lastTouchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setEntries(CharSequence... items) {
        setEntries(Arrays.asList(items));
    }

    /**
     * Replaces the entries; the wheel goes back to the first one.
     */
    public void setEntries(List<CharSequence> items) {
        // A null list leaves the wheel empty.
        entries.clear();
        if (items != null) {
            entries.addAll(items);
        }
        // Stops any running fling or settle, so computeScroll does not drag the new offset towards
        // a position from the old list.
        scroller.forceFinished(true);
        // offset and currentIndex are set directly here, so the listener hears nothing about this
        // jump back to entry 0.
        offset = 0;
        currentIndex = 0;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public int getItemSize() {
        return entries.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * null while there are no entries.
     */
    public CharSequence getCurrentItem() {
        return entries.isEmpty() ? null : entries.get(currentIndex);
    }

    public void setCurrentIndex(int index, boolean animated) {
        if (entries.isEmpty()) {
            return;
        }
        // Clamps into the list; with five entries, index 9 becomes 4 and -2 becomes 0.
        index = Math.max(0, Math.min(index, entries.size() - 1));
        scroller.forceFinished(true);
        if (animated) {
            // Animates from the current offset to the target over 300 ms; computeScroll then feeds
            // every step to setOffset, so the listener hears each entry passed on the way.
            scroller.startScroll(0, offset, 0, index * itemHeight - offset, 300);
        } else {
            setOffset(index * itemHeight);
        }
        invalidate();
    }

    private int maxOffset() {
        // With no entries (entries.size() - 1) * itemHeight is negative, so the floor of 0 keeps
        // the range empty.
        return Math.max(0, (entries.size() - 1) * itemHeight);
    }

    private void setOffset(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        // Rounds to the nearest entry; with itemHeight 80, offset 130 gives 1.625, so entry 2
        // counts as current.
        int index = entries.isEmpty() ? 0 : Math.round(offset / (float) itemHeight);
        if (index != currentIndex) {
            int oldIndex = currentIndex;
            currentIndex = index;
            if (listener != null) {
                listener.onChanged(this, oldIndex, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding; resolveSize lets an exact or smaller parent limit win.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines frame the middle entry.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        for (int i = 0; i < entries.size(); i++) {
            // Entry i sits at the vertical centre exactly when offset equals i * itemHeight.
            float itemCenter = centerY + i * itemHeight - offset;
            // Entries more than one row outside the view are skipped.
            if (itemCenter < -itemHeight || itemCenter > getHeight() + itemHeight) {
                continue;
            }
            // Entries fade and shrink with their distance from the middle.
            float distance = Math.min(1f, Math.abs(itemCenter - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            // At the middle distance is 0; it reaches 1 at 2.5 rows away, where text is 80% size
            // and alpha 76; one row away distance is 0.4, giving 92% size and alpha 183.
            textPaint.setTextSize(textSize * (1f - 0.2f * distance));
            textPaint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x33, 0x33, 0x33));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so this shifts the baseline to put the text's vertical centre on
            // itemCenter.
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(entries.get(i).toString(), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty()) {
            // Returning false turns down the whole gesture, so an empty wheel gets no further
            // events.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastTouchY - y positive, which raises the offset and
                // brings later entries to the middle.
                setOffset(offset + (int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because an upward swipe is negative but must raise
                    // the offset; the fling stays inside 0 to maxOffset.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // Ends the fling on an entry instead of between two.
                    int finalY = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(Math.max(0, Math.min(finalY, maxOffset())));
                } else {
                    // A slow release slides to the nearest entry, the one setOffset has already
                    // made current, in 200 ms.
                    scroller.startScroll(0, offset, 0, currentIndex * itemHeight - offset, 200);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs on every frame while the scroller is active; invalidate asks for the next frame
        // until the scroll is finished.
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrY());
            invalidate();
        }
    }
}
