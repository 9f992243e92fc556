// Replacement server (stands in for the app's unpublished back end): wallet, pay code and pay password.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's wallet (wallet.json "wallets": balance, password-free flag "avoidPwd"), its bill
 * ("walletRecords", tab 1 spending, 2 recharge), recharge orders ("walletOrders") and pay codes
 * ("payCodes"). The pay password is the user's "payPassword" (core.json), the same one
 * registration sets (AccountApi). api/shopScan stands in for a shop's scanner: it pays a pay code
 * from its owner's wallet once and tells the owner's payment screen over the pay socket.
 */
public final class WalletApi {
    /** Code of a refused request (wrong password or code, used pay code, ...). */
    static final int REFUSED = 1;
    /** How long a pay code can be scanned, in seconds (the app refreshes it every 56 s). */
    static final int CODE_SECONDS = 60;
    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletApi() {
    }

    public static void register(StubServer s) {
        PaySocket socket = new PaySocket(s);
        s.on("socketPort", req -> socket.port());
        s.on("logout", req -> wallet(req).get("balance").getAsString());
        s.on("getWalletBalance", req -> wallet(req).get("balance").getAsString());
        s.on("getPayStatus", req -> hasPayPwd(req.user()) ? "1" : "0");
        s.on("submitPayPassword", WalletApi::submitPayPassword);
        s.on("verifyPayPwd", req -> {
            checkPayPwd(req.user(), req.param("pwd6"));
            return null;
        });
        s.on("modifyPayPwd", req -> {
            JsonObject user = req.user();
            checkPayPwd(user, req.param("oldPayPwd"));
            user.addProperty("payPassword", sixDigits(req.param("newPayPwd")));
            return null;
        });
        s.on("resetPayPwdByCode", WalletApi::resetPayPwdByCode);
        s.on("getAvoidPayPwdState", req -> wallet(req).get("avoidPwd").getAsString());
        s.on("setAvoidPayPassword", req -> {
            String state = req.param("state");
            if (!"1".equals(state) && !"0".equals(state)) {
                throw new ApiError(Request.BAD_PARAM, "参数错误: state");
            }
            wallet(req).addProperty("avoidPwd", state);
            return state;
        });
        s.on("createOrder", WalletApi::createOrder);
        s.on("walletNotify", WalletApi::walletNotify);
        s.on("getWalletDetails", WalletApi::walletDetails);
        s.on("getQrCode", WalletApi::qrCode);
        s.on("shopScan", req -> shopScan(req, socket));
    }

    /** The wallet of the token's user; created empty for a user who has none yet. */
    static JsonObject wallet(Request req) {
        String userId = req.user().get("id").getAsString();
        JsonObject wallet = req.db().find("wallets", "userId", userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", userId);
            wallet.addProperty("balance", "0.00");
            wallet.addProperty("avoidPwd", "0");
            req.db().list("wallets").add(wallet);
        }
        return wallet;
    }

    private static boolean hasPayPwd(JsonObject user) {
        return user.has("payPassword") && !user.get("payPassword").isJsonNull();
    }

