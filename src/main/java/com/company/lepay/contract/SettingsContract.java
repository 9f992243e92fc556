/*
 * Pairs a settings view, which adds submit-success and load-end callbacks to BaseView, with a
 * presenter that adds nothing.
 */
package com.company.lepay.contract;

import com.company.lepay.base.BaseView;
import com.company.lepay.base.Presenter;

public interface SettingsContract {

    interface SettingsView extends BaseView {
        void onSubmitSuccess();
        void onLoadEnd();
    }

    interface SettingsPresenter extends Presenter {
    }
}
