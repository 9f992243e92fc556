/*
 * Lists OpinionsInfo labels as radio buttons, and selectedPosition decides which one is checked,
 * not the buttons themselves. A click stores that row's adapter position and rebinds every row, so
 * only the matching button ends up checked. It then records the chosen OpinionsInfo in
 * selectedInfo.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.OpinionsInfo;

import java.util.List;

public class OpinionsTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OpinionsInfo> types;
    /**
     * Starts at 0, so the first type shows as checked before any click.
     */
    private int selectedPosition = 0;
    private OpinionsInfo selectedInfo;

    public OpinionsTypeAdapter(Context context, List<OpinionsInfo> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_opinions_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        OpinionsInfo info = types.get(position);
        holder.rbType.setText(info.getLabel());
        // The checked state comes only from selectedPosition, so a recycled button cannot keep a
        // stale check.
        holder.rbType.setChecked(selectedPosition == position);
        holder.rbType.setTag(position);

    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_type)
        RadioButton rbType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rb_type)
        public void onViewClicked() {
            // Rebinding the whole range after the position is stored unchecks the button that was
            // selected before, whatever the clicked button did on its own.
            selectedPosition = getAdapterPosition();
            OpinionsTypeAdapter.this.notifyItemRangeChanged(0, types.size());
            selectedInfo = types.get(selectedPosition);
        }
    }
}
