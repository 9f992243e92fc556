/*
 * Shows the conversation list layout. Once the IM SDK returns the user's conversations, it
 * refreshes the cached user info for each conversation's target. The fetch is asynchronous:
 * results arrive in onSuccess, which casts them and passes them to handleConversations, and errors
 * are ignored.
 */
package com.company.lepay.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.company.lepay.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Description:会话列表
 */

public class ConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list_activity);

        // The raw ResultCallback type delivers the result as an Object, which onSuccess casts to a
        // conversation list.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleConversations((List<Conversation>) o);
            }

            public void handleConversations(List<Conversation> conversations) {
                // A null or empty list does nothing, and conversations without a target id are
                // skipped.
                if (conversations != null && conversations.size() > 0) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getTargetId() != null) {
                            //此处把会话列表中的对应头像、名称缓存到本地。
                            RongIM.getInstance().refreshUserInfoCache(RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()));
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
