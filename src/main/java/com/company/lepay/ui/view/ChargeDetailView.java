/*
 * Contract for a charge-detail list, with separate calls to show a first list, append more
 * entries, show the empty state and report the total count.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.ChargeDetail;

import java.util.List;

public interface ChargeDetailView {

    void showEmpty();

    void showDetails(List<ChargeDetail> details);

    void appendDetails(List<ChargeDetail> details);

    void showTotal(int totalCount);
}
