// Replacement server (stands in for the app's unpublished back end): a parent's contacts.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "contacts" (contact.json) holds each user's ("owner") contacts: group "student" (the parents of
 * the student tab, searched with type 1) and "teacher" (searched with type 2), with the owner's
 * remark ("mark"). nameShow, the name shown in lists and on the card, is the remark when there is
 * one, else the name.
 */
public final class ContactApi {
    private ContactApi() {
    }

    public static void register(StubServer server) {
        server.on("getContacts", ContactApi::getContacts);
        server.on("searchContacts", ContactApi::searchContacts);
        server.on("updateContactRemark", ContactApi::updateContactRemark);
    }

    /** {student:[{name, show, rUserId}], teacher:[Contact]}: the caller's own contacts (the "user" parameter is not used). */
    private static Object getContacts(Request req) {
        String owner = req.user().get("id").getAsString();
        List<Map<String, String>> students = new ArrayList<>();
        List<JsonObject> teachers = new ArrayList<>();
        for (JsonObject c : req.db().where("contacts", "owner", owner)) {
            if ("student".equals(Db.text(c, "group"))) {
                Map<String, String> s = new LinkedHashMap<>();
                s.put("name", Db.text(c, "name"));
                s.put("show", Db.text(c, "show"));
                s.put("rUserId", Db.text(c, "rUserId"));
                students.add(s);
            } else {
                teachers.add(contact(c));
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("student", students);
        detail.put("teacher", teachers);
        return detail;
    }

    /** The caller's contacts of the type's group ("1" student tab, "2" teachers) whose name, remark or phone contains the keyword. */
    private static Object searchContacts(Request req) {
        String owner = req.user().get("id").getAsString();
        String group = req.intParam("type") == 1 ? "student" : "teacher";
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : req.db().where("contacts", "owner", owner)) {
            if (group.equals(Db.text(c, "group")) && (Db.text(c, "name").contains(keyword)
                    || Db.text(c, "mark").contains(keyword) || Db.text(c, "mobile").contains(keyword))) {
                found.add(contact(c));
            }
        }
        return found;
    }

    /** Stores the caller's remark for the contact with that phone; "" removes it. */
    private static Object updateContactRemark(Request req) {
        String owner = req.user().get("id").getAsString();
        String phone = req.param("phone");
        String remark = req.param("remark") == null ? "" : req.param("remark").trim();
        for (JsonObject c : req.db().where("contacts", "owner", owner)) {
            if (phone != null && !phone.isEmpty() && phone.equals(Db.text(c, "mobile"))) {
                c.addProperty("mark", remark);
                return "设置成功";
            }
        }
        throw new ApiError(404, "联系人不存在");
    }

    /** The app's Contact of a stored entry. */
    private static JsonObject contact(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("owner");
        out.remove("group");
        String mark = Db.text(c, "mark");
        out.addProperty("nameShow", mark.isEmpty() ? Db.text(c, "name") : mark);
        return out;
    }
}
