/*
 * Parses the query string of a URL into a map of lower-cased parameter names and values, then
 * answers feature flags and ids from it. TruncateUrlPage isolates the text after the first '?'.
 * URLRequest splits that text on '&' and '=' and memoises the map in the shared static
 * urlMapcache, keyed by the raw URL. The can* methods and getId read that map, and a flag counts
 * as on only when its value is exactly "1".
 */
package cn.braterio.app.common.util;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     * Parameter names looked up in the parsed map; they are lower case because parsing lower-cases
     * the whole URL.
     */
    public static final String SHARE = "share";
    public static final String SEARCH = "search";
    public static final String LIKE = "like";
    public static final String COLLECT = "collect";
    public static final String DISCUSS = "discuss";
    public static final String CONTENTID = "contentid";
    public static final String TOPICID = "topicid";


    //词典存储
    public static Map<String, Map<String, String>> urlMapcache = new HashMap<>();

    /**
     * 获取页面URL
     *
     * @return String
     */
    public static String UrlPage(String url) {
        String strPageUrl = url.trim().toLowerCase();
        String[] arrUrl = strPageUrl.split("[?]");
        if (strPageUrl.length() <= 0) {
            return null;
        }
        if (arrUrl.length > 1) {
            if (arrUrl[0] != null) {
                strPageUrl = arrUrl[0];
            } else {
                strPageUrl = null;
            }
        } else {
            strPageUrl = null;
        }
        return strPageUrl;
    }

    /**
     * 去掉URL页面
     *
     * @return String
     */
    private static String TruncateUrlPage(String url) {
        // Takes the piece between the first and second '?', lower-cased: "P?Share=1&ID=5" gives
        // "share=1&id=5". Input of length one or less, no '?', or nothing after it gives null.
        String strURL = url.trim().toLowerCase();
        String[] arrUrl = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrUrl.length > 1) {
                if (arrUrl[1] != null) {
                    strURL = arrUrl[1];
                } else {
                    strURL = null;
                }
            } else {
                strURL = null;
            }
        } else {
            strURL = null;
        }
        return strURL;
    }

    /**
     * 获取URL参数
     *
     * @return Map
     */
    public static Map<String, String> URLRequest(String url) {
        // The cache key is the URL as passed, neither trimmed nor lower-cased, so URLs differing
        // only in case are parsed and stored separately. The cached map instance itself is
        // returned, so changes a caller makes to it persist for later calls.
        if(urlMapcache.containsKey(url)){
            return urlMapcache.get(url);
        }
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam;
        strUrlParam = TruncateUrlPage(url);
        // URLs with no query get a fresh empty map and are not cached, so they are parsed again on
        // every call.
        if (strUrlParam == null) {
            return mapRequest;
        }
        String[] arrParamName = strUrlParam.split("[&]");
        for (String str : arrParamName) {
            // Only the first two '=' pieces count: "a=b=c" stores a -> b, a bare "flag" stores
            // flag -> "", empty pieces from "&&" are skipped, and a repeated name keeps its last
            // value.
            String[] arrParam = str.split("[=]");
            if (arrParam.length > 1) {
                String strParamName = arrParam[0];
                String strParamValue = arrParam[1];
                mapRequest.put(strParamName, strParamValue);
            } else {
                if (!"".equals(arrParam[0])) {
                    String strParamName = arrParam[0];
                    String strParamValue = "";
                    mapRequest.put(strParamName, strParamValue);
                }
            }
        }
        urlMapcache.put(url, mapRequest);
        return mapRequest;
    }


    /**
     * 是否支持分享
     */
    public static boolean canShare(String url) {
        Map<String, String> mapRequest = null;
        // The cache check repeats the one inside URLRequest; either way the same map instance is
        // read.
        if (urlMapcache.containsKey(url)) {
            mapRequest = urlMapcache.get(url);
        } else {
            mapRequest = URLRequest(url);
        }
        return mapRequest.containsKey(UrlUtil.SHARE) && "1".equals(mapRequest.get(SHARE));
    }

    /**
     * 是否支持检索
     */
    public static boolean canSearch(String url) {
        Map<String, String> mapRequest = null;
        if (urlMapcache.containsKey(url)) {
            mapRequest = urlMapcache.get(url);
        } else {
            mapRequest = URLRequest(url);
        }
        return mapRequest.containsKey(UrlUtil.SEARCH) && "1".equals(mapRequest.get(SEARCH));
    }

    /**
     * 是否支持喜欢
     */
    public static boolean canLike(String url) {
        Map<String, String> mapRequest = null;
        if (urlMapcache.containsKey(url)) {
            mapRequest = urlMapcache.get(url);
        } else {
            mapRequest = URLRequest(url);
        }

        return mapRequest.containsKey(UrlUtil.LIKE) && "1".equals(mapRequest.get(LIKE));
    }

    /**
     * 是否支持评论
     */
    public static boolean canDiscuss(String url) {
        Map<String, String> mapRequest = null;
        if (urlMapcache.containsKey(url)) {
            mapRequest = urlMapcache.get(url);
        } else {
            mapRequest = URLRequest(url);
        }
        return mapRequest.containsKey(UrlUtil.DISCUSS) && "1".equals(mapRequest.get(DISCUSS));
    }

    /**
     * 是否支持收藏
     */
    public static boolean canCollect(String url) {
        Map<String, String> mapRequest = null;
        if (urlMapcache.containsKey(url)) {
            mapRequest = urlMapcache.get(url);
        } else {
            mapRequest = URLRequest(url);
        }
        return mapRequest.containsKey(UrlUtil.COLLECT) && "1".equals(mapRequest.get(COLLECT));
    }

    /**
     * 获取ID
     */
    public static int getId(String url) {
        // Null becomes the empty string, which parses to an empty map and so yields 0.
        url = (url == null) ? "" : url;

        Map<String, String> mapRequest = null;
        if (urlMapcache.containsKey(url)) {
            mapRequest = urlMapcache.get(url);
        } else {
            mapRequest = URLRequest(url);
        }

        // contentid takes precedence over topicid: "p?topicid=7&contentid=3" gives 3 and
        // "p?topicid=7" gives 7. 0 is passed as the conversion fallback, and 0 is returned when
        // neither key is present.
        if (mapRequest.containsKey(UrlUtil.CONTENTID)) {
            return NumberUtil.convertToint(mapRequest.get(CONTENTID), 0);
        } else if (mapRequest.containsKey(UrlUtil.TOPICID)) {
            return NumberUtil.convertToint(mapRequest.get(TOPICID), 0);
        }
        return 0;
    }
}
