/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Server.*;

/** Read-only data: areas, start ad, app update, banners, categories and tags, products, strategies, topics, guiders. */
class Catalog {
    final Server s;
    final JSONObject d;

    Catalog(Server s) {
        this.s = s;
        d = s.data;
        s.env(31011, r -> {
            Map<String, List<Object>> map = new LinkedHashMap<>();
            for (Object a : d.getJSONArray("areas")) {
                map.computeIfAbsent(((JSONObject) a).getString("countryName"), k -> new ArrayList<>()).add(area((JSONObject) a));
            }
            return o("countryList", d.get("countries"), "countryMap", map);
        });
        s.env(3011, r -> d.getJSONObject("ads").getOrDefault(r.p("area", ""), o("hasAds", 0)));
        s.env(3021, r -> {
            JSONObject app = d.getJSONObject("app").clone();
            app.put("hasUpdate", r.head.getIntValue("appVersion") < app.getIntValue("appVersion") ? 1 : 0);
            app.put("downloadUrl", "http://" + r.host() + "/download/braterio-" + app.get("version") + ".apk");
            return app;
        });
        // The package is one line of text naming the requested file, not an installable APK,
        // though it is sent with the APK content type.
        s.route("/download/*", r -> new Raw(200, "application/vnd.android.package-archive",
                ("Braterio update package " + r.tail + "\n").getBytes(StandardCharsets.UTF_8)));
        s.env(1025, r -> {
            // the most searched words, then the area's own, then the common list
            List<String> words = new ArrayList<>(s.social.topKeywords(4));
            JSONObject area = find(d.getJSONArray("areas"), "area", r.l("area"));
            String own = area == null ? "" : area.getString("hotKeyWord") + ",";
            for (String w : (own + d.getString("hotKeyWords")).split(",")) if (!words.contains(w)) words.add(w);
            return o("hotKeyWord", String.join(",", words));
        });
        s.env(1021, this::strategies);
        s.env(1031, r -> {
            List<Object> list = new ArrayList<>();
            for (Object t : d.getJSONArray("topics")) {
                int area = ((JSONObject) t).getIntValue("area");
                if (r.i("area", 0) <= 0 || area == 0 || area == r.i("area", 0)) list.add(topic((JSONObject) t));
            }
            return o("list", r.page(list, 15));
        });
        s.env(80025, r -> {
            List<Object> list = new ArrayList<>();
            for (Object n : d.getJSONArray("locations")) {
                if (n.toString().contains(r.p("keyWord", ""))) list.add(o("locationId", list.size() + 1, "locationName", n));
            }
            return o("list", r.page(list, 60));
        });
        s.route("/f/ad/list", r -> d.get("banners"));
        s.route("/f/article/author/list", r -> d.get("guiders"));
        s.route("/f/category/tag/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object t : tags(r.l("categoryId"))) {
                JSONObject tag = (JSONObject) t;
                if (tag.getIntValue("parentId") == 0) list.add(o("showName", tag.get("showName"),
                        "iconUrl", "http://imgs.travelapp.example/tag/" + tag.get("tagId") + ".png",
                        "url", "http://m.appsite.example/fv/productList/productList?categoryId=" + tag.get("categoryId") + "&tagIds=" + tag.get("tagId")));
            }
            // the list without a tag shows all the category's products
            if (!list.isEmpty()) list.add(o("showName", "全部", "iconUrl", "http://imgs.travelapp.example/tag/all.png",
                    "url", "http://m.appsite.example/fv/productList/productList?categoryId=" + r.l("categoryId")));
            return list;
        });
        s.route("/f/category/tag/second", r -> {
            List<Object> list = new ArrayList<>();
            for (Object t : tags(r.l("categoryId"))) {
                JSONObject tag = (JSONObject) t;
                if (tag.getLongValue("tagId") == r.l("tagId") || tag.getLongValue("parentId") == r.l("tagId")) {
                    list.add(rename(tag, "tagId", "parentId", "showName"));
                }
            }
            return list;
        });
        s.route("/f/product/list", this::products);
        s.route("/f/index/buy/info", r -> {
            // the members' orders and the other shoppers' (the data file's buyers)
            List<JSONObject> list = new ArrayList<>(), buyers = new ArrayList<>(s.members.values());
            for (Object b : d.getJSONArray("buyers")) buyers.add((JSONObject) b);
            for (JSONObject m : buyers) {
                for (Object o : arr(m, "orders")) {
                    JSONObject order = (JSONObject) o, p = product(order.getLongValue("productId"));
                    if (r.l("categoryId") <= 0 || p.getLongValue("categoryId") == r.l("categoryId")) {
                        String nick = m.getString("nickName");
                        list.add(o("nickName", nick.charAt(0) + "**", "productName", p.get("productName"),
                                "total", s.orders.total(order), "url", productUrl(p), "time", order.getString("payTime")));
                    }
                }
            }
            list.sort(Comparator.comparing((JSONObject b) -> b.getString("time")).reversed());
            return page(list, 1, 10);
        });
        // LiveVideoProductListMessage: the products a video names (comma-separated ids)
        s.env(80011, r -> {
            List<Object> list = new ArrayList<>();
            for (String id : r.p("productIds", "").split(",")) {
                if (id.trim().matches("\\d+") && product(Long.parseLong(id.trim())) != null) list.add(productView(product(Long.parseLong(id.trim()))));
            }
            return o("list", list);
        });
    }

    JSONObject area(JSONObject a) {
        JSONObject o = a.clone();
        String id = a.getString("area");
        double lat = a.getDoubleValue("latitude"), lng = a.getDoubleValue("longitude");
        o.put("url", "http://m.shopapp.example/fv/shop/index.htm?area=" + id + "&search=1&share=1&like=1");
        for (String k : new String[]{"imgUrl", "expertImgUrl", "lightImgUrl", "wechatGroupImgUrl"}) {
            o.put(k, "http://imgs.travelapp.example/area/" + id + "/" + k + ".jpg");
        }
        for (String k : new String[]{"knowAreaUrl", "prepareUrl", "expertUrl"}) {
            o.put(k, "http://article.travelapp.example/area/" + id + "/" + k.replace("Url", "") + ".htm");
        }
        o.put("latitudeNorthEast", lat + 0.5);
        o.put("longitudeNorthEast", lng + 0.5);
        o.put("latitudeSouthWest", lat - 0.5);
        o.put("longitudeSouthWest", lng - 0.5);
        o.put("radius", 5000);
        for (Object c : d.getJSONArray("countries")) {
            if (((JSONObject) c).getString("countryName").equals(a.getString("countryName"))) o.put("countryNameCn", ((JSONObject) c).get("countryNameCn"));
        }
        return o;
    }

    private JSONArray tags(long categoryId) {
        JSONArray out = new JSONArray();
        for (Object t : d.getJSONArray("tags")) if (((JSONObject) t).getLongValue("categoryId") == categoryId) out.add(t);
        return out;
    }

    JSONObject product(long id) {
        return find(d.getJSONArray("products"), "productId", id);
    }

    static String productUrl(JSONObject p) {
        return "http://m.travelapp.example/fv/product/detail.htm?productId=" + p.get("productId") + "&search=1&share=1&like=1";
    }

    static String productImg(JSONObject p) {
        return "http://imgs.travelapp.example/product/" + p.get("productId") + ".jpg";
    }

    /** A product as the lists read it (HotPlaySaleBean, Product, LiveProductBean). */
    JSONObject productView(JSONObject p) {
        JSONObject o = rename(p, "productId", "productName", "title=productName", "salePrice", "saleCount", "avgScore", "score=avgScore",
                "label", "labelColor", "type", "modelId", "discountDesc", "categoryId");
        o.put("productUrl", productUrl(p));
        o.put("productImg", productImg(p));
        o.put("viewCount", p.getIntValue("saleCount") * 7 + 13);
        return o;
    }

    /** The lines a product is bought by: one standard priced per adult (buyType 3) and child (2), or per unit (1). */
    static JSONArray standards(JSONObject p) {
        long id = p.getLongValue("productId");
        double price = p.getDoubleValue("salePrice"), child = Math.round(price * 0.7);
        JSONArray a = new JSONArray();
        if (p.getString("unit") != null) {
            a.add(o("standardId", id * 10 + 3, "standardName", p.get("unit"), "standardNameEn", "Unit", "buyType", 1, "salePrice", price));
        } else {
            a.add(o("standardId", id * 10 + 1, "standardName", "标准套餐", "standardNameEn", "Standard", "buyType", 3, "salePrice", price, "childPrice", child));
            a.add(o("standardId", id * 10 + 1, "standardName", "标准套餐", "standardNameEn", "Standard", "buyType", 2, "salePrice", child, "adultPrice", price));
        }
        return a;
    }

    private Object products(Server.Req r) {
        String key = r.p("keyWord", "").trim();
        List<String> tagIds = r.all("tagIds");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : d.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (r.l("categoryId") > 0 && p.getLongValue("categoryId") != r.l("categoryId")) continue;
            if (!key.isEmpty() && !matches(p, key)) continue;
            // every top-level tag asked for must be on the product, and one of the child tags if any are asked for
            boolean parents = true, anyChild = false, childAsked = false;
            for (String t : tagIds) {
                if (!t.matches("\\d+")) continue;
                JSONObject tag = find(d.getJSONArray("tags"), "tagId", Long.parseLong(t));
                boolean has = p.getJSONArray("tags").contains(Integer.parseInt(t));
                if (tag == null || tag.getIntValue("parentId") == 0) {
                    parents &= has;
                } else {
                    childAsked = true;
                    anyChild |= has;
                }
            }
            if (parents && (anyChild || !childAsked)) list.add(productView(p));
        }
        int sort = r.i("sort", 1);
        if (sort == 2) list.sort(Comparator.comparing((JSONObject p) -> -p.getIntValue("saleCount")));
        if (sort == 3) list.sort(Comparator.comparing((JSONObject p) -> p.getDoubleValue("salePrice")));
        if (sort == 4) list.sort(Comparator.comparing((JSONObject p) -> -p.getDoubleValue("salePrice")));
        List<JSONObject> page = r.page(list, 30);
        return o("productList", page, "list", page, "total", list.size(),
                "moreUrl", "http://m.appsite.example/fv/productList/productList?categoryId=" + r.l("categoryId"));
    }

    /** A keyword finds a product by its name, the name of one of its tags or of its area. */
    private boolean matches(JSONObject p, String key) {
        if (p.getString("productName").contains(key)) return true;
        for (Object t : d.getJSONArray("tags")) {
            if (p.getJSONArray("tags").contains(((JSONObject) t).getIntValue("tagId")) && ((JSONObject) t).getString("showName").contains(key)) return true;
        }
        JSONObject area = find(d.getJSONArray("areas"), "categoryId", p.getLongValue("categoryId"));
        return area != null && key.equals(area.getString("name"));
    }

    JSONObject strategy(JSONObject st, JSONObject member, double lat, double lng) {
        JSONObject o = st.clone();
        int id = st.getIntValue("contentId");
        o.put("imgUrl", "http://imgs.travelapp.example/strategy/" + id + ".jpg");
        o.put("headlUrl", "http://imgs.travelapp.example/author/" + st.get("authorName").hashCode() % 10 + ".jpg");
        o.put("url", "http://article.travelapp.example/strategys/" + id + ".htm?contentid=" + id + "&like=1&collect=1&discuss=1&share=1");
        o.put("sid", String.valueOf(id));
        o.put("businessDesc", "人均 ¥" + st.get("price"));
        o.put("isLiked", member != null && arr(member, "likes").contains(id));
        o.put("comment", s.social.comments(id).size());
        if (lat != 0 || lng != 0) o.put("distance", Math.round(distance(lat, lng, st.getDoubleValue("latitude"), st.getDoubleValue("longitude"))));
        return o;
    }

    JSONObject topic(JSONObject t) {
        int id = t.getIntValue("topicId");
        return o("id", id, "topicId", id, "title", t.get("title"), "area", t.get("area"), "contentType", 2,
                "imgUrl", "http://imgs.travelapp.example/topic/" + id + ".jpg",
                "url", "http://article.travelapp.example/topic/" + id + ".htm?topicid=" + id + "&collect=1&share=1");
    }

    private Object strategies(Server.Req r) {
        JSONObject m = s.memberOf(r);
        double lat = r.d("latitude"), lng = r.d("longitude");
        int type = r.i("contentType", 0), circle = r.i("businessCircleId", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : d.getJSONArray("strategies")) {
            JSONObject st = (JSONObject) o;
            if (r.i("area", 0) > 0 && st.getIntValue("area") != r.i("area", 0)) continue;
            if (type > 0 && st.getIntValue("contentType") != type) continue;
            if (circle > 0 && st.getIntValue("businessCircleId") != circle) continue;
            if (r.i("buy", 0) == 1 && st.getIntValue("buy") != 1) continue;
            if (r.i("shopping", 0) == 1 && st.getIntValue("shopping") != 1) continue;
            list.add(strategy(st, m, lat, lng));
        }
        int by = r.i("orderBy", 0);
        if (by == 1) list.sort(Comparator.comparing((JSONObject st) -> st.getDoubleValue("distance")));
        if (by == 2) list.sort(Comparator.comparing((JSONObject st) -> -st.getIntValue("like")));
        if (by == 3) list.sort(Comparator.comparing((JSONObject st) -> st.getDoubleValue("price")));
        if (by == 4) list.sort(Comparator.comparing((JSONObject st) -> -st.getDoubleValue("price")));
        return o("list", r.page(list, 15));
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }
}
