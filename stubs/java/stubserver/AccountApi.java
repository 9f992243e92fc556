// Replacement server (stands in for the app's unpublished back end): accounts, SMS codes and binding children.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;

/**
 * Accounts (core.json "users", "students"): log in, SMS codes (account.json "smsCodes": one code
 * per phone and purpose, 1 register and 2 reset password, used once), register, reset the password,
 * find a student by number and bind it, check a card with its activation code and bind its student,
 * and the pay password chosen at registration ("payPassword" on the user). A student belongs to one
 * parent ("owner"); binding appends it to the end of the user's "list".
 */
public final class AccountApi {
    private static final int FAILED = 1;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    public static void register(StubServer s) {
        s.on("login", AccountApi::login);
        s.on("sendCode", AccountApi::sendCode);
        s.on("register", AccountApi::registerUser);
        s.on("resetPassword", AccountApi::resetPassword);
        s.on("queryStudent", AccountApi::queryStudent);
        s.on("bindCard", AccountApi::bindCard);
        s.on("bindStudent", AccountApi::bindStudent);
        s.on("querySchool", AccountApi::setPayPassword);
    }

    /** The user as the app's User: no password, the children as Student objects in "list". */
    static JsonObject userReply(Db db, JsonObject user) {
        JsonObject reply = user.deepCopy();
        for (String hidden : new String[]{"password", "payPassword", "clientId", "appVersionName", "deviceModel", "osRelease"}) {
            reply.remove(hidden);
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("list")) {
            JsonObject student = db.find("students", "id", id.getAsString());
            if (student != null) {
                list.add(studentReply(student));
            }
        }
        reply.add("list", list);
        return reply;
    }

    /** The student as the app's Student: no activation code or owner. */
    static JsonObject studentReply(JsonObject student) {
        JsonObject reply = student.deepCopy();
        reply.remove("activeCode");
        reply.remove("owner");
        return reply;
    }

    /** Checks phone and password; the user keeps its token, or gets one after a logout ended it. */
    private static Object login(Request req) {
        JsonObject user = req.db().find("users", "username", req.param("phone"));
        if (user == null) {
            throw new ApiError(FAILED, "该手机号未注册");
        }
        if (!user.get("password").getAsString().equals(req.param("password"))) {
            throw new ApiError(FAILED, "手机号或密码错误");
        }
        if (user.get("token").isJsonNull()) {
            user.addProperty("token", "token-" + user.get("username").getAsString());
        }
        for (String field : new String[]{"clientId", "appVersionName", "deviceModel", "osRelease"}) {
            user.addProperty(field, req.param(field));
        }
        return userReply(req.db(), user);
    }

    private static Object sendCode(Request req) {
        String phone = req.param("phone");
        int purpose = req.intParam("purpose");
        if (phone == null || !phone.matches("1\\d{10}") || (purpose != 1 && purpose != 2)) {
            throw new ApiError(Request.BAD_PARAM, "请输入正确的手机号");
        }
        boolean known = req.db().find("users", "username", phone) != null;
        if (purpose == 1 && known) {
            throw new ApiError(FAILED, "该手机号已注册");
        }
        if (purpose == 2 && !known) {
            throw new ApiError(FAILED, "该手机号未注册");
        }
        takeCode(req.db(), phone, purpose, null);
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        req.db().list("smsCodes").add(code);
        return "验证码已发送";
    }

    /**
     * Removes the phone's code for the purpose; with a code given, it must be that one (else the
     * code stays and ApiError).
     */
    static void takeCode(Db db, String phone, int purpose, String code) {
        for (Iterator<JsonElement> it = db.list("smsCodes").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next().getAsJsonObject();
            if (sent.get("phone").getAsString().equals(phone) && sent.get("purpose").getAsInt() == purpose) {
                if (code != null && !sent.get("code").getAsString().equals(code)) {
                    break;
                }
                it.remove();
                return;
            }
        }
        if (code != null) {
            throw new ApiError(FAILED, "验证码错误或已失效");
        }
    }

