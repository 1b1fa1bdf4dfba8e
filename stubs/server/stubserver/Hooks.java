package stubserver;

import java.util.Map;

import static stubserver.Db.eq;

/**
 * Backend stand-in, stub-only hooks (never called by the app): what the SMS gateway and the operators' back office
 * would do; a payment provider's notice is not among them (outside the tests, payments stay unpaid). All under
 * stub/..., no token, parameters in the query string or form.
 */
final class Hooks {
    static void routes(StubServer s) {
        s.on("stub/sms", true, r -> Account.smsCode(r.db, r.need("phone", "phone"), r.s("type")));
        s.on("stub/payments", true, r -> { // the user's (phone= or userId=), everyone's without either
            Object id = r.s("phone") == null && r.s("userId") == null ? null : user(r).get("id");
            return r.db.where("payments", p -> id == null || eq(p.get("userId"), id));
        });
        s.on("stub/review", true, r -> {
            String kind = r.need("kind", "kind");
            String state = r.need("state", "state");
            if (!java.util.Arrays.asList(Account.KINDS).contains(kind)) throw new Fail("kind: real|official|anchor|store");
            Map<String, Object> u = user(r);
            Account.review(r.db, u, kind, state, r.s("remark"));
            return Account.authStatus(u);
        });
        s.on("stub/ship", true, r -> {
            Map<String, Object> o = Mall.anyOrder(r.db, r.need("order", "order"));
            String code = r.s("sendCode") == null ? "shunfeng" : r.s("sendCode");
            Map<String, Object> c = r.db.first("couriers", x -> eq(x.get("code"), code));
            String name = r.s("sendName") != null ? r.s("sendName") : c == null ? code : Db.s(c, "name");
            Mall.ship(r.db, o, code, name, r.need("sendNo", "sendNo"), r.s("context"));
            return o.get("orderType");
        });
        s.on("stub/track", true, r -> {
            Map<String, Object> o = Mall.anyOrder(r.db, r.need("order", "order"));
            Mall.track(o, r.need("context", "context"));
            return o.get("tracks");
        });
        s.on("stub/refund", true, r -> {
            Map<String, Object> o = Mall.anyOrder(r.db, r.need("order", "order"));
            Mall.refund(r.db, o, !eq(r.s("approve"), "0"));
            return o.get("orderType");
        });
        s.on("stub/returnApprove", true, r -> {
            Map<String, Object> o = Mall.anyOrder(r.db, r.need("order", "order"));
            Mall.returnApprove(r.db, o, !eq(r.s("approve"), "0"));
            return o.get("orderType");
        });
        s.on("stub/returnReceived", true, r -> {
            Map<String, Object> o = Mall.anyOrder(r.db, r.need("order", "order"));
            Mall.returnReceived(r.db, o);
            return o.get("orderType");
        });
        s.on("stub/message", true, r -> {
            Messages.send(r.db, user(r).get("id"), r.s("type") == null ? "1" : r.s("type"), r.need("title", "title"),
                    r.s("describe"), r.s("businessId"), r.s("reserve"), null);
            return null;
        });
        s.on("stub/setting", true, r -> r.db.settings.put(r.need("key", "key"), r.p.get("value")));
    }

    static Map<String, Object> user(Req r) {
        Map<String, Object> u = r.s("userId") != null ? r.db.get("users", r.s("userId"))
                : Account.byPhone(r.db, r.need("phone", "phone"));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }
}
