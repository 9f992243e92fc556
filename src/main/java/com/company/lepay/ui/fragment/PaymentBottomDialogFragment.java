/*
 * Shows a bottom sheet with three actions: help opens a protocol page and closes the sheet, cancel
 * closes it, and setting fetches the password-free payment state before opening its settings
 * screen. The progress dialog is created with the view, shown while the request runs and dismissed
 * together with the sheet in onUnhandled. The server's answer reaches the settings activity only
 * as a boolean isCheck extra.
 */
package com.company.lepay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.util.AppUtils;

import okhttp3.Headers;

import retrofit2.Call;

public class PaymentBottomDialogFragment extends BottomSheetDialogFragment {

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_bottom_dialog, container);
        ButterKnife.bind(this, view);
        // Created here because OnSetting shows it without a null check.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
		return view;
	}
	
	@OnClick(R.id.tv_help)
    public void OnHelp() {
        // Opens the help page under this title, then closes the sheet.
        AppUtils.openProtocolPage(getActivity(), "使用帮助", 6);
        dismiss();
	}

    @OnClick(R.id.tv_setting)
    public void OnSetting() {
        // The sheet stays open with a blocking dialog until the callback finishes.
        Call<Result<String>> call = OkHttpClientProvider.ApiService.getAvoidPayPwdState();
        progressDialog.show();
        call.enqueue(new ApiCallback<Result<String>>(getActivity()) {
            @Override
            public boolean handleSuccess(int code, Headers response, Result<String> result) {
                String retDetail = result.getDetail();
                Intent retIntent = new Intent();
                // An empty or missing detail, or "0", gives false; any other text gives true, so
                // "1" and "2" both mean enabled.
                if(TextUtils.isEmpty(retDetail) || "0".equals(retDetail)){
                    retIntent.putExtra("isCheck", false);
                } else {
                    retIntent.putExtra("isCheck", true);
                }
                ((BaseActivity)getContext()).startActivityByName("com.company.lepay.ui.activity."
                        +"AvoidPayPwdSettingActivity", retIntent);
                return false;
            }

            @Override
            public void onUnhandled() {
                // Both the loading dialog and the sheet are closed here.
                progressDialog.dismiss();
                PaymentBottomDialogFragment.this.dismiss();
            }
        });

	}

    @OnClick(R.id.tv_cancel)
    public void OnCancel() {
        dismiss();
	}

}
