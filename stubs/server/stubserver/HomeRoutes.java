/* Stand-in backend (stubs/): routes of the Home tab, apply consent, real-name check and face liveness; see StubServer. */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The home adverts and FAQ come from the store below (ads point at this server's pictures and pages).
 * A user map keeps realStatus (0 none, 2 typed check passed and the face check still owed, 1 done),
 * tUserDetail.idCardName / idCardNo from the typed check, and frontPath / backPath of the uploaded
 * ID photos, which this server then serves.
 */
class HomeRoutes {

    /** The FAQ: the home tab's troubleList and the Mine tab's FAQ list (MineRoutes). */
    static final List<Map<String, Object>> TROUBLES = Arrays.asList(
            faq("申请车贷需要什么条件？", "年满18周岁，持有本人名下车辆及有效身份证件。"),
            faq("多久可以放款？", "资料齐全、审核通过后一般1个工作日内放款。"),
            faq("可以提前还款吗？", "可以，在我的订单中联系客服办理。"));

    /** Adverts and FAQ of the home tab, under the entity's JSON names; image and page paths are made absolute per request. */
    final Map<String, Object> store = new LinkedHashMap<>();

    HomeRoutes(final StubServer server) {
        store.put("topAdvertList", ad("/home/img/top.png", "4", "app_type_carEvaluate", "爱车估值"));
        store.put("applyAdvertList", ad("/home/img/apply.png", "1", "", "立即申请"));
        store.put("fourAdvertList", Arrays.asList(
                ad("/home/img/four1.png", "4", "app_type_carEvaluate", "车辆估值"),
                ad("/home/img/four2.png", "4", "app_type_FAQ", "常见问题"),
                ad("/home/img/four3.png", "4", "app_type_complaint", "投诉建议"),
                ad("/home/img/four4.png", "2", "/home/page/guide.html", "借款攻略")));
        store.put("carouselAdvertList", Arrays.asList(
                ad("/home/img/banner1.png", "3", "/home/page/guide.html", "借款攻略"),
                ad("/home/img/banner2.png", "4", "app_type_apply", "立即申请")));
        store.put("troubleList", TROUBLES);
        int[] colors = {0x415CEF, 0xB7BDDB, 0x2E9E5B, 0xF5A623, 0xE86A5C, 0x8E6FD8, 0x3AA7C9, 0xC2A14B};
        String[] images = {"top", "apply", "four1", "four2", "four3", "four4", "banner1", "banner2"};
        for (int i = 0; i < images.length; i++) {
            final byte[] png = png(colors[i]);
            server.route("/home/img/" + images[i] + ".png", req -> new StubServer.Raw("image/png", png));
        }
        server.route("/home/page/guide.html", req -> html("<h3>借款攻略</h3><p>实名认证、填写资料、选择产品，三步完成申请。</p>"));
        server.route("/findDetail.html", req -> html("<h3>知情告知书</h3><p>申请人知悉并同意平台为审核借款申请查询、核验本人身份及车辆信息。</p>"));

        server.route("/user/indexAdvertList", req -> absolute(server.url(), store));

        server.route("/user/checkRealName", req -> Collections.singletonMap("realStatus", realStatus(server.user(req))));

        server.route("/user/personIdMatch", req -> {
            Map<String, Object> user = server.user(req);
            String name = req.param("cardName").trim();
            String number = req.param("cardNo").trim().toUpperCase();
            if (name.isEmpty() || !isIdNumber(number)) {
                throw new StubServer.Fail("姓名或身份证号码有误，请核对");
            }
            Map<String, Object> detail = LoanRoutes.part(user, "tUserDetail");
            detail.put("idCardName", name);
            detail.put("idCardNo", number);
            user.put("tUserDetail", detail);
            if (realStatus(user) == 0) {
                user.put("realStatus", 2);
            }
            return null;
        });

        server.route("/user/viewMyIDPhotoPath", req -> {
            Map<String, Object> user = server.user(req);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("frontPath", user.containsKey("frontPath") ? user.get("frontPath") : "");
            result.put("backPath", user.containsKey("backPath") ? user.get("backPath") : "");
            return result;
        });

        server.route("/user/uploadPhoto", req -> {
            Map<String, Object> user = server.user(req);
            byte[] front = req.files.get("idCardFront");
            byte[] back = req.files.get("idCardBack");
            if (!isImage(front) || !isImage(back)) {
                throw new StubServer.Fail("请上传身份证正反面照片");
            }
            user.put("frontPath", keep(server, front));
            user.put("backPath", keep(server, back));
            Map<String, Object> detail = LoanRoutes.part(user, "tUserDetail");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("name", detail.containsKey("idCardName") ? detail.get("idCardName") : "");
            result.put("ID", detail.containsKey("idCardNo") ? detail.get("idCardNo") : "");
            return result;
        });

        // Liveness: two frames that are both images and not the same picture (a still photo) pass.
        server.route("/user/checkAiFace", req -> {
            Map<String, Object> user = server.user(req);
            byte[] first = req.files.get("filepath1");
            byte[] second = req.files.get("filepath2");
            boolean passed = isImage(first) && isImage(second) && !Arrays.equals(first, second);
            if (passed) {
                user.put("realStatus", 1);
            }
            return Collections.singletonMap("tradStatus", passed);
        });
    }

    private static int realStatus(Map<String, Object> user) {
        Object status = user.get("realStatus");
        return status == null ? 0 : (Integer) status;
    }

    /** Keeps an uploaded file and serves it back; returns its address. */
    static String keep(StubServer server, final byte[] bytes) {
        String path = "/home/files/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        server.route(path, req -> new StubServer.Raw("image/jpeg", bytes));
        return server.url() + path;
    }

    /** A mainland ID number: 17 digits, a valid birth date and the GB 11643 check character. */
    static boolean isIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** JPEG or PNG by its first bytes. */
    private static boolean isImage(byte[] b) {
        return b != null && b.length > 8 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'));
    }

    private static Map<String, Object> ad(String imgUrl, String linkType, String linkUrl, String title) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("imgUrl", imgUrl);
        ad.put("linkType", linkType);
        ad.put("linkUrl", linkUrl);
        ad.put("title", title);
        return ad;
    }

    private static Map<String, Object> faq(String title, String content) {
        Map<String, Object> faq = new LinkedHashMap<>();
        faq.put("articleTitle", title);
        faq.put("articleContent", content);
        return faq;
    }

    /** A copy of the value with every "/..." string made an address on this server. */
    @SuppressWarnings("unchecked")
    private static Object absolute(String base, Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), absolute(base, e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                copy.add(absolute(base, o));
            }
            return copy;
        }
        return value instanceof String && ((String) value).startsWith("/") ? base + value : value;
    }

    private static StubServer.Raw html(String body) {
        return new StubServer.Raw("text/html;charset=UTF-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A 64x32 PNG of one colour. */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 32; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
