/*
 * Backs a list of notices: each row is inflated from item_notice and reused through a tagged
 * ViewHolder. The holder shows the title, the intro, two formatted dates and an image whose height
 * is derived from the screen width. Tapping a row opens the notice's URL through
 * AppUtils.openRelativePage with its title. Callers fill the list through getNotices and must
 * refresh the adapter themselves.
 */
package com.company.lepay.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息适配器
 */
public class NoticeListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Activity activity;
    private final List<Notice> notices = new ArrayList<>();
    /**
     * Month and day for the title line, and month, day and time for the detail line. Both
     * formatters use the device's default locale and time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat detailFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    /**
     * Both are written by every ViewHolder constructor and read by bind for each row.
     */
    private int screenWidth;
    private int imageHeight;

    public NoticeListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(notices.get(position));
        return view;
    }

    protected class ViewHolder {

        @BindView(R.id.tv_title)
        protected TextView tv_title;
        @BindView(R.id.tv_intro)
        protected TextView tv_intro;
        @BindView(R.id.iv_img)
        ImageView imageView;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_title_date)
        TextView tv_title_date;

        private Notice notice;

        protected ViewHolder(View view) {
            ButterKnife.bind(this, view);
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // Half of the screen width less 48dp. For example, a 1080 px screen where 48dp is 144
            // px gives (1080 - 144) / 2 = 468 px.
            imageHeight = (screenWidth - DisplayUtils.dpToPx(activity, 48.0F)) / 2;
        }

        protected void bind(Notice notice) {
            // Kept for onLLItemClick, which opens the notice the row showed last.
            this.notice = notice;
            tv_title.setText(notice.getTitle());
            tv_intro.setText(notice.getIntro());
            long date;
            try {
                // Notice time is in seconds; a missing or bad value falls back to now.
                date = Long.parseLong(notice.getTime());
            } catch (Exception e) {
                date = System.currentTimeMillis() / 1000;
            }
            // Seconds become milliseconds for the formatters; for example, 1500000000 becomes
            // 1500000000000.
            date = date * 1000;
            tv_title_date.setText(format.format(date));
            tv_date.setText(detailFormat.format(date));
            // The cast requires the image's parent in item_notice to be a LinearLayout; otherwise
            // it throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            // Both branches pass the same picture URL and differ only in the drawable passed: a
            // notice with a picture gets image_notice_detail_default, and one without gets
            // lepay_image_notice_default.
            if (!TextUtils.isEmpty(notice.getPic())) {
                AppUtils.loadImage(activity, imageView, notice.getPic(), R.drawable.image_notice_detail_default);
            } else {
                AppUtils.loadImage(activity, imageView, notice.getPic(), R.drawable.lepay_image_notice_default);
            }
        }

        @OnClick(R.id.ll_item)
        protected void onLLItemClick() {
            AppUtils.openRelativePage(activity, notice.getTitle(), notice.getUrl());
        }

    }
}