    private static String sixDigits(String pwd) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new ApiError(REFUSED, "请输入6位数字支付密码");
        }
        return pwd;
    }

    private static void checkPayPwd(JsonObject user, String pwd) {
        if (!hasPayPwd(user)) {
            throw new ApiError(REFUSED, "尚未设置支付密码");
        }
        if (!user.get("payPassword").getAsString().equals(pwd)) {
            throw new ApiError(REFUSED, "支付密码错误");
        }
    }

    private static Object submitPayPassword(Request req) {
        JsonObject user = req.user();
        if (hasPayPwd(user)) {
            throw new ApiError(REFUSED, "支付密码已设置");
        }
        user.addProperty("payPassword", sixDigits(req.param("pwd6")));
        wallet(req).addProperty("avoidPwd", req.intParam("flag", 0) == 1 ? "1" : "0");
        return "1";
    }

    /** The reset code sent to the user's own phone (AccountApi's sendCode, purpose 2) is used up by a reset. */
    private static Object resetPayPwdByCode(Request req) {
        JsonObject user = req.user();
        String newPwd = sixDigits(req.param("newPayPwd"));
        AccountApi.takeCode(req.db(), user.get("username").getAsString(), 2, req.param("code") == null ? "" : req.param("code"));
        user.addProperty("payPassword", newPwd);
        return null;
    }

    /**
     * A wallet recharge order, paid through WeChat; it and its bill entry stay unpaid until the
     * payment platform's notice (walletNotify, which only a test sends here) pays it.
     */
    private static Object createOrder(Request req) {
        String userId = req.user().get("id").getAsString();
        int amount = req.intParam("amount");
        if (amount <= 0) {
            throw new ApiError(REFUSED, "充值金额不正确");
        }
        JsonObject order = new JsonObject();
        String sno = "W" + System.currentTimeMillis() + req.db().nextId("walletOrders");
        order.addProperty("id", String.valueOf(req.db().nextId("walletOrders")));
        order.addProperty("sno", sno);
        order.addProperty("userId", userId);
        order.addProperty("stuId", req.param("stuId"));
        order.addProperty("orderType", req.intParam("orderType", 1));
        order.addProperty("amount", amount + ".00");
        order.addProperty("status", "unpaid");
        req.db().list("walletOrders").add(order);
        order.addProperty("recordId", addRecord(req, userId, 2, new BigDecimal(amount), "在线充值", "待支付").get("id").getAsString());
        JsonObject detail = new JsonObject();
        detail.addProperty("sno", sno);
        detail.addProperty("orderInfo", CardApi.weixinOrderInfo(sno));
        return detail;
    }

    /** The payment platform's notice that wallet order "sno" was paid: credits the wallet once. */
    private static Object walletNotify(Request req) {
        JsonObject order = CardApi.newlyPaid(req, "walletOrders");
        if (order != null) {
            JsonObject wallet = req.db().find("wallets", "userId", Db.text(order, "userId"));
            wallet.addProperty("balance", new BigDecimal(Db.text(wallet, "balance")).add(new BigDecimal(Db.text(order, "amount"))).toPlainString());
            req.db().find("walletRecords", "id", Db.text(order, "recordId")).addProperty("status", "成功");
        }
        return "paid";
    }

    private static JsonObject addRecord(Request req, String userId, int tab, BigDecimal price, String way, String status) {
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(req.db().nextId("walletRecords")));
        record.addProperty("userId", userId);
        record.addProperty("tab", tab);
        record.addProperty("date", System.currentTimeMillis() / 1000);
        record.addProperty("price", price.setScale(2).toPlainString());
        record.addProperty("way", way);
        record.addProperty("status", status);
        req.db().list("walletRecords").add(record);
        return record;
    }

    /** The user's bill of one tab, newest first, one page (1-based). */
    private static Object walletDetails(Request req) {
        String userId = req.user().get("id").getAsString();
        String tab = String.valueOf(req.intParam("tab"));
        int page = Math.max(1, req.intParam("pageNo", 1));
        int size = Math.max(1, req.intParam("pageSize", 10));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject r : req.db().where("walletRecords", "userId", userId)) {
            if (tab.equals(r.get("tab").getAsString())) {
                records.add(r);
            }
        }
        records.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        int from = Math.min(records.size(), (page - 1) * size);
        return new ArrayList<>(records.subList(from, Math.min(records.size(), from + size)));
    }

    /** A new pay code of the user's wallet, scannable for CODE_SECONDS. */
    private static Object qrCode(Request req) {
        String userId = wallet(req).get("userId").getAsString();
        StringBuilder code = new StringBuilder("28");
        while (code.length() < 18) {
            code.append(RANDOM.nextInt(10));
        }
        JsonObject payCode = new JsonObject();
        payCode.addProperty("code", code.toString());
        payCode.addProperty("userId", userId);
        payCode.addProperty("expires", System.currentTimeMillis() / 1000 + CODE_SECONDS);
        payCode.addProperty("used", false);
        req.db().list("payCodes").add(payCode);
        JsonObject detail = new JsonObject();
        detail.addProperty("certCode", code.toString());
        detail.addProperty("timeout", CODE_SECONDS);
        return detail;
    }

    /**
     * The shop's scanner: code, amount (yuan), shop (name), and pwd when the owner has not turned
     * on password-free payment. Pays the code once from its owner's wallet and pushes the result to
     * the owner's payment screen; returns the new balance.
     */
    private static Object shopScan(Request req, PaySocket socket) {
        JsonObject payCode = req.db().find("payCodes", "code", req.param("code"));
        if (payCode == null) {
            throw new ApiError(REFUSED, "付款码无效");
        }
        if (payCode.get("used").getAsBoolean()) {
            throw new ApiError(REFUSED, "付款码已使用");
        }
        if (payCode.get("expires").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new ApiError(REFUSED, "付款码已过期");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount"));
        } catch (RuntimeException e) {
            throw new ApiError(Request.BAD_PARAM, "参数错误: amount");
        }
        if (amount.signum() <= 0) {
            throw new ApiError(Request.BAD_PARAM, "参数错误: amount");
        }
        String userId = payCode.get("userId").getAsString();
        JsonObject wallet = req.db().find("wallets", "userId", userId);
        if (!"1".equals(wallet.get("avoidPwd").getAsString())) {
            checkPayPwd(req.db().find("users", "id", userId), req.param("pwd"));
        }
        BigDecimal balance = new BigDecimal(wallet.get("balance").getAsString());
        String shop = req.param("shop") == null ? "商户消费" : req.param("shop");
        JsonObject result = new JsonObject();
        result.addProperty("event", "qrcode");
        if (balance.compareTo(amount) < 0) {
            result.addProperty("success", 0);
            result.addProperty("msg", "余额不足");
            socket.push(userId, result);
            throw new ApiError(REFUSED, "余额不足");
        }
        payCode.addProperty("used", true);
        balance = balance.subtract(amount).setScale(2);
        wallet.addProperty("balance", balance.toPlainString());
        addRecord(req, userId, 1, amount, shop, "成功");
        result.addProperty("success", 1);
        result.addProperty("msg", shop + " 消费 " + amount.setScale(2).toPlainString() + " 元");
        socket.push(userId, result);
        return balance.toPlainString();
    }
}
