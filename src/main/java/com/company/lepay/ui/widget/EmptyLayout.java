package com.company.lepay.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.lepay.R;

/**
 * Covers a list while its first page loads, when that load fails, or when it came back empty
 * (R.id.error_layout of BaseRecyclerViewActivity). A tap in the error state calls the click
 * listener, which retries.
 */
public class EmptyLayout extends FrameLayout {

    public static final int HIDE_LAYOUT = 0;
    public static final int NETWORK_LOADING = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int NODATA = 3;

    private ProgressBar progressBar;
    private TextView messageView;
    private int errorState;
    private OnClickListener retryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the error state retries; loading and empty states ignore taps.
                if (errorState == NETWORK_ERROR && retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        setErrorType(NETWORK_LOADING);
    }

    /**
     * The listener runs when the error state is tapped.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorType(int type) {
        errorState = type;
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        switch (type) {
            case NETWORK_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                messageView.setText(R.string.state_loading);
                break;
            case NETWORK_ERROR:
                progressBar.setVisibility(View.GONE);
                messageView.setText(R.string.state_load_error);
                break;
            case NODATA:
                progressBar.setVisibility(View.GONE);
                messageView.setText("暂无数据");
                break;
            default:
                break;
        }
    }
}
