/*
 * Builds a home screen with a title bar whose back slot can hold a student-switch icon, an ad
 * banner, a paged grid of feature icons with dot indicators, an unread-notice badge and a notice
 * list. onCreateView binds the views and creates a HomePresenterImpl that loads the data. The
 * presenter calls back through the HomeView methods (loadUser, setRefreshing, showUser, showAds,
 * showTitles, showNotices, showUnreadCount) to fill each section. Pull-to-refresh reloads through
 * the same presenter. Taps on icons, banner and notices start other screens through
 * BaseActivity.startActivityByName, and the student popup asks the presenter to switch students.
 */
package com.company.lepay.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.company.lepay.R;
import com.company.lepay.contract.HomePresenter;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.model.entity.Ad;
import com.company.lepay.model.entity.HomeNoticeListRep;
import com.company.lepay.model.entity.MainTitleModel;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.util.BannerImageLoader;
import com.company.lepay.presenter.HomePresenterImpl;
import com.company.lepay.ui.activity.EducationInformationActivity;
import com.company.lepay.ui.activity.IdentityCardInformation;
import com.company.lepay.ui.activity.KeChengActivity;
import com.company.lepay.ui.activity.NotificationActivity;
import com.company.lepay.ui.activity.WebViewActivity;
import com.company.lepay.ui.activity.opinion.OpinionsActivity;
import com.company.lepay.ui.adapter.MainTitleAdapter;
import com.company.lepay.ui.adapter.ViewPagerAdapter;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.view.HomeView;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.CommonUtils;
import com.company.lepay.util.RoundedCornersTransformation;
import com.igexin.sdk.PushManager;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

/**
 * Serves both as the presenter's view and as the item-click listener for the MainTitleAdapter of
 * every icon grid page.
 */
