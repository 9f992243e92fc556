// Replacement server (stands in for the app's unpublished back end): a student's school records.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grades ("semesters", "exams", "grades" with their subject "scores"), class homework ("homework",
 * by school and class name), attendance ("attendance") and gate in/out records ("gateRecords"), and
 * the class timetable page ("courses"). Every record belongs to one of the user's children; lists
 * are newest first and paged. Data: school.json; pages: data/pages/course, data/pages/homework.
 */
public final class SchoolApi {
    private static final int REFUSED = 1;

    private SchoolApi() {
    }

    public static void register(StubServer s) {
        s.on("getGradeFilter", SchoolApi::getGradeFilter);
        s.on("getGrades", SchoolApi::getGrades);
        s.on("getGradeDetail", SchoolApi::getGradeDetail);
        s.on("getHomeworkList", SchoolApi::getHomeworkList);
        s.on("getHomeworkDetail", SchoolApi::getHomeworkDetail);
        s.on("getEntranceAttendance", SchoolApi::getEntranceAttendance);
        s.on("getMjDetailList", SchoolApi::getMjDetailList);
        s.on("getCourseUrl", SchoolApi::getCourseUrl);
    }

    /** Newest first by the field, then the page ("page", 1-based; "" is 1) of pageSize rows. */
    private static List<JsonObject> page(Request req, List<JsonObject> rows, String timeField, int pageSize) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject o) -> Db.text(o, timeField)).reversed());
        int from = (Math.max(req.intParam("page", 1), 1) - 1) * pageSize;
        return from >= sorted.size() ? new ArrayList<>() : sorted.subList(from, Math.min(sorted.size(), from + pageSize));
    }

    private static int pageSize(Request req) {
        return Math.max(req.intParam("pageSize", 15), 1);
    }

    /** The user's children's grades. */
    private static List<JsonObject> grades(Request req) {
        List<JsonObject> grades = new ArrayList<>();
        for (JsonElement id : req.user().getAsJsonArray("list")) {
            grades.addAll(req.db().where("grades", "studentId", id.getAsString()));
        }
        return grades;
    }

    /** getGradeFilter(user): the semesters and exams that the user's children have grades of. */
    private static Object getGradeFilter(Request req) {
        List<JsonObject> grades = grades(req);
        Map<String, Object> filter = new LinkedHashMap<>();
        filter.put("semester", used(req, "semesters", grades, "semesterId"));
        filter.put("exam", used(req, "exams", grades, "examId"));
        return filter;
    }

    private static JsonArray used(Request req, String list, List<JsonObject> grades, String field) {
        JsonArray items = new JsonArray();
        for (JsonElement e : req.db().list(list)) {
            for (JsonObject grade : grades) {
                if (Db.text(grade, field).equals(Db.text(e.getAsJsonObject(), "id"))) {
                    items.add(e);
                    break;
                }
            }
        }
        return items;
    }

    /** getGrades(page, reserved, examId, semesterId, studentId): 10 a page; empty ids filter nothing. */
    private static Object getGrades(Request req) {
        CardApi.ownStudent(req, req.param("studentId"));
        String examId = req.param("examId");
        String semesterId = req.param("semesterId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject grade : req.db().where("grades", "studentId", req.param("studentId"))) {
            if ((examId == null || examId.isEmpty() || examId.equals(Db.text(grade, "examId")))
                    && (semesterId == null || semesterId.isEmpty() || semesterId.equals(Db.text(grade, "semesterId")))) {
                rows.add(grade);
            }
        }
        List<Map<String, String>> reply = new ArrayList<>();
        for (JsonObject grade : page(req, rows, "time", 10)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", Db.text(grade, "id"));
            row.put("title", Db.text(req.db().find("semesters", "id", Db.text(grade, "semesterId")), "name") + " "
                    + Db.text(req.db().find("exams", "id", Db.text(grade, "examId")), "name"));
            row.put("type", Db.text(grade, "type"));
            row.put("time", Db.text(grade, "time"));
            reply.add(row);
        }
        return reply;
    }

    /** getGradeDetail(detailId): the subject scores, then the class rank and the total (numeric scores only). */
    private static Object getGradeDetail(Request req) {
        for (JsonObject grade : grades(req)) {
            if (Db.text(grade, "id").equals(req.param("detailId"))) {
                JsonArray rows = grade.getAsJsonArray("scores").deepCopy();
                BigDecimal total = BigDecimal.ZERO;
                boolean numeric = true;
                for (JsonElement row : rows) {
                    try {
                        total = total.add(new BigDecimal(Db.text(row.getAsJsonObject(), "score")));
                    } catch (NumberFormatException e) {
                        numeric = false;
                    }
                }
                rows.add(scoreRow("班级排名", Db.text(grade, "rank")));
                rows.add(scoreRow("总分", numeric ? total.stripTrailingZeros().toPlainString() : "-"));
                return rows;
            }
        }
        throw new ApiError(REFUSED, "成绩不存在");
    }

    private static JsonObject scoreRow(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("subjects", name);
        row.addProperty("score", value);
        return row;
    }

    /** The homework of the student's class. */
    private static List<JsonObject> homework(Request req) {
        JsonObject student = CardApi.ownStudent(req, req.param("studentId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : req.db().where("homework", "schoolId", Db.text(student, "schoolId"))) {
            if (Db.text(h, "className").equals(Db.text(student, "classesName"))) {
                rows.add(h);
            }
        }
        return rows;
    }

    /** getHomeworkList(page, pageSize, studentId): as Messages (id, title, intro). */
    private static Object getHomeworkList(Request req) {
        List<Map<String, Object>> reply = new ArrayList<>();
        for (JsonObject h : page(req, homework(req), "releaseTime", pageSize(req))) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", h.get("id").getAsInt());
            message.put("title", Db.text(h, "subjectName") + "作业");
            message.put("intro", Db.text(h, "description"));
            reply.add(message);
        }
        return reply;
    }

    /** getHomeworkDetail(homeworkId, studentId): one homework of the student's class; picture URLs made absolute. */
    private static Object getHomeworkDetail(Request req) {
        for (JsonObject h : homework(req)) {
            if (Db.text(h, "id").equals(req.param("homeworkId"))) {
                JsonObject detail = h.deepCopy();
                JsonArray pictures = new JsonArray();
                for (JsonElement picture : h.getAsJsonArray("homeworkPic")) {
                    pictures.add(req.baseUrl() + picture.getAsString());
                }
                detail.add("homeworkPic", pictures);
                return detail;
            }
        }
        throw new ApiError(REFUSED, "作业不存在");
    }

    /** getEntranceAttendance(studentId, pageSize, page): {time, status "1" on time / "0" late, place URL-encoded}. */
    private static Object getEntranceAttendance(Request req) throws UnsupportedEncodingException {
        return records(req, "attendance", "place");
    }

    /** getMjDetailList(studentId, pageSize, page): {time, type 进校/出校, status 正常/异常, address URL-encoded}. */
    private static Object getMjDetailList(Request req) throws UnsupportedEncodingException {
        return records(req, "gateRecords", "address");
    }

    private static Object records(Request req, String list, String placeField) throws UnsupportedEncodingException {
        CardApi.ownStudent(req, req.param("studentId"));
        List<JsonObject> reply = new ArrayList<>();
        for (JsonObject record : page(req, req.db().where(list, "studentId", req.param("studentId")), "time", pageSize(req))) {
            JsonObject row = record.deepCopy();
            row.remove("studentId");
            row.addProperty(placeField, URLEncoder.encode(Db.text(record, placeField), "UTF-8"));
            reply.add(row);
        }
        return reply;
    }

    /** getCourseUrl(studentId): the path of the class timetable page, relative to the server. */
    private static Object getCourseUrl(Request req) {
        JsonObject student = CardApi.ownStudent(req, req.param("studentId"));
        for (JsonObject course : req.db().where("courses", "schoolId", Db.text(student, "schoolId"))) {
            if (Db.text(course, "className").equals(Db.text(student, "classesName"))) {
                return Db.text(course, "page");
            }
        }
        throw new ApiError(REFUSED, "暂无课程表");
    }
}
