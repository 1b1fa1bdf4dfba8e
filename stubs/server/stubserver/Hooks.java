package stubserver;

import java.util.Map;

import static stubserver.Db.eq;

/**
 * Backend stand-in, stub-only hooks (never called by the app): what the SMS gateway, the payment providers and
 * the operators' back office would do. All under stub/..., no token, parameters in the query string or form.
 */
final class Hooks {
    static void routes(StubServer s) {
        s.on("stub/sms", true, r -> Account.smsCode(r.db, r.need("phone", "phone"), r.s("type")));
        s.on("stub/payments", true, r -> r.db.where("payments", p -> r.s("phone") == null
                || eq(p.get("userId"), user(r).get("id"))));
        s.on("stub/pay", true, r -> Wallet.complete(r.db, r.need("outTradeNo", "outTradeNo")));
        s.on("stub/review", true, r -> {
            String kind = r.need("kind", "kind");
            String state = r.need("state", "state");
            if (!java.util.Arrays.asList(Account.KINDS).contains(kind)) throw new Fail("kind: real|official|anchor|store");
            Map<String, Object> u = user(r);
            Account.review(r.db, u, kind, state, r.s("remark"));
            return Account.authStatus(u);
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
