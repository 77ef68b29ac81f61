/* Stand-in backend (stubs/): routes of the Discover and Orders tabs; see StubServer. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Articles (12, ten to a page) and the logged-in user's orders. An order in server.orders is a map
 * under the JSON names of the order list row (id, productName, getMoney, timeLimit, monthRate,
 * applicantCar, orderStatus, showRateButton, applicantDateShow, completeDateShow, rateContent) plus
 * telephone (its owner), mustMaterial, chargeDetail, updateFlag (data awaits the user's confirmation),
 * orderFlowList [{flowDescription, createTimeShow}] and, once rated, serviceQuality, workEfficiency,
 * descriptionFit. The user's application data is the user map's tUserDetail and tUserCar.
 */
class FindOrderRoutes {

    private final List<Map<String, Object>> articles = new ArrayList<>();

    FindOrderRoutes(final StubServer server) {
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", String.valueOf(i));
            a.put("articleTitle", "车贷小知识第" + i + "期");
            a.put("createTimeShow", String.format("2024-05-%02d", 20 - i));
            a.put("clickNo", String.valueOf(100 + i));
            a.put("coverImageUrl", "");
            a.put("articleContent", "<p>车贷小知识第" + i + "期：按时还款，保持良好信用。</p>");
            articles.add(a);
        }
        server.route("/user/discoverDataList", req -> {
            int page = Math.max(1, Integer.parseInt(req.param("page").isEmpty() ? "1" : req.param("page")));
            List<Map<String, Object>> list = articles.subList(Math.min(articles.size(), page * 10 - 10), Math.min(articles.size(), page * 10));
            return Collections.singletonMap("tArticleList", list);
        });
        server.route("/user/discoverArticleDetail", req -> Collections.singletonMap("articleDetail", article(req.param("articleId"))));
        server.route("/article.html", req -> {
            Map<String, Object> a = article(req.param("id"));
            a.put("clickNo", String.valueOf(Integer.parseInt((String) a.get("clickNo")) + 1));
            String html = "<html><body><h3>" + a.get("articleTitle") + "</h3>" + a.get("articleContent") + "</body></html>";
            return new StubServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });

        server.route("/user/findUserOrderList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (!req.header("_token").isEmpty()) {
                String phone = phone(server, req);
                for (Map<String, Object> o : server.orders) {
                    if (phone.equals(o.get("telephone"))) {
                        list.add(0, o);
                    }
                }
            }
            return Collections.singletonMap("tUserOrderList", list);
        });
        server.route("/user/findUserOrderDetail", req -> {
            Map<String, Object> o = order(server, req);
            Map<String, Object> info = new HashMap<>(o);
            info.remove("orderFlowList"); // sent once, below
            info.put("userOrderId", o.get("id"));
            Map<String, Object> result = new HashMap<>();
            result.put("userOrderInfo", info);
            result.put("updateFlag", Boolean.TRUE.equals(o.get("updateFlag")));
            result.put("orderFlowList", o.containsKey("orderFlowList") ? o.get("orderFlowList")
                    : Collections.singletonList(flow("提交申请", o.get("applicantDateShow"))));
            return result;
        });
        server.route("/user/userRateOrder", req -> {
            Map<String, Object> o = order(server, req);
            if (!"112001".equals(o.get("orderStatus")) || !Boolean.TRUE.equals(o.get("showRateButton"))) {
                throw new StubServer.Fail("该订单不可评价");
            }
            for (String k : new String[]{"serviceQuality", "workEfficiency", "descriptionFit"}) {
                float v = req.param(k).isEmpty() ? 0 : Float.parseFloat(req.param(k));
                if (v < 1 || v > 5) {
                    throw new StubServer.Fail("请完成评分");
                }
                o.put(k, req.param(k));
            }
            o.put("rateContent", req.param("rateContent"));
            o.put("showRateButton", false);
            return null;
        });
        server.route("/user/userAllInfo", req -> {
            Map<String, Object> o = order(server, req);
            Map<String, Object> user = server.users.get(o.get("telephone"));
            Map<String, Object> product = new HashMap<>();
            product.put("productName", o.get("productName"));
            product.put("applyMoney", o.get("getMoney") + "万");
            product.put("periodsNumber", o.get("timeLimit") + "期");
            product.put("monthRate", o.get("monthRate") + "%");
            product.put("chargeDetail", o.get("chargeDetail"));
            Map<String, Object> result = new HashMap<>();
            result.put("productInfo", product);
            result.put("tUserDetail", user.containsKey("tUserDetail") ? user.get("tUserDetail") : Collections.singletonMap("telephone", o.get("telephone")));
            result.put("tUserCar", user.containsKey("tUserCar") ? user.get("tUserCar") : Collections.emptyMap());
            return result;
        });
        server.route("/user/confirmUserInfo", req -> {
            Map<String, Object> o = order(server, req);
            if (!Boolean.TRUE.equals(o.get("updateFlag"))) {
                throw new StubServer.Fail("资料已确认");
            }
            o.put("updateFlag", false);
            return null;
        });
    }

    private Map<String, Object> article(String id) {
        for (Map<String, Object> a : articles) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        throw new StubServer.Fail("文章不存在");
    }

    /** The logged-in user's order named by userOrderId. */
    private static Map<String, Object> order(StubServer server, StubServer.Req req) {
        String phone = phone(server, req);
        for (Map<String, Object> o : server.orders) {
            if (o.get("id").equals(req.param("userOrderId")) && o.get("telephone").equals(phone)) {
                return o;
            }
        }
        throw new StubServer.Fail("订单不存在");
    }

    private static Map<String, Object> flow(String description, Object time) {
        Map<String, Object> f = new HashMap<>();
        f.put("flowDescription", description);
        f.put("createTimeShow", time);
        return f;
    }

    /** The logged-in user's phone (or answers login-expired). */
    private static String phone(StubServer server, StubServer.Req req) {
        server.user(req);
        return server.tokens.get(req.header("_token"));
    }
}
