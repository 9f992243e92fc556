/*
 * Lists UpdatePopupWindow.UpdateItem entries as rows with a title and a checkbox, and reports taps
 * on a row by position to one optional listener. The adapter only reflects each item's checked
 * flag and never changes it. To make a tap visible, the listener has to update the item and notify
 * the adapter so the row is bound again.
 */
package com.company.lepay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.ui.dialog.UpdatePopupWindow;

import java.util.List;

public class CheckedItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as the same reference, so getItemCount and binding read whatever
     * that list holds at the time of the call.
     */
    private List<UpdatePopupWindow.UpdateItem> items;
    private OnItemClickListener listener;


    public CheckedItemAdapter(Context context, List<UpdatePopupWindow.UpdateItem> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.checked_item_layout, parent, false);
        return new CheckedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        UpdatePopupWindow.UpdateItem item = items.get(position);
        CheckedViewHolder holder = (CheckedViewHolder) viewHolder;
        holder.title.setText(item.getTitle());
        // The checkbox is set from the item on every bind, which overwrites any state left by a
        // recycled holder.
        holder.checkBox.setChecked(item.isChecked());
        // A new click listener is attached on each bind, and it reports the position this row had
        // when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setOnItemClickListener is called are dropped.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // items must not be null, because its size is read here as the row count.
        return items.size();
    }

    static class CheckedViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CheckBox checkBox;

        public CheckedViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.checked_title);
            checkBox = v.findViewById(R.id.checked_checkbox);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
