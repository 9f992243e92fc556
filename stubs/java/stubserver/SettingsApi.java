// Replacement server (stands in for the app's unpublished back end): settings, profile, opinions, app feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Logout (api/uploadAvatar ends the token), the authorised phone, the user's sex/address/ID card,
 * the school opinions (types in "opinionTypes", entries in "opinions": the list shows
 * the opinions of the student's school, newest first) and the app feedback ("suggestions": the
 * user's own, newest first). Data: settings.json.
 */
public final class SettingsApi {
    private static final int REFUSED = 1;

    private SettingsApi() {
    }

    public static void register(StubServer s) {
        s.on("uploadAvatar", SettingsApi::logout);
        s.on("addAuthPhone", SettingsApi::addAuthPhone);
        s.on("removeAuthPhone", SettingsApi::removeAuthPhone);
        s.on("setSex", req -> {
            int sex = req.intParam("sex");
            if (sex != 1 && sex != 2) {
                throw new ApiError(REFUSED, "性别有误");
            }
            req.user().addProperty("sex", sex);
            return "";
        });
        s.on("updateMobile", req -> setText(req, "address", "address", 100));
        s.on("updatePassword", req -> {
            String id = req.param("idCardNo");
            if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new ApiError(REFUSED, "身份证格式不对");
            }
            return setText(req, "idCardNo", "IDCard", 18);
        });
        s.on("getOpinionsInfo", SettingsApi::getOpinionsInfo);
        s.on("pay", SettingsApi::submitOpinion);
        s.on("getOpinions", SettingsApi::getOpinions);
        s.on("submitFeedback", SettingsApi::submitFeedback);
        s.on("getSuggestions", SettingsApi::getSuggestions);
    }

    private static Object logout(Request req) {
        JsonObject user = req.user();
        user.add("token", JsonNull.INSTANCE);
        user.add("clientId", JsonNull.INSTANCE);
        return "";
    }

    private static Object addAuthPhone(Request req) {
        JsonObject user = req.user();
        String phone = req.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(REFUSED, "授权号码有误");
        }
        if (phone.equals(user.get("username").getAsString())) {
            throw new ApiError(REFUSED, "不能授权本账号的手机号");
        }
        JsonArray auth = new JsonArray();
        auth.add(phone);
        user.add("auth", auth);
        return "";
    }

    private static Object removeAuthPhone(Request req) {
        JsonObject user = req.user();
        JsonElement auth = user.get("auth");
        String phone = req.param("phone");
        if (auth == null || !auth.isJsonArray() || phone == null || !auth.getAsJsonArray().remove(new com.google.gson.JsonPrimitive(phone))) {
            throw new ApiError(REFUSED, "该手机号未授权");
        }
        return "";
    }

    /** Stores the trimmed, non-empty parameter (at most max characters) as the user's field. */
    private static Object setText(Request req, String param, String field, int max) {
        JsonObject user = req.user();
        String value = req.param(param) == null ? "" : req.param(param).trim();
        if (value.isEmpty() || value.length() > max) {
            throw new ApiError(REFUSED, value.isEmpty() ? "内容不能为空" : "内容过长");
        }
        user.addProperty(field, value);
        return "";
    }

    private static Object getOpinionsInfo(Request req) {
        req.user();
        List<JsonObject> types = new ArrayList<>();
        for (JsonObject t : req.db().where("opinionTypes", "schoolId", req.param("schoolId"))) {
            JsonObject type = new JsonObject();
            type.add("typeId", t.get("typeId"));
            type.add("label", t.get("label"));
            types.add(type);
        }
        return types;
    }

    /** api/pay(schoolId, suggestTypeId, content, isReply): a new opinion to a school of the user's children. */
    private static Object submitOpinion(Request req) {
        JsonObject user = req.user();
        String schoolId = req.param("schoolId");
        if (!childSchools(req, user).contains(schoolId)) {
            throw new ApiError(REFUSED, "无权向该学校提交意见");
        }
        JsonObject type = null;
        for (JsonObject t : req.db().where("opinionTypes", "schoolId", schoolId)) {
            if (t.get("typeId").getAsString().equals(req.param("suggestTypeId"))) {
                type = t;
            }
        }
        if (type == null) {
            throw new ApiError(REFUSED, "请选择意见类型");
        }
        String content = text(req, "content", 200);
        JsonObject opinion = new JsonObject();
        opinion.addProperty("id", req.db().nextId("opinions"));
        opinion.addProperty("schoolId", schoolId);
        opinion.add("userId", user.get("id"));
        opinion.add("quizPerson", user.get("real_name"));
        opinion.add("portrait", user.get("portrait"));
        opinion.add("typeId", type.get("typeId"));
        opinion.add("label", type.get("label"));
        opinion.addProperty("question", content);
        opinion.addProperty("isReply", req.intParam("isReply", 0) == 1 ? 1 : 0);
        opinion.addProperty("quizTime", now());
        opinion.addProperty("answer", "");
        req.db().list("opinions").add(opinion);
        return "";
    }

    /** getOpinions(page, pageSize, studentId): the opinions of that child's school. */
    private static Object getOpinions(Request req) {
        JsonObject user = req.user();
        String studentId = req.param("studentId");
        if (!contains(user.get("list"), studentId)) {
            throw new ApiError(REFUSED, "学生不存在");
        }
        String schoolId = req.db().find("students", "id", studentId).get("schoolId").getAsString();
        return page(req, req.db().where("opinions", "schoolId", schoolId), "label", "quizPerson", "portrait", "question", "answer", "quizTime");
    }

    private static Object submitFeedback(Request req) {
        JsonObject user = req.user();
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("id", req.db().nextId("suggestions"));
        suggestion.add("userId", user.get("id"));
        suggestion.addProperty("schoolId", req.param("schoolId"));
        suggestion.addProperty("question", text(req, "content", 200));
        suggestion.addProperty("quizTime", now());
        suggestion.addProperty("answer", "");
        req.db().list("suggestions").add(suggestion);
        return "";
    }

    private static Object getSuggestions(Request req) {
        JsonObject user = req.user();
        return page(req, req.db().where("suggestions", "userId", user.get("id").getAsString()), "question", "quizTime", "answer");
    }

    /** Page "page" (from 1) of "pageSize" rows, newest (highest id) first, with only the given fields. */
    private static List<JsonObject> page(Request req, List<JsonObject> rows, String... fields) {
        rows.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        int size = req.intParam("pageSize", 20);
        int from = (req.intParam("page", 1) - 1) * size;
        List<JsonObject> page = new ArrayList<>();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            JsonObject row = new JsonObject();
            for (String f : fields) {
                row.add(f, rows.get(i).get(f));
            }
            page.add(row);
        }
        return page;
    }

    private static String text(Request req, String param, int max) {
        String value = req.param(param) == null ? "" : req.param(param).trim();
        if (value.isEmpty()) {
            throw new ApiError(REFUSED, "请输入反馈内容");
        }
        if (value.length() > max) {
            throw new ApiError(REFUSED, "内容不能超过" + max + "字");
        }
        return value;
    }

    private static List<String> childSchools(Request req, JsonObject user) {
        List<String> schools = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("list")) {
            JsonObject student = req.db().find("students", "id", id.getAsString());
            if (student != null) {
                schools.add(student.get("schoolId").getAsString());
            }
        }
        return schools;
    }

    private static boolean contains(JsonElement list, String value) {
        if (list != null && list.isJsonArray() && value != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (value.equals(e.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
