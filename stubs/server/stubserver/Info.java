package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Db.copy;
import static stubserver.Db.eq;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, reference content and addresses: documents, help, feedback, settings, areas, addresses. */
final class Info {
    static void routes(StubServer s) {
        s.on("app/agreementRe", true, r -> doc(r.db, "agreementRe", r.s("type")));
        s.on("app/setting/getColorModeStatus", true, r -> new StubServer.Old(r.db.setting("colorMode"), r.db.setting("colorMode")));
        s.on("app/person/pageHelpList", true, r -> Db.page(r.db.where("help", h -> Db.contains(h.get("title"), r.s("title"))
                || eq(h.get("typeName"), r.s("title"))), r));
        s.on("app/person/queryHelpById", true, r -> {
            Map<String, Object> h = r.db.get("help", r.s("id"));
            if (h == null) throw new Fail("内容不存在");
            return h;
        });
        s.on("app/person/addFeedback", false, r -> {
            r.db.add("feedback", row("userId", r.uid(), "contact", r.s("contact"), "describe", r.need("describe", "反馈内容")));
            r.msg = "感谢您的反馈";
            return null;
        });

        // ---- areas and addresses ----
        s.on("app/address/area/list", true, r -> r.db.where("areas", a -> (r.s("parentId") == null || eq(a.get("parentId"), r.s("parentId")))
                && Db.contains(a.get("name"), r.s("name"))));
        s.on("app/address/address/add", false, r -> {
            Map<String, Object> a = row("userId", r.uid());
            fill(r, a);
            r.db.add("addresses", a);
            if (eq(a.get("isDefault"), "1") || mine(r).size() == 1) makeDefault(r, a);
            r.msg = "添加成功";
            return null;
        });
        s.on("app/address/address/edit", false, r -> {
            Map<String, Object> a = own(r, r.s("id"));
            boolean wasDefault = eq(a.get("isDefault"), "1");
            fill(r, a);
            // the default address stays default until another one is made default
            if (wasDefault || eq(a.get("isDefault"), "1")) makeDefault(r, a);
            r.msg = "修改成功";
            return null;
        });
        s.on("app/address/address/delete", false, r -> {
            for (String id : r.need("ids", "地址").split(",")) r.db.t("addresses").remove(own(r, id));
            r.msg = "删除成功";
            return null;
        });
        s.on("app/address/address/def", false, r -> {
            makeDefault(r, own(r, r.s("id")));
            r.msg = "设置成功";
            return null;
        });
        s.on("app/address/address/page", false, r -> Db.page(mine(r), r));
        s.on("app/address/address/def/get", false, r -> {
            for (Map<String, Object> a : mine(r)) {
                if (eq(a.get("isDefault"), "1")) return a;
            }
            return null;
        });
    }

    static Map<String, Object> doc(Db db, String scope, String type) {
        Map<String, Object> d = db.first("docs", x -> eq(x.get("scope"), scope) && eq(x.get("type"), type));
        if (d == null) throw new Fail("文档不存在");
        return copy(d, "title", "content");
    }

    private static List<Map<String, Object>> mine(Req r) {
        List<Map<String, Object>> list = r.db.where("addresses", a -> eq(a.get("userId"), r.uid()));
        list.sort((a, b) -> s(b, "isDefault").compareTo(s(a, "isDefault")));
        return list;
    }

    private static Map<String, Object> own(Req r, String id) {
        Map<String, Object> a = r.db.get("addresses", id);
        if (a == null || !eq(a.get("userId"), r.uid())) throw new Fail("地址不存在");
        return a;
    }

    private static void fill(Req r, Map<String, Object> a) {
        a.put("consignee", r.need("consignee", "收货人"));
        a.put("tel", r.need("tel", "手机号"));
        a.put("address", r.need("address", "详细地址"));
        String ids = r.need("areaIds", "所在地区");
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> area = r.db.get("areas", id.trim());
            if (area != null) names.add(s(area, "name"));
        }
        a.put("areaIds", ids);
        a.put("addressNames", String.join(" ", names));
        a.put("isDefault", eq(r.s("isDefault"), "1") ? "1" : "0");
    }

    private static void makeDefault(Req r, Map<String, Object> a) {
        for (Map<String, Object> x : mine(r)) x.put("isDefault", x == a ? "1" : "0");
    }
}
