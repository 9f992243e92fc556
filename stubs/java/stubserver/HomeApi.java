// Replacement server (stands in for the app's unpublished back end): the home page.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page's data: the user (getUserInfo), the latest school notices and education articles
 * (from data/messages.json), the icon grid of the student's school ("mainTitles" of data/home.json,
 * by schoolId), the banner ads ("ads", by position and, when set, schoolId) and the unread count of
 * the message centre. Page urls in home.json are relative to the server and sent absolute, since the
 * app opens them as they come.
 */
public final class HomeApi {
    private HomeApi() {
    }

    public static void register(StubServer server) {
        server.on("getUserInfo", HomeApi::getUserInfo);
        server.on("getHomeNotices", HomeApi::getHomeNotices);
        server.on("getMainTitles", HomeApi::getMainTitles);
        server.on("getAds", HomeApi::getAds);
        server.on("getUnreadCount", HomeApi::getUnreadCount);
    }

    /** The caller's account as the app's User (children as Student objects); stores the push id. */
    private static Object getUserInfo(Request req) {
        JsonObject user = req.user();
        user.addProperty("clientId", req.param("pushClientId"));
        return AccountApi.userReply(req.db(), user);
    }

    /** {notice: the school's notices, article: education articles for that school}, newest first. */
    private static Object getHomeNotices(Request req) {
        req.user();
        String schoolId = req.param("schoolId");
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject n : req.db().where("notices", "schoolId", schoolId)) {
            if (n.get("kind").getAsInt() == 1) {
                notices.add(n);
            }
        }
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement e : req.db().list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("type").getAsInt() == 1 && (!a.has("schoolId") || a.get("schoolId").getAsString().equals(schoolId))) {
                // clicks: the number of readers, for articles that do not count them
                JsonObject copy = a.deepCopy();
                if (!copy.has("clicks")) {
                    copy.addProperty("clicks", String.valueOf(copy.has("readBy") ? copy.getAsJsonArray("readBy").size() : 0));
                }
                articles.add(copy);
            }
        }
        Comparator<JsonObject> newestFirst = (a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
        notices.sort(newestFirst);
        articles.sort(newestFirst);
        Map<String, Object> rep = new LinkedHashMap<>();
        rep.put("notice", notices);
        rep.put("article", articles);
        return rep;
    }

    /** The icon grid of the school of one of the caller's children. */
    private static Object getMainTitles(Request req) {
        String schoolId = CardApi.ownStudent(req, req.param("studentId")).get("schoolId").getAsString();
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject t : req.db().where("mainTitles", "schoolId", schoolId)) {
            titles.add(absolute(req, t, "h5url", "iconUrl"));
        }
        return titles;
    }

    /** The ads of a position for the school of one of the caller's children. */
    private static Object getAds(Request req) {
        String schoolId = CardApi.ownStudent(req, req.param("studentId")).get("schoolId").getAsString();
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : req.db().where("ads", "position", req.param("position"))) {
            if (!ad.has("schoolId") || ad.get("schoolId").getAsString().equals(schoolId)) {
                ads.add(absolute(req, ad, "url", "pic"));
            }
        }
        return ads;
    }

    /** The number of the caller's unread message-centre messages (type 0 = all types), as text. */
    private static String getUnreadCount(Request req) {
        int type = req.intParam("type", 0);
        int count = 0;
        for (JsonObject m : req.db().where("messages", "userId", req.user().get("id").getAsString())) {
            if (m.get("read").getAsInt() == 0 && (type == 0 || m.get("message_type").getAsInt() == type)) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    /** A copy whose non-empty relative url fields point at this server. */
    private static JsonObject absolute(Request req, JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String field : fields) {
            String url = copy.has(field) && !copy.get(field).isJsonNull() ? copy.get(field).getAsString() : "";
            if (!url.isEmpty() && !url.contains("://")) {
                copy.addProperty(field, req.baseUrl() + url);
            }
        }
        return copy;
    }
}
