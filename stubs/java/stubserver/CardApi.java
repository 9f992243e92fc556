// Replacement server (stands in for the app's unpublished back end): children's cards, their money,
// records, recharge orders and charge limits.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * card.json: "cardBalances" (per student: OffMoney available, OnMoney awaiting activation),
 * "cardRecords" (per student: scope 1 spending, 2 recharge; date in seconds), "rechargeSwitches"
 * (which 1 wallet / 2 card recharge: open or not and why), "chargeChannels" (per school: channel 1
 * WeChat, 2 Alipay, with the fee as a percent clamped to feeMin..feeMax), "chargeOrders" and
 * "cardLimits". A recharge order is recorded unpaid; only chargeNotify (the payment platform's
 * notice, which only a test sends here) marks it paid and credits the card.
 */
public final class CardApi {
    private CardApi() {
    }

    public static void register(StubServer server) {
        server.on("getStudents", CardApi::getStudents);
        server.on("checkOpen", CardApi::checkOpen);
        server.on("getBalance", CardApi::getBalance);
        server.on("getCardDetails", CardApi::getCardDetails);
        server.on("getChargeChannels", CardApi::getChargeChannels);
        server.on("createChargeOrder", CardApi::createChargeOrder);
        server.on("chargeNotify", CardApi::chargeNotify);
        server.on("getChargeLimit", CardApi::getChargeLimit);
        server.on("setChargeLimit", CardApi::setChargeLimit);
        server.on("clearChargeLimit", CardApi::clearChargeLimit);
    }

    /** The caller's children (the "user" parameter is not used), as the app's Student. */
    private static Object getStudents(Request req) {
        List<Map<String, Object>> students = new ArrayList<>();
        for (JsonElement id : req.user().getAsJsonArray("list")) {
            JsonObject s = req.db().find("students", "id", id.getAsString());
            if (s != null) {
                students.add(student(s));
            }
        }
        return students;
    }

    /** {status, desc} of the recharge "which" (1 wallet, 2 card). */
    private static Object checkOpen(Request req) {
        req.user();
        JsonObject sw = req.db().find("rechargeSwitches", "which", String.valueOf(req.intParam("which")));
        if (sw == null) {
            throw new ApiError(Request.BAD_PARAM, "参数错误: which");
        }
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("status", sw.get("status").getAsBoolean());
        open.put("desc", Db.text(sw, "desc"));
        return open;
    }

    /** The card money of one of the caller's children. */
    private static Object getBalance(Request req) {
        JsonObject b = balance(req, ownStudent(req, req.param("id")).get("id").getAsString());
        Map<String, String> detail = new LinkedHashMap<>();
        detail.put("OffMoney", Db.text(b, "OffMoney"));
        detail.put("OnMoney", Db.text(b, "OnMoney"));
        detail.put("StMoney", money(amount(b, "OffMoney").add(amount(b, "OnMoney"))));
        return detail;
    }

