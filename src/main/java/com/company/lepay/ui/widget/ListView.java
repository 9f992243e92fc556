package com.company.lepay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list of the paged screens (list_view / rl_view). LoadMoreFooter adds its footer row to it and
 * watches its scrolling.
 */
public class ListView extends android.widget.ListView {

    /**
     * Keeps the framework's three constructors so the list can be built in code and inflated from
     * layout XML, with or without a style.
     */
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
