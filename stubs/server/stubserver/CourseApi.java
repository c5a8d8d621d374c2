/*
 * Stand-in for the app's server (which can't be had), used by the tests and the start:
 * home, headline, course, member-application and product endpoints (index/*, information/*,
 * curriculum/*, front/*, product/*).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.array;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;

final class CourseApi {

    private static final String[] COURSE_KEYS = {"id", "type", "name", "courseName", "img", "bigImg", "permission", "startTime",
            "cityName", "provinceName", "classDay", "lecturer"};

    private CourseApi() {
    }

    static void register(StubServer s) {
        //首页：轮播图、免费课程、财税头条
        s.route("index/goIndex", q -> {
            JsonObject r = new JsonObject();
            r.add("carouselFigureList", banners(s, "home"));
            r.add("freeCourseRecording", array(mix(courses(s, q, CourseApi::free), 6)));
            r.add("informationList", array(articles(s, "头条").subList(0, 5)));
            return ok(r);
        });
        //金税服务
        s.route("index/goGoldenTax", q -> {
            JsonObject r = new JsonObject();
            r.add("carouselFigureList", banners(s, "tax"));
            r.add("informationList", array(articles(s, "金税")));
            return ok(r);
        });
        //财税头条（分页）
        s.route("information/goInformationList", q -> ok(array(q.page(articles(s, "头条"), 10))));
        s.route("information/informationDetails", q -> {
            JsonObject a = s.first("articles", "id", q.get("ARTILEID"));
            if (a == null) return fail("201", "文章不存在");
            JsonArray r = new JsonArray();
            r.add(pick(a, "id", "title", "time", "imgurl", "content"));
            return ok(r);
        });
        //财税培训：近期面授（未开课的，开课早的在前）、免费专区、登录可看
        s.route("index/goZiffdavisTraining", q -> {
            JsonObject r = new JsonObject();
            r.add("carouselFigureList", banners(s, "train"));
            List<JsonObject> face = courses(s, q, c -> isFace(c) && c.get("startTime").getAsLong() >= System.currentTimeMillis());
            face.sort(Comparator.comparingLong(c -> c.get("startTime").getAsLong()));
            r.add("course", array(face.subList(0, Math.min(4, face.size()))));
            r.add("freeCourseRecording", array(mix(courses(s, q, CourseApi::free), 4)));
            r.add("loginCourseRecording", array(mix(courses(s, q, CourseApi::loginOnly), 4)));
            return ok(r);
        });
        //课程列表（分页；num "0" 全部、"1" 面授、"2" 录播）
        s.route("curriculum/getAll", q -> coursePage(q, courses(s, q, c -> true)));
        s.route("index/getAllFreeCourse", q -> coursePage(q, courses(s, q, CourseApi::free)));
        s.route("curriculum/getAllLoginCourse", q -> coursePage(q, courses(s, q, CourseApi::loginOnly)));
        s.route("curriculum/findByCourseName", q -> {
            String name = q.has("name") ? q.get("name") : "";
            return ok(array(q.page(courses(s, q, c -> str(c, "courseName").contains(name)), 10)));
        });

        //面授课程详情（memberid 小写）
        s.route("curriculum/getCourseDetails", q -> {
            JsonObject c = s.first("courses", "id", q.get("courseId"));
            if (c == null) return fail("202", "课程不存在");
            if (off(c)) return fail("201", "该课程已下架");
            JsonObject r = courseView(c);
            r.addProperty("introduction", str(c, "introduction"));
            return ok(r);
        });
        //预约面授课
        s.route("curriculum/addSingleCoursJson", q -> {
            JsonObject m = q.member();
            if (m == null) return UserApi.loggedOut();
            JsonObject c = s.first("courses", "id", q.get("courseId"));
            if (c == null || off(c)) return fail("202", "课程不存在或已下架");
            if ("普通会员".equals(str(m, "memberType"))) return fail("204", "仅限会员预约，您还不是会员！");
            if (!UserApi.valid(m)) return fail("211", "仅限会员预约，您的会员已超期！");
            List<JsonObject> mine = s.rows("subscriptions", o -> str(o, "memberId").equals(str(m, "id")));
            if (mine.stream().anyMatch(o -> str(o, "courseId").equals(str(c, "id")))) return fail("201", "您已预约，请勿重复操作！");
            if (mine.size() >= Integer.parseInt(str(m, "courseNumber"))) return fail("205", "您的听课次数已达限制！");
            JsonObject sub = new JsonObject();
            sub.add("memberId", m.get("id"));
            sub.add("courseId", c.get("id"));
            sub.addProperty("state", c.get("startTime").getAsLong() > System.currentTimeMillis() ? "2" : "1");
            s.table("subscriptions").add(sub);
            return fail("200", "预约成功，请按时上课");
        });
        //申请试听
        s.route("curriculum/AuditionForApplication", q -> {
            JsonObject m = q.member();
            if (m == null) return fail("202", "会员ID错误");
            JsonObject c = s.first("courses", "id", q.get("courseId"));
            if (c == null || off(c)) return fail("203", "课程ID错误");
            if (!s.rows("auditions", o -> str(o, "memberId").equals(str(m, "id")) && str(o, "courseId").equals(str(c, "id"))).isEmpty()) {
                return fail("201", "请勿重复申请");
            }
            JsonObject a = new JsonObject();
            a.add("memberId", m.get("id"));
            a.add("courseId", c.get("id"));
            s.table("auditions").add(a);
            return fail("200", "申请成功,请等待处理");
        });
        //录播课目录（分页，每页默认 5 章）；result1 会员类型，result2 会员是否有效
        s.route("curriculum/getcourseRecordingVideo", q -> {
            JsonObject c = s.first("courses", "id", q.get("id"));
            if (c == null) return fail("203", "课程不存在");
            if (off(c)) return fail("201", "该课程已下架");
            List<JsonElement> chapters = new ArrayList<>();
            if (c.has("chapters")) c.getAsJsonArray("chapters").forEach(chapters::add);
            JsonObject r = new JsonObject();
            r.addProperty("pageCount", q.pageCount(chapters, 5));
            r.add("resultList", array(q.page(chapters, 5)));
            JsonObject out = ok(r);
            JsonObject m = q.member();
            out.addProperty("result1", m == null ? "" : str(m, "memberType"));
            out.addProperty("result2", m == null ? "" : UserApi.valid(m) ? "1" : "0");
            return out;
        });
        s.route("curriculum/getcourseRecordingDetails", q -> {
            JsonObject c = s.first("courses", "id", q.get("id"));
            if (c == null) return fail("203", "课程不存在");
            if (off(c)) return fail("201", "该课程已下架");
            return ok(pick(c, "id", "courseName", "introduction"));
        });
        //播放记录：id 为视频 id，播放次数加一
        s.route("curriculum/playBack", q -> {
            for (JsonObject c : s.rows("courses", c -> c.has("chapters"))) {
                for (JsonElement ch : c.getAsJsonArray("chapters")) {
                    for (JsonElement v : ch.getAsJsonObject().getAsJsonArray("video")) {
                        JsonObject video = v.getAsJsonObject();
                        if (str(video, "id").equals(q.get("id"))) {
                            video.addProperty("playCount", (video.has("playCount") ? video.get("playCount").getAsInt() : 0) + 1);
                            return ok(pick(video, "id", "playCount"));
                        }
                    }
                }
            }
            return fail("201", "视频不存在");
        });

        //会员申请
        s.route("front/register", q -> {
            if (!q.has("mobile")) return fail("0001", "请输入手机号码");
            if (s.first("applications", "mobile", q.get("mobile")) != null) return fail("201", "该手机号码已提交过会员申请，请耐心等待");
            JsonObject a = new JsonObject();
            for (String k : new String[]{"mobile", "cityName", "birthday", "address"}) a.addProperty(k, q.has(k) ? q.get(k) : "");
            s.table("applications").add(a);
            return fail("200", "会员申请已提交，我们会尽快与您联系");
        });
        //线下签到二维码（图片相对地址）
        s.route("front/QRcode", q -> {
            JsonObject m = q.member();
            if (m == null) return UserApi.loggedOut();
            JsonObject r = ok(null);
            r.addProperty("result", "qrcode/sign_" + str(m, "id") + ".png");
            return r;
        });
        //产品中心：目录及文章；带 name 时只要标题含 name 的文章
        s.route("product/goproduct", q -> {
            String name = q.has("name") ? q.get("name") : "";
            JsonArray folders = new JsonArray();
            for (JsonElement f : s.table("productFolders")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : s.rows("articles", a -> f.getAsString().equals(str(a, "folder")) && str(a, "title").contains(name))) {
                    list.add(pick(a, "id", "title", "time", "imgurl"));
                }
                if (list.isEmpty()) continue;
                JsonObject folder = new JsonObject();
                folder.add("foldername", f);
                folder.add("articles", array(list));
                folders.add(folder);
            }
            return ok(folders);
        });
    }

    /** 课程列表中的一行（不带介绍和章节） */
    static JsonObject courseView(JsonObject c) {
        return pick(c, COURSE_KEYS);
    }

    static boolean off(JsonObject c) {
        return c.has("offShelf") && c.get("offShelf").getAsBoolean();
    }

    static boolean isFace(JsonObject c) {
        return "面授".equals(str(c, "type"));
    }

    static boolean free(JsonObject c) {
        return str(c, "permission").isEmpty() || str(c, "permission").contains("全部");
    }

    static boolean loginOnly(JsonObject c) {
        return str(c, "permission").contains("注册");
    }

    /** 在架课程，按 num 过滤：“1” 面授，“2” 录播，其它全部 */
    private static List<JsonObject> courses(StubServer s, StubServer.Req q, Predicate<JsonObject> p) {
        String num = q.has("num") ? q.get("num") : "0";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.rows("courses", c -> !off(c) && p.test(c))) {
            if (num.equals("1") && !isFace(c) || num.equals("2") && isFace(c)) continue;
            out.add(courseView(c));
        }
        return out;
    }

    private static JsonObject coursePage(StubServer.Req q, List<JsonObject> all) {
        JsonObject r = new JsonObject();
        r.addProperty("pageCount", q.pageCount(all, 10));
        r.add("list", array(q.page(all, 10)));
        return ok(r);
    }

    /** 面授、录播交替取前 n 门 */
    private static List<JsonObject> mix(List<JsonObject> all, int n) {
        List<JsonObject> face = new ArrayList<>(), rec = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject c : all) (isFace(c) ? face : rec).add(c);
        for (int i = 0; out.size() < n && (i < face.size() || i < rec.size()); i++) {
            if (i < face.size()) out.add(face.get(i));
            if (i < rec.size() && out.size() < n) out.add(rec.get(i));
        }
        return out;
    }

    private static JsonArray banners(StubServer s, String place) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : s.rows("banners", b -> place.equals(str(b, "place")))) l.add(pick(b, "imgurl", "url", "title"));
        return array(l);
    }

    /** 某类文章，最新在前 */
    private static List<JsonObject> articles(StubServer s, String category) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.rows("articles", a -> category.equals(str(a, "category")))) l.add(pick(a, "id", "title", "time", "imgurl"));
        l.sort(Comparator.comparing((JsonObject a) -> str(a, "time")).reversed());
        return l;
    }
}
