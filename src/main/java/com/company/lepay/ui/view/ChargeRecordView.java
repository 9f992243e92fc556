/*
 * Contract for a charge-record list, with separate calls to show records, append more, show the
 * empty state and report the total count.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.ChargeDetail;

import java.util.List;

public interface ChargeRecordView {

    void showEmpty();

    void showRecords(List<ChargeDetail> details);

    void appendRecords(List<ChargeDetail> details);

    void showTotal(int totalCount);
}
