/*
 * Contract for a balance screen: it shows institution info and the balance, shows a loading state,
 * and receives the balance call to load.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.Result;

import retrofit2.Call;

public interface BalanceView {

    void showBalanceInfo(String institutionName, String orgId);

    void showBalance(String balance);

    void showBalanceLoading();

    void loadBalance(Call<Result<Balance>> call);
}
