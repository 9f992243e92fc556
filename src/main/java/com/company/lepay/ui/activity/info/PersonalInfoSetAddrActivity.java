/*
 * Edits the signed-in user's address. The box is prefilled from the session user. The title bar's
 * save action runs checkAndSave, which rejects empty text, text flagged by
 * AppUtils.containsInvalidChar, and text whose weighted length is over maxAddressLength. Only then
 * does it ask EditPresenterImpl to update the address. The presenter answers through the EditView
 * callbacks, and on success the session copy is updated and RESULT_OK tells the calling screen to
 * reload its labels.
 */
package com.company.lepay.ui.activity.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.company.lepay.util.AppUtils;

public class PersonalInfoSetAddrActivity extends BaseBackActivity<EditPresenterImpl> implements TextWatcher, EditContract.EditView {
    @BindView(R.id.info_edit_name_edt)
    EditTextWithDel addressEdit;
    @BindView(R.id.info_name_flag)
    TextView mTextTips;

    /**
     * 最大长度
     */
    private int maxAddressLength = 50;
    /**
     * 当前字符数
     */
    private int mCharCount = 0;

    @Override
    protected void initPresenter() {
        presenter = new EditPresenterImpl();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTextTips.setText("详细地址");
        titleBar.setTitleText("地址");
        titleBar.showRightNav(1);
        titleBar.setNormalRightText(R.string.save);
        addressEdit.setMaxLines(3);

        addressEdit.addTextChangedListener(this);
    }

    @Override
    protected void onConfirm() {
        super.onConfirm();
        checkAndSave(addressEdit.getText().toString());
    }

    /**
     * Each call ends in exactly one outcome, and the presenter is reached only after both the
     * empty check and the invalid-char check pass. Bounds: 50 CJK characters weigh 50 and pass.
     * 101 Latin letters weigh 0 + 101/2 = 50 and pass, but 102 weigh 51 and are rejected.
     */
    private void checkAndSave(String address) {
        if (TextUtils.isEmpty(address)) {
            ToastHelper.getInstance(this).show("地址不能为空");
        } else if (AppUtils.containsInvalidChar(address)){
            ToastHelper.getInstance(this).show("不支持输入Emoji表情符号");
        } else {
            // Example: "北京路12号" has 4 CJK chars and 2 others, so the weight is 4 + 2/2 = 5; integer division
            // drops an odd leftover, so "ab3" weighs 1.
            int weightedLength = countCjkChars(address) ;

            /**
             * 多余字符换算成两个普通英文字母占一格空间
             */
            weightedLength = weightedLength+(address.length()-weightedLength)/2;

            if (weightedLength > maxAddressLength) {
                ToastHelper.getInstance(this).show("超出地址长度限制：50");
            } else {
                presenter.updateAddress(this, address);
            }
        }
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // The cursor moves to the end so typing continues after the stored address, and this is
        // skipped when the text is empty.
        addressEdit.setText(UserSession.getInstance(this).getUser().getAddress());
        if (!TextUtils.isEmpty(addressEdit.getText().toString())) {
            addressEdit.setSelection(addressEdit.getText().toString().length());
        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the name-editing layout, whose ids info_edit_name_edt and info_name_flag the
        // binding looks up; initViews replaces its labels with address wording.
        return R.layout.activity_info_edit_name;
    }

    @Override
    public void onEditSuccess() {
        // Reads the text from the box again at callback time instead of keeping the string passed
        // to updateAddress.
        User user = UserSession.getInstance(this).getUser();
        user.setAddress(addressEdit.getText().toString());
        UserSession.getInstance(this).saveUser(user);
        ToastHelper.getInstance(this).show("修改成功!");
        // PersonalMoreInfoActivity checks for RESULT_OK with request code 10001 and then reloads
        // address, ID and sex from the session saved just above.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEditFinish() {

    }


    /**
     * Tests one UTF-16 unit, so a character outside the Basic Multilingual Plane arrives as two
     * surrogate units that match no block here. Together those two units add 1 to the weight.
     * Punctuation and half- and full-width forms count as full units along with the ideographs.
     */
    private static final boolean isCjkChar(char ch) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }
    /**
     * Each matching char adds 1 and checkAndSave halves the rest with integer division; an empty
     * string returns 0.
     */
    int countCjkChars(String s){
        int count=0;
        char[] cs=s.toCharArray();
        for(int i=0;i<cs.length;i++){
            if(isCjkChar(cs[i])){
                count++;
            }
        }
        return count;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
