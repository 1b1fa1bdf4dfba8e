package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Db.copy;
import static stubserver.Db.eq;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, local services ("生活服务"): types, listings with distance, the store owner's own services. */
final class Services {
    static final String[] FIELDS = {"name", "introduce", "latitude", "longitude", "logo", "details", "problem", "position", "phone", "price", "typeId"};

    static void routes(StubServer s) {
        s.on("app/service/type/list", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : r.db.children("serviceTypes", r.s("parentId"))) {
                Map<String, Object> m = copy(t, "id", "name");
                m.put("typeId", t.get("parentId"));
                out.add(m);
            }
            return Db.page(out, r);
        });
        s.on("app/service/service/list", true, r -> {
            Set<String> types = r.db.withChildren("serviceTypes", r.s("typeId"));
            List<Map<String, Object>> rows = r.db.where("services", x -> eq(x.get("status"), "2")
                    && (r.s("typeId") == null || types.contains(s(x, "typeId"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : rows) {
                Map<String, Object> m = copy(x, "id", "name", "logo", "phone", "position", "price", "num", "latitude", "longitude", "createTime");
                m.put("distance", distance(r, x));
                out.add(m);
            }
            sort(out, r.s("orderBy"));
            return Db.page(out, r);
        });
        s.on("app/service/service/detail", true, r -> {
            Map<String, Object> x = service(r, r.s("id"));
            Map<String, Object> m = copy(x, "id", "typeId", "status", "num");
            for (String k : FIELDS) m.put(k, x.get(k));
            return m;
        });
        s.on("app/service/service/updateNum", true, r -> {
            Map<String, Object> x = service(r, r.s("id"));
            x.put("num", Db.num(x.get("num")) + 1);
            return null;
        });
        s.on("app/service/service/add", false, r -> {
            if (!enabled(r.me)) throw new Fail("请先完成店铺认证");
            Map<String, Object> x = row("userId", r.uid(), "num", 0);
            fill(r, x);
            r.db.add("services", x);
            r.msg = "发布成功";
            return null;
        });
        s.on("app/service/service/edit", false, r -> {
            fill(r, own(r, r.s("id")));
            r.msg = "修改成功";
            return null;
        });
        s.on("app/service/service/myslf", false, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : r.db.where("services", x -> eq(x.get("userId"), r.uid()) && Db.contains(x.get("name"), r.s("name")))) {
                Map<String, Object> m = copy(x, "id", "status", "num", "createTime");
                for (String k : FIELDS) m.put(k, x.get(k));
                Map<String, Object> t = r.db.get("serviceTypes", x.get("typeId"));
                m.put("typeName", t == null ? null : t.get("name"));
                m.put("distance", distance(r, x));
                out.add(m);
            }
            sort(out, r.s("orderBy"));
            return Db.page(out, r);
        });
        s.on("app/service/service/myslfStatus", false, r -> row("status", enabled(r.me) ? "1" : "0"));
        s.on("app/service/service/up", false, r -> status(r, "2", "已上架"));
        s.on("app/service/service/down", false, r -> status(r, "3", "已下架"));
        s.on("app/service/service/delete", false, r -> {
            for (String id : r.need("ids", "服务").split(",")) r.db.t("services").remove(own(r, id));
            r.msg = "删除成功";
            return null;
        });
    }

    /** The owner's service function: store certified and not switched off by the operator. */
    static boolean enabled(Map<String, Object> u) {
        return eq(u.get("store"), "2") && !Boolean.FALSE.equals(u.get("serviceEnabled"));
    }

    private static Map<String, Object> service(Req r, String id) {
        Map<String, Object> x = r.db.get("services", id);
        if (x == null) throw new Fail("服务不存在");
        return x;
    }

    private static Map<String, Object> own(Req r, String id) {
        Map<String, Object> x = service(r, id);
        if (!eq(x.get("userId"), r.uid())) throw new Fail("只能操作自己的服务");
        return x;
    }

    private static void fill(Req r, Map<String, Object> x) {
        r.need("name", "名称");
        if (r.db.get("serviceTypes", r.need("typeId", "服务类型")) == null) throw new Fail("服务类型不存在");
        for (String k : FIELDS) {
            if (r.p.containsKey(k)) x.put(k, r.p.get(k));
        }
        if (x.get("logo") == null) x.put("logo", "");
        x.put("status", eq(r.s("status"), "1") ? "2" : "1");
    }

    private static Object status(Req r, String status, String msg) {
        for (String id : r.need("ids", "服务").split(",")) own(r, id).put("status", status);
        r.msg = msg;
        return null;
    }

    /** Kilometres from the caller's point (latitude/longitude parameters), or null without one. */
    private static String distance(Req r, Map<String, Object> x) {
        if (r.s("latitude") == null || r.s("longitude") == null || s(x, "latitude") == null || s(x, "longitude") == null) return null;
        double la1 = Math.toRadians(Db.dec(r.s("latitude")).doubleValue());
        double la2 = Math.toRadians(Db.dec(x.get("latitude")).doubleValue());
        double dLo = Math.toRadians(Db.dec(x.get("longitude")).doubleValue() - Db.dec(r.s("longitude")).doubleValue());
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return String.format("%.2f", 6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    private static void sort(List<Map<String, Object>> rows, String orderBy) {
        Comparator<Map<String, Object>> time = Comparator.comparing(x -> s(x, "createTime"));
        Comparator<Map<String, Object>> dist = Comparator.comparing(x -> x.get("distance") == null ? 0 : Double.parseDouble(s(x, "distance")));
        Comparator<Map<String, Object>> num = Comparator.comparing(x -> Db.num(x.get("num")));
        switch (orderBy == null ? "2" : orderBy) {
            case "1": rows.sort(time); break;
            case "3": rows.sort(dist); break;
            case "4": rows.sort(dist.reversed()); break;
            case "5": rows.sort(num); break;
            case "6": rows.sort(num.reversed()); break;
            default: rows.sort(time.reversed());
        }
    }
}
