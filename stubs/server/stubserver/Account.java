package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.Db.copy;
import static stubserver.Db.eq;
import static stubserver.Db.hash;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, accounts: SMS codes, login/register, profile, follow graph, certification. */
final class Account {
    static final Random RANDOM = new Random();
    static final long SMS_TTL = 5 * 60 * 1000L;
    static final String[] KINDS = {"real", "official", "anchor", "store"};

    static void routes(StubServer s) {
        s.on("app/send/code", true, r -> {
            String phone = phone(r.s("phone"));
            String type = r.s("type") == null ? "" : r.s("type");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            // The code is only kept in this in-memory map for five minutes and printed to the
            // server console; unlike a real SMS service, nothing is delivered to the phone, so the
            // code has to be read from the server log.
            r.db.sms.put(phone + "/" + type, new Object[]{code, System.currentTimeMillis() + SMS_TTL});
            System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): code " + code);
            r.msg = "验证码已发送";
            return null;
        });
        s.on("app/login", true, r -> {
            String phone = phone(r.s("account"));
            Map<String, Object> u = byPhone(r.db, phone);
            if (r.s("password") != null) {
                if (u == null || !eq(hash(r.s("password")), u.get("password"))) throw new Fail("账号或密码错误");
            } else {
                checkCode(r.db, phone, r.s("code"), true, "1");
                if (u == null) u = newUser(r.db, phone, null);
            }
            r.msg = "登录成功";
            return signIn(r.db, u);
        });
        s.on("app/register", true, r -> {
            String phone = phone(r.s("phone"));
            checkCode(r.db, phone, r.s("code"), false);
            if (byPhone(r.db, phone) != null) throw new Fail("该手机号已注册");
            String password = password(r.s("password"));
            checkCode(r.db, phone, r.s("code"), true);
            newUser(r.db, phone, password);
            r.msg = "注册成功";
            return null;
        });
        s.on("app/find/passwordCode", true, r -> {
            String phone = phone(r.s("phone"));
            checkCode(r.db, phone, r.s("code"), false);
            if (byPhone(r.db, phone) == null) throw new Fail("该手机号未注册");
            return String.valueOf(System.currentTimeMillis());
        });
        s.on("app/find/password", true, r -> {
            String phone = phone(r.s("phone"));
            Map<String, Object> u = byPhone(r.db, phone);
            if (u == null) throw new Fail("该手机号未注册");
            String password = password(r.s("password"));
            String code = r.s("code");
            if (code == null) code = codeSignedBy(r.db, phone, r.s("authorization"), r.s("time"));
            checkCode(r.db, phone, code, true);
            u.put("password", hash(password));
            r.db.tokens.values().removeIf(id -> eq(id, u.get("id")));
            r.msg = "密码已重置";
            return null;
        });
        s.on("app/qt/login", true, r -> {
            Map<String, Object> t = r.db.first("thirdAccounts",
                    x -> eq(x.get("openid"), r.need("openid", "openid")) && eq(x.get("type"), r.s("type")));
            Map<String, Object> u = t == null ? null : r.db.get("users", t.get("userId"));
            if (u == null) return 0;
            if (s(u, "nickname") == null || s(u, "nickname").isEmpty()) u.put("nickname", r.s("name"));
            if (s(u, "headImg") == null || s(u, "headImg").isEmpty()) u.put("headImg", r.s("headImg"));
            r.msg = "登录成功";
            return signIn(r.db, u);
        });
        s.on("app/qt/registerPhone", true, r -> {
            String phone = phone(r.s("phone"));
            String openid = r.need("openid", "openid");
            checkCode(r.db, phone, r.s("code"), true, "61", "62");
            Map<String, Object> u = byPhone(r.db, phone);
            if (u == null) {
                u = newUser(r.db, phone, null);
                u.put("nickname", "");
            }
            r.db.t("thirdAccounts").removeIf(x -> eq(x.get("openid"), openid) && eq(x.get("type"), r.s("type")));
            r.db.add("thirdAccounts", row("openid", openid, "type", r.s("type"), "userId", u.get("id")));
            r.msg = "绑定成功";
            return view(r.db, u, null);
        });
        s.on("app/person/index", false, r -> view(r.db, r.me, r.token));
        s.on("app/person/edit", false, r -> {
            for (String k : new String[]{"birthday", "city", "constellation", "headImg", "nickname", "phone", "sex", "signature"}) {
                if (r.p.containsKey(k)) r.me.put(k, r.p.get(k));
            }
            if (r.s("birthday") != null && r.s("birthday").length() == 10) r.me.put("birthday", r.s("birthday") + " 00:00:00");
            boolean full = true;
            for (String k : new String[]{"birthday", "city", "constellation", "headImg", "nickname", "sex", "signature"}) {
                full &= s(r.me, k) != null && !s(r.me, k).isEmpty();
            }
            if (full) Wallet.taskDone(r.db, r.uid(), "1");
            r.msg = "修改成功";
            return null;
        });
        s.on("app/person/updatePassword", false, r -> {
            r.me.put("password", hash(password(r.s("password"))));
            r.db.tokens.values().removeIf(id -> eq(id, r.uid()));
            r.msg = "密码修改成功，请重新登录";
            return null;
        });
        s.on("app/person/updatePhone", false, r -> {
            String phone = phone(r.s("phone"));
            checkCode(r.db, phone, r.s("code"), false, "7");
            Map<String, Object> other = byPhone(r.db, phone);
            if (other != null && other != r.me) throw new Fail("该手机号已被使用");
            checkCode(r.db, phone, r.s("code"), true, "7");
            r.me.put("phone", phone);
            r.msg = "手机号修改成功";
            return null;
        });
        s.on("app/person/modify/pay/password", false, r -> {
            String phone = r.s("phone") == null ? s(r.me, "phone") : r.s("phone");
            String pw = r.s("password");
            if (pw == null || !pw.matches("\\d{6}")) throw new Fail("支付密码为6位数字");
            checkCode(r.db, phone, r.s("code"), true, "8");
            r.me.put("payPassword", hash(pw));
            r.msg = "支付密码设置成功";
            return null;
        });
        s.on("app/user/getUserInfo", true, r -> {
            Map<String, Object> u = byHx(r.db, r.s("fuserId"));
            if (u == null) throw new Fail("用户不存在");
            return new StubServer.Old("操作成功", row("avatar", u.get("headImg"), "userName", u.get("nickname")));
        });
        s.on("app/select/page", false, r -> {
            List<Map<String, Object>> others = r.db.where("users", u -> !eq(u.get("id"), r.uid()));
            others.sort(Comparator.comparingInt(u -> -fans(r.db, u.get("id")))); // the most followed first
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : others.subList(0, Math.min(others.size(), r.i("num", 8)))) {
                Map<String, Object> m = copy(u, "id", "nickname", "headImg");
                m.put("inFocus", follows(r.db, r.uid(), s(u, "id")) ? 1 : 0);
                out.add(m);
            }
            return out;
        });

        // ---- follow graph ----
        s.on("app/live/inCare", false, r -> {
            follow(r.db, r.uid(), r.s("masterId"), true);
            r.msg = "关注成功";
            return null;
        });
        s.on("app/live/outCare", false, r -> {
            follow(r.db, r.uid(), r.s("masterId"), false);
            r.msg = "已取消关注";
            return null;
        });
        s.on("app/person/pageMyNumList", false, r -> Db.page(careRows(r, r.db.where("follows",
                f -> eq(f.get("followerId"), r.uid())), "followeeId"), r));
        s.on("app/person/pageMesNumList", false, r -> Db.page(careRows(r, r.db.where("follows",
                f -> eq(f.get("followeeId"), r.uid())), "followerId"), r));
        s.on("app/person/care", false, r -> row("myNum", String.valueOf(following(r.db, r.uid())),
                "mesNum", String.valueOf(fans(r.db, r.uid()))));

        // ---- certification ----
        s.on("app/auth/getNowAuthStatus", false, r -> authStatus(r.me));
        s.on("app/auth/authDoc", true, r -> Info.doc(r.db, "authDoc", r.s("type")));
        s.on("app/person/myRealCode", false, r -> {
            checkCode(r.db, phone(r.s("phone")), r.s("code"), true, "4");
            return null;
        });
        s.on("app/person/myReal", false, r -> {
            String identity = r.s("identity");
            if (identity == null || !identity.matches("\\d{17}[\\dXx]")) throw new Fail("请输入正确的身份证号");
            r.me.put("realInfo", row("name", r.need("name", "姓名"), "identity", identity, "phone", r.s("phone"),
                    "identityFace", r.s("identityFace"), "identityBack", r.s("identityBack"), "identityHold", r.s("identityHold")));
            r.me.put("real", "1");
            r.msg = "提交成功，请等待审核";
            return authStatus(r.me);
        });
        s.on("app/person/myAnchor", false, r -> {
            apply(r.me, "anchor");
            r.msg = "申请已提交，请等待审核";
            return null;
        });
        s.on("app/person/myOfficial", false, r -> {
            apply(r.me, "official");
            r.me.put("officialInfo", row("company", r.need("company", "企业名称"), "licenseNo", r.s("licenseNo"),
                    "name", r.s("name"), "identity", r.s("identity")));
            r.msg = "申请已提交，请等待审核";
            return null;
        });
        s.on("app/person/store", false, r -> row("money", Db.money(r.db.setting("storeDeposit"))));
        s.on("app/person/payStore", false, r -> {
            canApply(r.me, "store");
            return Wallet.pay(r, "store", null, Db.dec(r.need("money", "金额")), null, r.s("type"));
        });
    }

    // ---- SMS ----

    static String smsCode(Db db, String phone, String type) {
        Object[] best = null;
        for (Map.Entry<String, Object[]> e : db.sms.entrySet()) {
            String[] k = e.getKey().split("/", 2);
            Object[] v = e.getValue();
            if (k[0].equals(phone) && (type == null || k[1].equals(type)) && (long) v[1] > System.currentTimeMillis()
                    && (best == null || (long) v[1] > (long) best[1])) best = v;
        }
        return best == null ? null : (String) best[0];
    }

    /** Verifies a live code sent to the phone for one of the types (any type when none given); consume drops it. */
    static void checkCode(Db db, String phone, String code, boolean consume, String... types) {
        for (Map.Entry<String, Object[]> e : db.sms.entrySet()) {
            String[] k = e.getKey().split("/", 2);
            boolean typeOk = types.length == 0;
            for (String t : types) typeOk |= t.equals(k[1]);
            if (k[0].equals(phone) && typeOk && e.getValue()[0].equals(code)
                    && (long) e.getValue()[1] > System.currentTimeMillis()) {
                if (consume) db.sms.remove(e.getKey());
                return;
            }
        }
        throw new Fail("验证码错误或已过期");
    }

    /** The reset screen sends MD5(phone + code + time) in upper-case hex instead of the code itself. */
    static String codeSignedBy(Db db, String phone, String signature, String time) {
        for (Map.Entry<String, Object[]> e : db.sms.entrySet()) {
            String code = (String) e.getValue()[0];
            if (e.getKey().startsWith(phone + "/") && Db.digest("MD5", phone + code + time).toUpperCase().equals(signature)) return code;
        }
        return null;
    }

    static String phone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone.trim();
    }

    static String password(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 16) throw new Fail("密码长度为6-16位");
        return pw;
    }

    // ---- users ----

    static Map<String, Object> byPhone(Db db, String phone) {
        return db.first("users", u -> eq(u.get("phone"), phone));
    }

    static Map<String, Object> byHx(Db db, String hx) {
        return db.first("users", u -> eq(u.get("hxUsername"), hx));
    }

    static Map<String, Object> newUser(Db db, String phone, String password) {
        String id = db.nextId();
        return db.add("users", row("id", id, "phone", phone, "password", hash(password),
                "nickname", "用户" + phone.substring(7), "headImg", "", "sex", "", "birthday", "", "city", "",
                "constellation", "", "signature", "", "hxUsername", "hx" + id,
                "hxPassword", UUID.randomUUID().toString().substring(0, 8), "logins", 0,
                "money", "0", "bond", "0", "integral", 0, "liveIntegral", 0,
                "real", "0", "official", "0", "anchor", "0", "store", "0"));
    }

    /** Issues a token and answers the user with inLogin = earlier logins. */
    static Map<String, Object> signIn(Db db, Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, s(u, "id"));
        Map<String, Object> v = view(db, u, token);
        u.put("logins", Db.num(u.get("logins")) + 1);
        return v;
    }

    static Map<String, Object> view(Db db, Map<String, Object> u, String token) {
        Map<String, Object> v = copy(u, "id", "phone", "nickname", "headImg", "sex", "birthday", "city",
                "constellation", "signature", "hxUsername", "hxPassword", "integral");
        String id = s(u, "id");
        v.put("uid", id);
        v.put("token", token);
        v.put("userName", u.get("nickname"));
        v.put("userHead", u.get("headImg"));
        v.put("money", Db.money(u.get("money")));
        v.put("liveIntegral", u.get("liveIntegral"));
        v.put("mesNum", String.valueOf(fans(db, id)));
        v.put("myNum", String.valueOf(following(db, id)));
        v.put("inLogin", Db.num(u.get("logins")));
        Map<String, Object> t = db.first("thirdAccounts", x -> eq(x.get("userId"), id));
        v.put("openId", t == null ? null : t.get("openid"));
        v.put("payPassWordState", u.get("payPassword") != null);
        return v;
    }

    /** Small user summary used as author/actor in many rows. */
    static Map<String, Object> brief(Db db, Object userId) {
        Map<String, Object> u = db.get("users", userId);
        return u == null ? row("id", userId, "nickname", "", "headImg", "") : copy(u, "id", "nickname", "headImg");
    }

    // ---- follow graph ----

    static boolean follows(Db db, Object follower, Object followee) {
        return db.first("follows", f -> eq(f.get("followerId"), follower) && eq(f.get("followeeId"), followee)) != null;
    }

    static int following(Db db, Object uid) {
        return db.where("follows", f -> eq(f.get("followerId"), uid)).size();
    }

    static int fans(Db db, Object uid) {
        return db.where("follows", f -> eq(f.get("followeeId"), uid)).size();
    }

    static void follow(Db db, String me, String target, boolean on) {
        if (on) {
            if (eq(me, target)) throw new Fail("不能关注自己");
            if (db.get("users", target) == null) throw new Fail("用户不存在");
            if (!follows(db, me, target)) db.add("follows", row("followerId", me, "followeeId", target));
        } else {
            db.t("follows").removeIf(f -> eq(f.get("followerId"), me) && eq(f.get("followeeId"), target));
        }
    }

    private static List<Object> careRows(Req r, List<Map<String, Object>> links, String otherKey) {
        List<Object> out = new ArrayList<>();
        for (int i = links.size() - 1; i >= 0; i--) {
            Map<String, Object> u = r.db.get("users", links.get(i).get(otherKey));
            if (u == null) continue;
            String id = s(u, "id");
            boolean mutual = follows(r.db, id, r.uid()) && follows(r.db, r.uid(), id);
            Map<String, Object> m = copy(u, "id", "nickname", "headImg", "hxUsername");
            m.put("hxNickname", u.get("nickname"));
            m.put("myNum", String.valueOf(following(r.db, id)));
            m.put("mesNum", String.valueOf(fans(r.db, id)));
            m.put("focusStatus", mutual ? "1" : "0");
            m.put("friend", mutual);
            out.add(m);
        }
        return out;
    }

    // ---- certification ----

    static Map<String, Object> authStatus(Map<String, Object> u) {
        Map<String, Object> m = row();
        for (String k : KINDS) {
            m.put(k, s(u, k) == null ? "0" : s(u, k));
            m.put(k + "_YY", s(u, k + "_YY") == null ? "" : s(u, k + "_YY"));
        }
        return m;
    }

    private static void apply(Map<String, Object> u, String kind) {
        canApply(u, kind);
        u.put(kind, "1");
    }

    private static void canApply(Map<String, Object> u, String kind) {
        if (!eq(u.get("real"), "2")) throw new Fail("请先完成实名认证");
        if (eq(u.get(kind), "2")) throw new Fail("您已通过认证");
        if (eq(u.get(kind), "1") || eq(u.get(kind), "4")) throw new Fail("认证审核中，请耐心等待");
    }

    /** Operator review of a certification (stub hook). */
    static void review(Db db, Map<String, Object> u, String kind, String state, String remark) {
        u.put(kind, state);
        u.put(kind + "_YY", remark == null ? "" : remark);
        if (kind.equals("real") && state.equals("2")) Wallet.taskDone(db, s(u, "id"), "2");
    }
}
