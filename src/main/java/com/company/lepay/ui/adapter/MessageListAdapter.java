/*
 * Backs a message-center list: it keeps MessageCenter items in a list, inflates one row per
 * message and reuses rows through a tagged ViewHolder that fills the title, relative time, read
 * badge, content and selection checkbox. Callers change the list through getMessages, markRead or
 * removeMessage, and must refresh the adapter themselves, since those methods do not.
 * setSelectionMode and setAllSelected do request a refresh. Row taps go to an
 * OnItemActionListener: in normal mode as a click or long-click with the message id and position,
 * in selection mode as checkbox toggles that report onSelectionChanged.
 */
package com.company.lepay.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.entity.MessageCenter;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.util.ColorUtil;
import com.company.lepay.util.CommonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息适配器
 */
public class MessageListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * getMessages hands out this same instance, so changes made through it show up here after the
     * next refresh.
     */
    private final List<MessageCenter> messages = new ArrayList<>();

    /**
     * When true, rows show the checkbox and a tap toggles it instead of reporting a click.
     */
    private boolean selectionMode = false;

    private boolean allSelected = false;

    private OnItemActionListener listener;

    public MessageListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Sets the read flag to 1. The list lookup throws for an out-of-range position, so the null
     * check only covers null entries.
     */
    public void markRead(int positionInList) {
        MessageCenter message = messages.get(positionInList);
        if (message != null) {
            message.setRead(1);
        }
    }

    /**
     * Later messages shift down by one, so positions captured by click handlers bound earlier are
     * off by one until the rows are bound again.
     */
    public void removeMessage(int positionInList) {
        messages.remove(positionInList);
    }

    public void setOnItemActionListener(OnItemActionListener l) {
        listener = l;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Sets every message's selected flag to the given value; bind reads that flag to check or
     * uncheck each row's box.
     */
    public void setAllSelected(boolean selected) {
        this.allSelected = selected;
        notifyDataSetChanged();
        for (MessageCenter messageCenter : messages) {
            messageCenter.setSelected(selected);
        }
    }

    public List<MessageCenter> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public MessageCenter getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when a message is removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a row is inflated and tagged with a new
        // holder. Otherwise the recycled row's tag holds its holder, so every view passed in must
        // have come from this method.
        if (view == null) {
            view = inflater.inflate(R.layout.item_message, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(position, messages.get(position));
        return view;
    }

    /**
     * Maps a message type code to a display name. Codes not listed, such as 1, 9, 10 or 16, fall
     * back to the default name.
     */
    public static String getMessageTypeName (int messageType) {
        String name;
        switch (messageType) {
            case 2:
                name = "校园公告";
                break;
            case 3:
                name = "平台公告";
                break;
            case 4:
                name = "家庭作业";
                break;
            case 5:
                name = "班级通知";
                break;
            case 6:
                name = "平安考勤";
                break;
            case 7:
                name = "成绩通知";
                break;
            case 8:
                name = "学生风采";
                break;
            case 11:
                name = "手机推送";
                break;
            case 12:
                name = "班级推送";
                break;
            case 13:
                name = "老师推送";
                break;
            case 14:
                name = "学校推送";
                break;
            case 15:
                name = "电子班牌打卡推送";
                break;
            case 17:
                name = "意见反馈";
                break;
            default:
                name = "系统消息";
                break;
        }
        return name;
    }

    /**
     * An inner class so bind can read the adapter's selectionMode, listener and activity. One
     * holder is created per inflated row and is rebound to whichever message that row shows.
     */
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
        @BindView(R.id.cb_selected)
        CheckBox cb_selected;


        protected ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        protected void bind(final int position, final MessageCenter message) {
            // The message's own type name wins. A null or empty one falls back to the name for its
            // type code; for example, type 4 with no name shows 家庭作业.
            if (TextUtils.isEmpty(message.getTypeName())){
                tvTitle.setText(getMessageTypeName(message.getMessage_type()));
            } else {
                tvTitle.setText(message.getTypeName());
            }


            try {
                // If the relative-time formatter cannot parse the push time, the row shows 未知时间
                // instead.
                tvTime.setText(CommonUtils.formatRelativeSeconds(message.getPushTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                tvTime.setText("未知时间");
            }

            // 未读消息的时间使用强调色
            int colorRes = message.isRead() == 1 ? android.R.attr.textColorSecondary : R.attr.colorAccent;
            tvTime.setTextColor(ColorUtil.getColor(activity, colorRes));

            // A read flag of 1 hides the badge; any other value, including 0, shows it.
            badgeRead.setVisibility(message.isRead() == 1 ? View.GONE : View.VISIBLE);

            tvContent.setText(message.getContent());

            // The listener is replaced before setChecked below. Otherwise a recycled row's old
            // listener would fire for the message the row showed before and change that message's
            // flag.
            cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        message.setSelected(true);
                    } else {
                        message.setSelected(false);
                    }
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });

            // When the recycled box's state differs, this fires the listener just set, which
            // writes the same value back and calls onSelectionChanged.
            if (message.isSelected()) {
                cb_selected.setChecked(true);
            } else {
                cb_selected.setChecked(false);
            }


            if (selectionMode) {
                cb_selected.setVisibility(View.VISIBLE);
                // Tapping the row flips the box, which goes through the checked listener above to
                // update the message and notify the listener.
                f_item.setOnClickListener(new ViewClickListener() {
                    @Override
                    protected void onViewClicked(View v) {
                        cb_selected.setChecked(!cb_selected.isChecked());
                    }
                });
                // No long-click action in selection mode; one from a previous bind would report
                // the message this row showed before.
                f_item.setOnLongClickListener(null);
            } else {
                cb_selected.setVisibility(View.GONE);
                // In normal mode the long-click handler is set too.
                f_item.setOnClickListener(new ViewClickListener() {
                    @Override
                    protected void onViewClicked(View v) {
                        if (listener != null) {
                            // position is captured at bind time, so it is the row's position when
                            // it was last bound.
                            listener.onItemClick(message.getMessageId(), position);
                        }
                    }
                });

                f_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemLongClick(message.getMessageId(), position);
                        }
                        // The long press is consumed, so no click follows it.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Callbacks for row actions. The adapter checks for a null listener before each call, so
     * setting one is optional.
     */
    public interface OnItemActionListener {

        void onItemClick(int messageId, int positionInList);

        void onItemLongClick(int messageId, int positionInList);


        /**
         * Called after every checkbox change, including changes made by bind when it restores a
         * recycled row.
         */
        void onSelectionChanged();
    }
}
