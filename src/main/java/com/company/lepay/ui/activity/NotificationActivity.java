/*
 * Lists message-center entries with pull-to-refresh, paging in tens, and a manage mode for batch
 * deletion. A refresh hides the manage bar and fetches page 1, which replaces the list; the
 * footer's load-more callback fetches the next page and appends it. refreshCall and loadMoreCall
 * each keep at most one request of their kind in flight. Clicking an item marks it read on the
 * server and opens NotificationDetailActivity by class name. A long click, or the manage bar's
 * delete button, sends the chosen ids to the delete API, after which the whole list reloads from
 * page 1.
 */
package com.company.lepay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.api.BaseCallback;
import com.company.lepay.model.entity.MessageCenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.listener.DialogClickListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.adapter.MessageListAdapter;
import com.company.lepay.ui.helper.SwipeRefreshHelper;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.company.lepay.ui.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class NotificationActivity extends StatusBarActivity
        implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener,
        MessageListAdapter.OnItemActionListener, LoadMoreFooter.LoadMoreFooterListener {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_view)
    protected ListView listView;
    @BindView(R.id.icon_no_data)
    protected View iconNoData;
    @BindView(R.id.ll_manage)
    protected LinearLayout ll_manage;
    @BindView(R.id.cb_selected_all)
    protected CheckBox cb_selected_all;
    @BindView(R.id.tv_del)
    protected TextView tv_del;

    /**
     * The adapter owns the message list; this class edits it directly through getMessages() and
     * then calls notifyDataSetChanged.
     */
    private MessageListAdapter adapter;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Number of pages currently shown: 0 before the first load, set to 1 by setMessages and raised
     * by one on each non-empty append.
     */
    private int page = 0;
    /**
     * True while at least one message is selected, as kept by onSelectionChanged; OnDelete does
     * nothing while it is false.
     */
    private boolean canDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        toolbar.inflateMenu(R.menu.menu_notification);
        toolbar.setOnMenuItemClickListener(this);

        adapter = new MessageListAdapter(this);
        loadMoreFooter = new LoadMoreFooter(this, listView, this);
        listView.setAdapter(adapter);
        adapter.setOnItemActionListener(this);

        SwipeRefreshHelper.setupRefresh(refreshLayout, this);
        SwipeRefreshHelper.refreshDelayed(refreshLayout, this);

        //编辑选择全选
        cb_selected_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adapter.setAllSelected(true);
                } else {
                    adapter.setAllSelected(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Leaving manage mode first means every refresh, including the one after a delete, ends
        // with the bar hidden and the select-all box cleared.
        hideManage();
        requestFirstPage();
    }

    @Override
    public void onLoadMore() {
        // With one page on screen this asks for page 2; after an append of page 2, the next call
        // asks for page 3.
        loadPage(page + 1);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_manage:
                toggleManage();
                return true;
            default:
                return false;
        }
    }

    // 重置列表
    private void setMessages(List<MessageCenter> messages) {
        // A null list from the server counts as empty, so the no-data icon shows.
        List<MessageCenter> list = (messages == null) ? new ArrayList<MessageCenter>() : messages;

        adapter.getMessages().clear();
        adapter.getMessages().addAll(list);

        adapter.notifyDataSetChanged();

        // The footer status follows the row count against the page size of 10: 0 when empty, 2 for
        // 1 to 9 rows (for example 7), and 3 for 10 or more.
        if (adapter.getMessages().isEmpty()) {
            loadMoreFooter.setStatus(0);
            iconNoData.setVisibility(View.VISIBLE);
        } else if (adapter.getMessages().size() < 10) {
            loadMoreFooter.setStatus(2);
            iconNoData.setVisibility(View.GONE);
        } else {
            loadMoreFooter.setStatus(3);
            iconNoData.setVisibility(View.GONE);
        }

        // Reset to 1 because the list now holds only the first page, even if a later page had been
        // appended before.
        page = 1;
    }

    // 隐藏刷新图标
    private void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    // 追加列表
    private void appendMessages(List<MessageCenter> messages) {
        adapter.getMessages().addAll(messages);
        adapter.notifyDataSetChanged();

        // Called only with a non-empty page, so an empty response leaves page unchanged and the
        // next load-more asks for the same page number again.
        page++;
    }

    // 更新列表尾
    private void updateFooter(int status) {
        loadMoreFooter.setStatus(status);
    }

    //-----------------------------------------------------------------------------
    // API Calls

    private Call<Result<List<MessageCenter>>> refreshCall = null;

    // 请求第一页
    private void requestFirstPage() {
        // While a first-page request is pending, further refreshes are ignored; refreshCall is
        // cleared only in onUnhandled, so a new first-page request can start only after that
        // callback has run.
        if (refreshCall == null) {
            refreshCall = ApiService.instance.getMessageList(1, 10);
            refreshCall.enqueue(new ApiCallback<Result<List<MessageCenter>>>(this) {
                @Override
                public boolean handleSuccess(int code, Headers response, Result<List<MessageCenter>> body) {
                    // Cancelling a pending load-more keeps an older page from being appended to
                    // the list that is about to be replaced.
                    cancelLoadMore();//停止 正在加载的View布局的加载更多的请求
                    setMessages(body.getDetail());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    refreshCall = null;
                    hideRefresh();
                }
            });
        }
    }

    private Call<Result<List<MessageCenter>>> loadMoreCall = null;

    //停止 正在加载的View布局的加载更多的请求
    private void cancelLoadMore() {
        // The field is nulled even when the call was already cancelled, so loadPage can start a
        // fresh request afterwards.
        if (loadMoreCall != null) {
            if (!loadMoreCall.isCanceled()) {
                loadMoreCall.cancel();
            }
            loadMoreCall = null;
        }
    }

    //加载第pageNo位静默
    private void loadPage(int pageNo) {
        // Only one load-more runs at a time; calls made while one is pending are dropped.
        if (loadMoreCall == null) {
            loadMoreCall = ApiService.instance.getMessageList(pageNo, 10);
            // Unlike the first-page request, failures here are handled by this callback itself:
            // footer status 4 and a toast with the error message.
            loadMoreCall.enqueue(new BaseCallback<Result<List<MessageCenter>>>(this) {
                @Override
                public boolean handleSuccess(int code, Headers response, Result<List<MessageCenter>> body) {
                    List<MessageCenter> messages = body.getDetail();

                    if (messages == null) {
                        messages = new ArrayList<>();
                    }

                    // Example: 10 rows are appended and set status 3; 4 rows are appended and set
                    // status 2; an empty or null page appends nothing and sets status 2.
                    if (messages.size() > 0) {
                        appendMessages(body.getDetail());
                    }
                    if (messages.size() == 0 || messages.size() < 10) {
                        updateFooter(2);
                    } else {
                        updateFooter(3);
                    }
                    return false;
                }

                @Override
                public boolean handleFailure(int code, Headers response, Result.Error error) {
                    // A failed response and a thrown error both give footer status 4, so the
                    // footer looks the same either way.
                    updateFooter(4);
                    ToastHelper.getInstance(getContext()).show(error.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleError(Throwable error, Result.Error bizError) {
                    updateFooter(4);
                    ToastHelper.getInstance(getContext()).show(bizError.getErrorMessage());
                    return false;
                }

                @Override
                public boolean handleCancel() {
                    return true;
                }

                @Override
                public void onUnhandled() {
                    loadMoreCall = null;
                }
            });
        }
    }


    //-----------------------------------------------------------------------------
    // Toolbar Handlers

    @OnClick
    public void OnSelectedAll() {
        // Flipping the checkbox fires its change listener, which selects or clears every message
        // in the adapter.
        if (cb_selected_all.isChecked()) {
            cb_selected_all.setChecked(false);
        } else {
            cb_selected_all.setChecked(true);
        }
    }

    @OnClick
    public void OnDelete() {
        if (canDelete) {
            AlertDialogFactory.create(this).setMessage("确认删除").setNegativeButton("取消", null).setPositiveButton("删除", new DialogClickListener() {
                @Override
                protected void onDialogClicked(DialogInterface dialog, int which) {
                    // Example: selected ids 12 and 15 build "12,15,", and the trailing comma is
                    // removed to send "12,15". With nothing selected the string stays empty and no
                    // request is sent.
                    StringBuilder sb = new StringBuilder();
                    for (MessageCenter message : adapter.getMessages()) {
                        if (message.isSelected())
                            sb.append(message.getMessageId()).append(",");
                    }
                    if (sb.length() > 1 && sb.charAt(sb.length() - 1) == ',') {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    if (TextUtils.isEmpty(sb.toString())) {
                        return;
                    }

                    //调用批量删除消息接口
                    deleteMessages(sb.toString());
                }
            }).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes manage mode while the bar is visible. Otherwise startTracking lets the
        // activity's default key-up handling treat the release as a back press. On targets below
        // ECLAIR, onBackPressed is called here directly. Returning true consumes the key-down in
        // every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
                if (ll_manage.getVisibility() == View.VISIBLE) {
                    toggleManage();
                } else {
                    event.startTracking();
                }
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void toggleManage() {
        if (View.GONE == ll_manage.getVisibility()) {
            showManage();
        } else {
            hideManage();
        }
    }

    private void hideManage() {
        // Unchecking select-all clears every selection through its listener when it was checked;
        // the menu title then returns to the manage label and the adapter leaves selection mode.
        ll_manage.setVisibility(View.GONE);
        toolbar.getMenu().findItem(R.id.action_manage).setTitle("管理");
        cb_selected_all.setChecked(false);
        adapter.setSelectionMode(false);
    }

    private void showManage() {
        ll_manage.setVisibility(View.VISIBLE);
        toolbar.getMenu().findItem(R.id.action_manage).setTitle("取消");
        adapter.setSelectionMode(true);
    }

    //-----------------------------------------------------------------------------
    // Adapter Callbacks

    @Override
    public void onItemClick(int messageId, final int position) {
        // The read request runs in the background while the detail screen opens; on success the
        // row at the position captured here is marked read.
        markAsRead(messageId, position);
        Intent intent = new Intent();
        MessageCenter messageCenter = adapter.getMessage(position);
        intent.putExtra("title", messageCenter.getTitle());
        intent.putExtra("content", messageCenter.getContent());
        // The detail screen reads this as seconds and multiplies it by 1000 before formatting.
        intent.putExtra("createAt", messageCenter.getPushTime());
        // Started by class-name string, so renaming the detail activity requires changing this
        // string too.
        startActivityByName("com.company.lepay.ui.activity.NotificationDetailActivity", intent);
    }

    @Override
    public void onItemLongClick(final int messageId, final int position) {
        AlertDialogFactory.create(this).setMessage("确认删除").setNegativeButton("取消", null).setPositiveButton("删除", new DialogClickListener() {
            @Override
            protected void onDialogClicked(DialogInterface dialog, int which) {
                // A long click deletes just that one message, in or out of manage mode, after the
                // same confirmation as batch delete.
                deleteMessages(String.valueOf(messageId));
            }
        }).show();
    }

    @Override
    public void onSelectionChanged() {
        // The loop stops at the first selected message; the delete label turns red and canDelete
        // true only if one exists.
        boolean isSelected = false;
        for (MessageCenter message : adapter.getMessages()) {
            if (message.isSelected()) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            tv_del.setTextColor(getResources().getColor(R.color.red_dark));
            canDelete = true;
        } else {
            tv_del.setTextColor(getResources().getColor(R.color.gray_dark));
            canDelete = false;
        }
    }

    //-----------------------------------------------------------------------------
    // API Calls

    // 将指定消息标为已读
    private void markAsRead(int messageId, final int position) {
        ApiService.instance.readMessage(messageId).enqueue(new ApiCallback<Result<Object>>(this) {
            @Override
            public boolean handleSuccess(int code, Headers response, Result<Object> body) {
                refreshItem(position);
                return false;
            }
        });
    }

    // 刷新单项
    private void refreshItem(int position) {
        // markRead changes the adapter's row, and the whole list is redrawn rather than a single
        // item.
        adapter.markRead(position);
        adapter.notifyDataSetChanged();
    }

    // 批量删除通知
    private void deleteMessages(String messageIds) {
        ApiService.instance.deleteMessages(messageIds).enqueue(new ApiCallback<Result<Object>>(this) {
            @Override
            public boolean handleSuccess(int code, Headers response, Result<Object> body) {
                // After a delete, of one message or a batch, the whole list is reloaded from page 1
                // rather than edited row by row, so the next page starts where the server counts.
                reloadAll();
                return false;
            }
        });
    }


    /**
     * Works the same as a pull-to-refresh; if a first-page request is still pending, the guard in
     * requestFirstPage drops this one.
     */
    private void reloadAll() {
        onRefresh();
    }

}
