/*
 * Shows the user's sex, address and ID number from the session user and opens an editor for each.
 * Sex uses a two-item dialog that calls LoginPresenter.saveSex; address and ID use separate
 * activities started for a result. The presenter reports back through the HistoryView showSex
 * callback, which updates the label and the session user. The editor activities save the session
 * themselves, so onActivityResult only rereads it.
 */
package com.company.lepay.ui.activity.info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.base.BaseBackActivity;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.HistoryContract;
import com.company.lepay.presenter.LoginPresenter;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

public class PersonalMoreInfoActivity extends BaseBackActivity<LoginPresenter> implements HistoryContract.HistoryView{
    @BindView(R.id.info_sex_tx)
    TextView infoSexTx;
    @BindView(R.id.info_addr_number)
    TextView infoAddrNumber;
    @BindView(R.id.info_id_number)
    TextView infoIdNumber;


    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTitleText("更多信息");
        titleBar.showRightNav(2);
        titleBar.setNormalRightText("");
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initData() {
        super.initData();
        User user = UserSession.getInstance(this).getUser();
        // With no session user the labels keep their layout text.
        if (user != null) {
            infoAddrNumber.setText(user.getAddress());
            infoIdNumber.setText(user.getIDCard());

            // Code 0 shows 保密 and 1 shows 男; any other value, including out-of-range ones, shows
            // 女. The same mapping is repeated in showSex and onActivityResult.
            if (user.getSex() == 0) {
                infoSexTx.setText("保密");
            } else if (user.getSex() == 1) {
                infoSexTx.setText("男");
            } else {
                infoSexTx.setText("女");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info_more;
    }

    @Override
    public void showSex(int sex) {
        // The label changes even without a session user; only the saving is skipped then.
        User user = UserSession.getInstance(this).getUser();
        if (sex == 0) {
            infoSexTx.setText("保密");
        } else if (sex == 1) {
            infoSexTx.setText("男");
        } else {
            infoSexTx.setText("女");
        }

        if (user != null) {
            user.setSex(sex);
            UserSession.getInstance(this).saveUser(user);
        }
    }


    @Override
    public void onDone() {
    }


    @OnClick(R.id.info_more_sex_layout)
    void editSex() {
        showSexDialog();
    }

    @OnClick(R.id.info_more_addr_layout)
    void editAddr() {
        // Both editors use request code 10001, so onActivityResult cannot tell them apart and
        // refreshes all three labels.
        startActivityForResult(new Intent(this, PersonalInfoSetAddrActivity.class), 10001);
    }

    @OnClick(R.id.info_more_id_card_layout)
    void editId() {
        startActivityForResult(new Intent(this, PersonalInfoSetIDCardActivity.class), 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        User user = UserSession.getInstance(this).getUser();
        // An editor left without setResult returns RESULT_CANCELED, so the labels stay unchanged.
        if (user != null && requestCode == 10001 && resultCode == RESULT_OK) {
            infoAddrNumber.setText(user.getAddress());
            infoIdNumber.setText(user.getIDCard());

            if (user.getSex() == 0) {
                infoSexTx.setText("保密");
            } else if (user.getSex() == 1) {
                infoSexTx.setText("男");
            } else {
                infoSexTx.setText("女");
            }

        }
    }

    private void showSexDialog(){
        String[] items = {"男","女"};
        new CircleDialog.Builder(this)
                .configDialog(new com.mylhyl.circledialog.callback.ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                    }
                })
                .setTitle("选择性别")
                .setTitleColor(Color.BLACK)
                .setItems(items,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.e("","position=======" + position);
                        // Item 0 (男) sends code 1 and item 1 sends code 2; the dialog never sends
                        // 0, so 保密 cannot be chosen here.
                        if (position == 0) {
                            presenter.saveSex(PersonalMoreInfoActivity.this, 1);
                        } else {
                            presenter.saveSex(PersonalMoreInfoActivity.this, 2);
                        }
                    }
                })
                .setNegative("取消",(View.OnClickListener) null)
                .configNegative(new com.mylhyl.circledialog.callback.ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.backgroundColor = Color.RED;
                    }
                })
                .show();
    }
}
