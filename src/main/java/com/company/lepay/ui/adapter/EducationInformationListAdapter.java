package com.company.lepay.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育资讯适配器: one row per article (title, date, picture, intro); a tap or long press reports the
 * article's id and position to the listener.
 */
public class EducationInformationListAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<Notice> notices = new ArrayList<>();
    private OnNoticeActionListener listener;

    public EducationInformationListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setOnNoticeActionListener(OnNoticeActionListener listener) {
        this.listener = listener;
    }

    /**
     * The live list; callers call notifyDataSetChanged after changing it.
     */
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
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_notice, parent, false);
        }
        final Notice notice = notices.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(notice.getTitle());
        ((TextView) view.findViewById(R.id.tv_intro)).setText(notice.getIntro());
        String date;
        try {
            // The article time is in epoch seconds.
            date = CommonUtils.formatDate(Long.parseLong(notice.getTime()) * 1000);
        } catch (NumberFormatException e) {
            date = "";
        }
        ((TextView) view.findViewById(R.id.tv_title_date)).setText(date);
        ((TextView) view.findViewById(R.id.tv_date)).setText(date);
        AppUtils.loadImage(activity, (ImageView) view.findViewById(R.id.iv_img), notice.getPic(), R.drawable.lepay_image_notice_default);
        View item = view.findViewById(R.id.ll_item);
        item.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                if (listener != null) {
                    listener.onNoticeClick(notice.getId(), position);
                }
            }
        });
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onNoticeLongClick(notice.getId(), position);
                }
                return true;
            }
        });
        return view;
    }

    public interface OnNoticeActionListener {
        void onNoticeClick(String noticeId, int position);

        void onNoticeLongClick(String noticeId, int position);
    }
}
