package com.company.lepay.ui.view;

import com.company.lepay.model.entity.OpinionsEntity;
import com.company.lepay.model.entity.Result;

import java.util.List;

import retrofit2.Call;

/**
 * Screen contract for showing opinion entities.
 */
public interface OpinionsEntityView {

    /**
     * loadType is passed along with the list to pick what the screen shows.
     */
    void showOpinions(List<OpinionsEntity> details, int loadType);

    void showLoading();

    void hideLoading();

    void loadOpinions(Call<Result<List<OpinionsEntity>>> call);

}
