/*
 * Binds LimitChargeActivity's views by id for ButterKnife. The constructor finds each required
 * view, casts it to the field's type and stores it in the activity. It hooks the confirm, clear,
 * child-picker and back views to onViewClicked through debouncing click listeners. The four
 * clicked views are kept so unbind can remove their listeners; unbind then nulls every bound field
 * and the target, and a second call throws.
 */
package com.company.lepay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;

public class LimitChargeActivity_ViewBinding<T extends LimitChargeActivity> implements Unbinder {
	/**
	 * Null once unbind has run; unbind uses this to detect a repeated call.
	 */
	protected T target;

	private View viewConfirmLimit;
	private View viewCancelLimit;
	private View viewLimitChild;
	private View viewBackContent;

	public LimitChargeActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is missing from source or the view has another
		// type; the quoted text names the field in that error.
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvTitleMid = Utils.findRequiredViewAsType(source, R.id.tv_title_mid, "field 'tvTitleMid'", TextView.class);
		target.etDayLimit = Utils.findRequiredViewAsType(source, R.id.et_day_limit, "field 'etDayLimit'", EditText.class);
		target.etOnceLimit = Utils.findRequiredViewAsType(source, R.id.et_once_limit, "field 'etOnceLimit'", EditText.class);
		target.etOnceInDay = Utils.findRequiredViewAsType(source, R.id.et_once_in_day, "field 'etOnceInDay'", EditText.class);
		target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
		target.tvOnceLimit = Utils.findRequiredViewAsType(source, R.id.tv_once_limit, "field 'tvOnceLimit'", TextView.class);
		target.tvOnceInDay = Utils.findRequiredViewAsType(source, R.id.tv_once_in_day, "field 'tvOnceInDay'", TextView.class);
		target.tvDayLimit = Utils.findRequiredViewAsType(source, R.id.tv_day_limit, "field 'tvDayLimit'", TextView.class);
		// The confirm button is both a field and a click target, so it is found once and then
		// cast. The other click targets are not fields and are only looked up.
		View view = Utils.findRequiredView(source, R.id.btn_confirm_limit, "field 'btnConfirmLimit' and method 'onViewClicked'");
		target.btnConfirmLimit = Utils.castView(view, R.id.btn_confirm_limit, "field 'btnConfirmLimit'", Button.class);
		viewConfirmLimit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The disabled twin gets no click listener here.
		target.btnDisConfirmLimit = Utils.findRequiredViewAsType(source, R.id.btn_dis_confirm_limit, "field 'btnDisConfirmLimit'", Button.class);
		view = Utils.findRequiredView(source, R.id.btn_cancel_limit, "method 'onViewClicked'");
		viewCancelLimit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.layout_limit_child, "method 'onViewClicked'");
		viewLimitChild = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_content, "method 'onViewClicked'");
		viewBackContent = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Reading target into a local and checking it for null makes a second unbind fail at once
		// instead of acting on cleared fields.
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.ivBack = null;
		target.tvTitleMid = null;
		target.etDayLimit = null;
		target.etOnceLimit = null;
		target.etOnceInDay = null;
		target.tvChild = null;
		target.tvOnceLimit = null;
		target.tvOnceInDay = null;
		target.tvDayLimit = null;
		target.btnConfirmLimit = null;
		target.btnDisConfirmLimit = null;

		// Listeners are removed before the references are dropped, so these views no longer call
		// into the activity.
		viewConfirmLimit.setOnClickListener(null);
		viewConfirmLimit = null;
		viewCancelLimit.setOnClickListener(null);
		viewCancelLimit = null;
		viewLimitChild.setOnClickListener(null);
		viewLimitChild = null;
		viewBackContent.setOnClickListener(null);
		viewBackContent = null;

		this.target = null;
	}
}
