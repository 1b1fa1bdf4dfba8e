package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** In-memory state of the backend stand-in: named tables of rows (maps), filled from seed.json, plus helpers. */
final class Db {
    static final ObjectMapper JSON = new ObjectMapper();
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Object> settings = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> user id
    final Map<String, Object[]> sms = new HashMap<>();    // "phone/type" -> {code, expiry ms}
    final Map<String, byte[]> files = new HashMap<>();    // stored name -> bytes
    String baseUrl;                                        // http://localhost:<port>/
    private long seq = 10000;

    @SuppressWarnings("unchecked")
    Db() {
        try (InputStream in = Db.class.getResourceAsStream("/seed.json")) {
            Map<String, Object> seed = JSON.readValue(in, LinkedHashMap.class);
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getKey().equals("settings")) {
                    settings.putAll((Map<String, Object>) e.getValue());
                } else {
                    tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
        for (Map<String, Object> u : t("users")) {
            u.put("password", hash(s(u, "password")));
        }
    }

    List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    Map<String, Object> add(String table, Map<String, Object> row) {
        row.putIfAbsent("id", nextId());
        row.putIfAbsent("createTime", now());
        t(table).add(row);
        return row;
    }

    Map<String, Object> get(String table, Object id) {
        return first(table, r -> id != null && String.valueOf(id).equals(s(r, "id")));
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : t(table)) {
            if (p.test(r)) return r;
        }
        return null;
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    /** The table's rows under the parent (the top level when parentId is null). */
    List<Map<String, Object>> children(String table, String parentId) {
        return where(table, x -> parentId == null ? x.get("parentId") == null : eq(x.get("parentId"), parentId));
    }

    /** The id with its direct children's ids in the table; empty when id is null. */
    Set<String> withChildren(String table, String id) {
        Set<String> ids = new HashSet<>();
        if (id == null) return ids;
        ids.add(id);
        for (Map<String, Object> c : children(table, id)) ids.add(s(c, "id"));
        return ids;
    }

    String setting(String key) {
        return s(settings, key);
    }

    // ---- static helpers ----

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> copy(Map<String, Object> r, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, r.get(k));
        return m;
    }

    static String s(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? null : String.valueOf(v);
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static BigDecimal dec(Object o) {
        if (o == null || String.valueOf(o).trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            throw new Fail("数字格式不正确");
        }
    }

    static String money(Object o) {
        return dec(o).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int num(Object o) {
        return dec(o).intValue();
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static long time(Object text) {
        try {
            return text == null ? 0 : new SimpleDateFormat(TIME).parse(String.valueOf(text)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String hash(String text) {
        return text == null ? null : digest("SHA-256", text);
    }

    /** The text's digest by the algorithm ("SHA-256", "MD5"), in lower-case hex. */
    static String digest(String alg, String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean contains(Object text, String key) {
        return key == null || (text != null && String.valueOf(text).contains(key));
    }

    /** Page object {records,total,size,current,pages}: 1-based pageNo, rows as given. */
    static Map<String, Object> page(Collection<?> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int current = Math.max(1, r.i("pageNo", 1));
        List<Object> rows = new ArrayList<>(all);
        int from = Math.min(rows.size(), (current - 1) * size);
        List<Object> records = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        return row("records", records, "total", rows.size(), "size", size, "current", current,
                "pages", (rows.size() + size - 1) / size);
    }
}
