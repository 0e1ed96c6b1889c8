/* Part of the stand-in for the app's backend, written from the app's callers (see Server.java). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Server.*;

/** Short travel videos: lists (newest, by topic, by member), video topics, upload record, delete, report, view counter. */
class Videos {
    final Server s;
    final JSONArray videos;
    final JSONArray reports = new JSONArray();

    Videos(Server s) {
        this.s = s;
        videos = s.data.getJSONArray("videos");
        s.env(80001, r -> list(r, v -> true));
        s.env(80015, r -> list(r, v -> v.getLongValue("topicId") == r.l("topicId")));
        s.env(80017, r -> list(r, v -> v.getLongValue("memberId") == r.l("memberId")));
        s.env(80013, r -> {
            List<Object> list = new ArrayList<>();
            for (Object o : s.data.getJSONArray("videoTopics")) {
                JSONObject t = ((JSONObject) o).clone();
                long id = t.getLongValue("topicId");
                t.put("titleImg", "http://imgs.travelapp.example/videotopic/" + id + "_title.jpg");
                t.put("contentImg", "http://imgs.travelapp.example/videotopic/" + id + ".jpg");
                t.put("totalCount", videos.stream().filter(v -> ((JSONObject) v).getLongValue("topicId") == id).count());
                list.add(t);
            }
            return o("list", r.page(list, 20));
        });
        s.env(80019, r -> {
            long me = r.memberId();
            if (!videos.removeIf(v -> ((JSONObject) v).getLongValue("videoId") == r.l("videoId") && ((JSONObject) v).getLongValue("memberId") == me)) {
                throw fail("只能删除自己的视频");
            }
            return null;
        });
        s.env(80021, r -> {
            if (video(r.l("contentId")) == null) throw fail("视频不存在");
            JSONObject m = s.memberOf(r);
            reports.add(o("contentId", r.l("contentId"), "url", r.p("url"), "memberId", m == null ? 0 : m.get("memberId"), "date", now()));
            return null;
        });
        s.env(80023, r -> {
            JSONObject m = r.member();
            if (r.p("videoUrl", "").isEmpty() || r.p("imgUrl", "").isEmpty()) throw fail("缺少视频或封面");
            JSONObject v = o("videoId", s.ids.incrementAndGet(), "memberId", m.get("memberId"), "userName", m.get("nickName"), "userHead", m.get("img"),
                    "title", r.p("title", ""), "location", r.p("position", ""), "topicId", r.l("topicId"), "islandPlan", r.i("islandPlan", 0),
                    "share2016", r.i("share2016", 0), "videoUrl", r.p("videoUrl"), "videoThumbnail", r.p("imgUrl"),
                    "likeCount", 0, "readCount", 0, "publicDate", now(), "productIds", "");
            videos.add(0, v);
            return o("video", video(v.getLongValue("videoId")));
        });
        // the video view counter the play screen calls (plain GET, reply ignored)
        s.route("/content_view.jspx", r -> {
            JSONObject v = find(videos, "videoId", r.l("contentId"));
            if (v != null) v.put("readCount", v.getIntValue("readCount") + 1);
            return o("contentId", r.l("contentId"), "views", v == null ? 0 : v.get("readCount"));
        });
    }

    private Object list(Server.Req r, Predicate<JSONObject> which) {
        List<JSONObject> list = new ArrayList<>();
        for (Object v : videos) if (which.test((JSONObject) v)) list.add(video(((JSONObject) v).getLongValue("videoId")));
        list.sort(Comparator.comparing((JSONObject v) -> v.getString("publicDate")).reversed());
        return o("list", r.page(list, 20));
    }

    /** A video as HotVideoBean reads it, or null. */
    JSONObject video(long id) {
        JSONObject v = find(videos, "videoId", id);
        if (v == null) return null;
        JSONObject o = v.clone();
        o.putIfAbsent("videoUrl", "http://media.travelapp.example/video/" + id + ".mp4");
        o.putIfAbsent("videoThumbnail", "http://media.travelapp.example/video/" + id + ".jpg");
        o.putIfAbsent("userHead", "http://imgs.travelapp.example/avatar/" + v.get("memberId") + ".jpg");
        o.put("commentCount", s.social.comments(id).size());
        return o;
    }
}
