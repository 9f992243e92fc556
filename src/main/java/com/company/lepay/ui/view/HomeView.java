/*
 * Contract for the home screen. It receives the user call with an init flag and shows the user,
 * unread count, ads, title entries and notices. It has a loading state and a setRefreshing call
 * that takes separate refresh and clear flags.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Ad;
import com.company.lepay.model.entity.HomeNoticeListRep;
import com.company.lepay.model.entity.MainTitleModel;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;

import java.util.List;

import retrofit2.Call;

public interface HomeView {

    void showUser(User user);

    void showUnreadCount(int count);

    void showAds(List<Ad> ads);

    void showLoading();

    void loadUser(Call<Result<User>> call, boolean init);

    void setRefreshing(boolean refresh, boolean clear);

    void showTitles(List<MainTitleModel> showList);

    void showNotices(HomeNoticeListRep notices);
}
