/*
 * Shows a six-character code in a row of boxes while the user types it into a transparent EditText
 * stretched over the row. Every text change flows from the EditText's watcher into showCells,
 * which redraws all six boxes, and then on to the listener, which also hears when the sixth
 * character is in. The passwordVisible flag is shared by showCells and setPasswordVisibility,
 * which chooses between dots and the real characters. The watcher and the focus listener are
 * attached in init, so both listeners can be set at any time, and a null listener is skipped.
 */
package com.company.lepay.ui.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes for a six-character password or code. The characters go into one hidden
 * EditText laid over the boxes; each box shows its character as a dot, or as itself once
 * setPasswordVisibility(true) is called.
 */
public class GridPasswordView extends FrameLayout {

    /**
     * Sets the number of boxes, the input length limit and the length that counts as finished, all
     * at once.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_DOT = "\u25CF";

    /**
     * One TextView per box, filled left to right by showCells.
     */
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private EditText inputView;
    private boolean passwordVisible = false;
    private OnPasswordChangedListener passwordChangedListener;
    private OnPasswordFocusChangeListener focusChangeListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // One dp in pixels, but never less than 1; at density 0.75 the cast gives 0, which becomes
        // 1.
        int line = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        int lineColor = Color.parseColor("#CCCCCC");

        LinearLayout cellRow = new LinearLayout(context);
        cellRow.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(line, lineColor);
        // A white rectangle with a line-wide grey stroke forms the outer border of the row.
        cellRow.setBackgroundDrawable(border);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(lineColor);
        // A horizontal LinearLayout draws a divider with its intrinsic width and the row's full
        // height, so only the width of line matters here.
        divider.setSize(line, 0);
        cellRow.setDividerDrawable(divider);
        cellRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Padding of one line keeps the boxes inside the border stroke instead of over it.
        cellRow.setPadding(line, line, line, line);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Width 0 with weight 1 gives all six boxes the same width.
            cellRow.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        addView(cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The input covers the boxes so a tap anywhere on them focuses it; its own text, cursor
        // and background are invisible. The grid itself is not focusable, so requestFocus() on it
        // lands here.
        inputView = new EditText(context);
        inputView.setBackgroundDrawable(null);
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        inputView.setLongClickable(false);
        inputView.setSingleLine(true);
        // No more than six characters can ever be in the input, so the boxes always have room for
        // every character.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes are redrawn before the listener runs, so a listener that reads the grid
                // sees it already updated.
                String password = s.toString();
                showCells(password);
                if (passwordChangedListener != null) {
                    passwordChangedListener.onTextChanged(password);
                    // onInputFinish follows onTextChanged in the same call whenever a change
                    // leaves exactly six characters.
                    if (password.length() == PASSWORD_LENGTH) {
                        passwordChangedListener.onInputFinish(password);
                    }
                }
            }
        });
        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(GridPasswordView.this, hasFocus);
                }
            }
        });
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Gives the input a text input type from the start, so setPasswordType only has to be
        // called for NUMBER.
        setPasswordType(PasswordType.TEXT);
    }

    /**
     * Boxes past the text's length are cleared, so deleting a character empties its box; with "12"
     * and dots hidden, boxes 0 and 1 show a dot and boxes 2 to 5 are blank.
     */
    private void showCells(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i < password.length()) {
                cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : PASSWORD_DOT);
            } else {
                cells[i].setText("");
            }
        }
    }

    /**
     * Only the keyboard and the accepted characters change; the input's own text stays
     * transparent, so masking always comes from showCells.
     */
    public void setPasswordType(PasswordType type) {
        if (type == PasswordType.NUMBER) {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * Redraws the characters already typed in the new mode right away, without waiting for the
     * next keystroke.
     */
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCells(getPassWord());
    }

    /**
     * Holds between zero and six characters, read straight from the hidden input.
     */
    public String getPassWord() {
        return inputView.getText().toString();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.passwordChangedListener = listener;
    }

    public void setFocusListener(OnPasswordFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public interface OnPasswordChangedListener {
        /** every change, with the characters typed so far */
        void onTextChanged(String psw);

        /** once all six characters are typed */
        void onInputFinish(String psw);
    }

    public interface OnPasswordFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
