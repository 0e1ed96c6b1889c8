/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Server.*;

/** Cart, unpaid orders made from it (detail, travel info, contact, coupon, submit, delete), coupons, pay data, contacts. */
class Shop {
    static final long PAY_WINDOW = 2 * 3600 * 1000L;
    final Server s;

    Shop(Server s) {
        this.s = s;
        s.route("/f/cart/add", this::addToCart);
        s.route("/f/cart/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object c : arr(r.member(), "cart")) list.add(0, cartView((JSONObject) c));
            return list;
        });
        s.route("/f/cart/deletes", r -> {
            List<String> ids = r.all("cartIds");
            arr(r.member(), "cart").removeIf(c -> ids.contains(((JSONObject) c).getString("cartId")));
            return "";
        });
        s.route("/f/cart/buy", this::buy);
        s.route("/f/order/unPay/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object o : arr(r.member(), "unpaid")) list.add(0, unpaidListView((JSONObject) o));
            return r.page(list, 30);
        });
        s.route("/f/order/unPay/submit", this::submit);
        s.route("/f/order/unPay/delete/*", r -> {
            if (!arr(r.member(), "unpaid").removeIf(o -> ((JSONObject) o).getString("payOrderId").equals(r.tail))) throw fail("订单不存在");
            return null;
        });
        s.route("/f/order/unPay/*", r -> unpaidDetail(r.member(), unpaid(r.member(), Long.parseLong(r.tail))));
        s.route("/f/order/collect/update", r -> {
            List<String> values = r.all("attrValues"), ids = r.all("orderCollectIds");
            JSONObject item = null;
            for (Object o : arr(r.member(), "unpaid")) for (Object i : arr((JSONObject) o, "items")) if (((JSONObject) i).getLongValue("orderId") == r.l("orderId")) item = (JSONObject) i;
            if (item == null || values.size() != ids.size()) throw fail("出行信息不完整");
            for (int k = 0; k < ids.size(); k++) {
                JSONObject field = find(arr(item, "collect"), "orderCollectId", Long.parseLong(ids.get(k)));
                if (field == null) throw fail("出行信息项不存在");
                field.put("attrValue", values.get(k));
            }
            return null;
        });
        s.route("/f/order/contact/save", r -> {
            JSONObject order = unpaid(r.member(), r.l("payOrderId"));
            if (r.p("contactName", "").isEmpty() || r.p("contactTel", "").isEmpty()) throw fail("请填写联系人姓名和电话");
            order.put("contact", contactFrom(r, "contactName", "contactPinYin", "contactTel", "contactEmail", "contactWechat"));
            return null;
        });
        s.route("/f/coupon/count", r -> coupons(r.member(), Double.MAX_VALUE).size());
        s.route("/f/coupon/commonList", r -> coupons(r.member(), Double.MAX_VALUE));
        // WebView pay buttons (WXPayMessage, AliPayMessage) and the old order pay (OrderSubmitMessage): pay data by order id
        s.env(1081, r -> o("wxbody", wechat(payOrderOf(r))));
        s.env(1083, r -> o("alibody", alipay(payOrderOf(r))));
        s.env(40009, r -> {
            JSONObject order = payOrderOf(r);
            return r.i("paymentType", 2) == 1 ? o("alibody", alipay(order)) : o("wxbody", wechat(order));
        });
        // contacts: the /f screens and the old envelope screens share them
        s.route("/f/memberContact/list", r -> arr(r.member(), "contacts"));
        s.route("/f/memberContact/save", r -> saveContact(r.member(), 0, contactFrom(r, "contactName", "contactPinYin", "contactTel", "contactEmail", "contactWechat"), "true".equals(r.p("defaults"))));
        s.route("/f/memberContact/update", r -> saveContact(r.member(), r.l("memberContactId"), contactFrom(r, "contactName", "contactPinYin", "contactTel", "contactEmail", "contactWechat"), "true".equals(r.p("defaults"))));
        s.env(50001, r -> {
            List<Object> list = new ArrayList<>();
            for (Object c : arr(r.member(), "contacts")) list.add(oldContact((JSONObject) c));
            return o("contactList", list);
        });
        s.env(50005, r -> o("contacId", saveContact(r.member(), 0, contactFrom(r, "contactName", "contactEnName", "contactTel", "contactEmail", "contactWX"), r.i("contactDefault", 0) == 1)));
        s.env(50007, r -> {
            saveContact(r.member(), r.l("contactId"), contactFrom(r, "contactName", "contactEnName", "contactTel", "contactEmail", "contactWX"), r.i("contactDefault", 0) == 1);
            return null;
        });
    }

    // ---------------------------------------------------------------- cart

    /** Adds a product to the member's cart (the shop's web pages call this): productId, serviceDate, adultCount/childCount or count. */
    private Object addToCart(Server.Req r) {
        JSONObject m = r.member(), p = s.catalog.product(r.l("productId"));
        if (p == null) throw fail("商品不存在");
        String date = r.p("serviceDate", time(System.currentTimeMillis() + 7 * 86400000L).substring(0, 10));
        JSONArray st = Catalog.standards(p);
        int[] counts = st.size() == 1 ? new int[]{r.i("count", 1)} : new int[]{r.i("adultCount", r.i("count", 1)), r.i("childCount", 0)};
        if (counts[0] + (counts.length > 1 ? counts[1] : 0) <= 0) throw fail("请选择数量");
        JSONObject item = null;
        for (Object c : arr(m, "cart")) {
            if (((JSONObject) c).getLongValue("productId") == p.getLongValue("productId") && date.equals(((JSONObject) c).getString("serviceDate"))) item = (JSONObject) c;
        }
        if (item == null) {
            arr(m, "cart").add(item = o("cartId", s.ids.incrementAndGet(), "productId", p.get("productId"), "serviceDate", date, "infantCount", 0));
        }
        item.put("infantCount", item.getIntValue("infantCount") + r.i("infantCount", 0));
        for (int k = 0; k < counts.length; k++) {
            if (counts[k] <= 0) continue;
            JSONObject line = find(arr(item, "lines"), "buyType", st.getJSONObject(k).getIntValue("buyType"));
            if (line == null) arr(item, "lines").add(line = o("buyType", st.getJSONObject(k).get("buyType"), "count", 0));
            line.put("count", line.getIntValue("count") + counts[k]);
        }
        return o("cartId", item.get("cartId"));
    }

    /** The lines of an item ({buyType, count}) with their standard, names and prices (OrderItemStandardBean, CartStandardBean). */
    JSONArray lines(JSONObject item) {
        JSONArray out = new JSONArray();
        JSONArray st = Catalog.standards(s.catalog.product(item.getLongValue("productId")));
        for (Object l : arr(item, "lines")) {
            JSONObject line = (JSONObject) l, o = find(st, "buyType", line.getLongValue("buyType"));
            o.put("count", line.get("count"));
            o.put("price", o.get("salePrice"));
            o.put(o.getIntValue("buyType") == 3 ? "adultPrice" : "childPrice", o.get("salePrice"));
            o.put("addition", false);
            out.add(o);
        }
        return out;
    }

    static int count(JSONArray lines, int buyType) {
        int n = 0;
        for (Object l : lines) if (((JSONObject) l).getIntValue("buyType") == buyType) n += ((JSONObject) l).getIntValue("count");
        return n;
    }

    static double total(JSONArray lines) {
        double t = 0;
        for (Object l : lines) t += ((JSONObject) l).getDoubleValue("salePrice") * ((JSONObject) l).getIntValue("count");
        return t;
    }

    /** Product fields shared by cart items and order items. */
    JSONObject itemView(JSONObject item, JSONArray lines) {
        JSONObject p = s.catalog.product(item.getLongValue("productId"));
        return o("productId", p.get("productId"), "productName", p.get("productName"), "name", p.get("productName"), "coverImg", Catalog.productImg(p),
                "url", Catalog.productUrl(p), "categoryId", p.get("categoryId"), "type", p.get("type"), "onSale", true,
                "serviceDate", item.get("serviceDate"), "adultCount", count(lines, 3), "childCount", count(lines, 2),
                "quantityCount", count(lines, 1), "infantCount", item.getIntValue("infantCount"), "list", lines);
    }

    private JSONObject cartView(JSONObject c) {
        JSONArray lines = lines(c);
        JSONObject o = itemView(c, lines);
        o.put("cartId", c.get("cartId"));
        o.put("failure", c.getString("serviceDate").compareTo(now().substring(0, 10)) < 0);
        o.put("detail", c.get("serviceDate") + " 成人" + count(lines, 3) + " 儿童" + count(lines, 2) + (count(lines, 1) > 0 ? " 数量" + count(lines, 1) : ""));
        return o;
    }

    // ---------------------------------------------------------------- unpaid orders

    private Object buy(Server.Req r) {
        JSONObject m = r.member();
        List<String> ids = r.all("cartIds");
        JSONArray items = new JSONArray();
        for (String id : ids) {
            JSONObject c = find(arr(m, "cart"), "cartId", Long.parseLong(id));
            if (c == null) throw fail("购物车中没有该商品");
            if (cartView(c).getBooleanValue("failure")) throw fail("商品已失效，请重新选择出行日期");
            JSONObject item = o("orderId", s.ids.incrementAndGet(), "productId", c.get("productId"), "serviceDate", c.get("serviceDate"),
                    "infantCount", c.get("infantCount"), "lines", c.get("lines"));
            JSONArray fields = s.catalog.product(c.getLongValue("productId")).getJSONArray("collect");
            for (Object f : fields == null ? new JSONArray() : fields) {
                arr(item, "collect").add(o("orderCollectId", s.ids.incrementAndGet(), "orderId", item.get("orderId"), "cnName", f, "attrValue", ""));
            }
            items.add(item);
        }
        if (items.isEmpty()) throw fail("请至少选择一件商品");
        arr(m, "cart").removeIf(c -> ids.contains(((JSONObject) c).getString("cartId")));
        long id = s.ids.incrementAndGet();
        JSONObject contact = null;
        for (Object c : arr(m, "contacts")) if (contact == null || ((JSONObject) c).getBooleanValue("defaults")) contact = (JSONObject) c;
        arr(m, "unpaid").add(o("payOrderId", id, "payCode", 20170000000L + id, "createTime", now(), "items", items,
                "contact", contact == null ? null : rename(contact, "contactName", "contactPinYin", "contactTel", "contactEmail", "contactWechat")));
        s.social.message(m, 1, "订单已提交", "订单 BR" + (20170000000L + id) + " 待支付，请在2小时内完成支付", "");
        return o("payOrderId", id);
    }

    JSONObject unpaid(JSONObject m, long payOrderId) {
        JSONObject o = find(arr(m, "unpaid"), "payOrderId", payOrderId);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private static long created(JSONObject order) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("createTime")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static boolean invalid(JSONObject order) {
        return System.currentTimeMillis() > created(order) + PAY_WINDOW;
    }

    double total(JSONObject order) {
        double t = 0;
        for (Object i : arr(order, "items")) t += total(lines((JSONObject) i));
        return t;
    }

    private JSONObject base(JSONObject order) {
        return o("payOrderId", order.get("payOrderId"), "payCode", order.get("payCode"), "payCodeStr", "BR" + order.get("payCode"), "total", total(order));
    }

    private JSONObject unpaidListView(JSONObject order) {
        JSONObject o = base(order);
        o.put("invalid", invalid(order));
        for (Object i : arr(order, "items")) {
            JSONObject item = (JSONObject) i, v = itemView(item, lines(item));
            v.put("orderId", item.get("orderId"));
            arr(o, "list").add(v);
        }
        return o;
    }

    private JSONObject unpaidDetail(JSONObject m, JSONObject order) {
        JSONObject base = base(order);
        base.put("createTime", order.get("createTime"));
        base.put("invalid", invalid(order) ? 1 : 0);
        base.put("invalidTime", time(created(order) + PAY_WINDOW));
        List<JSONObject> usable = coupons(m, total(order));
        JSONObject chosen = find(usable, "couponMemberId", order.getLongValue("couponMemberId"));
        JSONObject coupon = o("couponStatus", chosen != null ? 2 : usable.isEmpty() ? 4 : 3,
                "couponPrice", chosen == null ? 0 : chosen.get("couponPrice"), "couponList", usable);
        JSONArray list = new JSONArray();
        for (Object i : arr(order, "items")) {
            JSONObject item = (JSONObject) i, v = itemView(item, lines(item));
            list.add(o("orderId", item.get("orderId"), "serviceDate", item.get("serviceDate"), "infantCount", item.getIntValue("infantCount"),
                    "product", rename(v, "productName", "coverImg", "url"), "orderItem", v.get("list"), "collectInfo", arr(item, "collect")));
        }
        return o("orderId", order.get("payOrderId"), "base", base, "contact", order.get("contact"), "coupon", coupon, "orderList", list);
    }

    private Object submit(Server.Req r) throws Exception {
        JSONObject m = r.member(), order = unpaid(m, r.l("payOrderId"));
        if (invalid(order)) throw fail("订单已超时关闭，请重新下单");
        for (Object i : arr(order, "items")) for (Object f : arr((JSONObject) i, "collect")) {
            if (((JSONObject) f).getString("attrValue").isEmpty()) throw fail("请先填写出行信息：" + ((JSONObject) f).get("cnName"));
        }
        if (order.getJSONObject("contact") == null) throw fail("请先填写联系人");
        if (r.l("couponMemberId") > 0 && find(coupons(m, total(order)), "couponMemberId", r.l("couponMemberId")) == null) throw fail("优惠券不可用");
        order.put("couponMemberId", r.l("couponMemberId"));
        order.put("remark", r.p("userRemarkToOp", ""));
        if ("APP".equals(r.p("tradeType"))) return wechat(order);
        if ("aliapp".equals(r.p("tradeType"))) return alipay(order);
        throw fail("不支持的支付方式");
    }

    /** The unpaid order (pay order or one of its items) named by the body's orderId. */
    private JSONObject payOrderOf(Server.Req r) {
        for (Object o : arr(r.member(), "unpaid")) {
            JSONObject order = (JSONObject) o;
            if (order.getLongValue("payOrderId") == r.l("orderId") || find(arr(order, "items"), "orderId", r.l("orderId")) != null) {
                if (invalid(order)) throw fail("订单已超时关闭");
                return order;
            }
        }
        throw fail("订单不存在或已支付");
    }

    /** The amount to pay: total less the chosen coupon. */
    private double due(JSONObject order) {
        JSONObject m = null;
        for (JSONObject x : s.members.values()) if (arr(x, "unpaid").contains(order)) m = x;
        JSONObject c = m == null ? null : find(coupons(m, Double.MAX_VALUE), "couponMemberId", order.getLongValue("couponMemberId"));
        return Math.max(0.01, total(order) - (c == null ? 0 : c.getDoubleValue("couponPrice")));
    }

    /** A WeChat Pay request for the order (prepay id and signature made here; the pay SDK stand-in answers unpaid). */
    private JSONObject wechat(JSONObject order) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = Long.toHexString(s.random.nextLong());
        JSONObject o = o("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "1900000109", "prepayid", "wx" + ts + order.get("payOrderId"),
                "package", "Sign=WXPay", "noncestr", nonce, "nonceStr", nonce, "timestamp", ts, "total_fee", Math.round(due(order) * 100));
        // The sign here is an MD5 hex digest of the whole JSON text above (it includes the extra
        // nonceStr and total_fee fields) and uses no merchant key. That is unlike WeChat Pay,
        // which signs the sorted key=value pairs together with the merchant's API key. The prepay
        // id is also built here from the time and pay order id; in WeChat Pay it is returned by
        // the unified order call.
        o.put("sign", md5(o.toJSONString()));
        return o;
    }

    /** An Alipay order string for the order. */
    private String alipay(JSONObject order) throws Exception {
        String biz = o("out_trade_no", "BR" + order.get("payCode"), "total_amount", String.format("%.2f", due(order)),
                "subject", "Braterio order " + order.get("payCode"), "product_code", "QUICK_MSECURITY_PAY").toJSONString();
        String q = "app_id=ALIPAY_APP_ID_PLACEHOLDER&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
        // Although sign_type says RSA2, the sign appended here is only an uppercase MD5 hex digest
        // of the query string, unlike Alipay, where RSA2 means an RSA signature with SHA-256 over
        // the sorted parameters, sent Base64 and URL encoded.
        return q + "&sign=" + md5(q);
    }

    static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- coupons

    /** The member's coupons usable for an amount (CouponListBean). */
    List<JSONObject> coupons(JSONObject m, double amount) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : arr(m, "coupons")) {
            JSONObject held = (JSONObject) o, c = find(s.data.getJSONArray("coupons"), "couponId", held.getLongValue("couponId"));
            if (held.getBooleanValue("used") || c.getString("endTime").compareTo(now()) < 0 || c.getDoubleValue("leastPrice") > amount) continue;
            JSONObject v = c.clone();
            v.put("couponMemberId", held.get("couponMemberId"));
            v.put("memberId", m.get("memberId"));
            v.put("bigType", 1);
            v.put("useStatus", false);
            v.put("couponPicture", "http://imgs.travelapp.example/coupon/" + c.get("couponId") + ".png");
            list.add(v);
        }
        return list;
    }

    // ---------------------------------------------------------------- contacts

    private static JSONObject contactFrom(Server.Req r, String name, String pinyin, String tel, String email, String wechat) {
        return o("contactName", r.p(name, ""), "contactPinYin", r.p(pinyin, ""), "contactTel", r.p(tel, ""), "contactEmail", r.p(email, ""), "contactWechat", r.p(wechat, ""));
    }

    /** Adds (id 0) or updates a contact; returns its id. */
    private long saveContact(JSONObject m, long id, JSONObject c, boolean defaults) {
        if (c.getString("contactName").isEmpty() || c.getString("contactTel").isEmpty()) throw fail("请填写联系人姓名和电话");
        JSONObject old = id == 0 ? null : find(arr(m, "contacts"), "memberContactId", id);
        if (id != 0 && old == null) throw fail("联系人不存在");
        if (defaults) for (Object x : arr(m, "contacts")) ((JSONObject) x).put("defaults", false);
        c.put("memberContactId", id == 0 ? s.ids.incrementAndGet() : id);
        c.put("defaults", defaults || old != null && old.getBooleanValue("defaults"));
        if (old != null) old.putAll(c);
        else arr(m, "contacts").add(c);
        return c.getLongValue("memberContactId");
    }

    static JSONObject oldContact(JSONObject c) {
        JSONObject o = rename(c, "contactId=memberContactId", "contactName", "contactEnName=contactPinYin", "contactTel", "contactEmail", "contactWX=contactWechat");
        o.put("contactDefault", c.getBooleanValue("defaults") ? 1 : 0);
        return o;
    }
}
