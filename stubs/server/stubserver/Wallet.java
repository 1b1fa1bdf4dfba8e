package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.Db.copy;
import static stubserver.Db.dec;
import static stubserver.Db.eq;
import static stubserver.Db.money;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, coins and money: integral tasks, sign-in, coin records, wallet, money records, payments. */
final class Wallet {
    static final String DAY = "yyyyMMdd";

    static void routes(StubServer s) {
        s.on("app/integral/receives", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : r.db.t("integralTasks")) {
                Map<String, Object> m = copy(t, "rid", "type", "name", "logo");
                m.put("integral", s(t, "integral"));
                m.put("state", taskState(r.db, r.uid(), t));
                out.add(m);
            }
            return out;
        });
        s.on("app/integral/toReceive", false, r -> {
            Map<String, Object> t = r.db.first("integralTasks", x -> eq(x.get("rid"), r.s("rid")));
            if (t == null) throw new Fail("任务不存在");
            String state = taskState(r.db, r.uid(), t);
            if (state.equals("3")) throw new Fail("奖励已领取");
            if (!state.equals("2")) throw new Fail("任务未完成");
            setTask(r.db, r.uid(), t, "3");
            coins(r.db, r.me, Db.num(t.get("integral")), s(t, "name"), "任务奖励");
            r.msg = "领取成功";
            return null;
        });
        s.on("app/person/sign", false, r -> {
            String today = Db.fmt(System.currentTimeMillis(), DAY);
            Set<String> days = signDays(r.db, r.uid());
            if (days.contains(today)) throw new Fail("今日已签到");
            r.db.add("signIns", row("userId", r.uid(), "day", today));
            taskDone(r.db, r.uid(), "7");
            int streak = 0;
            Calendar c = Calendar.getInstance();
            while (days.contains(Db.fmt(c.getTimeInMillis(), DAY)) || streak == 0) {
                streak++;
                c.add(Calendar.DATE, -1);
            }
            if (streak % Math.max(1, Db.num(r.db.setting("setSignInNum"))) == 0) taskDone(r.db, r.uid(), "6");
            r.msg = "签到成功";
            return null;
        });
        s.on("app/integral/signInLog", false, r -> {
            Set<String> days = signDays(r.db, r.uid());
            List<Object> list = new ArrayList<>();
            for (String d : (r.s("date") == null ? "" : r.s("date")).split(",")) {
                if (!d.trim().isEmpty()) list.add(row("signInTime", d.trim(), "signInStatus", days.contains(d.trim()) ? 3 : 1));
            }
            return row("list", list, "signInNum", days.size(), "setSignInNum", Db.num(r.db.setting("setSignInNum")));
        });
        s.on("app/integral/spends", false, r -> {
            long span = Db.time(r.s("endTime")) - Db.time(r.s("startTime"));
            long from = r.s("endTime") != null && r.s("startTime") != null && span > 0 ? System.currentTimeMillis() - span : 0;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : newest(r.db.where("integralRecords", x -> eq(x.get("userId"), r.uid())
                    && (r.s("model") == null || eq(x.get("model"), r.s("model"))) && Db.time(x.get("createTime")) >= from))) {
                out.add(copy(x, "id", "title", "number", "model", "remark", "createTime"));
            }
            return Db.page(out, r);
        });
        s.on("app/person/share", false, r -> {
            taskDone(r.db, r.uid(), "4");
            r.msg = "分享成功";
            return null;
        });

        // ---- wallet ----
        s.on("app/person/myMoney", false, r -> row("money", money(r.me.get("money")), "bond", money(r.me.get("bond")),
                "liveWithdrawal", money(diamondCash(r.db, dec(r.me.get("liveIntegral")))),
                "liveIntegral", s(r.me, "liveIntegral")));
        s.on("app/person/moneyList", false, r -> {
            long from = since(r.s("time"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : newest(r.db.where("moneyRecords", x -> eq(x.get("userId"), r.uid())
                    && (r.s("status") == null || eq(String.valueOf(Db.num(x.get("status")) + 1), r.s("status")))
                    && (r.s("type") == null || eq(x.get("type"), r.s("type")))
                    && Db.time(x.get("createTime")) >= from))) {
                out.add(copy(x, "id", "title", "createTime", "money", "status", "model", "type"));
            }
            return Db.page(out, r);
        });
        s.on("app/person/inMoney", false, r -> pay(r, "recharge", null, dec(r.need("payMoney", "充值金额")), null, r.s("payType")));
        s.on("app/person/rules", false, r -> rules(r.db));
        s.on("app/person/withdrawal", false, r -> {
            int n = Db.num(r.need("money", "提现数量"));
            if (n <= 0) throw new Fail("请输入正确的提现数量");
            if (n > Db.num(r.me.get("liveIntegral"))) throw new Fail("可提现余额不足");
            String account = r.need("withdrawalName", "提现账号");
            r.me.put("liveIntegral", Db.num(r.me.get("liveIntegral")) - n);
            BigDecimal fee = BigDecimal.ONE.subtract(dec(r.db.setting("exchangeRule")));
            record(r.db, r.uid(), "提现到" + account, diamondCash(r.db, BigDecimal.valueOf(n)).multiply(fee), "2", "2", "0");
            r.msg = "提现申请已提交";
            return null;
        });
        s.on("app/person/bond", false, r -> {
            BigDecimal bond = dec(r.me.get("bond"));
            if (bond.signum() <= 0) throw new Fail("没有可解冻的保证金");
            BigDecimal amount = dec(r.need("money", "解冻金额"));
            if (amount.signum() <= 0 || amount.compareTo(bond) > 0) throw new Fail("解冻金额不正确");
            String account = r.need("aliy", "收款账号");
            r.me.put("bond", money(bond.subtract(amount)));
            record(r.db, r.uid(), "保证金解冻到" + account, amount, "1", "6", "0");
            r.msg = "解冻申请已提交";
            return null;
        });
    }

    // ---- integral tasks ----

    private static String taskDay(Map<String, Object> t) {
        return Boolean.TRUE.equals(t.get("daily")) ? Db.fmt(System.currentTimeMillis(), DAY) : "";
    }

    static String taskState(Db db, Object uid, Map<String, Object> t) {
        Map<String, Object> u = db.first("userTasks", x -> eq(x.get("userId"), uid) && eq(x.get("rid"), t.get("rid"))
                && eq(x.get("day"), taskDay(t)));
        return u == null ? "1" : s(u, "state");
    }

    private static void setTask(Db db, Object uid, Map<String, Object> t, String state) {
        db.t("userTasks").removeIf(x -> eq(x.get("userId"), uid) && eq(x.get("rid"), t.get("rid")) && eq(x.get("day"), taskDay(t)));
        db.add("userTasks", row("userId", uid, "rid", t.get("rid"), "day", taskDay(t), "state", state));
    }

    /** Makes the caller's tasks of this type claimable (unless already claimed). */
    static void taskDone(Db db, Object uid, String type) {
        for (Map<String, Object> t : db.where("integralTasks", x -> eq(x.get("type"), type))) {
            if (taskState(db, uid, t).equals("1")) setTask(db, uid, t, "2");
        }
    }

    private static Set<String> signDays(Db db, Object uid) {
        Set<String> days = new HashSet<>();
        for (Map<String, Object> x : db.where("signIns", x -> eq(x.get("userId"), uid))) days.add(s(x, "day"));
        return days;
    }

    /** Adds (or with a negative number takes) coins, with a coin record. */
    static void coins(Db db, Map<String, Object> u, int number, String title, String remark) {
        if (number == 0) return;
        u.put("integral", Db.num(u.get("integral")) + number);
        db.add("integralRecords", row("userId", u.get("id"), "title", title, "number", String.valueOf(Math.abs(number)),
                "model", number > 0 ? "1" : "2", "remark", remark));
    }

    // ---- money ----

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort((a, b) -> {
            int c = String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime")));
            return c != 0 ? c : Long.compare(Db.num(b.get("id")), Db.num(a.get("id")));
        });
        return rows;
    }

    /** Start of a "1".."7" time window (all, 1 week, 3 weeks, 1, 3, 6 months, 1 year) in ms. */
    static long since(String time) {
        int[] days = {0, 0, 7, 21, 30, 91, 182, 365};
        int i = time == null ? 1 : Db.num(time);
        return i < 2 || i > 7 ? 0 : System.currentTimeMillis() - days[i] * 86400000L;
    }

    static void record(Db db, Object uid, String title, BigDecimal amount, String model, String type, String status) {
        db.add("moneyRecords", row("userId", uid, "title", title, "money", money(amount), "model", model,
                "type", type, "status", status));
    }

    static BigDecimal diamondCash(Db db, BigDecimal diamonds) {
        return diamonds.multiply(dec(db.setting("chargeMoney"))).divide(dec(db.setting("chargeDiamond")), 2, RoundingMode.DOWN);
    }

    private static Map<String, Object> rules(Db db) {
        return row("chargeRule", row("diamond", db.setting("chargeDiamond"), "money", db.setting("chargeMoney")),
                "exchangeRule", row("rule", db.setting("exchangeRule")));
    }

    // ---- payments (channel 1 = Alipay order-info string, 2 = WeChat prepay object; completed only by the
    //      provider's notice, which only the tests send) ----

    static Object pay(Req r, String purpose, Object refId, BigDecimal amount, Object integral, String channel) {
        if (!"1".equals(channel) && !"2".equals(channel)) throw new Fail("请选择支付方式");
        if (amount.signum() <= 0) throw new Fail("支付金额不正确");
        String no = "P" + r.db.nextId() + System.currentTimeMillis();
        r.db.add("payments", row("outTradeNo", no, "userId", r.uid(), "purpose", purpose, "refId", refId,
                "amount", money(amount), "integral", integral, "channel", channel, "status", "pending"));
        if (channel.equals("1")) {
            // The order string has a fixed app_id of "stub", no sign or sign_type, and
            // out_trade_no, total_amount and subject as top-level pairs. A real Alipay app-pay
            // order string carries a signature and holds those three fields inside biz_content.
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(amount)
                    + "&subject=" + purpose;
        }
        // appid and partnerid are fixed to "stub", and sign is the first 32 characters of Db.hash
        // of the trade number alone, upper-cased. WeChat Pay's app-payment sign instead covers the
        // payment parameters and uses the merchant's key.
        return row("appid", "stub", "partnerid", "stub", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "packaged", "Sign=WXPay", "prepayid", no, "sign", Db.hash(no).substring(0, 32).toUpperCase(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** The payment provider's notice that a payment went through: applies its effect. */
    static Map<String, Object> complete(Db db, String outTradeNo) {
        Map<String, Object> p = db.first("payments", x -> eq(x.get("outTradeNo"), outTradeNo) && eq(x.get("status"), "pending"));
        if (p == null) throw new Fail("没有待支付的订单：" + outTradeNo);
        Map<String, Object> u = db.get("users", p.get("userId"));
        p.put("status", "paid");
        p.put("paidTime", Db.now());
        switch (s(p, "purpose")) {
            case "order":
                Mall.orderPaid(db, db.get("orders", p.get("refId")), s(p, "channel"));
                break;
            case "recharge":
                u.put("money", money(dec(u.get("money")).add(dec(p.get("amount")))));
                record(db, u.get("id"), "余额充值", dec(p.get("amount")), "1", "1", "1");
                break;
            case "store":
                storePaid(db, u, dec(p.get("amount")));
                break;
            default:
                u.put("liveIntegral", Db.num(u.get("liveIntegral")) + Db.num(p.get("integral")));
                record(db, u.get("id"), "购买钻石", dec(p.get("amount")), "2", "4", "1");
        }
        return p;
    }

    private static void storePaid(Db db, Map<String, Object> u, BigDecimal amount) {
        u.put("bond", money(dec(u.get("bond")).add(amount)));
        u.put("store", "1");
        record(db, u.get("id"), "店铺保证金", amount, "2", "4", "1");
    }
}
