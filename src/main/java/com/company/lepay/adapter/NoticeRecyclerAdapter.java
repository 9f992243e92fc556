/*
 * Binds notice items to rows that show a title, an intro, two forms of the publish date and an
 * image whose height follows the screen width. Each row opens the notice's page on tap. The image
 * height is computed once per holder creation and stored in fields, and every bind reads those
 * fields.
 */
package com.company.lepay.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.base.BaseRecyclerAdapter;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知页面的adapter
 */

public class NoticeRecyclerAdapter extends BaseRecyclerAdapter<Notice> {
    /**
     * Both formats use the device's default time zone and locale, and they are shared by all rows
     * of this adapter.
     */
    private SimpleDateFormat titleDateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private int imageHeight;
    private int screenWidth;

    public NoticeRecyclerAdapter(Context context) {
        // The NONE mode is handed to BaseRecyclerAdapter, and its effect is defined there.
        super(context, NONE);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The width is read again for each new holder, so holders created after a rotation use the
        // new width, but rows that are only rebound still take the height last stored here.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The image gets half of the screen width minus a 48 dp margin. For example, on a 1080 px
        // screen where dp2px turns 48 dp into 144 px, the height is (1080 − 144) / 2 = 468 px.
        imageHeight = (screenWidth - DisplayUtils.dp2px(context, 48.0F)) / 2;
        return new ViewHolder(inflater.inflate(R.layout.item_notice,
                parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder baseHolder, final Notice notice, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        holder.tv_title.setText(notice.getTitle());
        holder.tv_intro.setText(notice.getIntro());
        //时间显示
        long time = 0;
        try {
            // A missing or non-numeric time falls back to the current time in seconds.
            time = Long.parseLong(notice.getTime());
        } catch (Exception e) {
            time = System.currentTimeMillis() / 1000;
        }
        // The time is in seconds and scaled to milliseconds.
        time = time*1000;
        holder.tv_title_date.setText(titleDateFormat.format(new Date(time)));
        // The same instant is shown twice: as a month and day in the title date, and with hours
        // and minutes in the row date.
        holder.tv_date.setText(dateFormat.format(new Date(time)));
        //设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        // The height is written on every bind because the layout's own height is replaced at run
        // time.
        layoutParams.height = imageHeight;
        holder.imageView.setLayoutParams(layoutParams);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap uses the title and URL of the notice captured at this bind, so a
                // recycled row opens its current notice.
                AppUtils.openRelativePage(context, notice.getTitle(), notice.getUrl());
            }
        });
        //图片显示
        String picUrl = notice.getPic();
        // Both branches load picUrl. They differ only in the drawable passed to
        // AppUtils.loadImage: image_notice_detail_default when a picture URL is set, and
        // lepay_image_notice_default when it is empty or null.
        if (!TextUtils.isEmpty(notice.getPic())) {
            AppUtils.loadImage(context, holder.imageView, picUrl, R.drawable.image_notice_detail_default);
        } else {
            AppUtils.loadImage(context, holder.imageView, picUrl, R.drawable.lepay_image_notice_default);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
