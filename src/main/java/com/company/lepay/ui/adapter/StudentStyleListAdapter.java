/*
 * Feeds Message items to a list widget through BaseAdapter and reuses row views with a tagged view
 * holder. getMessages returns the live internal list. No method here notifies the widget, so
 * callers that change the list call notifyDataSetChanged themselves. Each getView binds one
 * message: title, relative time, a time color that depends on the read flag, and intro. It also
 * attaches click and long-click handlers that report the message id and row position to the
 * optional OnItemClickListener.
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
import com.company.lepay.model.entity.Message;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.util.ColorUtil;
import com.company.lepay.util.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class StudentStyleListAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Final and created empty, so it is never null; its contents change only through the list that
     * getMessages hands out.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * Optional; the handlers read it when a click happens, so it can be set or replaced after rows
     * are already bound.
     */
    private OnItemClickListener listener;

    public StudentStyleListAdapter(final Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated, and its holder stored as the view's tag, only when there is no view
        // to recycle; a recycled view returns its holder through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_student_style, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, replacing the previous row's text and listeners.
        holder.bind(position, messages.get(position));
        return convertView;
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

        protected void bind(final int position, final Message message) {
            tvTitle.setText(message.getTitle());
            try {
                // If formatting throws ParseException, the stack trace is printed and a fixed
                // fallback text is shown, so the row still displays a time.
                tvTime.setText(CommonUtils.formatRelativeSeconds(message.getCreateAt()));
            } catch (ParseException e) {
                e.printStackTrace();
                tvTime.setText("未知时间");
            }
            // An isRead value of 1 uses the theme's secondary text color; any other value uses the
            // colorAccent attribute.
            tvTime.setTextColor(ColorUtil.getColorByAttr(activity, message.isRead() == 1?
                    android.R.attr.textColorSecondary : R.attr.colorAccent));
            // The badge is hidden for every row, whatever the read state.
            badgeRead.setVisibility(View.GONE);
            tvContent.setText(message.getIntro());
            // The message and position are captured from this bind call, and the click handler
            // checks the listener for null only when the row is clicked.
            f_item.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    if (listener != null) {
                        listener.onItemClick(message.getId(), position);
                    }
                }
            });
            f_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener!= null) {
                        listener.onItemLongClick(message.getId(), position);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Both callbacks get the message's int id and the position the row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(int id, int position);

        void onItemLongClick(int id, int position);
    }
}
