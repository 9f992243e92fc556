// Stand-in for the RongCloud IM SDK (io.rong.imkit.userInfoCache.RongUserInfoManager, not served
// here): the in-memory cache of chat users filled by RongIM.refreshUserInfoCache.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached user with that id, or null. */
    public synchronized UserInfo getUserInfo(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** Caches (or replaces) the user under its id. */
    public synchronized void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    /** Forgets every cached user. */
    public synchronized void clear() {
        users.clear();
    }
}
