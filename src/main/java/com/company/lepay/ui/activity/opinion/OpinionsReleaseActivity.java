/*
 * Lets the user compose a feedback entry: pick a type from a list loaded for the user's school,
 * write up to 200 characters, and optionally ask for a reply. onCreate binds views, sets the
 * toolbar and the length watcher, then creates the presenter, which fetches the types and hands
 * them to showOpinions. Tapping the title-right text runs submitOpinion, which checks the type,
 * the text and its characters before calling the presenter. Success reaches showMessage, which
 * returns RESULT_OK so the caller reloads its list; the call-taking callbacks show progress, and
 * hideLoading or showLoading close it.
 */
package com.company.lepay.ui.activity.opinion;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.PayPresenter;
import com.company.lepay.presenter.OpinionPresenter;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.model.entity.OpinionsInfo;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.view.OpinionsInfoView;
import com.company.lepay.ui.dialog.WheelDialog;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 发布新意见
 */
public class OpinionsReleaseActivity extends BasicActivity implements TextWatcher, OpinionsInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.edit_repair_reason)
    EditText editReason;
    @BindView(R.id.tv_repair_count)
    TextView tvCount;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.layout_suggest_type)
    RelativeLayout layoutSuggestType;
    @BindView(R.id.tv_suggest_type)
    EditText tvSuggestType;

    /**
     * Character limit passed to both UiUtils helpers, for the initial counter text and for the
     * check on each edit.
     */
    private int maxLength = 200;
    /**
     * Toggled by taps on the checkbox row and pushed into the checkbox; submission reads the
     * checkbox itself, not this field.
     */
    private boolean checked = false;
    private PayPresenter presenter;

    /**
     * Null until showOpinions delivers the loaded types; while it is null or empty the picker
     * shows a toast instead of opening.
     */
    private List<OpinionsInfo> suggestTypes;
    /**
     * Type id of the last pick, taken from the same list index as the label shown in
     * tvSuggestType.
     */
    private int suggestTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinions_release);
        ButterKnife.bind(this);
        initToolbar();
        initListeners();
        initPresenter();
    }

    private void initListeners() {
        editReason.addTextChangedListener(this);
        UiUtils.setMaxCountText(maxLength, tvCount);
    }

    private void initPresenter() {
        presenter = new OpinionPresenter(this, this);
        // Types are requested as soon as the screen opens, so they are usually present before the
        // user taps the type row.
        presenter.loadOpinionTypes(Integer.valueOf(UserSession.getInstance(this).getSchoolId()));
    }

    private void initToolbar() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleMid.setText(getString(R.string.opinion));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(getString(R.string.commit));
    }

    @OnClick({R.id.tv_title_right, R.id.back_content, R.id.layout_checkBox, R.id.layout_suggest_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                submitOpinion();
                break;
            case R.id.back_content:
                finish();
                break;
            case R.id.layout_checkBox:
                checked = !checked;
                checkbox.setChecked(checked);
                break;
            case R.id.layout_suggest_type:
                showSuggestTypeDialog();
                break;
        }
    }

    private void showSuggestTypeDialog() {
        if (suggestTypes != null && suggestTypes.size() > 0) {
            List<CharSequence> options = new ArrayList<>();
            for (OpinionsInfo info : suggestTypes) {
                options.add(info.getLabel());
            }
            // Labels are listed in suggestTypes order, so a wheel position maps straight back to
            // an index in that list.
            WheelDialog dialog = new WheelDialog(this).build().setCancelable(true);
            dialog.setOnSelectListener(new WheelDialog.OnWheelSelectListener() {
                @Override
                public void onItemSelected(int position, CharSequence label) {
                    // An out-of-range position is ignored and the previous selection stays in
                    // place.
                    if (position >= 0 && position < suggestTypes.size()) {
                        tvSuggestType.setText(suggestTypes.get(position).getLabel());
                        suggestTypeId = suggestTypes.get(position).getTypeId();
                    }
                }
            });
            dialog.setItems(options);
            dialog.show();
        } else {
            ToastHelper.getInstance(this).show("没有可供选择的意见类型");
        }
    }

    private void submitOpinion() {
        // Trimmed, so text made only of spaces counts as empty and is rejected below.
        String txt = editReason.getText().toString().trim();
        // Checks stop at the first failure: a type must be shown, then the text must be non-empty,
        // then AppUtils.containsInvalidChar must return false; only then is the presenter called.
        if (TextUtils.isEmpty(tvSuggestType.getText().toString()) || TextUtils.isEmpty(String.valueOf(suggestTypeId))) {
            ToastHelper.getInstance(this).show("请选择意见类型");
        } else if (TextUtils.isEmpty(txt)) {
            ToastHelper.getInstance(this).show("请输入反馈内容");
            // The field is made focusable before requestFocus so the focus request can take effect
            // and move the cursor there.
            editReason.setFocusable(true);
            editReason.setFocusableInTouchMode(true);
            editReason.requestFocus();
        } else {
            if (AppUtils.containsInvalidChar(txt)) {
                ToastHelper.getInstance(this).show("反馈内容不能包括表情哦！！");
            } else {
                // The reply flag goes to the server as 1 when the box is ticked and 0 otherwise.
                int isReply = checkbox.isChecked() ? 1 : 0;
                presenter.submitOpinion(Integer.valueOf(UserSession.getInstance(this).getSchoolId()), txt, suggestTypeId, isReply);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit so UiUtils can apply maxLength to editReason and refresh tvCount.
        UiUtils.limitInputLength(editReason, maxLength, tvCount);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void submitOpinion(Call<Result<String>> call) {
        showProgress(getString(R.string.common_loading), call);
    }

    @Override
    public void showMessage(String msg) {
        // The message argument is not shown; a fixed success text is used, then RESULT_OK tells
        // OpinionsActivity to reload from page 1.
        ToastHelper.getInstance(this).show("意见反馈提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // Both showLoading and hideLoading close the progress dialog opened by the call-taking
        // callbacks.
        dismissProgress();
    }

    @Override
    public void loadOpinions(Call<Result<List<OpinionsInfo>>> call) {
        showProgress(getString(R.string.common_loading), call);
    }

    @Override
    public void showOpinions(List<OpinionsInfo> entities) {
        // Stores the list as given; a later call replaces it, and the picker reads it at the
        // moment of the tap.
        suggestTypes = entities;
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }
}
