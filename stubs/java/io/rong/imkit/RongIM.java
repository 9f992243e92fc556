// Stand-in for the RongCloud IM SDK (io.rong.imkit.RongIM, not served here). No IM server is
// reached: startPrivateChat opens the app's own conversation screen through IMKit's
// rong://<package>/conversation/private?targetId=..&title=.. intent and keeps the conversation in
// a local list (getConversationList); user infos are cached in RongUserInfoManager.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final List<Conversation> conversations = new ArrayList<>();

    private RongIM() {
    }

    /** Starts the IM kit; there is no IM server here, so there is nothing to set up. */
    public static void init(Context context) {
        // nothing to connect to (see the comment at the top)
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Leaves the IM session: the local conversations and cached users are the logged-in user's. */
    public synchronized void logout() {
        conversations.clear();
        RongUserInfoManager.getInstance().clear();
    }

    public void refreshUserInfoCache(io.rong.imlib.model.UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Whether sent messages carry the sender's user info; no messages are sent here. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /** Opens the app's conversation screen with targetUserId and title, and lists the conversation. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        synchronized (this) {
            for (int i = conversations.size() - 1; i >= 0; i--) {
                if (targetUserId.equals(conversations.get(i).getTargetId())) {
                    conversations.remove(i);
                }
            }
            // This list holds only the chats opened in this process and is lost on restart. The
            // SDK reads its conversation list from its own local store, which persists.
            conversations.add(0, Conversation.obtain(Conversation.ConversationType.PRIVATE, targetUserId, title));
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.name().toLowerCase(java.util.Locale.US))
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The local conversations, newest first (given to the callback at once). */
    public void getConversationList(RongIMClient.ResultCallback callback) {
        List<Conversation> copy;
        synchronized (this) {
            copy = new ArrayList<>(conversations);
        }
        callback.onSuccess(copy);
    }
}
