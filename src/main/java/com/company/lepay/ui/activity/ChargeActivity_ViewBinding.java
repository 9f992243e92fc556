/*
 * Binds the views of the charge layout to ChargeActivity's fields and routes clicks on the four
 * channel rows, the charge button and the service link to its handlers. The constructor resolves
 * each id in source, failing if an id is missing or the view has the wrong type. It keeps the
 * clickable views so unbind can detach their listeners. unbind may run only once: it nulls the
 * target's bound fields, removes the listeners and clears target.
 */
package com.company.lepay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.lepay.R;
import com.company.lepay.ui.widget.FamiliarToolbar;

public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
	/**
	 * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
	 * is detected.
	 */
	protected T target;
	/**
	 * These clickable views are held only so that unbind can remove their listeners.
	 */
	private View hxpassView;
	private View weixinView;
	private View alipayView;
	private View cardView;
	private View chargeButtonView;
	private View serviceView;

	
	public ChargeActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;

		view = Utils.findRequiredView(source, R.id.llHxpass, "field 'llHxpass' and method 'onCheckChargeType'");
		target.llHxpass = Utils.castView(view, R.id.llHxpass, "field 'llHxpass'", LinearLayout.class);
		hxpassView = view;
		// DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
		// next main-thread pass, so a quick double tap calls onCheckChargeType once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckChargeType(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llWeixin, "field 'llWeixin' and method 'onCheckChargeType'");
		target.llWeixin = Utils.castView(view, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
		weixinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckChargeType(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llAlipay, "field 'llAlipay' and method 'onCheckChargeType'");
		target.llAlipay = Utils.castView(view, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
		alipayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckChargeType(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.llCard, "field 'llCard' and method 'onCheckChargeType'");
		target.llCard = Utils.castView(view, R.id.llCard, "field 'llCard'", LinearLayout.class);
		cardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCheckChargeType(v);
			}
		});
		// These views have no click handler, so they are only looked up and cast to their field
		// types.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'toolbar'", FamiliarToolbar.class);
		target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
		target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
		// The charge button is debounced too, so a quick double tap calls onCharge once.
		view = Utils.findRequiredView(source, R.id.btnCharge, "field 'btnCharge' and method 'onCharge'");
		target.btnCharge = Utils.castView(view, R.id.btnCharge, "field 'btnCharge'", Button.class);
		chargeButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCharge();
			}
		});
		target.tv_charge_card = Utils.findRequiredViewAsType(source, R.id.tv_charge_card, "field 'tv_charge_card'", TextView.class);
		target.tv_charge_hxpass = Utils.findRequiredViewAsType(source, R.id.tv_charge_hxpass, "field 'tv_charge_hxpass'", TextView.class);
		target.tv_charge_weixin = Utils.findRequiredViewAsType(source, R.id.tv_charge_weixin, "field 'tv_charge_weixin'", TextView.class);
		target.tv_charge_alipay = Utils.findRequiredViewAsType(source, R.id.tv_charge_alipay, "field 'tv_charge_alipay'", TextView.class);
		// tvService has no field; only its click is bound, to onService.
		view = Utils.findRequiredView(source, R.id.tvService, "method 'onService'");
		serviceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onService();
			}
		});
		
		// The list order matches the @BindViews list in the activity: Alipay, Weixin, Card,
		// Hxpass.
		target.cbs = Utils.listOf(
			Utils.findRequiredViewAsType(source, R.id.cbAlipay, "field 'cbs'", CheckBox.class), 
			Utils.findRequiredViewAsType(source, R.id.cbWeixin, "field 'cbs'", CheckBox.class),
			Utils.findRequiredViewAsType(source, R.id.cbCard, "field 'cbs'", CheckBox.class), 
			Utils.findRequiredViewAsType(source, R.id.cbHxpass, "field 'cbs'", CheckBox.class)
		);
	}

	/**
	 * Throws IllegalStateException on a second call because target is already null. It clears the
	 * target's fields first, then the listeners, then the target reference.
	 */
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.llHxpass = null;
		target.llWeixin = null;
		target.llAlipay = null;
		target.llCard = null;
		target.toolbar = null;
		target.tv_count = null;
		target.tv_fee = null;
		target.btnCharge = null;
		target.tv_charge_card = null;
		target.tv_charge_hxpass = null;
		target.tv_charge_weixin = null;
		target.tv_charge_alipay = null;
		target.cbs = null;
		
		hxpassView.setOnClickListener(null);
		hxpassView = null;
		weixinView.setOnClickListener(null);
		weixinView = null;
		alipayView.setOnClickListener(null);
		alipayView = null;
		cardView.setOnClickListener(null);
		cardView = null;
		chargeButtonView.setOnClickListener(null);
		chargeButtonView = null;
		serviceView.setOnClickListener(null);
		serviceView = null;

		this.target = null;
	}
}