    private static Object registerUser(Request req) {
        String phone = req.param("phone");
        if (req.db().find("users", "username", phone) != null) {
            throw new ApiError(FAILED, "该手机号已注册");
        }
        takeCode(req.db(), phone, 1, req.param("smsCode"));
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(req.db().nextId("users")));
        user.addProperty("username", phone);
        user.addProperty("password", req.param("password"));
        user.addProperty("token", "token-" + phone);
        for (String empty : new String[]{"real_name", "rToken", "rUserId", "portrait", "address", "birthday", "IDCard"}) {
            user.addProperty(empty, "");
        }
        user.add("auth", new JsonArray());
        user.addProperty("sex", 0);
        user.addProperty("clientId", req.param("pushClientId"));
        user.add("list", new JsonArray());
        req.db().list("users").add(user);
        return userReply(req.db(), user);
    }

    private static Object resetPassword(Request req) {
        String phone = req.param("phone");
        JsonObject user = req.db().find("users", "username", phone);
        if (user == null) {
            throw new ApiError(FAILED, "该手机号未注册");
        }
        takeCode(req.db(), phone, 2, req.param("smsCode"));
        user.addProperty("password", req.param("newPassword"));
        return "密码已重置";
    }

    /** confirm false: the student whose number (or id) is one of the comma-joined ids; true: binds it. */
    private static Object queryStudent(Request req) {
        JsonObject user = req.user();
        JsonObject found = null;
        for (String id : String.valueOf(req.param("ids")).split(",")) {
            found = req.db().find("students", "number", id.trim());
            if (found == null) {
                found = req.db().find("students", "id", id.trim());
            }
            if (found != null) {
                break;
            }
        }
        if (found == null) {
            throw new ApiError(FAILED, "未找到该学生，请核对学号");
        }
        if ("true".equals(req.param("confirm"))) {
            bind(user, found);
        }
        return studentReply(found);
    }

    /** The student of the card, after checking the activation code. */
    private static JsonObject card(Request req, String cardNo, String code) {
        JsonObject student = req.db().find("students", "icCardNo", cardNo);
        if (student == null) {
            throw new ApiError(FAILED, "卡号不存在");
        }
        if (!student.get("activeCode").getAsString().equals(code)) {
            throw new ApiError(FAILED, "激活码错误");
        }
        return student;
    }

    private static Object bindCard(Request req) {
        JsonObject user = req.user();
        JsonObject student = card(req, req.param("cardNo"), req.param("code"));
        checkFree(user, student);
        JsonObject info = new JsonObject();
        info.add("schoolName", student.get("schoolName"));
        info.add("name", student.get("name"));
        info.add("classesName", student.get("classesName"));
        info.add("school_logo", student.get("schoolLogo"));
        info.add("icCardNo", student.get("icCardNo"));
        return info;
    }

    private static Object bindStudent(Request req) {
        JsonObject user = req.user();
        JsonObject student = card(req, req.param("icCardNo"), req.param("activeCode"));
        bind(user, student);
        return studentReply(student);
    }

    private static void checkFree(JsonObject user, JsonObject student) {
        JsonElement owner = student.get("owner");
        if (owner != null && !owner.isJsonNull()) {
            throw new ApiError(FAILED, owner.getAsString().equals(user.get("id").getAsString())
                    ? "您已绑定该孩子" : "该卡已被其他家长绑定");
        }
    }

    private static void bind(JsonObject user, JsonObject student) {
        checkFree(user, student);
        student.add("owner", user.get("id"));
        user.getAsJsonArray("list").add(student.get("id"));
    }

    private static Object setPayPassword(Request req) {
        JsonObject user = req.user();
        String code = req.param("code6");
        if (code == null || !code.matches("\\d{6}")) {
            throw new ApiError(Request.BAD_PARAM, "请输入6位数字支付密码");
        }
        user.addProperty("payPassword", code);
        return "";
    }
}
