package com.company.lepay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.lepay.R;

/**
 * Title bar of the screens that include R.id.base_toolbar: a back arrow on the left, the title in
 * the middle and a text/image button on the right. The three parts are built here in code; the
 * layout only places the bar.
 */
public class FamiliarToolbar extends FrameLayout {

    /**
     * Modes for showLeftNav/showRightNav: 1 shows the button, 2 hides it but keeps its space, 3
     * removes it. MineFragment (a main tab) removes the back arrow with 3; screens without a right
     * action pass 2.
     */
    private static final int NAV_SHOW = 1;
    private static final int NAV_INVISIBLE = 2;
    private static final int NAV_GONE = 3;

    private ImageView leftNav;
    private TextView titleView;
    private TextView rightNav;
    private ClickListener clickListener;

    public FamiliarToolbar(Context context) {
        this(context, null);
    }

    public FamiliarToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FamiliarToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A layout that gives the bar no background gets the app's primary colour.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
        }
        int barHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        setMinimumHeight(barHeight);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int white = ContextCompat.getColor(context, R.color.white);

        leftNav = new ImageView(context);
        leftNav.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        leftNav.setColorFilter(white);
        leftNav.setScaleType(ImageView.ScaleType.CENTER);
        leftNav.setPadding(padding, 0, padding, 0);
        leftNav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickLeft();
                }
            }
        });
        addView(leftNav, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextColor(white);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickTitle();
                }
            }
        });
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightNav = new TextView(context);
        rightNav.setTextColor(white);
        rightNav.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightNav.setGravity(Gravity.CENTER);
        rightNav.setPadding(padding, 0, padding, 0);
        rightNav.setCompoundDrawablePadding(padding / 3);
        rightNav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickRight();
                }
            }
        });
        // The right button starts hidden; screens with a right action call showRightNav(1).
        rightNav.setVisibility(View.INVISIBLE);
        addView(rightNav, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void showLeftNav(int mode) {
        leftNav.setVisibility(toVisibility(mode));
    }

    public void showRightNav(int mode) {
        rightNav.setVisibility(toVisibility(mode));
    }

    public void setNormalRightText(String text) {
        rightNav.setText(text);
    }

    public void setNormalRightText(int resId) {
        rightNav.setText(resId);
    }

    /**
     * The image is drawn to the left of the right button's text. pressedResId 0 means the same
     * image in every state.
     */
    public void setRightNormalImage(int normalResId, int pressedResId) {
        Drawable image = null;
        if (normalResId != 0) {
            Drawable normal = ContextCompat.getDrawable(getContext(), normalResId);
            if (pressedResId != 0) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(getContext(), pressedResId));
                states.addState(new int[]{}, normal);
                image = states;
            } else {
                image = normal;
            }
        }
        rightNav.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
    }

    private static int toVisibility(int mode) {
        switch (mode) {
            case NAV_SHOW:
                return View.VISIBLE;
            case NAV_INVISIBLE:
                return View.INVISIBLE;
            case NAV_GONE:
            default:
                return View.GONE;
        }
    }

    public interface ClickListener {
        void clickLeft();

        void clickTitle();

        void clickRight();
    }
}
