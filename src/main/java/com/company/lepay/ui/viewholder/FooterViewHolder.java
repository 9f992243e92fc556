package com.company.lepay.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.company.lepay.R;

/**
 * The footer row of the opinion list (layout item_footer); the adapter sets its text from the
 * footer state.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public TextView footerText;

    public FooterViewHolder(View itemView) {
        super(itemView);
        footerText = itemView.findViewById(R.id.tv_footer);
    }
}
