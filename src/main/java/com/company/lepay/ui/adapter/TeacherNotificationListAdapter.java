/*
 * Shows Notice items in an adapter-backed list, recycling row views through a holder stored as
 * each view's tag. The notices list is created here and returned live by getNotices, so callers
 * fill it and then refresh the widget. Each getView binds a row's title, intro and relative time.
 * It also installs click and long-click handlers that pass the notice's String id and the row
 * position to the optional OnItemActionListener.
 */
package com.company.lepay.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.util.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TeacherNotificationListAdapter extends BaseAdapter {

    /**
     * Used here only to build the inflater.
     */
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<Notice> notices = new ArrayList<>();
    private OnItemActionListener listener;

    public TeacherNotificationListAdapter(final Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not tied to a particular notice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a new holder only when there is nothing to recycle; otherwise the
        // holder comes back from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_teacher_notification, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinds on every call, so recycled rows get the current notice's text and listeners.
        holder.bind(position, notices.get(position));
        return convertView;
    }

    /**
     * Ids are Strings, passed on exactly as Notice.getId returns them.
     */
    public interface OnItemActionListener {
        void onItemClick(String id, int position);

        void onItemLongClick(String id, int position);
    }

    protected class ViewHolder {

        @BindView(R.id.img_avatar)
        protected ImageView imgAvatar;
        @BindView(R.id.tv_time)
        protected TextView tvTime;
        @BindView(R.id.tv_title)
        protected TextView tvTitle;
        @BindView(R.id.tv_content)
        protected TextView tvContent;
        @BindView(R.id.badge_read)
        protected View badgeRead;
        @BindView(R.id.f_item)
        FrameLayout f_item;

        protected ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        protected void bind(final int position, final Notice notice) {
            tvTitle.setText(notice.getTitle());
            try {
                // The time arrives as a String and is parsed to a long before formatting: "120"
                // becomes 120L, while null, an empty string or non-numeric text throws
                // NumberFormatException.
                tvTime.setText(CommonUtils.formatRelativeSeconds(Long.parseLong(notice.getTime())));
            } catch (ParseException | NumberFormatException e) {
                e.printStackTrace();
                tvTime.setText("未知时间");
            }
            // The read badge is hidden on every row.
            badgeRead.setVisibility(View.GONE);
            tvContent.setText(notice.getIntro());
            // The notice and position are captured from this bind call, and the listener is
            // checked for null only when a click arrives.
            f_item.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    if (listener != null) {
                        listener.onItemClick(notice.getId(), position);
                    }
                }
            });
            f_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener!= null) {
                        listener.onItemLongClick(notice.getId(), position);
                    }
                    // false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }
}
