/*
 * Shows OpinionsEntity rows in a RecyclerView, followed by a single footer row whose text follows
 * a load state set by the caller. The item count is the list size plus one, and the last position
 * is the footer. getItemViewType returns 0 there and 1 elsewhere, onCreateViewHolder inflates by
 * that type, and onBindViewHolder casts using the same position test. setData refills the list in
 * place and addData appends to it, and each then refreshes every row. The list given to the
 * constructor is stored as-is and changed in place, so the caller's list is the backing store.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.entity.OpinionsEntity;
import com.company.lepay.ui.viewholder.FooterViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OpinionsAdapter extends RecyclerView.Adapter {

    /**
     * Backing list shared with the caller; when it is null the adapter reports zero rows, footer
     * included.
     */
    private List<OpinionsEntity> opinions;
    RecyclerView recyclerView;
    private Context context;

    /**
     * Six packed color ints, cycled by position to fill each row's header background circle.
     */
    public int[] itemColors;

    /**
     * Footer mode read by getFooterText: 1 and 2 choose the two string resources, and any other
     * value, including the initial 0, leaves the footer text empty.
     */
    private int footerState;

    public OpinionsAdapter(Context context, List<OpinionsEntity> opinions) {
        itemColors = new int[]{-11417876, -11408212, -1149229, -11408175, -365157, -19365};
        this.context = context;
        this.opinions = opinions;
    }

    public int getLoadState() {
        return footerState;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the footer shows the text for the new state.
     */
    public void setLoadState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes the parent handed in is the RecyclerView itself.
        recyclerView = (RecyclerView) parent;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Type 0 is the footer and 1 an opinion row, matching getItemViewType; any other type
        // would return a null holder.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.item_opinions, parent, false);
                holder = new ViewHolder(view);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Uses the same last-position test as getItemViewType, so the cast matches the holder
        // created for it; with 3 opinions the count is 4, and position 3 is bound as the footer.
        if (position == getItemCount() - 1) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.footerText.setText(getFooterText());
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            OpinionsEntity opinion = opinions.get(position);
            // An empty or null name becomes an empty string, so a recycled row does not keep the
            // previous person's name.
            holder.itemName.setText(TextUtils.isEmpty(opinion.getQuizPerson()) ? "" : opinion.getQuizPerson());
            holder.itemTime.setText(opinion.getQuizTime());
            // The label gets its full-width brackets only when it is present; otherwise the text
            // is blank.
            holder.itemType.setText(TextUtils.isEmpty(opinion.getLabel()) ? "" : "［" + opinion.getLabel() + "］");
            holder.itemHeaderName.setText(TextUtils.isEmpty(opinion.getQuizPerson()) ? "" : opinion.getQuizPerson());
            // Color index is position modulo the palette size: position 7 uses entry 7 % 6 = 1, so
            // colors repeat every six rows.
            ColorDrawable colorDrawable = new ColorDrawable(itemColors[position % itemColors.length]);
            holder.itemHeaderBg.setImageDrawable(colorDrawable);
            holder.tvOpOne.setText(opinion.getQuestion());
            // Visibility is set on both branches because a recycled holder may still carry the
            // previous row's setting.
            if (TextUtils.isEmpty(opinion.getAnswer())) {
                holder.layoutOpTwo.setVisibility(View.GONE);
            } else {
                holder.layoutOpTwo.setVisibility(View.VISIBLE);
                holder.tvOpTwo.setText("已回复:  " + opinion.getAnswer());
            }

            // Glide loads the portrait into the circular header view, showing a transparent
            // drawable until the load finishes.
            Glide.with(context)
                    .load(opinion.getPortrait())
                    .placeholder(new ColorDrawable(Color.TRANSPARENT))
                    .into(holder.itemHeader);

        }


    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        return opinions == null ? 0 : opinions.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 0 : 1;
    }

    private String getFooterText() {
        if (footerState == 1) {
            return context.getString(R.string.load_more);
        } else if (footerState == 2) {
            return context.getString(R.string.no_more);
        }
        return "";
    }


    /**
     * 更新列表, 重置现有的列表集合.
     */
    public void setData(List<OpinionsEntity> opinions) {
        // Clears the existing contents instead of replacing the reference, so the list object
        // first passed in remains the one the adapter reads.
        if (this.opinions != null) {
            this.opinions.clear();
        }

        this.opinions.addAll(opinions);
        notifyDataSetChanged();
    }


    /**
     * 向列表集合末尾添加列表条目
     */
    public void addData(List<OpinionsEntity> opinions) {
        // Appends to the end of the backing list; the full refresh also rebinds the footer, which
        // stays at the last position.
        this.opinions.addAll(opinions);
        notifyDataSetChanged();
    }

    /**
     * Row holder whose annotated fields ButterKnife.bind fills from the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_op_one)
        TextView tvOpOne;
        @BindView(R.id.layout_op_one)
        RelativeLayout layoutOpOne;
        @BindView(R.id.tv_op_two)
        TextView tvOpTwo;
        @BindView(R.id.layout_op_two)
        RelativeLayout layoutOpTwo;
        @BindView(R.id.layout_opinions)
        LinearLayout layoutOpinions;
        @BindView(R.id.item_name_tv)
        public TextView itemName;
        @BindView(R.id.item_type_tv)
        public TextView itemType;
        @BindView(R.id.item_time_tv)
        public TextView itemTime;
        @BindView(R.id.item_header)
        public CircleImageView itemHeader;
        @BindView(R.id.item_header_bg)
        public CircleImageView itemHeaderBg;
        @BindView(R.id.item_header_name)
        public TextView itemHeaderName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
