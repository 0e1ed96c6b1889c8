/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stubserver.Server.*;

/** Paid orders (statuses 1 info missing, 2 unconfirmed, 3 confirmed, 4 done, 5 refunding), passports, refunds, old orders. */
class Orders {
    static final String[] NEW_STATUS = {"", "待完善信息", "待确认", "已确认", "已完成", "退款中"};
    static final String[] OLD_STATUS = {"", "待完善信息", "已确认", "已完成", "", "退款中"};
    final Server s;

    Orders(Server s) {
        this.s = s;
        s.route("/f/order/pay/list", r -> {
            int st = r.i("orderStatus", 1);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : arr(r.member(), "orders")) {
                int status = ((JSONObject) o).getIntValue("status");
                if (status == st || st == 3 && status == 4) list.add(listView((JSONObject) o));
            }
            return r.page(newest(list, "payTime"), 30);
        });
        s.route("/f/order/tel/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : s.members.values()) for (Object o : arr(m, "orders")) if (telMatches((JSONObject) o, r.p("tel"))) list.add(listView((JSONObject) o));
            return r.page(newest(list, "payTime"), 30);
        });
        s.route("/f/order/pay/*", r -> {
            long id = Long.parseLong(r.tail);
            JSONObject m = s.memberOf(r), order = m == null ? null : find(arr(m, "orders"), "orderId", id);
            for (JSONObject x : s.members.values()) {
                JSONObject o = find(arr(x, "orders"), "orderId", id);
                if (order == null && o != null && telMatches(o, r.p("tel"))) order = o;
            }
            if (order == null && m == null) throw new Fail(NEED_LOGIN, "请先登录");
            if (order == null) throw fail("订单不存在");
            return detail(order);
        });
        s.route("/f/order/count", r -> {
            JSONObject m = r.member();
            int[] n = new int[6];
            for (Object o : arr(m, "orders")) n[((JSONObject) o).getIntValue("status")]++;
            int waitPay = 0;
            for (Object o : arr(m, "unpaid")) if (!Shop.invalid((JSONObject) o)) waitPay++;
            return o("waitInfo", n[1], "waitPay", waitPay, "waitProcess", n[2], "processed", n[3]);
        });
        s.route("/f/memberPassport/list", r -> arr(r.member(), "passports"));
        s.route("/f/memberPassport/save", r -> savePassport(r.member(), 0, passportFrom(r, "name", "1".equals(r.p("gender")) || "true".equals(r.p("gender")))));
        s.route("/f/memberPassport/update", r -> savePassport(r.member(), r.l("memberPassportId"), passportFrom(r, "name", "1".equals(r.p("gender")) || "true".equals(r.p("gender")))));
        s.route("/f/order/memberPassport/save", this::attachPassports);
        s.route("/f/refund/apply", this::refund);
        s.route("/f/refund/list", r -> r.page(newest(arr(r.member(), "refunds"), "time"), 30));
        // the old order screens (envelope requests)
        s.env(40001, r -> o("orderList", r.page(simpleList(r.member(), false), 20)));
        s.env(40003, r -> o("orderList", r.page(simpleList(r.member(), true), 25)));
        s.env(40005, r -> oldDetail(r.member(), anyOrder(r.member(), r.l("orderId"))));
        s.env(40007, r -> {
            if (!arr(r.member(), "oldOrders").removeIf(o -> ((JSONObject) o).getLongValue("orderId") == r.l("orderId"))) throw fail("订单不存在");
            return null;
        });
        s.env(40011, r -> o("reasonList", s.data.get("refundReasons")));
        s.env(40013, this::oldRefund);
        s.env(40015, r -> {
            JSONObject o = anyOrder(r.member(), r.l("orderId"));
            if (o.getIntValue("status") != 3 || o.getBooleanValue("commented")) throw fail("该订单不能评价");
            if (r.p("content", "").trim().isEmpty()) throw fail("请填写评价内容");
            o.put("commented", true);
            o.put("evaluation", o("content", r.p("content"), "score", r.i("score", 5), "date", now()));
            if (o.containsKey("lines")) o.put("status", 4);
            return o("status", 1);
        });
        s.env(50009, r -> {
            JSONObject o = anyOrder(r.member(), r.l("orderId"));
            o.put("contactInfo", rename(r.body, "contactId", "contactName", "contactEnName", "contactTel", "contactEmail", "contactWX"));
            return null;
        });
        s.env(50101, r -> {
            List<Object> list = new ArrayList<>();
            for (Object p : arr(r.member(), "passports")) list.add(oldPassport((JSONObject) p));
            return o("passportList", list);
        });
        s.env(50103, r -> o("passportId", savePassport(r.member(), 0, passportFrom(r, "username", r.i("gender", 0) == 1))));
        s.env(50105, r -> {
            savePassport(r.member(), r.l("passportId"), passportFrom(r, "username", r.i("gender", 0) == 1));
            return null;
        });
        s.env(50107, r -> {
            JSONObject o = anyOrder(r.member(), r.l("orderId"));
            JSONArray trips = new JSONArray();
            for (String id : r.all("passportIds")) {
                JSONObject p = find(arr(r.member(), "passports"), "memberPassportId", Long.parseLong(id));
                if (p == null) throw fail("旅客信息不存在");
                trips.add(oldPassport(p));
            }
            if (trips.isEmpty() || trips.size() < o.getIntValue("passportCount")) throw fail("还缺少旅客信息");
            o.put("tripList", trips);
            advance(o);
            return null;
        });
        s.env(50201, r -> {
            JSONObject smi = null, order = null;
            for (Object o : arr(r.member(), "oldOrders")) {
                JSONObject c = find(arr((JSONObject) o, "collect"), "smiId", r.l("smiId"));
                if (c != null) {
                    smi = c;
                    order = (JSONObject) o;
                }
            }
            if (smi == null) throw fail("信息项不存在");
            boolean done = true;
            for (Object f : arr(smi, "smiList")) {
                JSONObject field = (JSONObject) f;
                for (Object g : r.body.getJSONArray("smiList")) {
                    if (field.getString("name").equals(((JSONObject) g).getString("name"))) field.put("value", ((JSONObject) g).getString("value"));
                }
                done &= field.getString("value") != null && !field.getString("value").isEmpty();
            }
            smi.put("smiStatus", done ? 1 : 0);
            advance(order);
            return null;
        });
        s.env(50203, r -> {
            List<Object> list = new ArrayList<>();
            for (Object h : s.data.getJSONArray("hotels")) if (h.toString().contains(r.p("keyWord", ""))) list.add(h);
            return o("hotelList", list);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> newest(List<?> all, String key) {
        List<JSONObject> list = new ArrayList<>((List<JSONObject>) all);
        list.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.get(key))).reversed());
        return list;
    }

    private static boolean telMatches(JSONObject order, String tel) {
        return tel != null && !tel.isEmpty() && order.getJSONObject("contact") != null && tel.equals(order.getJSONObject("contact").getString("contactTel"));
    }

    double total(JSONObject order) {
        return Shop.total(s.shop.lines(order)) - order.getDoubleValue("privilegePrice");
    }

    /** Travellers who need passports, while none are attached. */
    private int passportCount(JSONObject order) {
        JSONArray lines = s.shop.lines(order);
        return arr(order, "passports").isEmpty() && order.getIntValue("status") == 1 ? Shop.count(lines, 3) + Shop.count(lines, 2) : 0;
    }

    private JSONObject listView(JSONObject order) {
        JSONObject o = s.shop.itemView(order, s.shop.lines(order));
        o.putAll(o("orderId", order.get("orderId"), "orderStatus", order.get("status"), "code", order.get("orderId"), "codeStr", "BR" + order.get("orderId"),
                "total", total(order), "privilegePrice", order.getDoubleValue("privilegePrice"), "payTime", order.get("payTime")));
        return o;
    }

    private JSONObject detail(JSONObject order) {
        JSONObject v = listView(order);
        JSONObject base = rename(v, "orderId", "codeStr", "orderStatus", "privilegePrice", "serviceDate", "total", "infantCount");
        base.put("createTime", order.get("createTime"));
        JSONObject p = s.catalog.product(order.getLongValue("productId"));
        return o("base", base, "product", o("productName", p.get("productName"), "url", Catalog.productUrl(p), "coverImg", Catalog.productImg(p)),
                "contact", order.get("contact"), "collectInfo", arr(order, "collect"), "orderItem", v.get("list"),
                "passportCount", passportCount(order), "passportList", arr(order, "passports"),
                "receipt", order.getIntValue("status") >= 3 ? o("meetAddress", p.get("meetAddress"), "treeCodeUrl", order.get("treeCodeUrl")) : null,
                "refundInfo", p.get("refundPolicy") == null ? null : o("type", 1, "html", p.get("refundPolicy")));
    }

    private Object attachPassports(Server.Req r) {
        JSONObject m = r.member(), order = find(arr(m, "orders"), "orderId", r.l("orderId"));
        if (order == null) throw fail("订单不存在");
        int need = passportCount(order);
        List<String> ids = r.all("memberPassportId");
        if (need == 0) throw fail("该订单无需填写旅客信息");
        if (ids.size() != need) throw fail(String.format("需要%d位旅客信息", need));
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject p = find(arr(m, "passports"), "memberPassportId", Long.parseLong(id));
            if (p == null) throw fail("旅客信息不存在");
            list.add(rename(p, "name", "englishName", "gender", "birthday", "nation", "postCode"));
        }
        order.put("passports", list);
        order.put("status", 2);
        return null;
    }

    private Object refund(Server.Req r) {
        JSONObject m = r.member(), order = find(arr(m, "orders"), "orderId", r.l("orderId"));
        if (order == null) throw fail("订单不存在");
        if (order.getIntValue("status") > 3) throw fail("该订单不能退款");
        if (r.p("reason", "").isEmpty()) throw fail("请选择退款原因");
        if (r.d("price") < 0 || r.d("price") > total(order)) throw fail("退款金额不能超过订单金额");
        order.put("status", 5);
        return addRefund(m, order.getLongValue("orderId"), order, r.d("price"), r.p("reason"), r.p("detail", ""));
    }

    private long addRefund(JSONObject m, long orderId, JSONObject item, double price, String reason, String detail) {
        long id = s.ids.incrementAndGet();
        JSONObject v = s.shop.itemView(item, s.shop.lines(item));
        v.putAll(o("id", id, "idX", orderId, "refundStatus", 1, "refundCodeStr", "TK" + id, "price", price, "total", Shop.total(s.shop.lines(item)) - item.getDoubleValue("privilegePrice"),
                "reason", reason, "detail", detail, "time", now()));
        arr(m, "refunds").add(v);
        s.social.message(m, 1, "退款申请已提交", "订单 BR" + orderId + " 的退款申请已提交，退款金额 ￥" + price, "");
        return id;
    }

    // ---------------------------------------------------------------- passports

    private static JSONObject passportFrom(Server.Req r, String nameKey, boolean gender) {
        return o("name", r.p(nameKey, ""), "englishName", r.p("englishName", ""), "gender", gender, "birthday", r.p("birthday", ""),
                "nation", r.p("nation", ""), "postCode", r.p("postCode", ""));
    }

    private long savePassport(JSONObject m, long id, JSONObject p) {
        if (p.getString("name").isEmpty() || p.getString("postCode").isEmpty()) throw fail("请填写姓名和护照号");
        JSONObject old = id == 0 ? null : find(arr(m, "passports"), "memberPassportId", id);
        if (id != 0 && old == null) throw fail("旅客信息不存在");
        p.put("memberPassportId", id == 0 ? s.ids.incrementAndGet() : id);
        if (old != null) old.putAll(p);
        else arr(m, "passports").add(p);
        return p.getLongValue("memberPassportId");
    }

    private static JSONObject oldPassport(JSONObject p) {
        JSONObject o = rename(p, "passportId=memberPassportId", "username=name", "englishName", "birthday", "nation", "postCode");
        o.put("gender", p.getBooleanValue("gender") ? 1 : 0);
        return o;
    }

    // ---------------------------------------------------------------- old orders (OrderSimpleBean, OrderDetailBean)

    private JSONObject anyOrder(JSONObject m, long id) {
        JSONObject o = find(arr(m, "oldOrders"), "orderId", id);
        if (o == null) o = find(arr(m, "orders"), "orderId", id);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    /** The member's old orders, and with all=true the paid ones too, as OrderSimpleBean. */
    private List<JSONObject> simpleList(JSONObject m, boolean all) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : arr(m, "oldOrders")) list.add(simple((JSONObject) o));
        if (all) for (Object o : arr(m, "orders")) list.add(simple((JSONObject) o));
        list.sort(Comparator.comparing((JSONObject o) -> o.getJSONObject("orderInfo").getString("createTime")).reversed());
        return list;
    }

    private JSONObject simple(JSONObject o) {
        boolean paid = o.containsKey("lines");
        int status = o.getIntValue("status");
        JSONObject p = s.catalog.product(o.getLongValue("productId"));
        JSONArray lines = paid ? s.shop.lines(o) : null;
        int count = paid ? Shop.count(lines, 3) + Shop.count(lines, 2) + Shop.count(lines, 1) : o.getIntValue("count");
        double amount = paid ? total(o) : p.getDoubleValue("salePrice") * count;
        JSONObject travel = o.getJSONObject("travelPaper");
        boolean info = false;
        for (Object c : arr(o, "collect")) info |= ((JSONObject) c).getIntValue("smiStatus") == 0 && !paid;
        boolean trips = !paid && arr(o, "tripList").size() < o.getIntValue("passportCount");
        boolean unpaid = !paid && o.get("payTime") == null;
        JSONObject orderStatus = o("orderStatus", status, "orderStatusName", unpaid ? "待付款" : (paid ? NEW_STATUS : OLD_STATUS)[status], "havePay", unpaid ? 1 : 0,
                "haveCancel", !paid && (status == 3 || unpaid) ? 1 : 0, "haveDiscuss", (status == 3 || status == 4) && !o.getBooleanValue("commented") ? 1 : 0,
                "haveRefund", !unpaid && (status == 1 || status == 2) ? 1 : 0, "haveInfo", info ? 1 : 0, "havePassport", trips ? 1 : 0,
                "tripInfo", !paid && o.getIntValue("passportCount") > 0 ? 1 : 0,
                "haveTravelPaper", travel != null ? 1 : 0, "canUpdate", status == 1 ? 1 : 0, "pageType", 0);
        JSONObject item = o("orderItemId", o.getLongValue("orderId") * 10 + 1, "productName", p.get("productName"), "productImg", Catalog.productImg(p),
                "productPrice", p.get("salePrice"), "productCount", count, "productUrl", Catalog.productUrl(p), "area", p.get("categoryId"),
                "mealDate", paid ? o.get("serviceDate") : o.get("mealDate"), "fashName", "标准套餐", "fashNameEn", "Standard",
                "hasCollectInfo", arr(o, "collect").isEmpty() || paid ? 0 : 1, "collectInfolist", paid ? new JSONArray() : o.get("collect"),
                "finishTripList", trips ? 0 : 1, "tripList", paid ? new JSONArray() : o.get("tripList"), "couponList", o.get("couponList"),
                "onlinePayCode", o.get("onlinePayCode"), "onlinePayCodeUrl", o.get("onlinePayCodeUrl"),
                "ewmUrl", travel == null ? null : "http://m.travelapp.example/fv/order/voucher.htm?orderId=" + o.get("orderId"),
                "travelPaperInfoList", travel == null ? null : a(o("title", "行程单", "list", a(
                        o("key", "集合时间", "value", travel.get("activityDate")), o("key", "集合地点", "value", travel.get("meetingDesc"))))));
        return o("orderId", o.get("orderId"), "orderStatus", orderStatus, "orderItemList", a(item),
                "orderInfo", o("orderId", o.get("orderId"), "orderCode", o.getString("orderCode") == null ? "BR" + o.get("orderId") : o.get("orderCode"),
                        "orderType", o.getIntValue("orderType"), "productName", p.get("productName"), "payAmount", amount, "totalLocalAmount", amount,
                        "payTime", o.get("payTime"), "createTime", o.get("createTime"), "activityNeedKnow", travel == null ? null
                                : Base64.getEncoder().encodeToString(travel.getString("activityNeedKnow").getBytes(StandardCharsets.UTF_8))));
    }

    /** An old order waiting for information moves on to confirmed once its travel info and passports are complete. */
    private static void advance(JSONObject o) {
        for (Object c : arr(o, "collect")) if (((JSONObject) c).getIntValue("smiStatus") == 0) return;
        if (o.getIntValue("status") == 1 && arr(o, "tripList").size() >= o.getIntValue("passportCount")) o.put("status", 2);
    }

    private JSONObject oldDetail(JSONObject m, JSONObject o) {
        JSONObject v = simple(o);
        JSONObject contact = o.getJSONObject("contactInfo");
        if (contact == null && o.getJSONObject("contact") != null) contact = Shop.oldContact(o.getJSONObject("contact"));
        v.put("contactInfo", contact);
        // an unpaid order offers the member's coupons usable for its amount, as the new order detail does
        boolean unpaid = v.getJSONObject("orderStatus").getIntValue("havePay") == 1;
        JSONArray coupons = new JSONArray();
        if (unpaid) for (JSONObject c : s.shop.coupons(m, v.getJSONObject("orderInfo").getDoubleValue("payAmount"))) {
            coupons.add(rename(c, "discountCouponId=couponMemberId", "couponName", "couponPrice", "leastPrice", "date=endTime"));
        }
        v.put("discountCoupon", o("couponList", coupons, "couponAmount", 0, "couponStatus", coupons.isEmpty() ? 0 : 2));
        v.put("payList", unpaid ? a(1, 2) : new JSONArray());
        v.put("travelPaper", o.get("travelPaper"));
        return v;
    }

    private Object oldRefund(Server.Req r) {
        JSONObject m = r.member(), o = find(arr(m, "oldOrders"), "orderId", r.l("orderId"));
        if (o == null) throw fail("订单不存在");
        if (o.getIntValue("status") > 2 || o.get("payTime") == null) throw fail("该订单不能退款");
        JSONObject reason = find(s.data.getJSONArray("refundReasons"), "reasonId", r.l("reasonId"));
        if (reason == null) throw fail("请选择退款原因");
        JSONObject p = s.catalog.product(o.getLongValue("productId"));
        double money = p.getDoubleValue("salePrice") * o.getIntValue("count");
        o.put("status", 5);
        long id = addRefund(m, o.getLongValue("orderId"), o("productId", p.get("productId"), "serviceDate", o.get("mealDate"),
                "lines", a(o("buyType", 3, "count", o.get("count")))), money, reason.getString("reason"), r.p("refundDesc", ""));
        return o("status", 1, "refundCode", "TK" + id, "money", money, "refundDesc", r.p("refundDesc", ""), "reason", reason.get("reason"),
                "refundTime", now(), "msg", "退款申请已提交");
    }
}
