/*
 * Connects HomePageFragment to its inflated layout in ButterKnife's binding style. The constructor
 * looks up eleven views by id, stores them in the fragment's fields, and attaches debounced click
 * listeners that call onViewClicked and onViewChangeCard. unbind reverses this by setting those
 * fields to null, removing both listeners and dropping the target, so it can run only once.
 */
package com.company.lepay.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {

    /**
     * Fragment being bound; it is null once unbind has run.
     */
    protected T target;

    /**
     * Clicked views are kept so that unbind can remove their listeners.
     */
    private View noticeMessageView;
    private View backContentView;

    public HomePageFragment_ViewBinding(final T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type, and the message names the field.
        target.tvTitleMid = Utils.findRequiredViewAsType(view, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.tvNoticeCount = Utils.findRequiredViewAsType(view, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
        target.ivBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title_nav = Utils.findRequiredViewAsType(view, R.id.tv_title_nav, "field 'tv_title_nav'", TextView.class);
        target.vp_icon_nav = Utils.findRequiredViewAsType(view, R.id.vp_icon_nav, "field 'vp_icon_nav'", ViewPager.class);
        target.ll_icon_nav_dot = Utils.findRequiredViewAsType(view, R.id.ll_icon_nav_dot, "field 'll_icon_nav_dot'", LinearLayout.class);
        target.ll_notice = Utils.findRequiredViewAsType(view, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        target.srl = Utils.findRequiredViewAsType(view, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        View view1;
        view1 = Utils.findRequiredView(view, R.id.rl_notice_message, "method 'onViewClicked'");
        // DebouncingOnClickListener drops quick repeated clicks, so a double tap calls
        // onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        noticeMessageView = view1;


        view1 = Utils.findRequiredView(view, R.id.back_content, "method 'onViewChangeCard'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, and the fragment anchors its student popup to that
                // view.
                target.onViewChangeCard(v);
            }
        });
        backContentView = view1;
    }

    @Override
    public void unbind() {
        T target = this.target;
            // A second unbind throws here, because the first one cleared the target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tvTitleMid = null;
            target.ivTitleRight = null;
            target.tvNoticeCount = null;
            target.ivBanner = null;
            target.banner = null;
            target.ivBack = null;
            target.tv_title_nav = null;
            target.vp_icon_nav = null;
            target.ll_icon_nav_dot = null;
            target.ll_notice = null;
            target.srl = null;
            noticeMessageView.setOnClickListener(null);
            noticeMessageView = null;
            backContentView.setOnClickListener(null);
            backContentView = null;
            // Marks the binding as cleared.
            this.target = null;
        }
}
