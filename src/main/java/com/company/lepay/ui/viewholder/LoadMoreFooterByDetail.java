package com.company.lepay.ui.viewholder;

import android.content.Context;
import android.widget.ListView;

/**
 * The load-more row of the card and wallet record lists (ChargeDetailFragment,
 * StudentRecordFragment). It has the same states as LoadMoreFooter; only the listener type
 * differs.
 */
public class LoadMoreFooterByDetail extends LoadMoreFooter {

    public LoadMoreFooterByDetail(Context context, ListView listView, final OnLoadMoreListener listener) {
        super(context, listView, new LoadMoreFooterListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
