/*
 * Searches contacts or groups on the server by keyword and lists the results. The search type
 * comes from the intent extra set by start and defaults to TYPE_CONTACT. Pressing the keyboard's
 * search action hides the keyboard and trims the text into keyword. When that keyword is non-empty
 * it calls search, which sends the type as a string to searchContacts. Each returned Contact is
 * stamped with that type; tapping an item opens ContactDetailActivity or, for type 1, a RongIM
 * private chat, while unregistered entries only show a toast.
 */
package com.company.lepay.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.adapter.ContactListAdapter;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.widget.ExpandListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 搜索联系人页面
 */

public class SearchContactActivity extends BasicActivity {
    /**
     * TYPE_CONTACT and TYPE_GROUP are the values read from EXTRA_TYPE and sent, as strings, as the
     * search type.
     */
    public static int TYPE_CONTACT = 1;
    public static int TYPE_GROUP = 2;
    public static String EXTRA_TYPE = "type";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.text_no)
    TextView textNo;
    @BindView(R.id.list_teacher)
    ExpandListView listTeacher;
    /**
     * Created with a null list and refilled by each search that returns a detail.
     */
    ContactListAdapter adapter;

    /**
     * Last trimmed search text; loadContacts reads it both for the request and for the no-result
     * message.
     */
    private String keyword = "";
    private int searchType = TYPE_CONTACT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        ButterKnife.bind(this);
        searchType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_CONTACT);
        ivBack.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleLeft.setTextSize(16);
        tvTitleLeft.setText("");
        tvTitleMid.setText("搜索");
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) edit_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the focused view's window token before the
                    // search starts.
                    manager.hideSoftInputFromWindow(SearchContactActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = edit_search.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastHelper.getInstance(SearchContactActivity.this).show("请输入搜索关键字");
                    } else {
                        search();
                    }
                    // The search action counts as handled even for an empty keyword, so the editor
                    // does nothing more with it.
                    handled = true;
                }
                return handled;
            }
        });

        adapter = new ContactListAdapter(this, null);
        listTeacher.setAdapter(adapter);
        listTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Contact contact = (Contact) adapter.getItem(position);
                // An empty rUserId marks the contact as unregistered; it gets a toast and no
                // navigation.
                if (TextUtils.isEmpty(contact.getrUserId())) {
                    ToastHelper.getInstance(SearchContactActivity.this).show("该联系人未注册！");
                } else {
                    // type was set in loadContacts from the search type, so results of a
                    // TYPE_CONTACT search (1) open a chat and those of a TYPE_GROUP search (2)
                    // open the detail page.
                    if (contact.getType() != 1) {
                        //跳转到联系人详情页
                        Intent intent = new Intent();
                        intent.putExtra(ContactDetailActivity.extraKey, contact);
                        startActivityByName(ContactDetailActivity.class.getName(), intent);
                    } else {
                        //跳转到聊天页面
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(contact.getrUserId(), contact.getName(), Uri.parse("http://portrait-cdn.example/default_portrait.png")));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().startPrivateChat(SearchContactActivity.this, contact.getrUserId(), contact.getName());
                    }
                }
            }
        });

    }


    private void search() {
        // A searchType other than the two known values sends no request.
        if (searchType == TYPE_CONTACT) {
            // Concatenating with an empty string turns 1 into "1"; loadContacts later parses it
            // back with Integer.valueOf.
            loadContacts(TYPE_CONTACT+"");
        } else if (searchType == TYPE_GROUP) {
            loadContacts(TYPE_GROUP+"");
        }
    }

    private void loadContacts(final String type) {
        Call<Result<List<Contact>>> call = ApiService.service.searchContacts(type, keyword);
        // showProgress is given the call and a loading string resource; onFinish dismisses it.
        showProgress(getResources().getString(R.string.logining), call);
        call.enqueue(new ApiCallback<Result<List<Contact>>>(this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<List<Contact>> result) {
                // With a null detail the adapter keeps its previous results, so the empty-state
                // check below looks at whatever it already holds.
                if (result.getDetail() != null) {
                    List<Contact> data = result.getDetail();
                    for (Contact contact : data) {
                        // The type is stamped on each contact because the item click branches on
                        // it.
                        contact.setType(Integer.valueOf(type));
                    }
                    adapter.setContacts(data);
                }
                // The hint appears whenever the adapter ends up empty and includes the keyword,
                // e.g. a search for "Li" with no hits shows "Li" inside the message.
                if (adapter.getCount() > 0) {
                    textNo.setVisibility(View.GONE);
                } else {
                    textNo.setVisibility(View.VISIBLE);
                    textNo.setText("没有找到“" + keyword + "”，是不是输错字了？");
                }
                return false;
            }

            @Override
            public boolean onFailure(int code, Headers response, Result.Error error) {
                return super.onFailure(code, response, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.image_del, R.id.back_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_del:
                edit_search.setText("");
                break;
            case R.id.back_content:
                // 收起软键盘后返回
                InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed with the clicked view's window token before onBackPressed
                // runs.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                onBackPressed();
                break;
        }
    }

    //启动当前页
    public static void start(Context context, int type) {
        // context is cast to BaseActivity, so passing any other kind of Context throws
        // ClassCastException.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, type);
        ((BaseActivity) context).startActivityByName(SearchContactActivity.class.getName(), intent);
    }
}
