/*
 * Edits the user's ID number with three layers of checks. DigitsKeyListener limits keys to digits
 * and x/X. The input filters cap the text at 18 characters and drop any inserted chunk holding
 * another character, or x/X before the last position. onConfirm then matches the whole string
 * against a pattern before passing it to EditPresenterImpl. On success the number goes into the
 * session user and RESULT_OK returns to the caller.
 */
package com.company.lepay.ui.activity.info;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.TextView;

import butterknife.BindView;

import com.company.lepay.R;
import com.company.lepay.base.BaseBackActivity;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.EditContract;
import com.company.lepay.presenter.EditPresenterImpl;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.widget.EditTextWithDel;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalInfoSetIDCardActivity extends BaseBackActivity<EditPresenterImpl> implements EditContract.EditView {
    @BindView(R.id.info_edit_name_edt)
    EditTextWithDel idCardEdit;
    @BindView(R.id.info_name_flag)
    TextView mTextTips;

    /**
     * Characters the filter accepts, each compared as a one-character string.
     */
    String[] validChars = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0","x", "X"};

    @Override
    protected void initPresenter() {
        presenter = new EditPresenterImpl();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTextTips.setText("证件号码");
        titleBar.setTitleText("身份证");
        titleBar.showRightNav(1);
        titleBar.setNormalRightText(R.string.save);
        idCardEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789xX"));

        final List<String> strings = Arrays.asList(validChars);

        /**
         * 过滤器，过滤掉校验规则之外的输入
         *
         */
        InputFilter filter = new InputFilter() {
            // Returning "" discards the whole inserted chunk, not just the bad character, so
            // pasting "12a" inserts nothing. Returning null keeps the input as given.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                /**
                 * 校验数字和字母上面的特殊符号校验
                 */
                for (int i = 0; i < source.toString().length(); i++) {
                    if (!strings.contains(String.valueOf(source.charAt(i)))) {
                        return "";
                    }

                    // Uses the position the character lands at, so x/X is only accepted as the
                    // 18th character.
                    if (dstart + i - start < 17) {
                        if ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i)))) {
                            return "";
                        }
                    }
                }
                return null;
            }
        };
        // Filters run in array order, so the 18-character cap applies before the character check
        // sees the input.
        idCardEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), filter});
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        if (TextUtils.isEmpty(idCardEdit.getText().toString())) {
            ToastHelper.getInstance(this).show("身份证不能为空");
        } else {

            // Two alternatives, each starting with a nonzero digit and then five digits. The first
            // is 18 characters with a four-digit year starting 18, 19, 2 or 3. The second is 15
            // characters with a two-digit year. Both limit the month to 01–12 and the day to
            // 01–09, 11–19, 21–29, 10, 20, 30 or 31, and end in a digit or X/x; so month 13 or day
            // 00 fails.
            String reg = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)" + "|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(idCardEdit.getText().toString());
            if (matcher.matches()) {
                saveIdCard(idCardEdit.getText().toString());
            } else {
                ToastHelper.getInstance(this).show("身份证格式不对");
            }
        }
    }

    private void saveIdCard(String idCard) {
        if (!TextUtils.isEmpty(idCard)) {
            // Sends the ID number through the presenter's updateIdCard; the success path stores
            // it with setIDCard.
            presenter.updateIdCard(this, idCard);
        } else {
            ToastHelper.getInstance(this).show("身份证不能为空");
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // Prefills the stored number and puts the cursor after it, skipped when empty.
        idCardEdit.setText(UserSession.getInstance(this).getUser().getIDCard());
        if (!TextUtils.isEmpty(idCardEdit.getText().toString())) {
            idCardEdit.setSelection(idCardEdit.getText().toString().length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_edit_name;
    }

    @Override
    public void onEditSuccess() {
        User user = UserSession.getInstance(this).getUser();
        // Stores what the box holds when the callback arrives, which passed the pattern check in
        // onConfirm.
        user.setIDCard(idCardEdit.getText().toString());
        UserSession.getInstance(this).saveUser(user);
        ToastHelper.getInstance(this).show("修改成功!");
        // RESULT_OK with request code 10001 makes the info screen reload its labels from the
        // session.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEditFinish() {

    }
}
