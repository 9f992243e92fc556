/*
 * Screen where the user sets three charge limits for the selected student: a per-transaction
 * amount, a daily count and a daily amount. The student comes from UserSession at start, or from
 * the picker returned under request code 106, and onResume loads that student's saved limits into
 * the fields. A text watcher on all three fields checks ranges as the user types and swaps between
 * an enabled confirm button and a disabled twin. Confirm validates the form and sends the values;
 * the clear button removes the limits on the server and empties the form.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.LimitCharge;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.helper.FastClickGuard;
import com.company.lepay.ui.helper.ToastHelper;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * selectedStudent stays null when the session has no current student. Clear and confirm check for
 * that, and loadLimits is only reached from onResume when it is set.
 */
public class LimitChargeActivity extends BasicActivity implements TextWatcher {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title_mid)
	TextView tvTitleMid;
	/**
	 * Allowed range 0 to 5000, checked in onTextChanged.
	 */
	@BindView(R.id.et_day_limit)
	EditText etDayLimit;//单日
	/**
	 * Allowed range 0 to 1000, checked in onTextChanged.
	 */
	@BindView(R.id.et_once_limit)
	EditText etOnceLimit;//单次
	/**
	 * Allowed range 0 to 100, checked in onTextChanged.
	 */
	@BindView(R.id.et_once_in_day)
	EditText etOnceInDay;//单日次数
	@BindView(R.id.tv_child)
	TextView tvChild;
	/**
	 * Range hint for the per-transaction field, visible while its value is outside 0 to 1000.
	 */
	@BindView(R.id.tv_once_limit)
	TextView tvOnceLimit;
	@BindView(R.id.tv_once_in_day)
	TextView tvOnceInDay;
	@BindView(R.id.tv_day_limit)
	TextView tvDayLimit;
	/**
	 * Only one of the two buttons is visible at a time; the disabled twin shows whenever any field
	 * is empty or out of range.
	 */
	@BindView(R.id.btn_confirm_limit)
	Button btnConfirmLimit;
	@BindView(R.id.btn_dis_confirm_limit)
	Button btnDisConfirmLimit;
	// 选择学生
	private Student selectedStudent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_limit_charge);
		ButterKnife.bind(this);
		initViews();

		if (UserSession.getInstance(this).getCurrentStudent() != null) {
			selectedStudent = UserSession.getInstance(this).getCurrentStudent();
		}

		// Listeners are added after views are bound, so any later setText, from loading, clearing
		// or a new student, also runs the checks.
		etDayLimit.addTextChangedListener(this);
		etOnceInDay.addTextChangedListener(this);
		etOnceLimit.addTextChangedListener(this);
	}

	private void initViews() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitleMid.setVisibility(View.VISIBLE);
		tvTitleMid.setText(R.string.setting_charge_limit);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no student nothing is shown or loaded. Because onActivityResult runs before
		// onResume, a newly picked student's limits are loaded here right away.
		if (selectedStudent != null) {
			tvChild.setText(selectedStudent.getName());
			loadLimits();
		}
	}

	private void loadLimits() {
		Call<Result<LimitCharge>> call = OkHttpClientProvider.apiService.getChargeLimit(selectedStudent.getId());
		showProgress(getResources().getString(R.string.common_loading), call);
		call.enqueue(new ApiCallback<Result<LimitCharge>>(this) {
			@Override
			public boolean onSuccess(int code, Headers response, Result<LimitCharge> body) {
				// A null detail leaves the fields as they are. Each setText fires onTextChanged,
				// so buttons and hints follow the loaded values.
				if (body.getDetail() != null) {
					LimitCharge charge = body.getDetail();
					etDayLimit.setText(String.valueOf(charge.getMaxMoneyPerDay()));
					etOnceLimit.setText(String.valueOf(charge.getMaxMoneyPerTime()));
					etOnceInDay.setText(String.valueOf(charge.getMaxTimesPerDay()));
				}
				return super.onSuccess(code, response, body);
			}

			@Override
			public boolean onError(int code, Headers response, Result.Error body) {
				return super.onError(code, response, body);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The progress opened by showProgress is closed in onFinish rather than in
				// onSuccess or onError.
				dismissProgress();
			}
		});
	}

	@OnClick({ R.id.layout_limit_child, R.id.btn_confirm_limit, R.id.btn_cancel_limit, R.id.back_content })
	public void onViewClicked(View view) {
		// Every action except back passes FastClickGuard first, so a quick repeated tap is
		// ignored.
		switch (view.getId()) {
		case R.id.layout_limit_child://选择孩子
			if (!FastClickGuard.isFastClick()) {
				// The current student, possibly null, goes out under limitChild, and
				// onActivityResult reads the same key back.
				Intent intent = new Intent(this, LimitChildActivity.class).putExtra("limitChild", selectedStudent);
				startActivityForResult(intent, 106);
			}
			break;
		case R.id.btn_confirm_limit://确认
			if (!FastClickGuard.isFastClick()) {
				validateAndSave();
			}
			break;
		case R.id.btn_cancel_limit://清空
			if (!FastClickGuard.isFastClick()) {
				clearLimits();
			}
			break;
		case R.id.back_content:
			finish();
			break;
		}
	}

	/**
	 * 清空
	 */
	private void clearLimits() {
		if (selectedStudent == null) {
			ToastHelper.getInstance(this).show("请选择限制对象!");
			return;
		}
		// The card number is sent with the student id. On success the fields are emptied and the
		// hints hidden, which also disables confirm through the text watcher.
		Call<Result<Object>> call = OkHttpClientProvider.apiService.clearChargeLimit(selectedStudent.getId(), selectedStudent.getIcCardNo());
		showProgress(getResources().getString(R.string.common_loading), call);
		call.enqueue(new ApiCallback<Result<Object>>(this) {
			@Override
			public boolean onSuccess(int code, Headers response, Result<Object> body) {
				etOnceLimit.setText("");
				etDayLimit.setText("");
				etOnceInDay.setText("");
				tvOnceLimit.setVisibility(View.GONE);
				tvOnceInDay.setVisibility(View.GONE);
				tvDayLimit.setVisibility(View.GONE);
				return super.onSuccess(code, response, body);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissProgress();
			}
		});
	}

	/**
	 * 验证表单
	 */
	private void validateAndSave() {
		// Checks run in the order student, per-transaction amount, daily count, daily amount; only
		// the first failure is reported and focused. Ranges are not rechecked here, since confirm
		// stays hidden while a value is out of range.
		String strDayLimitMoney = etDayLimit.getText().toString().trim();// 每日限额
		String strOnceLimitMoney = etOnceLimit.getText().toString().trim();// 单次限额
		String strDayLimitCount = etOnceInDay.getText().toString().trim();// 每日次数
		if (selectedStudent == null) {
			ToastHelper.getInstance(this).show("请选择限制对象!");
            tvChild.setFocusable(true);
            tvChild.setFocusableInTouchMode(true);
            tvChild.requestFocus();
		} else if (TextUtils.isEmpty(strOnceLimitMoney)) {
			ToastHelper.getInstance(this).show("请输入单次金额上限");
            etOnceLimit.setFocusable(true);
            etOnceLimit.setFocusableInTouchMode(true);
            etOnceLimit.requestFocus();
		} else if (TextUtils.isEmpty(strDayLimitCount)) {
			ToastHelper.getInstance(this).show("请输入单日次数上限");
            etOnceInDay.setFocusable(true);
            etOnceInDay.setFocusableInTouchMode(true);
            etOnceInDay.requestFocus();
		} else if (TextUtils.isEmpty(strDayLimitMoney)) {
			ToastHelper.getInstance(this).show("请输入单日金额上限");
            etDayLimit.setFocusable(true);
            etDayLimit.setFocusableInTouchMode(true);
            etDayLimit.requestFocus();
		} else {
			saveLimit(selectedStudent, strDayLimitMoney, strOnceLimitMoney, strDayLimitCount);
		}
	}

	/**
	 * 保存限额
	 * @param student
	 * @param strDayLimitMoney
	 * @param strOnceLimitMoney
	 * @param strDayLimitCount
	 */
	private void saveLimit(final Student student, String strDayLimitMoney, String strOnceLimitMoney, String strDayLimitCount) {
		// Values go to the server as the trimmed strings from the form. student is final so the
		// success toast can name it.
		Call<Result<Object>> call = OkHttpClientProvider.apiService.setChargeLimit(student.getId(), strDayLimitMoney, strOnceLimitMoney, strDayLimitCount, student.getIcCardNo());
		showProgress(getResources().getString(R.string.common_loading), call);
		call.enqueue(new ApiCallback<Result<Object>>(this) {
			@Override
			public boolean onSuccess(int code, Headers response, Result<Object> body) {
				ToastHelper.getInstance(LimitChargeActivity.this).show(student.getName() + "的限额设置成功");
				return super.onSuccess(code, response, body);
			}

			@Override
			public boolean onError(int code, Headers response, Result.Error body) {
				return super.onError(code, response, body);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissProgress();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes or a canceled picker leave the form unchanged. A new student empties
		// the fields so the previous student's values are not shown for them, and onResume then
		// loads the new ones.
		if (resultCode == RESULT_OK && requestCode == 106) {
			selectedStudent = (Student) data.getSerializableExtra("limitChild");
			etOnceLimit.setText("");
			etDayLimit.setText("");
			etOnceInDay.setText("");
			tvOnceLimit.setVisibility(View.GONE);
			tvOnceInDay.setVisibility(View.GONE);
			tvDayLimit.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// All three fields are re-read on every change, whichever one fired.
		String strOnceLimitMoney = etOnceLimit.getText().toString().trim();// 单次限额
		String strDayLimitCount = etOnceInDay.getText().toString().trim();// 每日次数
		String strDayLimitMoney = etDayLimit.getText().toString().trim();// 每日限额
		// Moves the cursor to the end of each field; for example, after loadLimits sets 200 the
		// cursor sits after the last 0.
		etOnceLimit.setSelection(strOnceLimitMoney.length());
		etOnceInDay.setSelection(strDayLimitCount.length());
		etDayLimit.setSelection(strDayLimitMoney.length());

		// Confirm is first enabled when all three fields have text, then each range check below
		// may disable it again. Example: 1200, 5, 3000 enables it, then 1200 exceeds 1000, shows
		// the per-transaction hint and disables it.
		if (!TextUtils.isEmpty(strOnceLimitMoney) && !TextUtils.isEmpty(strDayLimitCount) && !TextUtils.isEmpty(strDayLimitMoney)) {
			btnDisConfirmLimit.setVisibility(View.GONE);
			btnDisConfirmLimit.setEnabled(false);
			btnConfirmLimit.setVisibility(View.VISIBLE);
			btnConfirmLimit.setEnabled(true);
		} else {
			disableConfirmButton();
		}

		if (!TextUtils.isEmpty(strOnceLimitMoney)) {
			if (Integer.valueOf(strOnceLimitMoney) < 0 || Integer.valueOf(strOnceLimitMoney) > 1000) {
				tvOnceLimit.setVisibility(View.VISIBLE);
				disableConfirmButton();
			} else {
				tvOnceLimit.setVisibility(View.GONE);
			}
		} else {
			disableConfirmButton();
		}

		if (!TextUtils.isEmpty(strDayLimitCount)) {
			if (Integer.valueOf(strDayLimitCount) < 0 || Integer.valueOf(strDayLimitCount) > 100) {
				tvOnceInDay.setVisibility(View.VISIBLE);
				disableConfirmButton();
			} else {
				tvOnceInDay.setVisibility(View.GONE);
			}
		} else {
			disableConfirmButton();
		}

		if (!TextUtils.isEmpty(strDayLimitMoney)) {
			if (Integer.valueOf(strDayLimitMoney) < 0 || Integer.valueOf(strDayLimitMoney) > 5000) {
				tvDayLimit.setVisibility(View.VISIBLE);
				disableConfirmButton();
			} else {
				tvDayLimit.setVisibility(View.GONE);
			}
		} else {
			disableConfirmButton();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 禁用确认按钮
	 */
	private void disableConfirmButton() {
		// Shows the disabled twin in place of confirm; both buttons are also set disabled.
		btnDisConfirmLimit.setVisibility(View.VISIBLE);
		btnDisConfirmLimit.setEnabled(false);
		btnConfirmLimit.setVisibility(View.GONE);
		btnConfirmLimit.setEnabled(false);
	}
}