public class HomePageFragment extends Fragment implements MainTitleAdapter.OnItemClickListener, HomeView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.vp_icon_nav)
    ViewPager vp_icon_nav;
    @BindView(R.id.tv_title_nav)
    TextView tv_title_nav;
    @BindView(R.id.ll_icon_nav_dot)
    LinearLayout ll_icon_nav_dot;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;


    /**
     * Icons per grid page; it sets how many pages showTitles builds.
     */
    private int pageSize = 8; // 每页显示的数量
    /**
     * Number of grid pages built by the last non-empty showTitles; page dots are drawn only when
     * it is greater than one.
     */
    private int pageCount;
    /**
     * Index of the dot currently highlighted; onPageSelected resets this dot before marking the
     * new page.
     */
    private int currentPage = 0;
    private List<View> pageViews;
    /**
     * Picture URLs handed to the banner, kept index-aligned with ads so a banner position finds
     * its ad.
     */
    private List<String> bannerUrls;
    private List<Ad> ads;
    private ProgressDialog progressDialog;
    private HomePresenter presenter;
    /**
     * User request kept from a cached loadUser so that setRefreshing can cancel it when a refresh
     * ends.
     */
    private Call<Result<User>> userCall;
    Unbinder unbinder;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_parent_home_page, container, false);
       // Binding must come before initTitleBar and initData, because both touch the bound views.
       unbinder = ButterKnife.bind(this, view);
       initTitleBar();
       initData();
       return view;
   }

   private void initData() {
       // Blocking dialog used by non-cached user loads; the user cannot dismiss it, and
       // setRefreshing closes it.
       progressDialog = ProgressDialog.create(getActivity());
       progressDialog.setCancelable(false);
       progressDialog.setMessage(getResources().getString(R.string.common_loading));
       presenter = new HomePresenterImpl(this.getActivity(), this);
       // First load runs with the refresh flag off; the pull handler below runs it with the flag
       // on.
       presenter.loadHome(false, true);

       srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
               @Override
               public void onRefresh() {
                   // Resets the banner to visible before reloading, so a banner hidden by an
                   // earlier empty ad list can show again once ads arrive.
                   setupBanner();
                   presenter.loadHome(true, false);
               }
           }
       );
       srl.setColorSchemeResources(R.color.red_light, R.color.green_light, R.color.blue_light, R.color.orange_light);
       bannerUrls = new ArrayList<>();
       ads = new ArrayList<>();
       setupBanner();
   }

   private void setupBanner() {
       banner.setVisibility(View.VISIBLE);
       ivBanner.setVisibility(View.GONE);
       banner.setImageLoader(new BannerImageLoader());
       banner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
       // Auto-scroll interval in milliseconds: 3000 gives three seconds per image.
       banner.setDelayTime(3000);


       banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
           @Override
           public void OnBannerClick(int position) {
               // ads holds exactly the ads the banner shows, in the same order.
               Ad ad = ads.get(position);
               // Opens the ad's URL in WebViewActivity with the web screen's title bar hidden.
               Intent intent = new Intent();
               intent.putExtra("EXTRAS_IS_SHOW_TITLE", false);
               intent.putExtra("EXTRAS_TITLE", ad.getTitle());
               intent.putExtra("EXTRAS_URL", ad.getUrl());
               ((BaseActivity) getActivity()).startActivityByName(WebViewActivity.class.getName(), intent);
           }
       });
   }

   private void initTitleBar() {
       tvTitleMid.setVisibility(View.VISIBLE);
       tvTitleMid.setText(R.string.teacher_homePage);

       ivTitleRight.setVisibility(View.VISIBLE);

       List<Student> students = UserSession.getInstance(getActivity()).getUser().getList();

       // The switch icon in the back slot appears only when the user has more than one student;
       // with one or none it is removed from the layout.
       if(students.size()>1){
           ivBack.setImageResource(R.drawable.homepage_exchang);
           ivBack.setVisibility(View.VISIBLE);

       }else {
           ivBack.setVisibility(View.GONE);
       }
   }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks that arrive later find them null, which
        // setNoticeCount checks for.
        unbinder.unbind();
    }

    @OnClick(R.id.rl_notice_message)
    public void onViewClicked() {
        ((BaseActivity) getActivity()).startActivityByName(NotificationActivity.class.getName(), new Intent());
    }

    @Override
    public void showUser(User user) {
        // Applies the same rule as initTitleBar to a freshly loaded user; a null user leaves the
        // icon as it is.
        if(user!=null){
            if(user.getList().size()>1){
                ivBack.setImageResource(R.drawable.homepage_exchang);
                ivBack.setVisibility(View.VISIBLE);

            }else {
                ivBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadUser(Call<Result<User>> call, boolean cache) {
        // A cached load is silent: the call is only kept so that a refresh can cancel it. A
        // network load shows the blocking dialog, and the dialog's cancel hook is a
        // CallCancelListener built on that call.
        if (cache) {
            userCall = call;
        } else {
            progressDialog.setOnCancelListener(new CallCancelListener(call));
            progressDialog.show();
        }
    }

    @Override
    public void setRefreshing(boolean refresh, boolean update) {
        // At the end of a refresh, any kept user call that is still running is cancelled and
        // dropped, and the pull spinner stops. Otherwise a dialog-driven load has ended: push is
        // turned on, the cancel hook is cleared, the message goes back to the loading text
        // (showCardPopup changes it for a switch), and the dialog is dismissed.
        if (refresh) {
            if (userCall != null && !userCall.isCanceled()) {
                userCall.cancel();
            }
            userCall = null;
            srl.setRefreshing(false);
        } else {
            PushManager.getInstance().turnOnPush(getActivity());
            progressDialog.setOnCancelListener(null);
            progressDialog.setMessage(getResources().getString(R.string.common_loading));
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNotices(HomeNoticeListRep rep) {
        // A missing list is shown as an empty one.
        List<Notice> notices = rep.getNotice() != null ? rep.getNotice() : new ArrayList<Notice>();
        List<Notice> articles = rep.getArticle() != null ? rep.getArticle() : new ArrayList<Notice>();
        // Old rows are removed first, so repeated loads do not stack copies of the list.
        ll_notice.removeAllViews();
        addLatestNotice(notices);
        addEducationNotices(articles);
    }

    @Override
    public void showAds(List<Ad> ads) {
        // Only ads with a non-empty picture URL become banner images, and only those are kept in
        // this.ads, so a banner position is an index into it.
        bannerUrls.clear();
        this.ads.clear();
        // For ads [A with a picture, B with an empty picture, C with a picture], bannerUrls gets
        // the pictures of A and C and this.ads becomes [A, C], so a tap on banner position 1 opens
        // C.
        for (Ad ad : ads) {
            if (!TextUtils.isEmpty(ad.getPic())) {
                bannerUrls.add(ad.getPic());
                this.ads.add(ad);
            }
        }

        // With no usable picture the banner is hidden and the static image is shown in its place.
        if (bannerUrls != null && bannerUrls.size() > 0) {
            banner.setImages(bannerUrls);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Placeholder state: the static image stands in for the banner until ads arrive.
        banner.setVisibility(View.GONE);
        ivBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitles(List<MainTitleModel> titles) {
        // A null or empty list shows the tv_title_nav text and leaves the pager and dots as they
        // were.
        if (titles == null || titles.size() == 0) {
            tv_title_nav.setVisibility(View.VISIBLE);
        } else {
            tv_title_nav.setVisibility(View.GONE);
            // Multiplying by 1.0 forces floating-point division, so the ceiling counts a partial
            // last page: 9 titles give ceil(1.125) = 2 pages, and 17 give 3.
            pageCount = (int) Math.ceil(titles.size() * 1.0 / pageSize);
            pageViews = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.view_main_title_gridview, vp_icon_nav, false);
                // Each adapter receives the whole title list together with its own page index and
                // the page size.
                MainTitleAdapter adapter = new MainTitleAdapter(getActivity(), titles, i, pageSize);
                adapter.setOnItemClickListener(this);
                gridView.setAdapter(adapter);
                pageViews.add(gridView);
            }

            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
            vp_icon_nav.setAdapter(pagerAdapter);
            // Rebuilds the dots to match the new page count.
            setupPageIndicator();
        }
    }

    @Override
    public void showUnreadCount(int count) {
        setNoticeCount(count);
    }

    @Override
    public void onItemClick(final MainTitleModel model) {
        // Each code maps to a native screen. Codes with no case here depend on the item being an
        // H5 page or fall back to a "not open" toast.
        switch (model.getCode()) {
            // Screens named by string are resolved only at run time by startActivityByName, so the
            // compiler does not check these class names.
            case "a04":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.WalletManagerActivity", new Intent());
                    }
                });
                break;

            case "a03":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.CardDetailActivity", intent);
                    }
                });
                break;

            case "a11":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        // Opens only when the session has a current student; see openIdentityCard.
                        openIdentityCard(model.getName());
                    }
                });
                break;
            case "a01":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.GradeActivity", intent);
                    }
                });
                break;
            case "a07":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.ClassHomeworkActivity", intent);
                    }
                });
                break;
            case "a05":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.TeacherNotificationActivity", intent);
                    }
                });
                break;
            case "a02":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.ActivitySafetyAttendanceActivity", intent);
                    }
                });
                break;
            case "a06":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName("com.company.lepay.ui.activity.StudentStyleActivity", intent);
                    }
                });
                break;
            case "a08":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("title", model.getName());
                        ((BaseActivity) HomePageFragment.this.getActivity()).startActivityByName(KeChengActivity.class.getName(), intent);
                        }
                });
                break;
            case "a13":
                openTitleItem(model, new ItemAction() {
                    @Override
                    public void run() {
                        ((BaseActivity)getActivity()).startActivityByName(OpinionsActivity.class.getName(), new Intent());
                    }
                });
                break;
            default:
                openTitleItem(model, null);
                break;
        }
    }

    private void openTitleItem(MainTitleModel model, ItemAction action) {
        // The H5 flag takes precedence over the native action: an item with isH5 equal to 1 opens
        // its URL in WebViewActivity even when its code has a case above, and an empty URL gives
        // the not-open toast.
        if (model.getIsH5() == 1) {
            if (TextUtils.isEmpty(model.getH5url())) {
                ToastHelper.getInstance(getActivity()).show(getResources().getString(R.string.common_no_open));
            } else {
                Intent intent = new Intent();
                intent.putExtra("EXTRAS_TITLE", model.getName());
                intent.putExtra("EXTRAS_URL", model.getH5url());
                ((BaseActivity) getActivity()).startActivityByName(WebViewActivity.class.getName(), intent);
            }
        } else {
            // Non-H5 items run their native action; a null action means there is no native screen,
            // so the toast is shown.
            if (action != null) {
                action.run();
            } else {
                ToastHelper.getInstance(getActivity()).show(getResources().getString(R.string.common_no_open));
            }
        }
    }

    private void openIdentityCard(String title) {
        Intent intent = new Intent();
        // With no current student nothing is started, and the tap has no visible effect.
        Student student = UserSession.getInstance(getActivity()).getCurrentStudent();
        if (student != null) {
            intent.putExtra("real_name", student.getName());
            intent.putExtra("school_name", student.getSchoolName());
            intent.putExtra("school_logo", student.getSchoolLogo());
            intent.putExtra("id", student.getId());
            intent.putExtra("class_name", student.getClassesName());
            intent.putExtra("idno", student.getNumber());
            intent.putExtra("title", title);
            // Marks the card screen as display-only.
            intent.putExtra("isOnlyShow", true);
            ((BaseActivity) getActivity()).startActivityByName(IdentityCardInformation.class.getName(), intent);
        }
    }

    @OnClick(R.id.back_content)
    public void onViewChangeCard(View view) {
        showCardPopup(view);
    }

    private void showCardPopup(View view) {
        // A new popup is built on each tap; its rows capture it so that a row tap can dismiss it.
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        LinearLayout llContent = new LinearLayout(getActivity());
        llContent.setLayoutParams(new LinearLayoutCompat.LayoutParams(DisplayUtils.dp2px(getActivity(), getResources().getDimension(R.dimen.popup_window_width)), LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        llContent.setBackground(getResources().getDrawable(R.drawable.personal_card_box));
        llContent.setOrientation(LinearLayout.VERTICAL);

        // A null student list gives a popup that holds only its background and no rows.
        List<Student> students = UserSession.getInstance(getActivity()).getUser().getList();
        if (students == null) {
            students = new ArrayList<>();
        }

        Drawable leftDrawable = getResources().getDrawable(R.drawable.homepage_peoples);
        // setCompoundDrawables draws with the drawable's own bounds, so each drawable gets bounds
        // of its minimum size first; all rows share the same drawable instances.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());


        Drawable addDrawable = getResources().getDrawable(R.drawable.lepay_icon_change_nav_add);
        addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth(), addDrawable.getMinimumHeight());

        Drawable rightDrawable = getResources().getDrawable(R.drawable.homepage_right);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        // Rows are 38dp tall, and the dividers are 1dp lines across the full width.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(getActivity(), 38));
        LinearLayoutCompat.LayoutParams lineLP = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 1));

        for(int position = 0; position < students.size(); position++){
            Student student = students.get(position);
            TextView textView = new TextView(getActivity());
            textView.setText(student.getName());
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setCompoundDrawablePadding(DisplayUtils.dp2px(getActivity(), 8));
            // The row at the session's current index also gets the right-hand marker drawable,
            // beside the left icon that every row has.
            if (position == UserSession.getInstance(getActivity()).getCurrentIndex()) {
                textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
            } else {
                textView.setCompoundDrawables(leftDrawable, null, null, null);
            }
            textView.setPadding(DisplayUtils.dp2px(getActivity(), 8), 0, DisplayUtils.dp2px(getActivity(), 8), 0);
            textView.setWidth((int) getResources().getDimension(R.dimen.popup_window_width));
            final int finalPosition = position;
            textView.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    // Changes the dialog text for the switch; setRefreshing later resets it to the
                    // loading text.
                    progressDialog.setMessage("切换中...");
                    presenter.switchStudent(finalPosition);
                    popupWindow.dismiss();
                }
            });


            llContent.addView(textView, lp);

            View divider = new View(getActivity());
            divider.setBackgroundColor(getResources().getColor(R.color.color_divider));
            // A divider follows each row, including the last one.
            llContent.addView(divider, lineLP);
        }
        popupWindow.setContentView(llContent);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with the non-null background set below, let a
        // touch outside the popup or the Back key close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops below the anchor, raised 5dp so that it overlaps the anchor slightly.
        popupWindow.showAsDropDown(view, 0,DisplayUtils.dp2px(getActivity(), -5));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });


    }

    private void addLatestNotice(List<Notice> notices) {
        // 只显示第一条通知
        Iterator<Notice> iterator = notices.iterator();
        // An empty list adds no row.
        if (iterator.hasNext()) {
            final Notice notice = iterator.next();
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_school_notice, null);
            ((TextView) item.findViewById(R.id.tv_notice_title)).setText(notice.getTitle());
            ((TextView) item.findViewById(R.id.tv_notice_content)).setText(notice.getIntro());
            ((TextView) item.findViewById(R.id.tv_view_count)).setText(CommonUtils.formatWanCount(notice.getClicks(), null));
            ((TextView) item.findViewById(R.id.tv_view_time)).setText(formatDate(notice.getTime()),null);

            ImageView iv_view_detail = item.findViewById(R.id.iv_view_detail);
            iv_view_detail.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    Intent intent = new Intent();
                    // The detail icon opens NoticeActivity with KEY_NOTICE_TYPE 2 rather than the
                    // notice that was shown.
                    intent.putExtra("KEY_NOTICE_TYPE", 2);
                    ((BaseActivity) getActivity()).startActivityByName("com.company.lepay.ui.activity.NoticeActivity", intent);
                }
            });

            item.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    // A tap on the row itself opens this notice's own title and URL through
                    // AppUtils.openRelativePage.
                    AppUtils.openRelativePage(getActivity(), notice.getTitle(), notice.getUrl());
                }
            });
            ll_notice.addView(item);
        }
    }

    private void addEducationNotices(List<Notice> notices) {
        // The header row is added even for an empty list; a tap on it opens
        // EducationInformationActivity.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_education_notice_title, null);
        item.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                ((BaseActivity) getActivity()).startActivityByName(EducationInformationActivity.class.getName(), new Intent());
            }
        });
        ll_notice.addView(item);
        // Adds one row for each article, in list order, below the header.
        for (int index = 0; index < notices.size(); index++) {
            final Notice notice = notices.get(index);
            item = LayoutInflater.from(getActivity()).inflate(R.layout.item_education_notice, null);
            ((TextView) item.findViewById(R.id.tv_notice_title)).setText(notice.getTitle());
            ((TextView) item.findViewById(R.id.tv_notice_content)).setText(notice.getIntro());
            ((TextView) item.findViewById(R.id.tv_view_count)).setText(CommonUtils.formatWanCount(notice.getClicks(), null));
            ((TextView) item.findViewById(R.id.tv_view_time)).setText(formatDate(notice.getTime()));
             ImageView ivBanner = item.findViewById(R.id.iv_banner_bg);
            // Loads the article picture with corners rounded by 5; the default image shows while
            // the picture loads and when loading fails.
            Glide.with(this)
                .load(notice.getPic())
                .placeholder(R.drawable.homepage_default)
                .error(R.drawable.homepage_default)
                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(getActivity(),5)})
                .into(ivBanner);

            item.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClicked(View v) {
                    AppUtils.openRelativePage(getActivity(), notice.getTitle(), notice.getUrl());
                }
            });
            ll_notice.addView(item);
        }
    }

    public String formatDate(String time) {
        // Output pattern is a four-digit year, a two-digit month and a two-digit day, separated by
        // dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // time must be a decimal whole number of seconds; a null or non-numeric string makes
        // parseInt throw NumberFormatException.
        int seconds = Integer.parseInt(time);
        // 时间戳单位为秒
        return sdf.format(new Date(seconds * 1000L));
    }

    /**
     * 为ViewPager添加滑动点
     */
    private void setupPageIndicator() {
        // A new adapter starts on page 0, so the highlight starts there as well.
        currentPage = 0;
        if (ll_icon_nav_dot != null) {
            // Removes the dots left from the previous title set.
            ll_icon_nav_dot.removeAllViews();
        }
        // A single page gets no dots at all.
        if (pageCount > 1) {
            for (int index = 0; index < pageCount; index++) {
                View view = LayoutInflater.from(
                    getActivity()).inflate(R.layout.view_main_title_dot, null);
                ll_icon_nav_dot.addView(view);
            }

            View currentDot = ll_icon_nav_dot.getChildAt(0);
            currentDot.findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);


            // The previous showTitles' listener is removed, so only one listener moves the dots.
            vp_icon_nav.clearOnPageChangeListeners();
            vp_icon_nav.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the highlight: the dot at currentPage goes back to normal, and the dot
                    // at position becomes selected.
                    View lastDot = ll_icon_nav_dot.getChildAt(currentPage);
                    lastDot.findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                    View currentDot = ll_icon_nav_dot.getChildAt(position);
                    currentDot.findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                    currentPage = position;
                }
            });
        }
    }

    /**
     * 设置通知数量
     */
    public void setNoticeCount(int unreadCount) {
        // The badge can be null after onDestroyView, because unbinding sets it to null.
        if (tvNoticeCount != null) {
            if (unreadCount > 0) {
                tvNoticeCount.setText(String.valueOf(unreadCount));
                // Counts above 99 show as "99+", so 150 gives "99+" and 42 gives "42"; a count of
                // zero or less hides the badge.
                if (unreadCount > 99) {
                    tvNoticeCount.setText("99+");
                }
                tvNoticeCount.setVisibility(View.VISIBLE);
            } else {
                tvNoticeCount.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Callback that starts a native screen, passed to openTitleItem and run only for items that
     * are not H5.
     */
    private interface ItemAction {
        void run();
    }
}
