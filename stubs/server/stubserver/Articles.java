package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Db.copy;
import static stubserver.Db.eq;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, posts ("动态"): articles, topics, praise/collect/forward, replies, activity sign-ups. */
final class Articles {
    static final List<String> TYPES = Arrays.asList("video", "fun", "ask", "activity", "eat", "view");
    static final String[] FIELDS = {"title", "topicId", "content", "type", "style", "hide", "address", "cost", "describe",
            "startTime", "endTime", "location", "persons", "pointsX", "pointsY", "positionX", "positionY", "reserve", "thephone", "search"};

    static void routes(StubServer s) {
        s.on("app/article/articleAdd", false, r -> {
            if (!TYPES.contains(r.s("type"))) throw new Fail("发布类型不正确");
            if (r.s("content") == null && r.s("describe") == null) throw new Fail("请输入内容");
            Map<String, Object> a = row("userId", r.uid(), "isOfficial", eq(r.me.get("official"), "2"), "onlyOwnAuth", "0");
            for (String k : FIELDS) a.put(k, r.p.get(k));
            r.db.add("articles", a);
            r.msg = "发布成功";
            return null;
        });
        s.on("app/article/list", true, r -> list(r, a -> eq(a.get("type"), r.s("type"))));
        s.on("app/article/careList", false, r -> list(r, a -> Account.follows(r.db, r.uid(), a.get("userId"))));
        s.on("app/article/search", true, r -> list(r, a -> r.s("title") != null
                && (Db.contains(a.get("title"), r.s("title")) || Db.contains(a.get("content"), r.s("title")))));
        s.on("app/article/viewList", true, r -> split(r, "view"));
        s.on("app/article/viewVideoList", true, r -> split(r, "video", "fun"));
        s.on("app/article/myList", false, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : r.db.where("articles", a -> eq(a.get("userId"), r.uid()) && !deleted(a))) {
                rows.add(view(r, a));
            }
            for (Map<String, Object> f : r.db.where("forwards", f -> eq(f.get("userId"), r.uid()))) {
                Map<String, Object> a = r.db.get("articles", f.get("articleId"));
                if (a == null || !visible(r, a)) continue;
                Map<String, Object> v = view(r, a);
                v.put("dataText", f.get("text"));
                v.put("articleDataId", f.get("id"));
                v.put("createTime", f.get("createTime"));
                rows.add(v);
            }
            return Db.page(Wallet.newest(rows), r);
        });
        s.on("app/article/queryById", true, r -> view(r, article(r, r.s("id"))));
        s.on("app/article/addViewCount", true, r -> {
            Map<String, Object> a = article(r, r.s("articleId"));
            a.put("viewCount", Db.num(a.get("viewCount")) + 1);
            return new StubServer.Old("操作成功", null);
        });
        s.on("app/article/praise", false, r -> {
            Map<String, Object> a = article(r, r.s("id"));
            boolean on = eq(r.s("status"), "1");
            if (toggle(r, "articlePraises", "articleId", a.get("id"), on) && !eq(a.get("userId"), r.uid())) {
                Messages.send(r.db, a.get("userId"), "6", r.me.get("nickname") + "赞了你的动态", text(a), a.get("id"), image(a), r.uid());
            }
            r.msg = on ? "点赞成功" : "已取消点赞";
            return null;
        });
        s.on("app/article/collect", false, r -> {
            Map<String, Object> a = article(r, r.s("id"));
            boolean on = eq(r.s("status"), "1");
            toggle(r, "articleCollects", "articleId", a.get("id"), on);
            r.msg = on ? "收藏成功" : "已取消收藏";
            return null;
        });
        s.on("app/article/onlyOwnAuth", false, r -> {
            own(r, r.s("id")).put("onlyOwnAuth", eq(r.s("status"), "1") ? "1" : "0");
            r.msg = "设置成功";
            return null;
        });
        s.on("app/article/myDelete", false, r -> {
            own(r, r.s("id")).put("deleted", true);
            r.msg = "删除成功";
            return null;
        });
        s.on("app/article/rorward", false, r -> {
            Map<String, Object> a = article(r, r.s("id"));
            r.db.add("forwards", row("articleId", a.get("id"), "userId", r.uid(), "text", r.s("text")));
            r.msg = "转发成功";
            return null;
        });
        s.on("app/article/updatRorward", false, r -> {
            Map<String, Object> a = article(r, r.s("id"));
            a.put("rorward", Db.num(a.get("rorward")) + 1);
            return s(a, "rorward");
        });
        s.on("app/article/rorwardDelete", false, r -> {
            Map<String, Object> f = r.db.get("forwards", r.s("articleDataId"));
            if (f == null || !eq(f.get("userId"), r.uid())) throw new Fail("转发不存在");
            r.db.t("forwards").remove(f);
            r.msg = "删除成功";
            return null;
        });
        s.on("app/article/share", true, r -> row("urlHtml", r.db.baseUrl + "share/" + article(r, r.s("id")).get("id")));
        s.on("app/person/pageArticleCollectVideoList", false, r -> list(r, a -> collected(r, a) && eq(a.get("type"), r.s("type"))));

        // ---- activities ----
        s.on("app/article/activityAdd", false, r -> {
            Map<String, Object> a = article(r, r.s("activityId"));
            if (!eq(a.get("type"), "activity")) throw new Fail("活动不存在");
            if (r.db.first("enrollments", e -> eq(e.get("activityId"), a.get("id")) && eq(e.get("userId"), r.uid())) != null) {
                throw new Fail("已报名");
            }
            int people = Math.max(1, r.i("peopleNum", 1));
            if (s(a, "persons") != null && !s(a, "persons").isEmpty() && joins(r.db, a) + people > Db.num(a.get("persons"))) {
                throw new Fail("活动已报满");
            }
            r.db.add("enrollments", row("activityId", a.get("id"), "userId", r.uid(), "peopleNum", String.valueOf(people),
                    "userName", r.need("userName", "姓名"), "userPhone", r.need("userPhone", "手机号"),
                    "remark", r.s("remark"), "wxQq", r.s("wxQq")));
            r.msg = "报名成功";
            return null;
        });
        s.on("app/person/myActivityList", false, r -> list(r, a -> eq(a.get("type"), "activity") && eq(a.get("userId"), r.uid())));
        s.on("app/person/myActivity", false, r -> {
            Map<String, Object> a = own(r, r.s("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : Wallet.newest(r.db.where("enrollments", e -> eq(e.get("activityId"), a.get("id"))))) {
                Map<String, Object> m = copy(e, "id", "createTime", "userName", "userPhone", "wxQq", "peopleNum", "remark");
                Map<String, Object> u = Account.brief(r.db, e.get("userId"));
                m.put("acUserName", u.get("nickname"));
                m.put("acUserImg", u.get("headImg"));
                out.add(m);
            }
            return Db.page(out, r);
        });

        // ---- topics ----
        s.on("app/article/topicList", true, r -> Db.page(topics(r, null), r));
        s.on("app/article/topicSearch", true, r -> topics(r, r.s("title")));
        s.on("app/article/topicAdd", false, r -> {
            String title = r.need("title", "话题");
            if (r.db.first("topics", t -> eq(t.get("title"), title)) != null) throw new Fail("话题已存在");
            r.db.add("topics", row("title", title, "userId", r.uid()));
            r.msg = "创建成功";
            return null;
        });

        // ---- replies ----
        s.on("app/article/reply", false, r -> {
            Map<String, Object> a = article(r, r.s("originId"));
            String text = r.need("describe", "评论内容");
            Map<String, Object> parent = r.s("parentId") == null ? null : r.db.get("replies", r.s("parentId"));
            if (r.s("parentId") != null && parent == null) throw new Fail("评论不存在");
            r.db.add("replies", row("originId", a.get("id"), "parentId", parent == null ? null : parent.get("id"),
                    "repliedId", r.s("repliedId"), "userId", r.uid(), "describe", text, "reserve", r.s("reserve"),
                    "topicId", r.s("topicId"), "title", r.s("title")));
            String describe = r.s("reserve") == null ? text : r.s("reserve") + "," + text;
            if (!eq(a.get("userId"), r.uid())) {
                Messages.send(r.db, a.get("userId"), "5", r.me.get("nickname") + "评论了你的动态", describe, a.get("id"), image(a), r.uid());
            }
            if (parent != null && !eq(parent.get("userId"), r.uid()) && !eq(parent.get("userId"), a.get("userId"))) {
                Messages.send(r.db, parent.get("userId"), "5", r.me.get("nickname") + "回复了你的评论", describe, a.get("id"), image(a), r.uid());
            }
            r.msg = "评论成功";
            return null;
        });
        s.on("app/article/replyList", true, r -> {
            List<Map<String, Object>> rows = r.db.where("replies", x -> eq(x.get("originId"), r.s("id"))
                    && (r.s("parentId") == null ? x.get("parentId") == null : eq(x.get("parentId"), r.s("parentId"))));
            sortReplies(r, rows, r.s("replySorting") == null && r.s("parentId") != null ? "asc" : r.s("replySorting"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : rows) out.add(reply(r, x, true));
            return Db.page(out, r);
        });
        s.on("app/article/replyPraise", false, r -> {
            if (r.db.get("replies", r.s("id")) == null) throw new Fail("评论不存在");
            toggle(r, "replyPraises", "replyId", r.s("id"), true);
            r.msg = "点赞成功";
            return null;
        });
        s.on("app/article/replyOutPraise", false, r -> {
            toggle(r, "replyPraises", "replyId", r.s("id"), false);
            r.msg = "已取消点赞";
            return null;
        });
    }

    // ---- helpers ----

    static boolean deleted(Map<String, Object> a) {
        return Boolean.TRUE.equals(a.get("deleted"));
    }

    static boolean visible(Req r, Map<String, Object> a) {
        return visibleTo(r.uid(), a);
    }

    /** Not deleted, and not "only me" (onlyOwnAuth 1) unless the viewer wrote it; a null viewer is nobody's. */
    static boolean visibleTo(Object viewer, Map<String, Object> a) {
        return !deleted(a) && (!eq(a.get("onlyOwnAuth"), "1") || eq(a.get("userId"), viewer));
    }

    static Map<String, Object> article(Req r, String id) {
        Map<String, Object> a = r.db.get("articles", id);
        if (a == null || !visible(r, a)) throw new Fail("内容不存在或已删除");
        return a;
    }

    private static Map<String, Object> own(Req r, String id) {
        Map<String, Object> a = article(r, id);
        if (!eq(a.get("userId"), r.uid())) throw new Fail("只能操作自己的内容");
        return a;
    }

    private static boolean collected(Req r, Map<String, Object> a) {
        return r.db.first("articleCollects", c -> eq(c.get("articleId"), a.get("id")) && eq(c.get("userId"), r.uid())) != null;
    }

    /** Sets or clears the caller's mark (praise/collect) on a thing; true when it was newly set. */
    private static boolean toggle(Req r, String table, String key, Object id, boolean on) {
        Predicate<Map<String, Object>> mine = x -> eq(x.get(key), id) && eq(x.get("userId"), r.uid());
        if (!on) {
            r.db.t(table).removeIf(mine);
            return false;
        }
        if (r.db.first(table, mine) != null) return false;
        r.db.add(table, row(key, id, "userId", r.uid()));
        return true;
    }

    private static int count(Db db, String table, String key, Object id) {
        return db.where(table, x -> eq(x.get(key), id)).size();
    }

    private static boolean marked(Req r, String table, String key, Object id) {
        return r.uid() != null && r.db.first(table, x -> eq(x.get(key), id) && eq(x.get("userId"), r.uid())) != null;
    }

    static int joins(Db db, Map<String, Object> a) {
        int n = 0;
        for (Map<String, Object> e : db.where("enrollments", e -> eq(e.get("activityId"), a.get("id")))) n += Db.num(e.get("peopleNum"));
        return n;
    }

    /** First picture of a post (poster for videos), "" for text-only posts. */
    static String image(Map<String, Object> a) {
        String d = s(a, "describe");
        if (d == null || eq(a.get("type"), "ask") || !d.startsWith("http")) return "";
        return d.split(",")[0];
    }

    private static String text(Map<String, Object> a) {
        String t = s(a, "title") == null || s(a, "title").isEmpty() ? s(a, "content") : s(a, "title");
        return t == null ? "" : t.replaceAll("<[^>]*>", "");
    }

    private static Map<String, Object> list(Req r, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> rows = Wallet.newest(r.db.where("articles", a -> visible(r, a) && p.test(a)));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : rows) out.add(view(r, a));
        return Db.page(out, r);
    }

    /** {official: page, view: page}: official posts and the others, of the given types. */
    private static Map<String, Object> split(Req r, String... types) {
        List<String> t = Arrays.asList(types);
        return row("official", list(r, a -> t.contains(s(a, "type")) && Boolean.TRUE.equals(a.get("isOfficial"))),
                "view", list(r, a -> t.contains(s(a, "type")) && !Boolean.TRUE.equals(a.get("isOfficial"))));
    }

    private static List<Object> topics(Req r, String key) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : r.db.where("topics", t -> Db.contains(t.get("title"), key))) out.add(copy(t, "id", "title"));
        return out;
    }

    /** The post as one viewer sees it: counts and the viewer's own flags. */
    static Map<String, Object> view(Req r, Map<String, Object> a) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(a);
        v.remove("deleted");
        Object id = a.get("id");
        Map<String, Object> author = Account.brief(r.db, a.get("userId"));
        v.put("userName", author.get("nickname"));
        v.put("headImg", author.get("headImg"));
        Map<String, Object> topic = r.db.get("topics", a.get("topicId"));
        v.put("topicName", topic == null ? null : topic.get("title"));
        v.put("praise", String.valueOf(count(r.db, "articlePraises", "articleId", id)));
        v.put("praiseStatus", marked(r, "articlePraises", "articleId", id) ? "1" : "0");
        v.put("collect", String.valueOf(count(r.db, "articleCollects", "articleId", id)));
        v.put("collectStatus", marked(r, "articleCollects", "articleId", id) ? "1" : "0");
        v.put("reply", String.valueOf(count(r.db, "replies", "originId", id)));
        v.put("rorward", String.valueOf(Db.num(a.get("rorward"))));
        v.put("inFocus", r.uid() != null && Account.follows(r.db, r.uid(), a.get("userId")) ? "1" : "0");
        v.put("onlyOwnAuth", eq(a.get("onlyOwnAuth"), "1") ? "1" : "0");
        v.put("joins", String.valueOf(joins(r.db, a)));
        v.put("activityStatus", r.uid() != null && r.db.first("enrollments",
                e -> eq(e.get("activityId"), id) && eq(e.get("userId"), r.uid())) != null ? "1" : "0");
        List<Map<String, Object>> top = r.db.where("replies", x -> eq(x.get("originId"), id) && x.get("parentId") == null);
        sortReplies(r, top, "time");
        List<Object> preview = new ArrayList<>();
        for (Map<String, Object> x : top.subList(0, Math.min(2, top.size()))) preview.add(reply(r, x, false));
        v.put("articleReplyList", preview);
        return v;
    }

    private static void sortReplies(Req r, List<Map<String, Object>> rows, String sorting) {
        Comparator<Map<String, Object>> byTime = Comparator.comparing((Map<String, Object> x) -> s(x, "createTime"))
                .thenComparing(x -> Db.num(x.get("id")));
        if ("remen".equals(sorting)) {
            rows.sort(Comparator.comparing((Map<String, Object> x) -> count(r.db, "replyPraises", "replyId", x.get("id")))
                    .thenComparing(byTime).reversed());
        } else {
            rows.sort("asc".equals(sorting) ? byTime : byTime.reversed());
        }
    }

    /** A reply row (ReplyEntity and CommentEntry keys); with children, "list" holds all its replies. */
    private static Map<String, Object> reply(Req r, Map<String, Object> x, boolean children) {
        Map<String, Object> m = copy(x, "id", "userId", "createTime", "describe", "reserve", "originId", "parentId", "repliedId", "title");
        Map<String, Object> u = Account.brief(r.db, x.get("userId"));
        m.put("userName", u.get("nickname"));
        m.put("headImg", u.get("headImg"));
        Map<String, Object> replied = r.db.get("users", x.get("repliedId"));
        m.put("repliedName", replied == null ? null : replied.get("nickname"));
        Map<String, Object> topic = r.db.get("topics", x.get("topicId"));
        m.put("topicName", topic == null ? null : topic.get("title"));
        m.put("praise", String.valueOf(count(r.db, "replyPraises", "replyId", x.get("id"))));
        m.put("praiseStatus", marked(r, "replyPraises", "replyId", x.get("id")) ? "1" : "0");
        List<Map<String, Object>> kids = r.db.where("replies", y -> eq(y.get("parentId"), x.get("id")));
        m.put("num", String.valueOf(kids.size()));
        m.put("reply", String.valueOf(kids.size()));
        m.put("rorward", "0");
        if (children) {
            sortReplies(r, kids, "asc");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> y : kids) list.add(reply(r, y, false));
            m.put("list", list);
        }
        return m;
    }
}
