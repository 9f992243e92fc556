/*
 * Contract for the opinions screen. It receives one call that loads an OpinionsInfo list and
 * another that submits an opinion, and it shows the list, messages and the loading state.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.OpinionsInfo;
import com.company.lepay.model.entity.Result;

import java.util.List;

import retrofit2.Call;

public interface OpinionsInfoView {

    void showOpinions(List<OpinionsInfo> details);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void loadOpinions(Call<Result<List<OpinionsInfo>>> call);
    void submitOpinion(Call<Result<String>> call);
}
