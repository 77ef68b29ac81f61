/* Stand-in backend (stubs/): routes of the car-calculator module (news list, its pages); see StubServer. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news store (35 car articles, each with its page and one image) served as the news API does:
 * GET /news/v1/list?index=page&size=n gives {"returnCode":10000,"newsList":[...]} (an empty list past
 * the end). Also the agreement pages of the module, the loan app's login and its settings. The
 * catalogue and estimate paths it calls are LoanRoutes', the verify code LoginRoutes'.
 */
class CarCalcRoutes {

    /** One light-blue pixel: the picture of every article. */
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mOYv+nrfwAHgANGNyDsGgAAAABJRU5ErkJggg==");

    final List<Map<String, Object>> news = new ArrayList<>();

    CarCalcRoutes(final StubServer server) {
        for (int i = 1; i <= 35; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("title", "汽车资讯第" + i + "期");
            n.put("description", "第" + i + "期：用车、养车与车辆估值小知识");
            n.put("originalUrl", server.url() + "/news/article?id=" + i);
            n.put("imagesList", Collections.singletonList(Collections.singletonMap("imgPath", server.url() + "/news/image?id=" + i)));
            news.add(n);
        }
        server.route("/news/v1/list", req -> {
            int index = Integer.parseInt(req.param("index"));
            int size = Integer.parseInt(req.param("size"));
            List<Map<String, Object>> page = news.subList(Math.min(news.size(), (index - 1) * size), Math.min(news.size(), index * size));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("returnCode", 10000);
            body.put("newsList", page);
            return new StubServer.Raw("application/json;charset=UTF-8", com.alibaba.fastjson.JSON.toJSONBytes(body));
        });
        server.route("/news/article", req -> html("汽车资讯第" + req.param("id") + "期", "用车、养车与车辆估值小知识。"));
        server.route("/news/image", req -> new StubServer.Raw("image/png", IMAGE));
        server.route("/platformAgree.html", req -> html("平台注册服务协议", "使用本平台前请阅读本协议。"));
        server.route("/userAgree.html", req -> html("用户隐私保护协议", "我们依法保护您的个人信息。"));
        server.route("/registerAgreement.html", req -> html("平台注册及服务协议", "注册并使用本平台前请阅读本协议。"));
        server.route("/privacyPolicy.html", req -> html("用户隐私保护政策", "我们依法收集、使用并保护您的个人信息。"));
        server.route("/bookAgree.html", req -> html("知情告知书", "申请人知悉并同意平台为审核借款申请查询、核验本人身份及车辆信息。"));
    }

    private static StubServer.Raw html(String title, String text) {
        String page = "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        return new StubServer.Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
