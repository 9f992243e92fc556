/*
 * Backs a list of entrance records: each row shows a header with a title and a coloured dot, an in
 * or out time, a status and a decoded address, all taken from the MjDetail at that position. Rows
 * that share a title with the row above are grouped by hiding their header, and an end line is
 * drawn where the item asks for one. Each branch resets every view it touches because rows are
 * recycled through the holder kept in the view's tag. The section methods match those of the
 * charge list and use each item's section number.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.MjDetail;
import com.company.lepay.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MjDetailAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * The live backing list; getItems returns this same instance, so outside edits show up on the
     * next getCount and getView.
     */
    private List<MjDetail> items = null;

    private Context context;

    /**
     * Seven colours for the header dot, indexed 0 to 6.
     */
    final int[] colors = {
            0xff51ECAC,
            0xffEE76D3,
            0xff51ECD1,
            0xffFFB45B,
            0xffD376EE,
            0xff51C6EC,
            0xffFA6D9B
    };

    public MjDetailAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public List<MjDetail> getItems() {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MjDetailViewHolder holder = null;
        MjDetail item = items.get(position);
        if (convertView == null) {
            holder = new MjDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mj_detail, null);

            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.tnameView = convertView.findViewById(R.id.tv_tname);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.dnameView = convertView.findViewById(R.id.tv_dname);
            holder.timeTipsView = convertView.findViewById(R.id.tv_time_tips);
            holder.bottomLine = convertView.findViewById(R.id.v_line_bottom);
            holder.stateView = convertView.findViewById(R.id.tv_state);
            holder.attentImage = convertView.findViewById(R.id.entrance_attent);
            holder.attentLayout = convertView.findViewById(R.id.entrance_attent_layout);

            convertView.setTag(holder);
        } else {
            holder = (MjDetailViewHolder) convertView.getTag();
        }

        // The header is hidden when this title equals the previous row's, and TextUtils.equals
        // treats two nulls as equal; row 0 always shows it. With titles A, A, B, rows 0 and 2 show
        // a header. The title text is set only in the visible branch, because the layout holding
        // it is gone otherwise.
        if (position != 0 && TextUtils.equals(item.getTitle(), items.get(position - 1).getTitle())) {
            holder.attentLayout.setVisibility(View.GONE);
        } else {
            holder.attentLayout.setVisibility(View.VISIBLE);
            String title = item.getTitle();
            holder.titleView.setText(title);
            // Math.random is in [0,1), so the product stays below 7 and the cast gives 0 to 6. The
            // colour is drawn again each time the row is bound, so a header can change colour when
            // it is rebound.
            int colorIndex = (int) (Math.random() * colors.length);
            ColorDrawable color = new ColorDrawable(colors[colorIndex]);
            holder.attentImage.setImageDrawable(color);
        }

        // Set in both branches so a recycled row does not keep the previous item's line.
        if (item.isShowEndLine()) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        try {
            // The time string is parsed and then reformatted; if either step throws, the raw
            // string is shown instead.
            holder.timeView.setText(CommonUtils.formatTime(CommonUtils.parseDateTime(item.getTime())));
        } catch (Exception e) {
            holder.timeView.setText(item.getTime());
        }

        // A type containing either of the two characters counts as entering the school and gets
        // the green badge. Anything else, including a null type, gets the leaving text and the
        // blue badge.
        if (item.getType() != null && (item.getType().contains("进") || item.getType().contains("入"))) {
            holder.timeTipsView.setText("进校时间");
            holder.tnameView.setBackgroundResource(R.drawable.shape_rectangle_round_lightgreen);
        } else {
            holder.timeTipsView.setText("出校时间");
            holder.tnameView.setBackgroundResource(R.drawable.shape_rectangle_round_lightblue);
        }

        // These two status values get their own colour; any other is shown as it is, so a
        // recycled view never keeps the status of the row it showed before.
        if (TextUtils.equals(item.getStatus(), "正常")) {
            holder.stateView.setText("正常");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.entrance_red_light));
        } else if (TextUtils.equals(item.getStatus(), "异常")) {
            holder.stateView.setText("异常");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.entrance_red_dark));
        } else {
            holder.stateView.setText(item.getStatus());
            holder.stateView.setTextColor(context.getResources().getColor(R.color.text_secondary));
        }

        // The raw address is kept if it cannot be decoded (a null address, a stray percent sign).
        String address = item.getAddress();
        try {
            address = URLDecoder.decode(item.getAddress(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.dnameView.setText(address);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first index with the given section, or -1 when none has it.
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

    static final class MjDetailViewHolder {
        TextView timeTipsView;
        TextView tnameView;
        TextView timeView;
        TextView titleView;
        TextView dnameView;
        TextView stateView;
        View bottomLine;
        CircleImageView attentImage;
        RelativeLayout attentLayout;
    }

}
