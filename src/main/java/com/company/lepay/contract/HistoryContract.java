/*
 * Pairs a history view, which can show a sex value and signal completion, with a presenter that
 * adds nothing.
 */
package com.company.lepay.contract;

import com.company.lepay.base.BaseView;
import com.company.lepay.base.Presenter;

public interface HistoryContract {

    interface HistoryView extends BaseView {
        void showSex(int sex);

        void onDone();
    }

    interface HistoryPresenter extends Presenter {
    }
}
