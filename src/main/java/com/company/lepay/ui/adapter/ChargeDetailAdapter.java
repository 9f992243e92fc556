/*
 * Backs a list of charge records: getView inflates or reuses a row of five text views, fills them
 * from the ChargeDetail at that position, and shows the title only on the first row of each
 * section. Callers fill and change the list through getItems, which returns the live backing list,
 * so they must call notifyDataSetChanged themselves afterwards. The SectionIndexer methods work
 * from each item's section number, not from a section array.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeDetailAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * The live backing list; getItems hands out this same instance, so outside edits change what
     * getCount and getView see.
     */
    private List<ChargeDetail> items = null;

    private Context context;

    private int mode;

    public ChargeDetailAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * The mode is stored but never read.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<ChargeDetail> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change for every row after an insert or removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChargeDetailViewHolder holder = null;
        ChargeDetail item = items.get(position);
        // A null convertView means there is no row to recycle; the holder is built once and stored
        // as the tag so later reuses skip findViewById.
        if (convertView == null) {
            holder = new ChargeDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_detail, null);

            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.wayView = convertView.findViewById(R.id.tv_way);
            holder.statusView = convertView.findViewById(R.id.tv_status);

            convertView.setTag(holder);
        } else {
            holder = (ChargeDetailViewHolder) convertView.getTag();
        }

        // getPositionForSection returns the first index whose section matches, so only that row
        // shows the title; with sections 3, 3, 5, rows 0 and 2 show it and row 1 hides it. Both
        // branches set visibility because a recycled row may carry the other state.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // Placeholder that stays if formatting throws.
        String dateStr = "未知";
        try {
            // getDate is scaled by 1000 from seconds to milliseconds, so a value of 60 becomes
            // 60000.
            dateStr = CommonUtils.formatDateTime(item.getDate() * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.dateView.setText(dateStr);
        holder.priceView.setText(CommonUtils.formatCurrency(item.getPrice()));
        // A null or empty way falls back to the same placeholder.
        holder.wayView.setText(TextUtils.isEmpty(item.getWay()) ? "未知" : item.getWay());
        holder.statusView.setText(item.getStatus());

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan over the whole list; returns -1 when no item has that section.
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getSection() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return items.get(position).getSection();
    }

    static final class ChargeDetailViewHolder {
        TextView titleView;
        TextView dateView;
        TextView priceView;
        TextView wayView;
        TextView statusView;
    }

}