    /** One page of a child's spending (scope 1) or recharge (scope 2) records, newest first. */
    private static Object getCardDetails(Request req) {
        String studentId = ownStudent(req, req.param("studentId")).get("id").getAsString();
        String scope = String.valueOf(req.intParam("scope"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject r : req.db().where("cardRecords", "studentId", studentId)) {
            if (scope.equals(Db.text(r, "scope"))) {
                records.add(r);
            }
        }
        records.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        long size = Math.max(1, req.intParam("pageSize", 10));
        long from = Math.max(0, req.intParam("page", 1) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (long i = from; i < records.size() && i < from + size; i++) {
            JsonObject r = records.get((int) i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", r.get("date").getAsLong());
            d.put("price", Db.text(r, "price"));
            d.put("way", Db.text(r, "way"));
            d.put("status", Db.text(r, "status"));
            page.add(d);
        }
        return page;
    }

    /** The school's recharge channels, ordered by channel id. */
    private static Object getChargeChannels(Request req) {
        req.user();
        List<JsonObject> channels = req.db().where("chargeChannels", "schoolId", req.param("schoolId"));
        channels.sort((a, b) -> Integer.compare(a.get("channel").getAsInt(), b.get("channel").getAsInt()));
        List<Map<String, Object>> detail = new ArrayList<>();
        for (JsonObject c : channels) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("channel", c.get("channel").getAsInt());
            d.put("name", Db.text(c, "name"));
            d.put("feePercentage", c.get("feePercentage").getAsDouble());
            d.put("feeMin", c.get("feeMin").getAsDouble());
            d.put("feeMax", c.get("feeMax").getAsDouble());
            detail.add(d);
        }
        return detail;
    }

    /**
     * Records an unpaid recharge order of "amount" yuan for the child by channel "type" and returns
     * its order string in that channel's form (WeChat k=v pairs, Alipay order string). Refusals
     * that the app shows as the result page have code -9999.
     */
    private static Object createChargeOrder(Request req) {
        JsonObject student = ownStudent(req, req.param("studentId"));
        JsonObject sw = req.db().find("rechargeSwitches", "which", "2");
        if (sw != null && !sw.get("status").getAsBoolean()) {
            throw new ApiError(-9999, Db.text(sw, "desc").isEmpty() ? "充值暂未开放" : Db.text(sw, "desc"));
        }
        if (student.get("icCardStatus").getAsInt() != 1 || student.get("icPayOnSchool").getAsInt() != 1) {
            throw new ApiError(-9999, "该卡暂不支持充值");
        }
        int type = req.intParam("type");
        JsonObject channel = null;
        for (JsonObject c : req.db().where("chargeChannels", "schoolId", Db.text(student, "schoolId"))) {
            if (c.get("channel").getAsInt() == type) {
                channel = c;
            }
        }
        if (channel == null) {
            throw new ApiError(-9999, "学校未开通该支付方式");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount").trim());
        } catch (RuntimeException e) {
            throw new ApiError(Request.BAD_PARAM, "参数错误: amount");
        }
        if (amount.signum() <= 0) {
            throw new ApiError(Request.BAD_PARAM, "请输入充值金额");
        }
        BigDecimal fee = fee(channel, amount);
        String sno = "C" + System.currentTimeMillis() + req.db().nextId("chargeOrders");
        JsonObject order = new JsonObject();
        order.addProperty("id", req.db().nextId("chargeOrders"));
        order.addProperty("sno", sno);
        order.addProperty("studentId", Db.text(student, "id"));
        order.addProperty("channel", type);
        order.addProperty("amount", money(amount));
        order.addProperty("fee", money(fee));
        order.addProperty("status", "unpaid");
        req.db().list("chargeOrders").add(order);

        String total = money(amount.add(fee));
        String orderInfo = type == 1
                ? weixinOrderInfo(sno)
                : "app_id=lepay&method=alipay.trade.app.pay&out_trade_no=" + sno + "&total_amount=" + total
                + "&subject=card&sign=" + Integer.toHexString(sno.hashCode());
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("sno", sno);
        detail.put("orderInfo", orderInfo);
        detail.put("count", amount.intValue());
        detail.put("isCheck", 0);
        return detail;
    }

    /** The key=value order string the app hands to WeChat Pay for order "sno". */
    static String weixinOrderInfo(String sno) {
        return "appid=wx-lepay&partnerid=lepay&prepayid=wx" + sno + "&noncestr=" + sno.hashCode()
                + "&timestamp=" + System.currentTimeMillis() / 1000 + "&package=Sign=WXPay&sign=" + Integer.toHexString(sno.hashCode());
    }

    /**
     * The order of list whose "sno" the payment platform's notice names, now marked paid; null
     * when it was paid already, so that a second notice credits nothing.
     */
    static JsonObject newlyPaid(Request req, String list) {
        JsonObject order = req.db().find(list, "sno", req.param("sno"));
        if (order == null) {
            throw new ApiError(Request.BAD_PARAM, "订单不存在");
        }
        if (!"unpaid".equals(Db.text(order, "status"))) {
            return null;
        }
        order.addProperty("status", "paid");
        return order;
    }

    /** The payment platform's notice that order "sno" was paid: credits the card once and records it. */
    private static Object chargeNotify(Request req) {
        JsonObject order = newlyPaid(req, "chargeOrders");
        if (order != null) {
            JsonObject b = balance(req, Db.text(order, "studentId"));
            b.addProperty("OffMoney", money(amount(b, "OffMoney").add(new BigDecimal(Db.text(order, "amount")))));
            JsonObject record = new JsonObject();
            record.addProperty("studentId", Db.text(order, "studentId"));
            record.addProperty("scope", 2);
            record.addProperty("date", System.currentTimeMillis() / 1000);
            record.addProperty("price", Db.text(order, "amount"));
            record.addProperty("way", order.get("channel").getAsInt() == 1 ? "微信充值" : "支付宝充值");
            record.addProperty("status", "成功");
            req.db().list("cardRecords").add(record);
        }
        return "paid";
    }

    /** The child's limits, or null when none are set. */
    private static Object getChargeLimit(Request req) {
        return req.db().find("cardLimits", "studentId", ownStudent(req, req.param("studentId")).get("id").getAsString());
    }

    /** Stores the limits of the child's card: per day 0-5000, per time 0-1000, times per day 0-100. */
    private static Object setChargeLimit(Request req) {
        JsonObject student = ownCard(req);
        int day = limit(req, "dayLimitMoney", 5000, "单日金额上限");
        int once = limit(req, "onceLimitMoney", 1000, "单次金额上限");
        int count = limit(req, "dayLimitCount", 100, "单日次数上限");
        JsonObject l = req.db().find("cardLimits", "studentId", Db.text(student, "id"));
        if (l == null) {
            l = new JsonObject();
            l.addProperty("studentId", Db.text(student, "id"));
            req.db().list("cardLimits").add(l);
        }
        l.addProperty("maxMoneyPerDay", day);
        l.addProperty("maxMoneyPerTime", once);
        l.addProperty("maxTimesPerDay", count);
        return "设置成功";
    }

    /** Removes the limits of the child's card. */
    private static Object clearChargeLimit(Request req) {
        JsonObject student = ownCard(req);
        req.db().list("cardLimits").remove(req.db().find("cardLimits", "studentId", Db.text(student, "id")));
        return "已清空";
    }

    private static int limit(Request req, String name, int max, String label) {
        int value = req.intParam(name);
        if (value < 0 || value > max) {
            throw new ApiError(Request.BAD_PARAM, label + "应为0-" + max);
        }
        return value;
    }

    /** The student "studentId" with card "icCardNo", one of the caller's children. */
    private static JsonObject ownCard(Request req) {
        JsonObject student = ownStudent(req, req.param("studentId"));
        if (!Db.text(student, "icCardNo").equals(req.param("icCardNo"))) {
            throw new ApiError(Request.BAD_PARAM, "卡号不符");
        }
        return student;
    }

    /** The student with that id when the caller has that child; ApiError otherwise. */
    static JsonObject ownStudent(Request req, String id) {
        for (JsonElement e : req.user().getAsJsonArray("list")) {
            if (e.getAsString().equals(id)) {
                JsonObject s = req.db().find("students", "id", id);
                if (s != null) {
                    return s;
                }
            }
        }
        throw new ApiError(Request.BAD_PARAM, "未找到该学生");
    }

    private static JsonObject balance(Request req, String studentId) {
        JsonObject b = req.db().find("cardBalances", "studentId", studentId);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("studentId", studentId);
            b.addProperty("OffMoney", "0.00");
            b.addProperty("OnMoney", "0.00");
            req.db().list("cardBalances").add(b);
        }
        return b;
    }

    /** The channel's fee for the amount: feePercentage percent of it, kept within feeMin..feeMax. */
    private static BigDecimal fee(JsonObject channel, BigDecimal amount) {
        BigDecimal fee = amount.multiply(channel.get("feePercentage").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal min = channel.get("feeMin").getAsBigDecimal();
        BigDecimal max = channel.get("feeMax").getAsBigDecimal();
        return fee.compareTo(min) < 0 ? min : fee.compareTo(max) > 0 ? max : fee;
    }

    private static Map<String, Object> student(JsonObject s) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String field : new String[]{"id", "name", "schoolId", "schoolName", "schoolLogo", "classesName", "number", "icCardNo"}) {
            d.put(field, Db.text(s, field));
        }
        d.put("icCardStatus", s.get("icCardStatus").getAsInt());
        d.put("icPayOnSchool", s.get("icPayOnSchool").getAsInt());
        return d;
    }

    private static BigDecimal amount(JsonObject o, String field) {
        return new BigDecimal(Db.text(o, field).isEmpty() ? "0" : Db.text(o, field));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
