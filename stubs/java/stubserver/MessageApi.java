// Replacement server (stands in for the app's unpublished back end): messages and notices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The message centre, school/platform notices, a student's articles and the notice pages
 * (data/messages.json):
 * <ul>
 * <li>"messages": one user's message-centre entries (userId, messageId, message_type, typeName,
 * title, content, pushTime in seconds, read 0/1); read flags and deletions are per user;</li>
 * <li>"notices": kind 1 a school's notice (schoolId), kind 2 a platform notice (all schools);</li>
 * <li>"articles": type 1 education news, 5 class notice, 8 student style; schoolId and classesName
 * narrow who sees one (missing = everybody); readBy lists the users who have read it.</li>
 * </ul>
 * Lists are newest first, paged 1-based with the client's page size.
 */
public final class MessageApi {
    private MessageApi() {
    }

    public static void register(StubServer server) {
        server.on("getMessageCenter", MessageApi::getMessageCenter);
        server.on("readMessage", MessageApi::readMessage);
        server.on("deleteMessages", MessageApi::deleteMessages);
        server.on("getSchoolNotices", MessageApi::getSchoolNotices);
        server.on("getStudentNotices", req -> studentArticles(req, "pageNo", false));
        server.on("getStudentMessages", req -> studentArticles(req, "page", true));
        server.on("getNoticeDetail", req -> pageUrl(req, "notices"));
        server.on("getOtherNoticeDetail", req -> pageUrl(req, "articles"));
    }

    private static List<JsonObject> getMessageCenter(Request req) {
        String userId = req.user().get("id").getAsString();
        return page(req, req.db().where("messages", "userId", userId), "pushTime", "pageNo");
    }

    private static String readMessage(Request req) {
        ownMessage(req, req.param("messageId")).addProperty("read", 1);
        return "";
    }

    /** ids: one id or several joined by commas; all must be the user's, else nothing is deleted. */
    private static String deleteMessages(Request req) {
        List<JsonObject> doomed = new ArrayList<>();
        for (String id : req.param("ids").split(",")) {
            doomed.add(ownMessage(req, id.trim()));
        }
        JsonArray messages = req.db().list("messages");
        for (JsonObject message : doomed) {
            messages.remove(message);
        }
        return "";
    }

    private static JsonObject ownMessage(Request req, String messageId) {
        String userId = req.user().get("id").getAsString();
        for (JsonObject message : req.db().where("messages", "messageId", messageId)) {
            if (userId.equals(message.get("userId").getAsString())) {
                return message;
            }
        }
        throw new ApiError(404, "消息不存在");
    }

    /** noticeType 0 all, 1 the school's notices, 2 platform notices. */
    private static List<JsonObject> getSchoolNotices(Request req) {
        req.user();
        String schoolId = req.param("schoolId");
        int type = req.intParam("noticeType", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : req.db().list("notices")) {
            JsonObject notice = e.getAsJsonObject();
            int kind = notice.get("kind").getAsInt();
            boolean visible = kind == 2 || (kind == 1 && notice.get("schoolId").getAsString().equals(schoolId));
            if (visible && (type == 0 || type == kind)) {
                found.add(notice);
            }
        }
        return page(req, found, "time", "pageNo");
    }

    /** The articles of one type that the student's school and class see; the student must be the user's child. */
    private static List<JsonObject> studentArticles(Request req, String pageParam, boolean asMessages) {
        String userId = req.user().get("id").getAsString();
        JsonObject student = CardApi.ownStudent(req, req.param("studentId"));
        int type = req.intParam("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : req.db().where("articles", "type", String.valueOf(type))) {
            if (matches(article, "schoolId", student) && matches(article, "classesName", student)) {
                found.add(article);
            }
        }
        List<JsonObject> page = page(req, found, "time", pageParam);
        if (!asMessages) {
            return page;
        }
        // The Message form: createAt in seconds and the user's own read flag.
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject article : page) {
            JsonObject message = article.deepCopy();
            message.addProperty("createAt", article.get("time").getAsLong());
            JsonElement readBy = article.get("readBy");
            boolean read = readBy != null && readBy.toString().contains("\"" + userId + "\"");
            message.addProperty("read", read ? 1 : 0);
            messages.add(message);
        }
        return messages;
    }

    private static boolean matches(JsonObject article, String field, JsonObject student) {
        JsonElement value = article.get(field);
        return value == null || value.isJsonNull() || value.getAsString().equals(student.get(field).getAsString());
    }

    /** The absolute URL of the page of a notice (1111) or an article (2222). */
    private static String pageUrl(Request req, String list) {
        req.user();
        JsonObject item = req.db().find(list, "id", req.param("noticeId"));
        if (item == null) {
            throw new ApiError(404, "公告不存在");
        }
        return req.baseUrl() + item.get("url").getAsString();
    }

    /** Newest first by the seconds field, then the 1-based page of the client's size. */
    private static List<JsonObject> page(Request req, List<JsonObject> items, String timeField, String pageParam) {
        int pageNo = Math.max(1, req.intParam(pageParam, 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        JsonObject[] sorted = items.toArray(new JsonObject[0]);
        Arrays.sort(sorted, Comparator.comparingLong((JsonObject o) -> o.get(timeField).getAsLong()).reversed());
        int from = Math.min(sorted.length, (pageNo - 1) * size);
        return new ArrayList<>(Arrays.asList(sorted).subList(from, Math.min(sorted.length, from + size)));
    }
}
