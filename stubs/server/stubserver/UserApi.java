/*
 * Stand-in for the app's server (which can't be had), used by the tests and the start:
 * account, SMS code, personal-centre and notice endpoints (appLogin/*, sort/*, myController/*).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.array;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;

final class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] INFO_KEYS = {"age", "sex", "educationLevel", "job", "maritalStatus", "monthlyIncome"};
    /** 资料选项代码 → 界面显示的文字 */
    static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] labels = {"22岁以下", "22-30岁", "31-40岁", "41岁以上", "女", "男", "大专以下", "大专", "本科", "本科以上",
                "会计", "会计经理", "总会计", "保密", "未婚", "已婚", "2000以下", "2000-3999", "4000-5999", "6000以上"};
        for (int i = 0; i < labels.length; i++) LABELS.put(String.valueOf(113 + i), labels[i]);
    }

    private UserApi() {
    }

    static void register(StubServer s) {
        //登录
        s.route("appLogin/login", q -> {
            JsonObject m = s.first("members", "mobile", q.get("mobile"));
            if (m == null) return fail("0001", "手机号未注册");
            if (!str(m, "password").equals(q.get("password"))) return fail("0002", "密码不正确");
            m.addProperty("token", newToken());
            return ok(userView(m));
        });
        //注册
        s.route("appLogin/registered", q -> {
            String mobile = q.get("mobile");
            if (!q.has("mobile") || !q.has("password")) return fail("0005", "请填写手机号码和密码");
            if (s.first("members", "mobile", mobile) != null) return fail("0004", "手机号码已经注册");
            if (!useCode(s, q)) return fail("0003", "验证码错误");
            int id = 0;
            for (JsonObject o : s.rows("members", o -> true)) id = Math.max(id, o.get("id").getAsInt());
            JsonObject m = new JsonObject();
            m.addProperty("id", id + 1);
            m.addProperty("mobile", mobile);
            m.addProperty("password", q.get("password"));
            m.addProperty("token", newToken());
            m.addProperty("memberName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            m.addProperty("head", "");
            m.addProperty("memberType", "普通会员");
            m.addProperty("expireTime", "");
            m.addProperty("memberValid", "1");
            m.addProperty("courseNumber", "0");
            m.addProperty("account", mobile);
            for (String k : INFO_KEYS) m.addProperty(k, "");
            s.table("members").add(m);
            return ok(userView(m));
        });
        //获取验证码（注册用：手机号不能已注册；找回/修改密码用：手机号必须已注册）
        s.route("sort/verificationRegister", q -> {
            if (!q.has("mobile") || !q.get("mobile").matches("1\\d{10}")) return fail("0006", "手机号码不正确");
            if (s.first("members", "mobile", q.get("mobile")) != null) return fail("0004", "手机号码已经注册");
            return sendCode(s, q.get("mobile"));
        });
        s.route("sort/verificationCode", q -> {
            if (s.first("members", "mobile", q.get("mobile")) == null) return fail("0001", "该手机号码未注册");
            return sendCode(s, q.get("mobile"));
        });
        //忘记密码、修改密码
        StubServer.Api resetPwd = q -> {
            JsonObject m = s.first("members", "mobile", q.get("mobile"));
            if (m == null) return fail("0001", "该手机号码未注册");
            if (!q.has("password")) return fail("0005", "请输入密码");
            if (!useCode(s, q)) return fail("0003", "验证码错误");
            m.addProperty("password", q.get("password"));
            return ok(null);
        };
        s.route("appLogin/forgotPassword", resetPwd);
        s.route("appLogin/modifyPassword", resetPwd);

        //个人信息
        s.route("myController/queryUserInformation", q -> {
            JsonObject m = q.member();
            return m == null ? loggedOut() : ok(userView(m));
        });
        s.route("myController/modifyingInformation", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            if (q.get("name") != null) m.addProperty("memberName", q.get("name"));
            if (q.has("account")) m.addProperty("account", q.get("account"));
            for (String k : INFO_KEYS) {
                String code = q.get(k);
                if (code != null) m.addProperty(k, LABELS.containsKey(code) ? code : "");
            }
            return fail("200", "修改成功");
        });
        s.route("myController/HeadPortrait", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(q.has("photo") ? q.get("photo") : "");
            } catch (IllegalArgumentException e) {
                img = new byte[0];
            }
            if (img.length == 0) return fail("0006", "图片无效");
            String name = str(m, "id") + ".jpg";
            s.heads.put(name, img);
            //地址带上次数，图片缓存不会显示旧头像
            m.addProperty("head", s.baseUrl() + "head/" + name + "?v=" + RANDOM.nextInt(1_000_000));
            return ok(null);
        });

        //会员权益：类型、可听课次数、已用次数、到期时间（毫秒）
        s.route("myController/memberRights", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            JsonObject member = pick(m, "memberType", "courseNumber");
            String exp = str(m, "expireTime");
            member.addProperty("expireTime", exp == null || exp.isEmpty() ? 0L
                    : LocalDate.parse(exp).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            JsonObject r = new JsonObject();
            r.add("member", member);
            r.addProperty("num", s.rows("subscriptions", o -> str(o, "memberId").equals(str(m, "id"))).size());
            return ok(r);
        });
        //我的课程（预约的面授课），最新预约在前
        s.route("myController/mySubscribe", q -> {
            JsonObject m = q.member();
            JsonObject r = new JsonObject();
            List<JsonObject> rows = new ArrayList<>();
            if (m != null) {
                for (JsonObject sub : s.rows("subscriptions", o -> str(o, "memberId").equals(str(m, "id")))) {
                    JsonObject row = pick(sub, "state");
                    row.add("courseId", CourseApi.courseView(s.first("courses", "id", str(sub, "courseId"))));
                    rows.add(0, row);
                }
            }
            r.addProperty("pageCount", q.pageCount(rows, 10));
            r.add("resultList", array(q.page(rows, 10)));
            JsonObject out = m == null ? loggedOut() : ok(null);
            out.add("result", r);
            return out;
        });
        //我的订单
        s.route("myController/myOrder", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : s.rows("orders", o -> str(o, "memberId").equals(str(m, "id")))) {
                JsonObject c = o.deepCopy();
                c.remove("memberId");
                orders.add(c);
            }
            if (orders.isEmpty()) return fail("0001", "您还没有订单");
            return ok(array(q.page(orders, 10)));
        });

        //我的企业
        s.route("myController/myEnterprise", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : enterprises(s, m)) list.add(pick(e, "qyid", "qymc", "qysh", "fjh", "type"));
            return list.isEmpty() ? fail("300", "您还没有绑定企业") : ok(array(list));
        });
        s.route("myController/setDefault", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            List<JsonObject> mine = enterprises(s, m);
            if (mine.stream().noneMatch(e -> str(e, "qyid").equals(q.get("MRQYID")))) return fail("0001", "企业不存在");
            for (JsonObject e : mine) e.addProperty("type", str(e, "qyid").equals(q.get("MRQYID")) ? "默认" : "非默认");
            return ok(null);
        });
        s.route("myController/myEnterpriseDetails", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            JsonObject e = enterprise(s, m, q);
            if (e == null) return fail("201", "未查询到企业信息");
            JsonObject r = new JsonObject();
            r.add("EnterpriseDetails", pick(e, "qysh", "fjh", "qymc", "dqsj", "hydj", "zcsj"));
            r.add("calendar", pick(e, "JZRQ"));
            r.add("InvoiceStatisticsAll", pick(e, "jxfpje", "jxfpnum", "jxfpzl", "xxfpje", "xxfpnum", "xxfpzl"));
            r.add("MaintenanceFee", pick(e, "KHMC", "FWDQR", "QYXZ"));
            return ok(r);
        });
        s.route("myController/BusinessCardInformation", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            JsonObject e = enterprise(s, m, q);
            if (e == null) return fail("201", "未查询到企业信息");
            JsonObject r = pick(e, "qymc", "qysh", "dhhm", "yydz", "kpdm", "yhzh");
            //二维码内容：开票信息
            r.addProperty("qrcode", "名称:" + str(e, "qymc") + "\n税号:" + str(e, "qysh") + "\n地址电话:" + str(e, "yydz") + " "
                    + str(e, "dhhm") + "\n开户行及账号:" + str(e, "kpdm") + " " + str(e, "yhzh"));
            return ok(r);
        });

        //消息：最新在前
        s.route("myController/pushMessageList", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(s, m)) list.add(pick(n, "id", "time", "title", "content", "url", "pushType", "courseId", "isRead"));
            list.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
            return ok(array(list));
        });
        s.route("myController/modifyMessage", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            for (JsonObject n : notices(s, m)) {
                if (str(n, "id").equals(q.get("id"))) {
                    n.addProperty("isRead", "1");
                    return ok(null);
                }
            }
            return fail("201", "消息不存在");
        });
        s.route("myController/unreadInformationNum", q -> {
            JsonObject m = q.member();
            if (m == null) return loggedOut();
            JsonObject r = ok(null);
            r.addProperty("result", notices(s, m).stream().filter(n -> "0".equals(str(n, "isRead"))).count());
            return r;
        });
    }

    static JsonObject loggedOut() {
        return fail("0005", "请先登录");
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    //短信服务的替身：验证码打到日志里
    private static JsonObject sendCode(StubServer s, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.codes.put(mobile, code);
        s.pendingCodes.put(mobile, code);
        System.out.println("[stub server] SMS to " + mobile + ": 验证码 " + code);
        return fail("200", "验证码已发送");
    }

    /** 验证码对得上就用掉它 */
    private static boolean useCode(StubServer s, StubServer.Req q) {
        return q.has("code") && s.pendingCodes.remove(q.get("mobile"), q.get("code"));
    }

    /** 会员资料：去掉密码，选项代码换成文字 */
    static JsonObject userView(JsonObject m) {
        JsonObject u = pick(m, "id", "token", "mobile", "memberName", "head", "memberType", "expireTime", "account", "courseNumber");
        for (String k : INFO_KEYS) u.addProperty(k, LABELS.getOrDefault(str(m, k), ""));
        u.addProperty("memberValid", valid(m) ? "1" : "0");
        return u;
    }

    /** 会员是否有效：未被停用，且未过期 */
    static boolean valid(JsonObject m) {
        String exp = str(m, "expireTime");
        return !"0".equals(str(m, "memberValid")) && (exp == null || exp.isEmpty() || !LocalDate.parse(exp).isBefore(LocalDate.now()));
    }

    private static List<JsonObject> enterprises(StubServer s, JsonObject m) {
        return s.rows("enterprises", e -> str(e, "memberId").equals(str(m, "id")));
    }

    private static JsonObject enterprise(StubServer s, JsonObject m, StubServer.Req q) {
        for (JsonObject e : enterprises(s, m)) {
            if (str(e, "qysh").equals(q.get("QYSH")) && str(e, "fjh").equals(q.get("FJH"))) return e;
        }
        return null;
    }

    private static List<JsonObject> notices(StubServer s, JsonObject m) {
        return s.rows("notices", n -> str(n, "memberId").equals(str(m, "id")));
    }
}
