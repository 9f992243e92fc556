/*
 * A popup that lets the user choose between Wi-Fi auto-update and off, stored as the wifi_update
 * flag in the update_settings preference store. The constructor records the screen width and opens
 * the store. setupContent must then be called to build the list, size the popup to 60% of that
 * width and dim the host window. A tap on a row marks that row alone as checked, saves the flag
 * and dismisses the popup.
 */
package com.company.lepay.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.company.lepay.R;
import com.company.lepay.adapter.CheckedItemAdapter;
import com.company.lepay.model.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class UpdatePopupWindow extends PopupWindow {

    public List<UpdateItem> items = new ArrayList<UpdateItem>();
    protected CheckedItemAdapter adapter;
    PreferenceStore settings;
    /**
     * 200 is a starting value only; the constructor always overwrites it with the display width in
     * pixels.
     */
    int width = 200;
    private Activity activity;

    public UpdatePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        settings = PreferenceStore.getInstance(activity, "update_settings");
    }

    public void setupContent() {
        // An unset key reads as true, so a fresh install shows the Wi-Fi row checked.
        boolean isCheckWifiUpdate = settings.getBoolean("wifi_update", true);
        items.add(new UpdateItem("WIFI情况下自动更新", isCheckWifiUpdate));
        // The two rows are built from one flag, so exactly one starts checked; row order matters,
        // as the click handler maps position 0 to true.
        items.add(new UpdateItem("关闭", !isCheckWifiUpdate));
        View view = LayoutInflater.from(activity).inflate(R.layout.update_popwindow_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_shared);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setContentView(view);
        // For example, a 1080-pixel-wide screen gives (int)(1080 × 0.6) = 648 pixels.
        setWidth((int) (width * 0.6f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus a background drawable lets the popup take back presses and outside touches
        // for dismissal.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CheckedItemAdapter(activity, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CheckedItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single choice: the tapped position is set and every other row cleared.
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).setChecked(true);
                    } else {
                        items.get(i).setChecked(false);
                    }
                }

                // Only position 0 stores true; any other position, here only the off row, stores
                // false.
                if (position == 0) {
                    settings.putBoolean("wifi_update", true);
                } else {
                    settings.putBoolean("wifi_update", false);
                }
                UpdatePopupWindow.this.dismiss();

            }
        });

        // Dims the host window to 0.8 alpha; nothing here restores it when the popup is
        // dismissed.
        dimBackground(activity, 0.8f);
    }

    public void dimBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * One row of the popup's list: a title and a checked state that the click handler flips, read
     * by CheckedItemAdapter through its getters.
     */
    public static class UpdateItem {

        private boolean checked = false;
        private String title = "";

        public UpdateItem(String title, boolean checked) {
            this.checked = checked;
            this.title = title;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }


        public String getTitle() {
            return title;
        }
    }

}
