/*
 * Shows suggestion entries as list rows: each row has the question, the time it was asked and,
 * only when an answer exists, a divider and the reply text. Row inflation and item lookup go
 * through BaseRecyclerAdapter, which calls the two item hooks overridden here.
 */
package com.company.lepay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.base.BaseRecyclerAdapter;
import com.company.lepay.model.entity.SuggestEntity;

public class AppSuggestRecyclerAdapter extends BaseRecyclerAdapter<SuggestEntity> {


    public AppSuggestRecyclerAdapter(Context context) {
        // The FOOTER mode is handed to BaseRecyclerAdapter, and its effect is defined there.
        super(context, FOOTER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still applies the layout's own params.
        return new ViewHolder(inflater.inflate(R.layout.view_app_suggest_item,
                parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder baseHolder, SuggestEntity suggest, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // TextUtils.isEmpty treats null as empty, so a missing question or time shows as an empty
        // string rather than failing in setText.
        holder.suggestTitle.setText(TextUtils.isEmpty(suggest.getQuestion()) ? "" : suggest.getQuestion());
        holder.suggestTime.setText(TextUtils.isEmpty(suggest.getQuizTime()) ? "" : suggest.getQuizTime());
        // Both branches are needed because holders are recycled: a row that showed a reply keeps
        // its visible divider and reply unless the else branch hides them for an item without an
        // answer.
        if(!TextUtils.isEmpty(suggest.getAnswer())){
            holder.suggestDivideLine.setVisibility(View.VISIBLE);
            holder.suggestReplay.setVisibility(View.VISIBLE);
            holder.suggestReplay.setText("已回复：" + (TextUtils.isEmpty(suggest.getAnswer()) ? "" : suggest.getAnswer()));
        }else{
            holder.suggestDivideLine.setVisibility(View.GONE);
            holder.suggestReplay.setVisibility(View.GONE);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.suggest_title)
        TextView suggestTitle;
        @BindView(R.id.suggest_time)
        TextView suggestTime;
        @BindView(R.id.suggest_divide_line)
        View suggestDivideLine;
        @BindView(R.id.suggest_replay)
        TextView suggestReplay;

        /**
         * ButterKnife.bind fills the four annotated fields through
         * AppSuggestRecyclerAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
