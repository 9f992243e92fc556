/*
 * Pairs an edit view, which adds success and finish callbacks to BaseView, with a presenter that
 * adds nothing.
 */
package com.company.lepay.contract;

import com.company.lepay.base.BaseView;
import com.company.lepay.base.Presenter;

public interface EditContract {

    interface EditView extends BaseView {
        void onEditSuccess();
        void onEditFinish();
    }

    interface EditPresenter extends Presenter {
    }
}
