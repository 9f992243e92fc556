/*
 * Lets the user type feedback of at most maxLength characters and submit it through
 * FeedbackPresenter. The activity is its own text watcher. onTextChanged cuts text past the limit,
 * restores the cursor and redraws the "count/max" label with colour spans, and afterTextChanged
 * enables the commit button only while text is present. Submission goes through the title bar's
 * right button, which rejects empty text and text that AppUtils.containsInvalidChar flags, shows
 * progress, and calls the presenter. The presenter then calls back into onSubmitSuccess to close
 * the screen and onLoadEnd to hide the progress.
 */
package com.company.lepay.ui.activity.suggest;

import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.base.BaseBackActivity;
import com.company.lepay.contract.SettingsContract;
import com.company.lepay.presenter.FeedbackPresenter;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.util.AppUtils;

/*意见反馈*/
public class OpinionActivity extends BaseBackActivity<FeedbackPresenter> implements TextWatcher, SettingsContract.SettingsView {

    /*评价输入的内容*/
    @BindView(R.id.repair_evaluate_content)
    EditText repairEvaluateContent;

    /*字数*/
    @BindView(R.id.tv_count)
    TextView tvCount;

    /*提交的按钮*/
    @BindView(R.id.repair_evaluate_commit)
    AppCompatButton mCommitBtn;

    /**
     * Upper bound on input length. It is used both to cut the text and as the right-hand number of
     * the counter.
     */
    private int maxLength = 200;


    /**
     * Colours the count part when input had to be cut back to the limit. headSpan colours the
     * count otherwise, and tailSpan always colours the "/max" part.
     */
    ForegroundColorSpan overLimitSpan = new ForegroundColorSpan(Color.parseColor(""));

    ForegroundColorSpan tailSpan = new ForegroundColorSpan(Color.parseColor(""));

    ForegroundColorSpan headSpan = new ForegroundColorSpan(Color.parseColor(""));

    @Override
    protected void createPresenter() {
        presenter = new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout's own commit button is hidden, and submission happens from the title bar's
        // right button instead.
        mCommitBtn.setVisibility(View.GONE);
        titleBar.showRightNav(1);
        titleBar.setNormalRightText(getString(R.string.commit));
        titleBar.setTitleText("");
        repairEvaluateContent.addTextChangedListener(this);

        int tagPosition;

        // Initial counter text "0/200". The slash sits at index 1, so headSpan covers [0,1) and
        // tailSpan covers [1,5).
        String countText = "0" + "/" + maxLength;

        SpannableStringBuilder builder = new SpannableStringBuilder(countText);

        tagPosition = countText.indexOf('/');

        builder.setSpan(headSpan, 0, tagPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(tailSpan, tagPosition, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCount.setText(builder);
    }


    /*提交意见*/
    @Override
    protected void onRightNavClick() {
        super.onRightNavClick();
        // Empty input stops here, before the character check and the network call.
        if (TextUtils.isEmpty(repairEvaluateContent.getText().toString())) {
            ToastHelper.getInstance(this).show("");
            return;
        }

        if (AppUtils.containsInvalidChar(repairEvaluateContent.getText().toString())) {
            ToastHelper.getInstance(this).show("填写内容不能包括表情哦！！");
            return;
        }
        // Progress shown here is dismissed in onLoadEnd when the presenter finishes.
        showProgress("");
        presenter.submitFeedback(repairEvaluateContent.getText().toString());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field directly, and reads it again after truncation, because setText replaces
        // the field's Editable.
        Editable editable = repairEvaluateContent.getText();
        int len = editable.length();
        // Input past the limit, such as a 205-character paste, is cut to its first 200 characters.
        // setText calls back into this watcher with length 200, and that nested call takes the
        // else branch.
        if (len > maxLength) {
            // The cursor end is captured before setText moves it.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            repairEvaluateContent.setText(newStr);
            editable = repairEvaluateContent.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
            int tagPosition;

            // This runs after the nested call from setText has already drawn "200/200" with
            // headSpan, so this overLimitSpan version is the one left on screen.
            String countText = maxLength + "/" + maxLength;

            SpannableStringBuilder builder = new SpannableStringBuilder(countText);

            tagPosition = countText.indexOf('/');

            builder.setSpan(overLimitSpan, 0, tagPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(tailSpan, tagPosition, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCount.setText(builder);

        } else {
            int tagPosition;

            // Within the limit the label shows the live length. For example, 37 characters gives
            // "37/200" with the slash at index 2, so headSpan covers [0,2).
            String countText = len + "/" + maxLength;

            SpannableStringBuilder builder = new SpannableStringBuilder(countText);

            tagPosition = countText.indexOf('/');

            builder.setSpan(headSpan, 0, tagPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(tailSpan, tagPosition, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCount.setText(builder);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged, so after a truncation the button state reflects the cut text.
        if (s.length() > 0) {
            mCommitBtn.setEnabled(true);
        } else {
            mCommitBtn.setEnabled(false);
        }
    }


    @OnClick
    public void commit() {

    }

    @Override
    public void onSubmitSuccess() {
        ToastHelper.getInstance(this).show(R.string.opinion_ok);
        finish();
    }

    @Override
    public void onLoadEnd() {
        // Called by the presenter when the submit request ends. It closes the progress opened in
        // onRightNavClick.
        dismissProgress();
    }
}
