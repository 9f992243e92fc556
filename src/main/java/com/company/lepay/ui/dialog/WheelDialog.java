/*
 * A bottom-anchored dialog holding a WheelView picker with cancel and confirm buttons. The
 * constructor keeps the context and default display, and build inflates the layout, creates the
 * Dialog and wires the buttons. setItems, setCancelable and show all use fields set only in build,
 * so build must run first. Confirm reports the current index and item to the select listener and
 * closes the dialog, while cancel just closes it. After showing, the wheel scrolls to its middle
 * entry.
 */
package com.company.lepay.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import com.company.lepay.R;
import com.company.lepay.ui.widget.wheelview.OnWheelChangedListener;
import com.company.lepay.ui.widget.wheelview.WheelView;
import com.company.lepay.util.DensityUtils;

import java.util.List;

public class WheelDialog {

    private Dialog dialog;
    private Context context;
    private OnWheelSelectListener listener;
    private WheelView wheelView;
    CheckedTextView cancelButton;
    CheckedTextView confirmButton;
    private Display display;
    private View.OnClickListener clickListener;



    public WheelDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With no WindowManager, display stays null and build falls back to a 200 dp minimum
        // width.
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public void setItems(List<CharSequence> items) {
        wheelView.setEntries(items);
    }

    public WheelDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_wheelview_dialog_layout, null);
        if (display != null) {
            // Using the full display width lets the bottom sheet span the screen.
            view.setMinimumWidth(display.getWidth());
        } else {
            view.setMinimumWidth(DensityUtils.dpToPx(context, 200.0F));
        }

        wheelView = view.findViewById(R.id.wheelview);
        cancelButton = view.findViewById(R.id.txt_cancel);
        confirmButton = view.findViewById(R.id.txt_ok);
        // Five fixed labels are preloaded; setItems called after build replaces them.
        wheelView.setEntries(new String[]{"协查通报", "信息报修", "后勤报修", "安全报修", "安全巡查"});
        wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldIndex, int newIndex) {
            }
        });
        // Order on confirm: the raw click listener if set, then the select listener with the
        // wheel's current index and item, then dismiss.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.onClick(view);
                }
                if (listener != null) {
                    listener.onItemSelected(wheelView.getCurrentIndex(), wheelView.getCurrentItem());
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.WheelViewStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y of 0 pins the dialog to the screen's bottom-left
        // corner; with full-width content it sits along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Only stores the listener, so it may be called before or after build; it is read at confirm
     * time.
     */
    public WheelDialog setOnSelectListener(OnWheelSelectListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * Affects only outside touches, not the back key.
     */
    public WheelDialog setCancelable(boolean flag){
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public void show() {
        dialog.show();
        // Runs 250 ms after show and only if the dialog is still showing and the wheel has items;
        // with 5 entries it animates to index 5 / 2 = 2, the third entry.
        wheelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && wheelView.getItemSize() > 0) {
                    wheelView.setCurrentIndex(wheelView.getItemSize() / 2, true);
                }
            }
        }, 250);
    }

    public interface OnWheelSelectListener{
        /**
         * called when an option is selected.
         * @param index index of the item selected in the entries array.
         * @param item value of the item selected in the entries array.
         */
        void onItemSelected(int index, CharSequence item);
    }

}
