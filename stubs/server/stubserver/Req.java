package stubserver;

import java.util.Map;

/** One request to the backend stand-in: its parameters (query + form), the caller's user row, and the message to answer. */
final class Req {
    final Db db;
    final Map<String, String> p;
    final Map<String, Object> me;
    final String token;
    String msg = "操作成功";

    Req(Db db, Map<String, String> p, Map<String, Object> me, String token) {
        this.db = db;
        this.p = p;
        this.me = me;
        this.token = token;
    }

    /** Parameter value, null when absent or empty. */
    String s(String k) {
        String v = p.get(k);
        return v == null || v.isEmpty() ? null : v;
    }

    String need(String k, String what) {
        String v = s(k);
        if (v == null) throw new Fail("请输入" + what);
        return v;
    }

    int i(String k, int def) {
        try {
            return s(k) == null ? def : Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String uid() {
        return me == null ? null : Db.s(me, "id");
    }

    /** The caller's id, or the given form field's when nobody is signed in (live endpoints carry both). */
    String uidOr(String field) {
        return me != null ? uid() : s(field);
    }
}

/** A failure the user caused: answered as success:false, code 500, with this message (the app toasts it). */
final class Fail extends RuntimeException {
    Fail(String message) {
        super(message);
    }
}
