/*
 * Adapter that wraps a list of data items with an optional header row at position 0 and an
 * optional footer row at the end, chosen by layoutMode (NONE, HEADER, FOOTER, BOTH). View types -1
 * and -2 mark the header and footer; every other position is mapped to a data index with
 * getDataPosition and passed to the subclass create and bind methods. The footer shows a load
 * status selected by the integer state. Clicks on data rows go through one shared pair of
 * listeners, which find the holder through the view tag and forward to callbacks.
 */
package com.company.lepay.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.company.lepay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的RecyclerAdapter, 主要封装了加载更多与HeaderView添加.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected int headerCount = 0;
    protected List<T> items;
    /**
     * Footer codes read in onBindViewHolder: 1 no more data, 2 and 8 loading with spinner, 3
     * network error, 5 hidden, 6 refreshing, 7 load error; any other value leaves the footer text
     * as last bound.
     */
    protected int state;
    protected LayoutInflater inflater;
    protected Context context;
    public static final int NONE = 0;
    public static final int HEADER = 1;
    public static final int FOOTER = 2;
    public static final int BOTH = 3;
    /**
     * Fixed at construction; it decides the row count, the view types and the shift between layout
     * and data positions.
     */
    private final int layoutMode;
    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private OnItemClickCallback itemClickCallback;
    private OnItemLongClickCallback itemLongClickCallback;
    private HeaderViewCreator headerViewCreator;

    public BaseRecyclerAdapter(Context context, int layoutMode) {
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutMode = layoutMode;
        // footer hidden
        state = 5;
        // Built once, so every data row shares the same two listener objects.
        initListeners();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case -1: // header view
                // Header modes need setHeaderViewCreator to be called before the first layout,
                // otherwise creating the header row throws.
                if (headerViewCreator != null) {
                    holder = headerViewCreator.createHeaderViewHolder(parent);
                } else {
                    throw new IllegalArgumentException("使用下拉刷新,必须实现这个接口加载Header");
                }
                break;
            case -2: // footer view
                //通过inflate 获取View.
                holder = new FooterViewHolder(inflater.inflate(R.layout.recycler_footer_view, parent, false));
                break;
            default:
                holder = onCreateItemViewHolder(parent, viewType);
                if (holder != null) {
                    // The tag carries the holder so the shared listeners can recover its position
                    // from the clicked view.
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnLongClickListener(longClickListener);
                    holder.itemView.setOnClickListener(clickListener);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case -2: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Footer holders are recycled, so the view is made visible again before state 5
                // may hide it.
                footerViewHolder.itemView.setVisibility(View.VISIBLE);

                switch (state) {
                    case 1:
                        footerViewHolder.footerText.setText(context.getResources().getString(R.string.state_not_more));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 3:
                        footerViewHolder.footerText.setText(context.getResources().getString(R.string.state_network_error));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 6:
                        footerViewHolder.footerText.setText(context.getResources().getString(R.string.state_refreshing));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 7:
                        footerViewHolder.footerText.setText(context.getResources().getString(R.string.state_load_error));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 8:
                        footerViewHolder.footerText.setText(context.getResources().getString(R.string.state_loading));
                        footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        footerViewHolder.itemView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            }
            case -1:
                if (headerViewCreator != null) {
                    headerViewCreator.bindHeaderViewHolder(holder, position);
                }
                break;

            default:
                // Layout position is turned into a data index first; in BOTH mode with 3 items,
                // position 1 binds items[0] and position 3 binds items[2].
                onBindItemViewHolder(holder, getDataList().get(getDataPosition(position)), position);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //使头布局和脚布局独占一行
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Header and footer rows span the whole grid row; data rows take one span.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == -1
                            || getItemViewType(position) == -2) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // For staggered grids the header is at layout position 0; without a header the footer
            // sits at items.size(), and with both it sits at items.size() + 1.
            if (layoutMode == HEADER) {
                p.setFullSpan(holder.getLayoutPosition() == 0);
            } else if (layoutMode == FOOTER) {
                p.setFullSpan(holder.getLayoutPosition() == items.size());
            } else if (layoutMode == BOTH) {
                if (holder.getLayoutPosition() == 0 ||
                        holder.getLayoutPosition() == items.size() + 1) {
                    p.setFullSpan(true);
                }
            }
        }
    }


    /**
     * 返回 数据对应的 ItemViewType
     */
    protected int getDataItemViewType(int position) {
        return 0;
    }

    // -1: header view, -2: footer view
    @Override
    public int getItemViewType(int position) {
        // Example, BOTH with 3 items gives 5 rows: position 0 is -1, position 4 is -2, positions 1
        // to 3 go to getDataItemViewType, which gets the layout position, not the data index.
        // Subclass types must avoid -1 and -2.
        if (position == 0 && (layoutMode == HEADER || layoutMode == BOTH)) {
            return -1;
        } else if (position + 1 == getItemCount() && (layoutMode == FOOTER || layoutMode == BOTH)) {
            return -2;
        }
        return getDataItemViewType(position);
    }

    protected int getDataPosition(int layoutPosition) {
        // Example: with a header, layout position 1 is data index 0; header and footer positions
        // can map to -1 or past the end.
        return (layoutMode == HEADER || layoutMode == BOTH) ? layoutPosition - 1 : layoutPosition;
    }

    @Override
    public int getItemCount() {
        // One extra row for a header or a footer, two when both are shown.
        if (layoutMode == FOOTER || layoutMode == HEADER) {
            return items.size() + 1;
        } else if (layoutMode == BOTH) {
            return items.size() + 2;
        } else {
            return items.size();
        }
    }

    /**
     * 返回数据源的实际数量
     */
    public int getDataCount() {
        return items.size();
    }

    /**
     * The live backing list; a caller that changes it must send the matching notify call itself.
     */
    public final List<T> getDataList() {
        return items;
    }

    public void addData(List<T> dataList) {
        if (dataList != null) {
            // The new rows start right after the old ones, one further on under a header.
            int start = (layoutMode == HEADER || layoutMode == BOTH) ? items.size() + 1 : items.size();
            items.addAll(dataList);
            notifyItemRangeInserted(start, dataList.size());
        }
    }

    public void removeItemAt(int position) {
        // Only notifies the view; the entry has to be removed from getDataList beforehand, or the
        // item count and the list disagree.
        if (getItemCount() > position)
            notifyItemRemoved(position);
    }

    /**
     * Returns null for header and footer positions and for any index outside the list.
     */
    public final T getItem(int position) {
        int datapos = getDataPosition(position);
        if (datapos >= 0 && datapos < items.size()) {
            return items.get(getDataPosition(position));
        }
        return null;
    }

    public final void clearData() {
        // Emptying the list also hides the footer by setting state 5.
        items.clear();
        setState(5, false);
        notifyDataSetChanged();
    }

    public void setState(int state, boolean isRemoveFooter) {
        this.state = state;
        // The footer stays counted, so it is redrawn in the new state (5 hides it), not removed.
        if (isRemoveFooter) {
            // In FOOTER and BOTH modes, getItemCount() - 1 is the footer position.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setItemClickCallback(OnItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setHeaderViewCreator(HeaderViewCreator headerViewCreator) {
        this.headerViewCreator = headerViewCreator;
    }

    private void initListeners() {
        clickListener = new ItemClickListener() {
            @Override
            public void handleClick(int position, long itemId) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(position, itemId);
                }
            }
        };

        longClickListener = new ItemLongClickListener() {
            @Override
            public boolean handleLongClick(int position, long itemId) {
                if (itemLongClickCallback != null) {
                    itemLongClickCallback.onItemLongClick(position, itemId);
                    // Returning true consumes the long press, so no click follows it; false lets
                    // normal click handling go on.
                    return true;
                }
                return false;
            }
        };
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, T entity, int position);

    /**
     * Needed whenever layoutMode has a header, since the adapter cannot build a header row on its
     * own.
     */
    public interface HeaderViewCreator {

        RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

        void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
    }


    /**
     * Holds the spinner and status text of recycler_footer_view, set in onBindViewHolder from
     * state.
     */
    static public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView footerText;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pb_footer);
            footerText = itemView.findViewById(R.id.tv_footer);
        }
    }

    public abstract static class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // The adapter position includes a header row, so callbacks get layout positions; map
            // them with getItem. It can be RecyclerView.NO_POSITION while an update is pending.
            handleClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract void handleClick(int position, long itemId);
    }

    public abstract static class ItemLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            return handleLongClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract boolean handleLongClick(int position, long itemId);
    }

    public interface OnItemClickCallback {
        void onItemClick(int position, long itemId);
    }

    public interface OnItemLongClickCallback {
        void onItemLongClick(int position, long itemId);
    }
}
