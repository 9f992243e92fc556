package com.company.lepay.contract;

import com.company.lepay.base.BaseView;
import com.company.lepay.base.Presenter;

public interface HistoryContract {

    interface HistoryView extends BaseView {
        void showProgress(int progress);

        void onDone();
    }

    interface HistoryPresenter extends Presenter {
    }
}
