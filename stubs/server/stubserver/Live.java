package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Db.copy;
import static stubserver.Db.eq;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, live streaming: rooms, sessions, audience, managers, mutes, kicks, gifts, diamonds, statistics. */
final class Live {
    static final String MS = "yyyy-MM-dd HH:mm:ss.SSS";
    static final Comparator<Map<String, Object>> LIVE_FIRST = Comparator.comparing((Map<String, Object> x) -> live(x))
            .thenComparing(x -> java.util.Objects.toString(x.get("startTime"), "")).reversed();

    static void routes(StubServer s) {
        s.on("app/live2/getLive", true, r -> {
            Map<String, Object> room = roomOf(r.db, r.s("luserId") == null ? r.uid() : r.s("luserId"));
            Map<String, Object> m = copy(room, "liveName", "remark", "cover", "push", "password", "url");
            m.put("liveId", room.get("id"));
            m.put("status", live(room) ? "1" : "0");
            return m;
        });
        s.on("app/live2/startLive", false, r -> {
            if (!eq(r.me.get("anchor"), "2")) throw new Fail("请先完成主播认证");
            Map<String, Object> room = save(r);
            closeSession(r.db, room);
            room.put("status", "2");
            room.put("startTime", Db.fmt(System.currentTimeMillis(), MS));
            room.put("url", "live/" + room.get("id"));
            r.db.add("liveSessions", row("roomId", room.get("id"), "start", System.currentTimeMillis(), "end", null));
            tell(room, 30, r.me, "主播开始直播了");
            if (eq(room.get("push"), "1")) {
                for (Map<String, Object> f : r.db.where("follows", f -> eq(f.get("followeeId"), r.uid()))) {
                    Messages.send(r.db, f.get("followerId"), "3", r.me.get("nickname") + "开播了",
                            room.get("cover") + "," + room.get("liveName"), room.get("id"), s(room, "cover"), r.uid());
                }
            }
            r.msg = "开播成功";
            return row("id", room.get("id"), "url", room.get("url"));
        });
        s.on("app/live2/setLive", false, r -> {
            save(r);
            r.msg = "保存成功";
            return null;
        });
        s.on("app/live2/stopLive", false, r -> {
            Map<String, Object> room = roomOf(r.db, r.uid());
            closeSession(r.db, room);
            room.put("status", "1");
            r.db.t("liveOnline").removeIf(x -> eq(x.get("roomId"), room.get("id")));
            r.db.t("liveKicks").removeIf(x -> eq(x.get("roomId"), room.get("id")));
            tell(room, 31, r.me, "直播已结束");
            r.msg = "直播已结束";
            return null;
        });
        s.on("app/live2/newLive", true, r -> {
            List<Map<String, Object>> rooms = r.db.where("liveRooms", x -> (!eq(r.s("isOfficial"), "1") || eq(x.get("isOfficial"), "1"))
                    && (!eq(r.s("status"), "2") || live(x)) && x.get("liveName") != null);
            rooms.sort(LIVE_FIRST);
            return Db.page(views(r, rooms), r);
        });
        s.on("app/live2/hotLive", true, r -> {
            int days = "1".equals(r.s("timeArea")) || r.s("timeArea") == null ? 1 : "2".equals(r.s("timeArea")) ? 7 : 30;
            long from = startOfDay(-(days - 1));
            Map<Object, Integer> score = new LinkedHashMap<>();
            List<Map<String, Object>> rooms = r.db.where("liveRooms", x -> x.get("liveName") != null);
            for (Map<String, Object> x : rooms) {
                int n = r.db.where("liveViews", v -> eq(v.get("roomId"), x.get("id")) && eq(v.get("status"), "1")
                        && Db.time(v.get("createTime")) >= from).size();
                for (Map<String, Object> g : gifts(r.db, x.get("id"), from)) n += Db.num(g.get("singlePrice")) * Db.num(g.get("num"));
                score.put(x.get("id"), n);
            }
            rooms.sort(Comparator.comparing((Map<String, Object> x) -> score.get(x.get("id"))).thenComparing(Live::live).reversed());
            return Db.page(views(r, rooms), r);
        });
        s.on("app/live2/myAttention", false, r -> {
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> f : r.db.where("follows", f -> eq(f.get("followerId"), r.uid()))) {
                Map<String, Object> u = r.db.get("users", f.get("followeeId"));
                if (u != null && eq(u.get("anchor"), "2")) rooms.add(roomOf(r.db, f.get("followeeId")));
            }
            rooms.sort(LIVE_FIRST);
            return row("onliveSize", (int) rooms.stream().filter(Live::live).count(), "lives", Db.page(views(r, rooms), r));
        });
        s.on("app/live2/liveSearch", true, r -> {
            List<Map<String, Object>> rooms = r.db.where("liveRooms", x -> x.get("liveName") != null && (r.s("key") == null
                    || Db.contains(x.get("liveName"), r.s("key"))
                    || Db.contains(Account.brief(r.db, x.get("userId")).get("nickname"), r.s("key"))));
            rooms.sort(Comparator.comparing((Map<String, Object> x) -> live(x)).reversed());
            return Db.page(views(r, rooms), r);
        });
        s.on("app/live2/liveDetail", true, r -> view(r, room(r)));
        s.on("app/live2/checkMyStatus", false, r -> {
            Map<String, Object> room = room(r);
            String who = r.s("userId") == null ? r.uid() : r.s("userId");
            return row("block", blocked(r.db, room, who) ? 1 : 0, "ifManager", manager(r.db, room, who) ? 1 : 0);
        });
        s.on("app/live2/doAttention", false, r -> {
            Map<String, Object> room = room(r);
            boolean on = eq(r.s("type"), "1");
            Account.follow(r.db, r.uid(), s(room, "userId"), on);
            r.msg = on ? "关注成功" : "已取消关注";
            return null;
        });
        s.on("app/live2/joinOrLeave", false, r -> {
            Map<String, Object> room = room(r);
            r.db.t("liveOnline").removeIf(x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), r.uid()));
            if (eq(r.s("type"), "30")) {
                if (r.db.first("liveKicks", x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), r.uid())) != null) {
                    throw new Fail("您已被移出直播间");
                }
                r.db.add("liveOnline", row("roomId", room.get("id"), "userId", r.uid()));
            }
            boolean join = eq(r.s("type"), "30");
            tell(room, join ? 30 : 31, r.me, r.me.get("nickname") + (join ? " 加入房间" : " 离开房间"));
            count(r.db, room);
            return null;
        });
        s.on("app/person/viewLive", false, r -> {
            Map<String, Object> room = room(r);
            r.db.add("liveViews", row("roomId", room.get("id"), "userId", r.uid(), "status", eq(r.s("status"), "2") ? "2" : "1"));
            return null;
        });
        s.on("app/live2/onlineList", true, r -> {
            Map<String, Object> room = room(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : r.db.where("liveOnline", x -> eq(x.get("roomId"), room.get("id")))) {
                Map<String, Object> u = Account.brief(r.db, x.get("userId"));
                out.add(row("userId", x.get("userId"), "nickname", u.get("nickname"), "headImg", u.get("headImg"),
                        "ifManager", manager(r.db, room, s(x, "userId")) ? "1" : "0"));
            }
            return Db.page(out, r);
        });
        s.on("app/live2/getOnlineNum", true, r -> {
            Map<String, Object> room = r.s("liveId") != null ? room(r) : roomOf(r.db, r.s("luserId"));
            return String.valueOf(online(r.db, room));
        });
        s.on("app/live2/setManager", false, r -> {
            Map<String, Object> room = room(r);
            if (!eq(room.get("userId"), r.uid())) throw new Fail("只有主播可以设置管理员");
            String who = r.need("userId", "用户");
            r.db.t("liveManagers").removeIf(x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), who));
            if (eq(r.s("type"), "1")) {
                if (eq(who, r.uid())) throw new Fail("不能设置自己为管理员");
                r.db.add("liveManagers", row("roomId", room.get("id"), "userId", who, "setManagerTime", Db.now()));
            }
            r.msg = eq(r.s("type"), "1") ? "已设为管理员" : "已取消管理员";
            return null;
        });
        s.on("app/live2/getMyManagers", false, r -> {
            Map<String, Object> room = r.s("liveId") != null ? room(r) : roomOf(r.db, r.uid());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : r.db.where("liveManagers", x -> eq(x.get("roomId"), room.get("id")))) {
                Map<String, Object> u = Account.brief(r.db, x.get("userId"));
                out.add(row("userId", x.get("userId"), "nickname", u.get("nickname"), "headImg", u.get("headImg"),
                        "setManagerTime", x.get("setManagerTime")));
            }
            return out;
        });
        s.on("app/live2/setBlock", false, r -> {
            Map<String, Object> room = boss(r);
            String who = r.need("userId", "用户");
            r.db.t("liveBlocks").removeIf(x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), who));
            if (eq(r.s("type"), "1")) r.db.add("liveBlocks", row("roomId", room.get("id"), "userId", who));
            tell(room, eq(r.s("type"), "1") ? 64 : 65, r.db.get("users", who), null);
            r.msg = eq(r.s("type"), "1") ? "已禁言" : "已解除禁言";
            return null;
        });
        s.on("app/live2/getOutOff", false, r -> {
            Map<String, Object> room = boss(r);
            String who = r.need("userId", "用户");
            if (eq(who, room.get("userId"))) throw new Fail("不能踢出主播");
            r.db.t("liveOnline").removeIf(x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), who));
            r.db.add("liveKicks", row("roomId", room.get("id"), "userId", who));
            tell(room, 54, r.db.get("users", who), null);
            count(r.db, room);
            r.msg = "已踢出直播间";
            return null;
        });
        s.on("app/live2/rankingList", true, r -> {
            Map<String, Object> room = room(r);
            long from = eq(r.s("type"), "1") ? startOfDay(0) : eq(r.s("type"), "2") ? startOfWeek() : 0;
            Map<Object, Integer> sum = new LinkedHashMap<>();
            for (Map<String, Object> g : gifts(r.db, room.get("id"), from)) {
                sum.merge(g.get("senderId"), Db.num(g.get("singlePrice")) * Db.num(g.get("num")), Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Object, Integer> e : sum.entrySet()) {
                Map<String, Object> u = Account.brief(r.db, e.getKey());
                out.add(row("userId", e.getKey(), "nickname", u.get("nickname"), "headImg", u.get("headImg"),
                        "contribution", String.valueOf(e.getValue())));
            }
            out.sort(Comparator.comparing((Map<String, Object> x) -> Db.num(x.get("contribution"))).reversed());
            return Db.page(out, r);
        });
        s.on("app/live2/liveTimeData", false, r -> {
            Map<String, Object> room = room(r);
            double[] minutes = new double[7];
            long week = startOfWeek();
            for (Map<String, Object> x : r.db.where("liveSessions", x -> eq(x.get("roomId"), room.get("id")))) {
                long start = ((Number) x.get("start")).longValue();
                long end = x.get("end") == null ? System.currentTimeMillis() : ((Number) x.get("end")).longValue();
                if (start >= week) minutes[(int) ((start - week) / 86400000L)] += (end - start) / 60000.0;
            }
            List<Object> out = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                out.add(row("dayweek", String.valueOf(d + 1), "sumtime", BigDecimal.valueOf(minutes[d]).setScale(2, RoundingMode.HALF_UP).toPlainString()));
            }
            return out;
        });
        s.on("app/live2/thisWeekViewers", false, r -> {
            Map<String, Object> room = room(r);
            List<Set<Object>> viewers = new ArrayList<>();
            for (int d = 0; d < 7; d++) viewers.add(new HashSet<>());
            long week = startOfWeek();
            for (Map<String, Object> v : r.db.where("liveViews", v -> eq(v.get("roomId"), room.get("id")) && eq(v.get("status"), "1"))) {
                long t = Db.time(v.get("createTime"));
                if (t >= week) viewers.get((int) Math.min(6, (t - week) / 86400000L)).add(v.get("userId"));
            }
            List<Object> out = new ArrayList<>();
            for (int d = 0; d < 7; d++) out.add(row("weekDay", String.valueOf(d + 1), "num", String.valueOf(viewers.get(d).size())));
            return out;
        });
        s.on("app/live2/liveGiftWeekData", false, r -> {
            Map<String, Object> room = room(r);
            Map<String, Integer> sum = new LinkedHashMap<>();
            for (Map<String, Object> g : gifts(r.db, room.get("id"), startOfWeek())) {
                sum.merge(s(g, "giftName"), Db.num(g.get("singlePrice")) * Db.num(g.get("num")), Integer::sum);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sum.entrySet()) out.add(row("giftName", e.getKey(), "totalMoney", String.valueOf(e.getValue())));
            return out;
        });

        // ---- gifts and diamonds ----
        s.on("app/liveGiftReward/getGiftList", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : r.db.t("gifts")) out.add(copy(g, "id", "title", "image", "integral"));
            return out;
        });
        s.on("app/liveGiftReward/sendGifts", false, r -> {
            Map<String, Object> room = room(r);
            Map<String, Object> gift = r.db.get("gifts", r.s("giftId"));
            if (gift == null) throw new Fail("礼物不存在");
            int num = Math.max(1, r.i("num", 1));
            int cost = Db.num(gift.get("integral")) * num;
            if (Db.num(r.me.get("liveIntegral")) < cost) throw new Fail("钻石余额不足，请充值");
            Map<String, Object> anchor = r.db.get("users", room.get("userId"));
            r.me.put("liveIntegral", Db.num(r.me.get("liveIntegral")) - cost);
            anchor.put("liveIntegral", Db.num(anchor.get("liveIntegral")) + cost);
            r.db.add("giftRecords", row("roomId", room.get("id"), "anchorId", anchor.get("id"), "senderId", r.uid(),
                    "giftId", gift.get("id"), "giftName", gift.get("title"), "singlePrice", s(gift, "integral"), "num", String.valueOf(num)));
            r.msg = "赠送成功";
            return null;
        });
        s.on("app/liveGiftReward/getAnchorGiftsRecord", false, r -> {
            String anchor = r.s("anchorId") == null ? r.uid() : r.s("anchorId");
            long from = Wallet.since(r.s("time"));
            List<Map<String, Object>> rows = Wallet.newest(r.db.where("giftRecords", g -> eq(g.get("anchorId"), anchor)
                    && Db.time(g.get("createTime")) >= from));
            Comparator<Map<String, Object>> price = Comparator.comparing(g -> Db.num(g.get("singlePrice")) * Db.num(g.get("num")));
            if (eq(r.s("sort"), "1")) rows.sort(price.reversed());
            if (eq(r.s("sort"), "2")) rows.sort(price);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : rows) {
                Map<String, Object> m = copy(g, "id", "giftId", "giftName", "singlePrice", "num", "createTime");
                Map<String, Object> u = Account.brief(r.db, g.get("senderId"));
                m.put("userName", u.get("nickname"));
                m.put("headImg", u.get("headImg"));
                out.add(m);
            }
            return Db.page(out, r);
        });
        s.on("app/livePay/getLiveIntegral", false, r -> s(r.me, "liveIntegral"));
        s.on("app/livePay/recharge", false, r -> {
            int diamonds = r.i("integral", 0);
            if (diamonds <= 0) throw new Fail("请选择充值数量");
            BigDecimal cost = Wallet.diamondCash(r.db, BigDecimal.valueOf(diamonds));
            return new StubServer.Bare(Wallet.pay(r, "live", null, cost, diamonds, r.s("type")));
        });
        s.on("app/person/viewTv", false, r -> {
            r.db.add("tvViews", row("userId", r.uid()));
            return null;
        });
    }

    // ---- helpers ----

    /** The room's MQTT topic, as the app's LiveRoomManage makes it from the stream path (its first character dropped). */
    static String topic(Map<String, Object> room) {
        String path = s(room, "url") == null || s(room, "url").isEmpty() ? "live/" + room.get("id") : s(room, "url");
        return path.substring(1);
    }

    /** Tells the room (LiveMessageEntity): type 30/31 join or leave (the anchor's: live start or end), 54 kicked, 64/65 muted/unmuted. */
    private static void tell(Map<String, Object> room, int type, Map<String, Object> user, String remark) {
        Object uid = user == null ? null : user.get("id");
        publish(room, row("type", type, "name", user == null ? null : user.get("nickname"),
                "sendUserId", uid, "content", row("userId", uid, "remark", remark)));
    }

    /** Type 34: the online count, for the anchor's screen. */
    private static void count(Db db, Map<String, Object> room) {
        publish(room, row("type", 34, "content", String.valueOf(online(db, room))));
    }

    /** Publishes a LiveMessageEntity to the room's topic; its content travels as text (JSON text when given a map). */
    private static void publish(Map<String, Object> room, Map<String, Object> message) {
        try {
            if (message.get("content") instanceof Map) message.put("content", Db.JSON.writeValueAsString(message.get("content")));
            Broker.publish(topic(room), Db.JSON.writeValueAsString(message));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many are in the room now. */
    private static int online(Db db, Map<String, Object> room) {
        return db.where("liveOnline", x -> eq(x.get("roomId"), room.get("id"))).size();
    }

    static boolean live(Map<String, Object> room) {
        return eq(room.get("status"), "2");
    }

    /** The anchor's room, created empty on first use. */
    static Map<String, Object> roomOf(Db db, Object userId) {
        if (db.get("users", userId) == null) throw new Fail("用户不存在");
        Map<String, Object> room = db.first("liveRooms", x -> eq(x.get("userId"), userId));
        if (room == null) {
            room = db.add("liveRooms", row("userId", userId, "liveName", null, "remark", "", "cover", "", "password", "",
                    "push", "1", "isOfficial", "0", "status", "1", "startTime", null, "url", ""));
        }
        return room;
    }

    private static Map<String, Object> room(Req r) {
        Map<String, Object> room = r.db.get("liveRooms", r.s("liveId"));
        if (room == null) throw new Fail("直播间不存在");
        return room;
    }

    /** The room, when the caller is its anchor or one of its managers. */
    private static Map<String, Object> boss(Req r) {
        Map<String, Object> room = room(r);
        if (!eq(room.get("userId"), r.uid()) && !manager(r.db, room, r.uid())) throw new Fail("只有主播或管理员可以操作");
        return room;
    }

    private static boolean manager(Db db, Map<String, Object> room, String who) {
        return db.first("liveManagers", x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), who)) != null;
    }

    private static boolean blocked(Db db, Map<String, Object> room, String who) {
        return db.first("liveBlocks", x -> eq(x.get("roomId"), room.get("id")) && eq(x.get("userId"), who)) != null;
    }

    private static Map<String, Object> save(Req r) {
        Map<String, Object> room = roomOf(r.db, r.uid());
        String pw = r.s("password") == null ? "" : r.s("password");
        if (!pw.isEmpty() && !pw.matches("\\d{6}")) throw new Fail("直播密码为6位数字");
        room.put("liveName", r.need("liveName", "直播间名称"));
        room.put("password", pw);
        room.put("push", eq(r.s("push"), "1") ? "1" : "0");
        if (r.s("cover") != null) room.put("cover", r.s("cover"));
        room.put("remark", r.s("remark") == null ? "" : r.s("remark"));
        return room;
    }

    private static void closeSession(Db db, Map<String, Object> room) {
        for (Map<String, Object> x : db.where("liveSessions", x -> eq(x.get("roomId"), room.get("id")) && x.get("end") == null)) {
            x.put("end", System.currentTimeMillis());
        }
    }

    private static List<Map<String, Object>> gifts(Db db, Object roomId, long from) {
        return db.where("giftRecords", g -> eq(g.get("roomId"), roomId) && Db.time(g.get("createTime")) >= from);
    }

    private static long startOfDay(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, plusDays);
        return c.getTimeInMillis();
    }

    /** Monday 00:00 of this week. */
    private static long startOfWeek() {
        Calendar c = Calendar.getInstance();
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return startOfDay(-back);
    }

    private static List<Object> views(Req r, List<Map<String, Object>> rooms) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : rooms) out.add(view(r, x));
        return out;
    }

    /** LivePlayEntity: the room as one viewer sees it. */
    private static Map<String, Object> view(Req r, Map<String, Object> room) {
        Map<String, Object> u = Account.brief(r.db, room.get("userId"));
        Map<String, Object> m = copy(room, "liveName", "remark", "cover", "startTime", "url", "status", "isOfficial");
        m.put("liveId", room.get("id"));
        m.put("luserId", room.get("userId"));
        m.put("showName", s(room, "liveName") == null || s(room, "liveName").isEmpty() ? u.get("nickname") : room.get("liveName"));
        m.put("image", room.get("cover"));
        m.put("headImg", u.get("headImg"));
        m.put("nickname", u.get("nickname"));
        m.put("play", live(room));
        String viewer = r.uidOr("userId");
        m.put("attention", viewer != null && Account.follows(r.db, viewer, room.get("userId")) ? "1" : "0");
        m.put("fans", Account.fans(r.db, room.get("userId")));
        m.put("onlineNum", online(r.db, room));
        return m;
    }
}
