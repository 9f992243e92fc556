/*
 * View type that extends BaseView and adds no methods of its own.
 */
package com.company.lepay.contract;

import com.company.lepay.base.BaseView;

public interface ReminderView extends BaseView {
}
