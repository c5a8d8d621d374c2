/*
 * Stand-in for the app's server (which can't be had), used by the tests and the start:
 * invoice search and invoice statistics (applicationController/*).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.array;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.str;

final class InvoiceApi {

    /** 表单日期 yyyy-M-d（不补零） */
    private static final DateTimeFormatter FORM_DATE = DateTimeFormatter.ofPattern("y-M-d");
    private static final String[] TEXT_KEYS = {"KPR", "FPDM", "FPHM", "GFSH", "GFMC", "KPJH"};

    private InvoiceApi() {
    }

    static void register(StubServer s) {
        //发票查询：按所有给出的条件过滤，分页，result1 为全部匹配的合计
        s.route("applicationController/queryInvoice", q -> {
            if (q.member() == null) return UserApi.loggedOut();
            List<JsonObject> found;
            try {
                found = invoices(s, q, false);
            } catch (DateTimeParseException e) {
                return fail("0006", "日期格式不正确");
            }
            if (found.isEmpty()) return fail("201", "没有查询到符合条件的发票");
            BigDecimal je = BigDecimal.ZERO, se = BigDecimal.ZERO;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject inv : found) {
                je = je.add(new BigDecimal(str(inv, "hjje")));
                se = se.add(new BigDecimal(str(inv, "hjse")));
                rows.add(pick(inv, "fpzl", "fpdm", "fphm", "kprq", "kpr", "gfsh", "gfmc", "kpjh", "zfbz", "hjje", "hjse", "slv"));
            }
            JsonObject total = new JsonObject();
            total.addProperty("zkpje", money(je));
            total.addProperty("zse", money(se));
            total.addProperty("zjl", found.size());
            JsonObject out = StubServer.ok(array(q.page(rows, 10)));
            out.add("result1", total);
            return out;
        });
        s.route("applicationController/statisticsByGoods", q -> count(s, q, true));
        s.route("applicationController/statisticsByTax", q -> count(s, q, false));
    }

    /**
     * 发票统计：作废的不算；按商品名称+购方（byGoods）或按税率汇总匹配的商品行。
     * result1：zfs 含匹配商品行的发票份数，zkpje 金额合计，zse 税额合计。
     */
    private static JsonObject count(StubServer s, StubServer.Req q, boolean byGoods) {
        if (q.member() == null) return UserApi.loggedOut();
        List<JsonObject> found;
        try {
            found = invoices(s, q, true);
        } catch (DateTimeParseException e) {
            return fail("0006", "日期格式不正确");
        }
        String goods = q.has("ZYHWMC") ? q.get("ZYHWMC") : "";
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        int invoices = 0;
        BigDecimal je = BigDecimal.ZERO, se = BigDecimal.ZERO;
        for (JsonObject inv : found) {
            boolean matched = false;
            for (JsonElement e : inv.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                if (!str(line, "spmc").contains(goods)) continue;
                matched = true;
                String key = byGoods ? str(line, "spmc") + "\n" + str(inv, "gfmc") : str(line, "slv");
                JsonObject g = groups.get(key);
                if (g == null) {
                    g = new JsonObject();
                    if (byGoods) {
                        g.addProperty("zyspmc", str(line, "spmc"));
                        g.addProperty("gfmc", str(inv, "gfmc"));
                    }
                    g.addProperty("slv", str(line, "slv"));
                    g.addProperty("sl", "0");
                    g.addProperty("je", "0.00");
                    g.addProperty("se", "0.00");
                    groups.put(key, g);
                }
                g.addProperty("sl", new BigDecimal(str(g, "sl")).add(new BigDecimal(str(line, "sl"))).stripTrailingZeros().toPlainString());
                g.addProperty("je", money(new BigDecimal(str(g, "je")).add(new BigDecimal(str(line, "je")))));
                g.addProperty("se", money(new BigDecimal(str(g, "se")).add(new BigDecimal(str(line, "se")))));
                je = je.add(new BigDecimal(str(line, "je")));
                se = se.add(new BigDecimal(str(line, "se")));
            }
            if (matched) invoices++;
        }
        if (groups.isEmpty()) return fail("201", "没有查询到符合条件的发票");
        JsonObject total = new JsonObject();
        total.addProperty("zfs", String.valueOf(invoices));
        total.addProperty("zkpje", money(je));
        total.addProperty("zse", money(se));
        JsonObject out = StubServer.ok(array(new ArrayList<>(groups.values())));
        out.add("result1", total);
        return out;
    }

    /** 该手机号的发票，按条件过滤，开票日期新的在前 */
    private static List<JsonObject> invoices(StubServer s, StubServer.Req q, boolean forCount) {
        String phone = q.has("phone") ? q.get("phone") : str(q.member(), "mobile");
        LocalDate from = q.has("KPKSRQ") ? LocalDate.parse(q.get("KPKSRQ"), FORM_DATE) : null;
        LocalDate to = q.has("KPJSRQ") ? LocalDate.parse(q.get("KPJSRQ"), FORM_DATE) : null;
        List<JsonObject> out = s.rows("invoices", inv -> {
            LocalDate d = LocalDate.parse(str(inv, "kprq"));
            if (!phone.equals(str(inv, "phone")) || from != null && d.isBefore(from) || to != null && d.isAfter(to)) return false;
            if (forCount) return "0".equals(str(inv, "zfbz")) && (!q.has("GFMC") || str(inv, "gfmc").contains(q.get("GFMC")));
            for (String k : TEXT_KEYS) {
                if (q.has(k) && !str(inv, k.toLowerCase()).contains(q.get(k))) return false;
            }
            return (!q.has("FPZL") || q.get("FPZL").equals(str(inv, "fpzl"))) && (!q.has("ZFBZ") || q.get("ZFBZ").equals(str(inv, "zfbz")));
        });
        out.sort(Comparator.comparing((JsonObject inv) -> str(inv, "kprq")).reversed());
        return out;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
