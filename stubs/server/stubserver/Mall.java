/*
 * Registers the shop routes on the server and keeps their data in the shared Db tables: goods
 * (with SKU rows nested under products), carts, orders, payments and evaluations, before handing
 * on to Services.routes. Ordering runs lines and then price: lines resolves each SKU named in
 * jsonListStr, and price sums the goods money, adds one freight charge per distinct goods id and
 * caps the coin discount; placing the order then takes stock off the SKU rows and coins off the
 * user. After creation, an order's orderType state changes only through set, which also stamps
 * updateTime, and move and expect refuse a change unless the order is in the required state.
 * Paying from the balance and the notice path both end in orderPaid, which moves state 1 to 2 and
 * adds to the goods sales, while ship, refund, returnApprove and returnReceived drive the later
 * states, and giveBack restocks and credits payMoney back to the user's balance.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Db.copy;
import static stubserver.Db.dec;
import static stubserver.Db.eq;
import static stubserver.Db.money;
import static stubserver.Db.row;
import static stubserver.Db.s;

/** Backend stand-in, shop and local services: catalogue, cart, pricing, orders and their states, reviews, services. */
final class Mall {
    static void routes(StubServer s) {
        s.on("app/mall/square", true, r -> {
            List<Object> eat = new ArrayList<>();
            for (Map<String, Object> a : newest10(r.db.where("articles", a -> eq(a.get("type"), "eat") && Articles.visible(r, a)))) {
                Map<String, Object> u = Account.brief(r.db, a.get("userId"));
                eat.add(row("resId", a.get("id"), "title", a.get("title"), "logo", a.get("describe"),
                        "headImg", u.get("headImg"), "nickname", u.get("nickname")));
            }
            List<Object> service = new ArrayList<>();
            for (Map<String, Object> x : newest10(r.db.where("services", x -> eq(x.get("status"), "2")))) {
                service.add(row("resId", x.get("id"), "title", x.get("name"), "price", x.get("price"),
                        "content", x.get("introduce"), "logo", x.get("logo")));
            }
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> g : newest10(r.db.where("goods", Mall::onSale))) {
                goods.add(row("resId", g.get("id"), "title", g.get("goodsName"),
                        "price", money(g.get("goodsOrgprice")), "logo", g.get("goodsLogo")));
            }
            return row("eat", eat, "service", service, "goods", goods);
        });
        s.on("app/mall/category", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.db.children("goodsCategories", r.s("parentId"))) {
                out.add(copy(c, "id", "parentId", "categoryName", "imgPath"));
            }
            return Db.page(out, r);
        });
        s.on("app/mall/list", true, r -> {
            Set<String> cats = r.db.withChildren("goodsCategories", r.s("goodsCategoryId"));
            List<Map<String, Object>> rows = r.db.where("goods", g -> onSale(g)
                    && (cats.isEmpty() || cats.contains(s(g, "goodsCategoryId"))) && Db.contains(g.get("goodsName"), r.s("goodsName")));
            sortGoods(rows, r.s("orderBy"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : rows) {
                Map<String, Object> m = copy(g, "id", "goodsName", "goodsLogo", "sales", "goodsCategoryId");
                m.put("goodsOrgprice", money(g.get("goodsOrgprice")));
                out.add(m);
            }
            return Db.page(out, r);
        });
        s.on("app/mall/search", true, r -> {
            List<Map<String, Object>> rows = r.db.where("goods", g -> onSale(g) && Db.contains(g.get("goodsName"), r.s("content")));
            sortGoods(rows, null);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : rows) {
                out.add(row("id", g.get("id"), "goods_name", g.get("goodsName"), "goods_logo", g.get("goodsLogo"),
                        "goods_orgprice", money(g.get("goodsOrgprice")), "sales", g.get("sales"),
                        "goods_category_id", g.get("goodsCategoryId"), "freight", money(g.get("freight")),
                        "goods_imgs", g.get("goodsImgs"), "is_marketable", g.get("isMarketable"), "des_info", g.get("desInfo"),
                        "create_time", g.get("createTime"), "del_flag", "0"));
            }
            return row("goods", Db.page(out, r));
        });
        s.on("app/mall/goods", true, r -> detail(r.db, r.s("id")));

        // ---- cart ----
        s.on("app/mall/addCart", false, r -> {
            Map<String, Object> g = goods(r.db, r.s("goodsId"));
            Map<String, Object> p = product(r.db, r.s("productId"));
            if (p == null || !eq(p.get("goodsId"), g.get("id"))) throw new Fail("请选择商品规格");
            int qty = Math.max(1, r.i("goodsNo", 1));
            int stock = Db.num(p.get("stock"));
            if (stock <= 0) throw new Fail("库存不足");
            Map<String, Object> c = r.db.first("carts", x -> eq(x.get("userId"), r.uid()) && eq(x.get("productId"), p.get("id")));
            if (c == null) {
                c = r.db.add("carts", row("userId", r.uid(), "goodsId", g.get("id"), "productId", p.get("id"), "goodsNo", 0,
                        "specificationName", r.s("specificationName")));
            }
            c.put("goodsNo", Math.min(stock, Db.num(c.get("goodsNo")) + qty));
            r.msg = "已加入购物车";
            return detail(r.db, s(g, "id"));
        });
        s.on("app/mall/carts", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Wallet.newest(r.db.where("carts", c -> eq(c.get("userId"), r.uid())))) {
                Map<String, Object> g = r.db.get("goods", c.get("goodsId"));
                Map<String, Object> p = product(r.db, s(c, "productId"));
                if (g == null || p == null) continue;
                Map<String, Object> m = copy(c, "id", "goodsId", "productId", "specificationName");
                m.put("goodsNo", s(c, "goodsNo"));
                m.put("goodsName", g.get("goodsName"));
                m.put("goodsLogo", g.get("goodsLogo"));
                m.put("nowPrice", money(p.get("price")));
                m.put("price", money(p.get("price")));
                m.put("stock", s(p, "stock"));
                m.put("isMarketable", g.get("isMarketable"));
                out.add(m);
            }
            return Db.page(out, r);
        });
        s.on("app/mall/deleteCarts", false, r -> {
            List<String> ids = Arrays.asList(r.need("ids", "商品").split(","));
            r.db.t("carts").removeIf(c -> eq(c.get("userId"), r.uid()) && ids.contains(s(c, "id")));
            r.msg = "删除成功";
            return null;
        });

        // ---- pricing and orders ----
        s.on("app/mall/order/info", false, r -> price(r, lines(r.db, r.s("jsonListStr")), r.i("integralNum", 0)));
        s.on("app/mall/freight", false, r -> {
            Map<String, Object> p = price(r, lines(r.db, r.s("jsonListStr")), 0);
            return row("freight", p.get("freight"), "goodsMoney", p.get("goodsMoney"), "payMoney", p.get("payMoney"));
        });
        s.on("app/mall/order", false, r -> {
            if (r.s("consignee") == null || r.s("phone") == null || r.s("address") == null) throw new Fail("请先选择收件人地址");
            List<Map<String, Object>> lines = lines(r.db, r.s("jsonListStr"));
            int coins = r.i("integralNum", 0);
            Map<String, Object> price = price(r, lines, coins);
            for (Map<String, Object> l : lines) {
                if (Db.num(l.get("goodsNum")) > Db.num(((Map<?, ?>) l.get("product")).get("stock"))) {
                    throw new Fail(l.get("goodsName") + " 库存不足");
                }
            }
            String now = Db.now();
            Map<String, Object> o = r.db.add("orders", row("orderNo", Db.fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + r.db.nextId(),
                    "userId", r.uid(), "orderType", "1", "goodsMoney", price.get("goodsMoney"), "freight", price.get("freight"),
                    "integralNum", coins, "integralExchangeMoney", price.get("integralExchangeMoney"), "payMoney", price.get("payMoney"),
                    "consignee", r.s("consignee"), "phoneNumber", r.s("phone"), "address", r.s("address"),
                    "createTime", now, "updateTime", now, "tracks", new ArrayList<>()));
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> l : lines) {
                Map<String, Object> p = cast(l.remove("product"));
                p.put("stock", Db.num(p.get("stock")) - Db.num(l.get("goodsNum")));
                l.put("id", r.db.nextId());
                l.put("orderId", o.get("id"));
                l.put("isReply", "1");
                goods.add(l);
            }
            o.put("goods", goods);
            Wallet.coins(r.db, r.me, -coins, "订单抵扣", "订单" + o.get("orderNo"));
            if (r.s("cartIds") != null) {
                List<String> ids = Arrays.asList(r.s("cartIds").split(","));
                r.db.t("carts").removeIf(c -> eq(c.get("userId"), r.uid()) && ids.contains(s(c, "id")));
            }
            notify(r.db, o, "订单提交成功", "您的订单" + o.get("orderNo") + "已提交，请尽快支付");
            r.msg = "下单成功";
            return view(o);
        });
        s.on("app/mall/orders", false, r -> {
            List<String> types = r.s("orderTypeSearch") == null ? null : Arrays.asList(r.s("orderTypeSearch").split(","));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Wallet.newest(r.db.where("orders", o -> eq(o.get("userId"), r.uid())
                    && !Boolean.TRUE.equals(o.get("deleted")) && (types == null || types.contains(s(o, "orderType")))))) {
                out.add(view(o));
            }
            return Db.page(out, r);
        });
        s.on("app/mall/orderDetail", false, r -> view(order(r, r.s("id"))));
        s.on("app/mall/pay", false, r -> {
            Map<String, Object> o = order(r, r.s("id"));
            if (!eq(o.get("orderType"), "1")) throw new Fail("订单状态已变更，无法支付");
            if (!eq(r.s("type"), "3")) return Wallet.pay(r, "order", o.get("id"), dec(o.get("payMoney")), null, r.s("type"));
            if (r.me.get("payPassword") == null) throw new Fail("请先设置支付密码");
            if (!eq(Db.hash(r.s("payPassword")), r.me.get("payPassword"))) throw new Fail("支付密码错误");
            BigDecimal balance = dec(r.me.get("money"));
            if (balance.compareTo(dec(o.get("payMoney"))) < 0) throw new Fail("余额不足");
            r.me.put("money", money(balance.subtract(dec(o.get("payMoney")))));
            orderPaid(r.db, o, "3");
            r.msg = "支付成功";
            return null;
        });
        s.on("app/mall/cancelOrder", false, r -> {
            Map<String, Object> o = move(r, "1", "6");
            restock(r.db, o);
            Wallet.coins(r.db, r.me, Db.num(o.get("integralNum")), "取消订单退还", "订单" + o.get("orderNo"));
            for (Map<String, Object> p : r.db.where("payments", p -> eq(p.get("purpose"), "order") && eq(p.get("refId"), o.get("id"))
                    && eq(p.get("status"), "pending"))) {
                p.put("status", "cancelled");
            }
            r.msg = "订单已取消";
            return null;
        });
        s.on("app/mall/sendRefundMoney", false, r -> {
            move(r, "2", "7").put("refundReason", r.s("reason"));
            r.msg = "退款申请已提交";
            return null;
        });
        s.on("app/mall/sendOutMoney", false, r -> {
            move(r, "7", "2");
            r.msg = "已取消退款";
            return null;
        });
        s.on("app/mall/acceptGoods", false, r -> {
            move(r, "3", "4");
            r.msg = "已确认收货";
            return null;
        });
        s.on("app/mall/sendRefundGoods", false, r -> {
            Map<String, Object> o = order(r, r.s("orderIdOrNo"));
            String from = s(o, "orderType");
            if (!eq(from, "3") && !eq(from, "4")) throw new Fail("订单状态已变更，请刷新");
            set(o, "9");
            o.put("prevType", from);
            o.put("refundReason", r.s("reason"));
            o.put("refundGoodsTime", Db.now());
            r.msg = "退货申请已提交";
            return null;
        });
        s.on("app/mall/refundLogisticsGoods", false, r -> {
            String no = r.need("logisticsNo", "物流单号");
            Map<String, Object> o = move(r, "10", "11");
            o.put("returnLogisticsNo", no);
            o.put("returnLogisticsCode", r.s("logisticsCode"));
            o.put("returnLogisticsName", r.s("logisticsName"));
            r.msg = "提交成功";
            return null;
        });
        s.on("app/mall/deleteOrder", false, r -> {
            Map<String, Object> o = order(r, r.s("orderIdOrNo"));
            if (!Arrays.asList("5", "6", "8", "12").contains(s(o, "orderType"))) throw new Fail("当前订单状态不能删除");
            o.put("deleted", true);
            r.msg = "删除成功";
            return null;
        });
        s.on("app/mall/courierCode", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.db.t("couriers")) out.add(copy(c, "code", "name"));
            return Db.page(out, r);
        });
        s.on("app/mall/courier", false, r -> {
            Map<String, Object> o = r.db.first("orders", x -> eq(x.get("userId"), r.uid()) && eq(x.get("sendCode"), r.s("com"))
                    && eq(x.get("sendNo"), r.s("num")));
            List<Object> data = new ArrayList<>();
            if (o != null) {
                List<Object> tracks = new ArrayList<>(cast(o.get("tracks")));
                for (int i = tracks.size() - 1; i >= 0; i--) data.add(tracks.get(i));
            }
            return Db.JSON.writeValueAsString(row("data", data));
        });

        // ---- reviews ----
        s.on("app/evaluateGoods/add", false, r -> {
            Map<String, Object> o = order(r, r.s("orderId"));
            if (!eq(o.get("orderType"), "4")) throw new Fail("当前订单不能评价");
            Map<String, Object> line = null;
            for (Map<String, Object> l : goodsOf(o)) {
                if (eq(l.get("id"), r.s("goodsOrderId"))) line = l;
            }
            if (line == null) throw new Fail("订单商品不存在");
            if (!eq(line.get("isReply"), "1")) throw new Fail("已评价");
            r.db.add("evaluations", row("userId", r.uid(), "goodsId", line.get("goodsId"), "productId", line.get("productId"),
                    "orderId", o.get("id"), "orderGoodsId", line.get("id"), "anonymity", eq(r.s("anonymity"), "1"),
                    "context", r.need("context", "评价内容"), "imgs", r.s("imgs"), "level", r.s("level"),
                    "goodsName", line.get("goodsName"), "specificationName", line.get("specificationName")));
            line.put("isReply", "0");
            if (goodsOf(o).stream().noneMatch(l -> eq(l.get("isReply"), "1"))) set(o, "5");
            r.msg = "评价成功";
            return null;
        });
        s.on("app/mall/evaluateGoods", false, r -> { // follows app/evaluateGoods/add: the order must hold a stored review
            Map<String, Object> o = order(r, r.s("orderId"));
            if (r.db.first("evaluations", e -> eq(e.get("orderId"), o.get("id"))) == null) throw new Fail("请先评价商品");
            return null;
        });
        s.on("app/evaluateGoods/list", true, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : Wallet.newest(r.db.where("evaluations", e -> eq(e.get("goodsId"), r.s("goodsId"))))) {
                Map<String, Object> m = copy(e, "id", "anonymity", "context", "imgs", "level", "createTime", "specificationName");
                Map<String, Object> u = Account.brief(r.db, e.get("userId"));
                boolean anon = Boolean.TRUE.equals(e.get("anonymity"));
                m.put("userName", anon ? "匿名用户" : u.get("nickname"));
                m.put("headImg", anon ? "" : u.get("headImg"));
                out.add(m);
            }
            return Db.page(out, r);
        });
        s.on("app/evaluateGoods/myList", false, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : Wallet.newest(r.db.where("evaluations", e -> eq(e.get("userId"), r.uid())))) {
                Map<String, Object> m = copy(e, "id", "goodsId", "goodsName", "context", "imgs", "level", "createTime", "anonymity");
                Map<String, Object> g = r.db.get("goods", e.get("goodsId"));
                m.put("goodsLogo", g == null ? null : g.get("goodsLogo"));
                m.put("goodsOrgprice", g == null ? null : money(g.get("goodsOrgprice")));
                m.put("userName", r.me.get("nickname"));
                m.put("headImg", r.me.get("headImg"));
                out.add(m);
            }
            return Db.page(out, r);
        });

        Services.routes(s);
    }

    // ---- catalogue helpers ----

    static boolean onSale(Map<String, Object> g) {
        return eq(g.get("isMarketable"), "1") && !Boolean.TRUE.equals(g.get("deleted"));
    }

    /** The 10 newest of the rows. */
    private static List<Map<String, Object>> newest10(List<Map<String, Object>> rows) {
        return Wallet.newest(rows).subList(0, Math.min(10, rows.size()));
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    private static Map<String, Object> goods(Db db, String id) {
        Map<String, Object> g = db.get("goods", id);
        if (g == null || !onSale(g)) throw new Fail("商品已下架");
        return g;
    }

    /** The SKU with its goods id, or null. */
    static Map<String, Object> product(Db db, String id) {
        for (Map<String, Object> g : db.t("goods")) {
            for (Map<String, Object> p : Mall.<List<Map<String, Object>>>cast(g.get("products"))) {
                if (eq(p.get("id"), id)) {
                    p.put("goodsId", g.get("id"));
                    return p;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> detail(Db db, String id) {
        Map<String, Object> g = goods(db, id);
        Map<String, Object> m = copy(g, "id", "goodsName", "goodsLogo", "goodsImgs", "sales", "desInfo", "goodsCategoryId", "specifications");
        m.put("goodsOrgprice", money(g.get("goodsOrgprice")));
        m.put("freight", money(g.get("freight")));
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : Mall.<List<Map<String, Object>>>cast(g.get("products"))) {
            Map<String, Object> v = copy(p, "id", "name", "skuIds", "exchangePoint");
            v.put("price", money(p.get("price")));
            v.put("stock", s(p, "stock"));
            products.add(v);
        }
        m.put("products", products);
        return m;
    }

    private static void sortGoods(List<Map<String, Object>> rows, String orderBy) {
        Comparator<Map<String, Object>> price = Comparator.comparing(g -> dec(g.get("goodsOrgprice")));
        Comparator<Map<String, Object>> sales = Comparator.comparing(g -> Db.num(g.get("sales")));
        Comparator<Map<String, Object>> time = Comparator.comparing(g -> s(g, "createTime"));
        switch (orderBy == null ? "4" : orderBy) {
            case "1": rows.sort(price); break;
            case "2": rows.sort(price.reversed()); break;
            case "3": rows.sort(time.reversed()); break;
            case "5": rows.sort(sales); break;
            case "6": rows.sort(sales.reversed()); break;
            default: rows.sort(Comparator.comparing(g -> Db.num(g.get("id"))));
        }
    }

    // ---- pricing ----

    /** Order lines from the app's jsonListStr: goods snapshot plus the live SKU row under "product". */
    private static List<Map<String, Object>> lines(Db db, String json) throws Exception {
        List<Map<String, Object>> items = json == null ? new ArrayList<>() : cast(Db.JSON.readValue(json, List.class));
        if (items.isEmpty()) throw new Fail("请先选择要购买的商品");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> it : items) {
            Map<String, Object> p = product(db, s(it, "productId"));
            Map<String, Object> g = p == null ? null : db.get("goods", p.get("goodsId"));
            if (g == null || !onSale(g)) throw new Fail("规格信息错误");
            int qty = Db.num(it.get("goodsNum"));
            if (qty < 1) throw new Fail("购买数量不正确");
            String logo = s(g, "goodsLogo");
            lines.add(new LinkedHashMap<>(row("goodsId", g.get("id"), "productId", p.get("id"), "goodsName", g.get("goodsName"),
                    "goodsLogo", logo, "specificationName", it.get("specificationName") == null ? p.get("name") : it.get("specificationName"),
                    "goodsPrice", money(p.get("price")), "price", money(p.get("price")), "goodsNum", String.valueOf(qty),
                    "freight", money(g.get("freight")), "product", p)));
        }
        return lines;
    }

    private static Map<String, Object> price(Req r, List<Map<String, Object>> lines, int coins) {
        BigDecimal goodsMoney = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        Set<Object> seen = new HashSet<>();
        for (Map<String, Object> l : lines) {
            goodsMoney = goodsMoney.add(dec(l.get("price")).multiply(dec(l.get("goodsNum"))));
            if (seen.add(l.get("goodsId"))) freight = freight.add(dec(l.get("freight")));
        }
        BigDecimal rule = dec(r.db.setting("integralMoneyRules"));
        int userCoins = Db.num(r.me.get("integral"));
        int usable = Math.max(0, Math.min(userCoins, goodsMoney.add(freight).subtract(new BigDecimal("0.01"))
                .divide(rule, 0, RoundingMode.DOWN).intValue()));
        if (coins < 0 || coins > usable) throw new Fail("金币数量超出可用范围");
        BigDecimal exchange = rule.multiply(BigDecimal.valueOf(coins));
        return row("goodsMoney", money(goodsMoney), "freight", money(freight), "integralMoneyRules", rule.toPlainString(),
                "userIntegral", String.valueOf(userCoins), "payIntegral", String.valueOf(usable),
                "integralExchangeMoney", money(exchange), "payMoney", money(goodsMoney.add(freight).subtract(exchange)));
    }

    // ---- orders ----

    static List<Map<String, Object>> goodsOf(Map<String, Object> o) {
        return cast(o.get("goods"));
    }

    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.keySet().removeAll(Arrays.asList("tracks", "deleted", "prevType", "userId"));
        v.put("status", o.get("orderType"));
        return v;
    }

    /** The caller's order by id or order number. */
    private static Map<String, Object> order(Req r, String idOrNo) {
        Map<String, Object> o = r.db.first("orders", x -> (eq(x.get("id"), idOrNo) || eq(x.get("orderNo"), idOrNo))
                && eq(x.get("userId"), r.uid()) && !Boolean.TRUE.equals(x.get("deleted")));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private static Map<String, Object> move(Req r, String from, String to) {
        Map<String, Object> o = order(r, r.s("orderIdOrNo"));
        if (!eq(o.get("orderType"), from)) throw new Fail("订单状态已变更，请刷新");
        set(o, to);
        return o;
    }

    static void set(Map<String, Object> o, String type) {
        o.put("orderType", type);
        o.put("updateTime", Db.now());
    }

    private static void restock(Db db, Map<String, Object> o) {
        for (Map<String, Object> l : goodsOf(o)) {
            Map<String, Object> p = product(db, s(l, "productId"));
            if (p != null) p.put("stock", Db.num(p.get("stock")) + Db.num(l.get("goodsNum")));
        }
    }

    private static void notify(Db db, Map<String, Object> o, String title, String text) {
        Messages.send(db, o.get("userId"), "2", title, text, o.get("id"), s(goodsOf(o).get(0), "goodsLogo"), null);
    }

    /** Payment done (balance, or the provider's notice): the order awaits shipping. */
    static void orderPaid(Db db, Map<String, Object> o, String channel) {
        if (o == null || !eq(o.get("orderType"), "1")) return;
        set(o, "2");
        o.put("payTime", Db.now());
        o.put("payType", channel);
        for (Map<String, Object> l : goodsOf(o)) {
            Map<String, Object> g = db.get("goods", l.get("goodsId"));
            if (g != null) g.put("sales", Db.num(g.get("sales")) + Db.num(l.get("goodsNum")));
        }
        Wallet.record(db, o.get("userId"), "订单支付", dec(o.get("payMoney")), "2", "4", "1");
        notify(db, o, "订单支付成功", "您的订单" + o.get("orderNo") + "已支付，等待商家发货");
    }

    // ---- operator side (stub hooks) ----

    static Map<String, Object> anyOrder(Db db, String idOrNo) {
        Map<String, Object> o = db.first("orders", x -> eq(x.get("id"), idOrNo) || eq(x.get("orderNo"), idOrNo));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private static void expect(Map<String, Object> o, String type) {
        if (!eq(o.get("orderType"), type)) throw new Fail("订单状态为" + o.get("orderType") + "，需要" + type);
    }

    static void ship(Db db, Map<String, Object> o, String code, String name, String no, String context) {
        expect(o, "2");
        set(o, "3");
        o.put("sendTime", Db.now());
        o.put("sendCode", code);
        o.put("sendName", name);
        o.put("sendNo", no);
        track(o, context == null ? "商家已发货，" + name + " " + no : context);
        notify(db, o, "订单已发货", "您的订单" + o.get("orderNo") + "已发货，" + name + " " + no);
    }

    static void track(Map<String, Object> o, String context) {
        String now = Db.now();
        Mall.<List<Object>>cast(o.get("tracks")).add(row("time", now, "ftime", now, "context", context));
    }

    /** Refund request (7) approved → 8 with the money back on the balance, or denied → 2. */
    static void refund(Db db, Map<String, Object> o, boolean approve) {
        expect(o, "7");
        if (approve) {
            giveBack(db, o, "8");
        } else {
            set(o, "2");
            notify(db, o, "退款申请未通过", "您的订单" + o.get("orderNo") + "退款申请未通过");
        }
    }

    /** Return request (9) approved → 10 (buyer sends the goods back), or denied → the state before. */
    static void returnApprove(Db db, Map<String, Object> o, boolean approve) {
        expect(o, "9");
        set(o, approve ? "10" : s(o, "prevType"));
        notify(db, o, approve ? "退货申请已通过" : "退货申请未通过", "您的订单" + o.get("orderNo") + (approve ? "退货申请已通过，请寄回商品" : "退货申请未通过"));
    }

    /** Returned goods (11) received → 12 with the money back on the balance. */
    static void returnReceived(Db db, Map<String, Object> o) {
        expect(o, "11");
        giveBack(db, o, "12");
    }

    private static void giveBack(Db db, Map<String, Object> o, String type) {
        set(o, type);
        restock(db, o);
        Map<String, Object> u = db.get("users", o.get("userId"));
        u.put("money", money(dec(u.get("money")).add(dec(o.get("payMoney")))));
        Wallet.record(db, u.get("id"), "订单退款", dec(o.get("payMoney")), "1", "5", "1");
        notify(db, o, "退款成功", "您的订单" + o.get("orderNo") + "已退款" + money(o.get("payMoney")) + "元到余额");
    }
}
