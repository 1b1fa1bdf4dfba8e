/*
 * Registers request handlers on the StubServer for the notification inbox and for chat users,
 * pins, remarks and groups, all reading and writing in-memory Db tables (messages, imRemarks,
 * imPins, imGroups, imJoins) keyed by the caller's uid or hxUsername. Inbox routes filter a user's
 * messages by optional type and read status, and fetching a message's detail marks it read. Group
 * handlers that change a group's owner, name, description, public flag or admins call cloud(),
 * which copies those fields into the EMClient group manager; accepted joins also add the member
 * there. routes ends by calling seedCloud, which pushes the already stored groups, their accepted
 * members and the chats table into the EMClient side, so that call has to come after the Db is
 * seeded.
 */
package stubserver;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Db.copy;
import static stubserver.Db.eq;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, notification inbox (system/order/live/comment/praise) and the server side of chat (IM) groups. */
final class Messages {
    static final String[] TYPES = {"1", "2", "3", "5", "6"};

    static void routes(StubServer s) {
        s.on("app/msg/list", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : Wallet.newest(r.db.where("messages", m -> eq(m.get("userId"), r.uid())
                    && (r.s("type") == null || eq(m.get("type"), r.s("type")))
                    && (r.s("readStatus") == null || eq(r.s("readStatus"), Boolean.TRUE.equals(m.get("read")) ? "1" : "0"))))) {
                out.add(view(r.db, m));
            }
            return Db.page(out, r);
        });
        s.on("app/msg/detail", false, r -> {
            Map<String, Object> m = r.db.get("messages", r.s("msgId"));
            if (m == null || !eq(m.get("userId"), r.uid())) throw new Fail("消息不存在");
            m.put("read", true);
            return view(r.db, m);
        });
        s.on("app/msg/readByType", false, r -> {
            for (Map<String, Object> m : r.db.where("messages", m -> eq(m.get("userId"), r.uid()) && eq(m.get("type"), r.s("type")))) {
                m.put("read", true);
            }
            return new StubServer.Old("操作成功", null);
        });
        s.on("app/inform/msgNum", false, r -> {
            List<Object> out = new ArrayList<>();
            for (String t : TYPES) {
                out.add(row("type", t, "num", r.db.where("messages", m -> eq(m.get("userId"), r.uid()) && eq(m.get("type"), t)
                        && !Boolean.TRUE.equals(m.get("read"))).size()));
            }
            return out;
        });

        // ---- IM: users, remarks, pins ----
        s.on("app/im/moreUser", true, r -> {
            List<Object> out = new ArrayList<>();
            for (String hx : (r.s("ids") == null ? "" : r.s("ids")).split(",")) {
                Map<String, Object> u = Account.byHx(r.db, hx.trim());
                if (u == null) continue;
                Map<String, Object> m = copy(u, "id", "hxUsername", "nickname", "headImg");
                Map<String, Object> remark = r.db.first("imRemarks", x -> eq(x.get("userId"), r.uid()) && eq(x.get("target"), hx.trim()));
                m.put("remarkName", remark == null ? null : remark.get("text"));
                out.add(m);
            }
            return out;
        });
        s.on("app/im/hxRemark", false, r -> {
            String target = r.need("id", "用户");
            r.db.t("imRemarks").removeIf(x -> eq(x.get("userId"), r.uid()) && eq(x.get("target"), target));
            r.db.add("imRemarks", row("userId", r.uid(), "target", target, "text", r.s("text")));
            r.msg = "备注成功";
            return null;
        });
        s.on("app/im/hxUpward", false, r -> {
            String id = r.need("id", "会话");
            r.db.t("imPins").removeIf(x -> eq(x.get("userId"), r.uid()) && eq(x.get("fgName"), id));
            r.db.add("imPins", row("userId", r.uid(), "fgName", id, "type", r.s("type")));
            r.msg = "已置顶";
            return null;
        });
        s.on("app/im/hxOutUpward", false, r -> {
            r.db.t("imPins").removeIf(x -> eq(x.get("userId"), r.uid()) && eq(x.get("fgName"), r.s("id")));
            r.msg = "已取消置顶";
            return null;
        });
        s.on("app/im/hxUpwardList", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : r.db.where("imPins", x -> eq(x.get("userId"), r.uid()))) out.add(copy(x, "fgName", "type"));
            return out;
        });

        // ---- IM groups ----
        s.on("app/im/addGroup", false, r -> {
            Map<String, Object> g = r.db.add("imGroups", row("hxGroupName", r.need("name", "群名称"), "desc", r.s("desc"),
                    "hxGroupHeadImg", r.s("hxGroupHeadImg"), "owner", r.me.get("hxUsername"), "limit", r.s("limit"),
                    "publics", r.s("publics"), "membersOnly", r.s("membersOnly"), "admins", new ArrayList<String>()));
            g.put("hxGroupId", "g" + g.get("id"));
            cloud(g, false);
            r.msg = "创建成功";
            return row("groupid", g.get("hxGroupId"));
        });
        s.on("app/im/updateGroup", false, r -> {
            Map<String, Object> g = owned(r);
            for (String[] k : new String[][]{{"name", "hxGroupName"}, {"desc", "desc"}, {"hxGroupHeadImg", "hxGroupHeadImg"}, {"limit", "limit"}}) {
                if (r.s(k[0]) != null) g.put(k[1], r.s(k[0]));
            }
            cloud(g, false);
            r.msg = "修改成功";
            return null;
        });
        s.on("app/im/deleteGroup", false, r -> {
            Map<String, Object> g = owned(r);
            r.db.t("imGroups").remove(g);
            cloud(g, true);
            r.msg = "群已解散";
            return null;
        });
        s.on("app/im/groupInfo", false, r -> {
            List<Object> out = new ArrayList<>();
            for (String id : (r.s("id") == null ? "" : r.s("id")).split(",")) {
                Map<String, Object> g = group(r.db, id.trim());
                if (g != null) out.add(copy(g, "hxGroupId", "hxGroupName", "hxGroupHeadImg", "desc", "owner", "publics", "membersOnly"));
            }
            return out;
        });
        s.on("app/im/groupIn", false, r -> {
            Map<String, Object> g = group(r.db, r.s("id"));
            if (g == null) throw new Fail("群不存在");
            String applicant = r.s("owner") == null ? s(r.me, "hxUsername") : r.s("owner");
            if (r.db.first("imJoins", x -> eq(x.get("hxGroupId"), g.get("hxGroupId")) && eq(x.get("hxUserId"), applicant)
                    && x.get("isStatus") == null) != null) {
                throw new Fail("已申请，请等待群主审核");
            }
            boolean free = eq(g.get("membersOnly"), "0");
            r.db.add("imJoins", row("hxGroupId", g.get("hxGroupId"), "hxUserId", applicant, "isStatus", free ? "1" : null));
            if (free) EMClient.getInstance().groupManager().cloudAddMember(s(g, "hxGroupId"), applicant);
            r.msg = free ? "已加入群聊" : "申请已发送，请等待群主审核";
            return null;
        });
        s.on("app/im/groupInList", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : r.db.where("imGroups", g -> eq(g.get("owner"), r.me.get("hxUsername")))) {
                List<Object> inner = new ArrayList<>();
                for (Map<String, Object> j : Wallet.newest(r.db.where("imJoins", j -> eq(j.get("hxGroupId"), g.get("hxGroupId"))))) {
                    Map<String, Object> m = copy(j, "id", "hxGroupId", "hxUserId", "isStatus", "createTime");
                    m.put("hxGroupName", g.get("hxGroupName"));
                    Map<String, Object> u = Account.byHx(r.db, s(j, "hxUserId"));
                    m.put("nickname", u == null ? null : u.get("nickname"));
                    m.put("headImg", u == null ? null : u.get("headImg"));
                    inner.add(m);
                }
                if (!inner.isEmpty()) out.add(inner);
            }
            return out;
        });
        s.on("app/im/groupIsStatus", false, r -> {
            Map<String, Object> g = owned(r);
            Map<String, Object> j = r.db.first("imJoins", x -> eq(x.get("hxGroupId"), g.get("hxGroupId"))
                    && eq(x.get("hxUserId"), r.s("owner")) && x.get("isStatus") == null);
            if (j == null) throw new Fail("申请不存在或已处理");
            boolean agree = eq(r.s("status"), "2");
            j.put("isStatus", agree ? "1" : "2");
            r.msg = agree ? "已同意" : "已拒绝";
            return null;
        });
        s.on("app/im/addAdministratorGroup", false, r -> admins(r, true));
        s.on("app/im/deleteAdministratorGroup", false, r -> admins(r, false));
        s.on("app/im/transferGroup", false, r -> {
            Map<String, Object> g = owned(r);
            if (Account.byHx(r.db, r.s("ownerNew")) == null) throw new Fail("用户不存在");
            g.put("owner", r.s("ownerNew"));
            ((List<?>) g.get("admins")).remove(r.s("ownerNew"));
            cloud(g, false);
            r.msg = "群主已转让";
            return null;
        });
        seedCloud(s.db);
    }

    /** The chat cloud's side of the seed: the seeded groups with their accepted members, and the chat history. */
    private static void seedCloud(Db db) {
        for (Map<String, Object> g : db.t("imGroups")) {
            cloud(g, false);
            for (Map<String, Object> j : db.where("imJoins", j -> eq(j.get("hxGroupId"), g.get("hxGroupId")) && eq(j.get("isStatus"), "1"))) {
                EMClient.getInstance().groupManager().cloudAddMember(s(g, "hxGroupId"), s(j, "hxUserId"));
            }
        }
        for (Map<String, Object> c : db.t("chats")) {
            EMMessage message = EMMessage.createTextSendMessage(s(c, "text"), s(c, "to"));
            if (Boolean.TRUE.equals(c.get("group"))) message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().receiveFrom(s(c, "from"), message);
        }
    }

    /** Puts a notification in a user's inbox. */
    static void send(Db db, Object userId, String type, String title, String describe, Object businessId, String reserve, Object actorId) {
        if (userId == null) return;
        db.add("messages", row("userId", userId, "type", type, "title", title, "describe", describe,
                "businessId", businessId, "reserve", reserve, "actorId", actorId, "read", false));
    }

    private static Map<String, Object> view(Db db, Map<String, Object> m) {
        Map<String, Object> v = copy(m, "id", "type", "title", "describe", "createTime", "read", "businessId", "reserve");
        v.put("bmemberList", m.get("actorId") == null ? null : Account.brief(db, m.get("actorId")));
        return v;
    }

    /**
     * What the app's server does through the chat cloud's server API: the cloud (the chat stand-in, reached
     * in-process) keeps the group's owner, name, description, public flag and admins as stored here.
     */
    @SuppressWarnings("unchecked")
    private static void cloud(Map<String, Object> g, boolean dissolve) {
        EMClient.getInstance().groupManager().cloudSaveGroup(s(g, "hxGroupId"), dissolve ? null : s(g, "owner"),
                s(g, "hxGroupName"), s(g, "desc"), eq(g.get("publics"), "1"), (List<String>) g.get("admins"));
    }

    private static Map<String, Object> group(Db db, String id) {
        return db.first("imGroups", g -> eq(g.get("hxGroupId"), id));
    }

    private static Map<String, Object> owned(Req r) {
        Map<String, Object> g = group(r.db, r.s("id"));
        if (g == null) throw new Fail("群不存在");
        if (!eq(g.get("owner"), r.me.get("hxUsername"))) throw new Fail("只有群主可以操作");
        return g;
    }

    @SuppressWarnings("unchecked")
    private static Object admins(Req r, boolean add) {
        Map<String, Object> g = owned(r);
        String who = r.need("newadmin", "管理员");
        List<String> admins = (List<String>) g.get("admins");
        admins.remove(who);
        if (add) admins.add(who);
        cloud(g, false);
        r.msg = add ? "已设为管理员" : "已取消管理员";
        return null;
    }
}
