// Replacement server (stands in for the app's unpublished back end): the app update check.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * api/getUpdateInfo(appId, platform): the client sends its version code in "appId" (UpdateManager
 * sends the installed versionCode, the settings screen 14) and 1 = Android in "platform". The reply
 * describes the newest entry of "updates" (core.json) for that platform; hasUpdate only when it is
 * newer than the client's version, force when any newer entry is a forced one.
 */
public final class UpdateApi {
    private UpdateApi() {
    }

    public static void register(StubServer server) {
        server.on("getUpdateInfo", UpdateApi::getUpdateInfo);
    }

    /** The reply's detail (the app's UpdateInfo). */
    static final class UpdateInfo {
        boolean hasUpdate;
        String versionName = "";
        JsonElement size = new JsonPrimitive(0);
        String updateContent = "";
        boolean force;
        String url = "";
    }

    private static UpdateInfo getUpdateInfo(Request req) {
        int clientVersion = req.intParam("appId");
        int platform = req.intParam("platform", 1);
        UpdateInfo info = new UpdateInfo();
        JsonObject newest = null;
        for (JsonElement e : req.db().list("updates")) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.has("platform") && entry.get("platform").getAsInt() != platform) {
                continue;
            }
            int code = entry.get("versionCode").getAsInt();
            if (code > clientVersion && entry.has("force") && entry.get("force").getAsBoolean()) {
                info.force = true;
            }
            if (newest == null || code > newest.get("versionCode").getAsInt()) {
                newest = entry;
            }
        }
        if (newest != null) {
            info.hasUpdate = newest.get("versionCode").getAsInt() > clientVersion;
            info.versionName = newest.get("versionName").getAsString();
            if (newest.has("size")) {
                info.size = newest.get("size");
            }
            info.updateContent = newest.has("updateContent") ? newest.get("updateContent").getAsString() : "";
            String url = newest.has("url") ? newest.get("url").getAsString() : "";
            info.url = url.isEmpty() || url.contains("://") ? url : req.baseUrl() + url;
        }
        return info;
    }
}
