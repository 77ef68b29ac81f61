/* Stand-in backend (stubs/): routes of car valuation, the application hub, risk check, products and orders; see StubServer. */
package stubserver;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Cities (with the map look-up), the car catalogue (stubs/server/loan_cars.txt) and the valuation
 * computed from guide price and age; the user's submitted data in the user map under tUserDetail /
 * tUserCar (as /user/viewMyMaterial returns them) with the flags riskFlag and che300Flag; the
 * product table (stubs/server/loan_products.txt) matched against a credit line of 80% of the car's
 * value; orders created into server.orders in the keys FindOrderRoutes lists (without a flow list of
 * their own, an order's detail answers its first step, 提交申请 on the day it was made).
 */
public class LoanRoutes {

    /** City, initial, latitude, longitude. */
    private static final Object[][] CITIES = {
            {"安庆", "A", 30.53, 117.06}, {"北京", "B", 39.90, 116.40}, {"成都", "C", 30.66, 104.07},
            {"重庆", "C", 29.56, 106.55}, {"广州", "G", 23.13, 113.26}, {"杭州", "H", 30.27, 120.15},
            {"南京", "N", 32.06, 118.80}, {"上海", "S", 31.23, 121.47}, {"深圳", "S", 22.54, 114.06},
            {"天津", "T", 39.13, 117.20}, {"武汉", "W", 30.59, 114.31}, {"西安", "X", 34.34, 108.94}};

    private final List<String[]> cars = table("loan_cars.txt");
    private final List<String[]> products = table("loan_products.txt");

    public LoanRoutes(final StubServer server) {
        server.route("/geocoder", req -> {
            String[] at = req.param("location").split(",");
            Object[] near = CITIES[0];
            for (Object[] c : CITIES) {
                if (dist(c, at) < dist(near, at)) {
                    near = c;
                }
            }
            Map<String, Object> city = Collections.singletonMap("city", near[0] + "市");
            Map<String, Object> body = new HashMap<>();
            body.put("status", "OK");
            body.put("result", Collections.singletonMap("addressComponent", city));
            return new StubServer.Raw("application/json;charset=UTF-8", JSON.toJSONBytes(body));
        });
        server.route("/user/carEvaluateCity", req -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            for (Object[] c : CITIES) {
                if (((String) c[0]).contains(req.param("cityName"))) {
                    groups.computeIfAbsent((String) c[1], k -> new ArrayList<>()).add(map("cityName", c[0], "cityInitial", c[1]));
                }
            }
            return Collections.singletonMap("cityList", grouped(groups, "assembleCityList", null));
        });
        server.route("/user/carEvaluateBrand", req -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            for (String[] c : distinct(0)) {
                if (c[1].contains(req.param("brandName"))) {
                    groups.computeIfAbsent(c[2], k -> new ArrayList<>()).add(map("brandId", c[0], "brandName", c[1], "initial", c[2], "logoUrl", ""));
                }
            }
            return Collections.singletonMap("brandList", grouped(groups, "assembleBrandList", null));
        });
        server.route("/user/carEvaluateSeries", req -> {
            Map<String, List<Object>> groups = new TreeMap<>();
            for (String[] c : distinct(3)) {
                if (c[0].equals(req.param("modelId"))) {
                    groups.computeIfAbsent(c[5], k -> new ArrayList<>()).add(map("seriesId", c[3], "seriesName", c[4]));
                }
            }
            return Collections.singletonMap("seriesList", grouped(groups, "assembleSeriesList", "seriesGroupName"));
        });
        server.route("/user/carEvaluateModel", req -> {
            Map<String, List<Object>> groups = new TreeMap<>(Collections.reverseOrder());
            for (String[] c : cars) {
                if (c[3].equals(req.param("seriesId"))) {
                    groups.computeIfAbsent(c[7], k -> new ArrayList<>()).add(map("modelId", c[6], "modelYear", c[7],
                            "modelName", c[8], "liter", c[9], "gearType", c[10], "modelPrice", c[11]));
                }
            }
            return Collections.singletonMap("modelList", grouped(groups, "assembleModelList", "modelYear"));
        });
        server.route("/user/estimateCarPrice", req -> {
            double price = estimate(number(req.param("guidePrice")), (int) number(req.param("yearOld")));
            if (price <= 0) {
                throw new StubServer.Fail("暂时无法评估该车辆");
            }
            return Collections.singletonMap("getPrice", String.format("%.2f", price));
        });

        server.route("/user/checkUserInfoComplete", req -> {
            Map<String, Object> user = server.user(req);
            Map<String, Object> detail = part(user, "tUserDetail");
            return map("userFlag", detail.get("city") != null && detail.get("incomeSource") != null,
                    "carFlag", user.get("tUserCar") != null, "che300Flag", Boolean.TRUE.equals(user.get("che300Flag")),
                    "riskFlag", Boolean.TRUE.equals(user.get("riskFlag")));
        });
        server.route("/user/checkUserOrderUnique", req -> {
            Object carNo = part(server.user(req), "tUserCar").get("carNo");
            boolean unique = true;
            for (Map<String, Object> o : server.orders) {
                unique &= carNo == null || !carNo.equals(o.get("carNo")) || !Arrays.asList("112002", "112009").contains(o.get("orderStatus"));
            }
            return Collections.singletonMap("orderUniqueStatus", unique);
        });
        server.route("/user/carEvaluateResult", req -> {
            Map<String, Object> user = server.user(req);
            boolean ok = carValue(user) > 0;
            user.put("che300Flag", ok);
            return Collections.singletonMap("carEvaluateStatus", ok);
        });
        server.route("/user/getProfession", req -> names("professionName", "公司职员", "公务员", "个体经营者", "自由职业者", "其他"));
        server.route("/user/getBusiness", req -> names("businessName", "制造业", "金融业", "批发零售", "交通运输", "信息技术", "其他"));
        server.route("/user/submitPersonalInfo", req -> {
            Map<String, Object> detail = part(server.user(req), "tUserDetail");
            for (String k : new String[]{"city", "maxAgree", "houseStyle", "professionStyle", "businessStyle", "incomeSource"}) {
                detail.put(k, required(req, k));
            }
            detail.put("marriageStatus", "1".equals(req.param("marriageStatus")) ? 1 : 0);
            server.user(req).put("tUserDetail", detail);
            return null;
        });
        server.route("/user/submitCarInfo", req -> {
            String[] model = null;
            for (String[] c : cars) {
                model = c[6].equals(req.param("modelId")) ? c : model;
            }
            if (model == null) {
                throw new StubServer.Fail("请选择车型");
            }
            String date = required(req, "registerDate");
            if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || !req.param("carNo").matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new StubServer.Fail("车辆信息有误");
            }
            Map<String, Object> car = part(server.user(req), "tUserCar");
            for (String k : new String[]{"modelId", "modelYear", "outVolume", "carType", "guidingPrice", "carColor", "kilometres",
                    "buyStyle", "carNo", "registerDate", "licenseImage", "plusTerm"}) {
                car.put(k, req.param(k));
            }
            car.put("modelName", model[8]);
            car.put("registerDateShow", date);
            server.user(req).put("tUserCar", car);
            server.user(req).put("che300Flag", false);
            return null;
        });
        server.route("/user/getTravelLicense", req -> {
            Map<String, Object> car = part(server.user(req), "tUserCar");
            byte[] image = req.files.get("filepath");
            if (image == null || image.length == 0) {
                throw new StubServer.Fail("请上传行驶证照片");
            }
            return Collections.singletonMap("travelLicenseInfo", map("carNo", text(car.get("carNo")), "frameNo", text(car.get("frameNo")),
                    "registerDate", compact(car.get("registerDate")),
                    "licenseImage", HomeRoutes.keep(server, image)));
        });

        server.route("/risk/risk-rule-check", req -> {
            Map<String, Object> user = server.user(req);
            String id = text(part(user, "tUserDetail").get("idCardNo"));
            int age = id.length() == 18 ? LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                    .until(LocalDate.now()).getYears() : 0;
            boolean pass = age >= 18 && age <= 60 && carValue(user) > 0 && carAge(user) <= 10;
            user.put("riskFlag", pass);
            return Collections.singletonMap("auditRisk", pass);
        });
        server.route("/user/getRiskAdvert", req -> Collections.singletonMap("riskResult",
                Collections.singletonMap("imgUrl", server.url() + "/loan/riskAdvert.png")));
        server.route("/loan/riskAdvert.png", req -> new StubServer.Raw("image/png", HomeRoutes.png(0)));
        server.route("/user/getUserProductCondition", req -> {
            int[] line = creditLine(server.user(req));
            if (line[1] < line[0]) {
                Map<String, Object> body = map("code", 200001, "success", true, "message", "您的车辆估值不足，暂无可申请的产品", "result", new HashMap<>());
                return new StubServer.Raw("application/json;charset=UTF-8", JSON.toJSONBytes(body));
            }
            List<String> periods = new ArrayList<>();
            for (String[] p : products) {
                if (Integer.parseInt(p[3]) <= line[1] && !periods.contains(p[5])) {
                    periods.add(p[5]);
                }
            }
            return map("periodList", periods, "minMoney", "" + line[0], "maxMoney", "" + line[1],
                    "defaultMoney", "" + (line[0] + (int) (0.8 * (line[1] - line[0]))));
        });
        server.route("/user/matchProduct", req -> {
            int[] line = creditLine(server.user(req));
            List<Object> list = new ArrayList<>();
            for (String[] p : products) {
                int money = req.param("money").isEmpty() ? Integer.parseInt(p[3]) : (int) number(req.param("money"));
                if (money >= Integer.parseInt(p[3]) && money <= Integer.parseInt(p[4]) && money <= line[1]
                        && (req.param("periods").isEmpty() || req.param("periods").equals(p[5]))) {
                    int fees = fees(p, money);
                    list.add(map("spProductId", p[0], "productName", p[1], "productType", p[2], "minMoney", p[3], "maxMoney", p[4],
                            "periodsNumber", p[5] + "期", "monthRate", p[6], "elseChargeSum", fees == 0 ? "" : fees + "元",
                            "tagList", p.length > 9 && !p[9].isEmpty() ? p[9].split(",") : new String[0]));
                }
            }
            return Collections.singletonMap("tProductInfoList", list);
        });
        server.route("/user/viewProductChargeInfo", req -> {
            String[] p = product(req.param("spProductId"));
            int money = (int) number(req.param("money"));
            List<Object> charges = new ArrayList<>();
            charges.add(map("chargeName", "GPS安装费", "totalCost", p[7] + "元", "chargeType", "一次性"));
            charges.add(map("chargeName", "服务费", "totalCost", money * 100 * Integer.parseInt(p[8]) + "元", "chargeType", "一次性"));
            Map<String, Object> region = map("moneyRegion", p[3] + "万-" + p[4] + "万", "moneySum", fees(p, money) + "元",
                    "tproductChargeDetailDTOList", charges);
            return map("productCanLoan", "申请" + money + "万，" + p[1] + "可贷" + p[3] + "万-" + p[4] + "万",
                    "tProductRegionDTOList", Collections.singletonList(region));
        });
        server.route("/user/confirmProductInfo", req -> {
            Map<String, Object> user = server.user(req);
            String[] p = application(user, req);
            Map<String, Object> detail = part(user, "tUserDetail");
            Map<String, Object> car = part(user, "tUserCar");
            return Collections.singletonMap("productConfirm", map("userName", detail.get("idCardName"), "idno", detail.get("idCardNo"),
                    "modelName", car.get("modelName"), "registerDate", compact(car.get("registerDate")),
                    "getMoney", req.param("getMoney") + "万", "periodsNumber", p[5] + "期", "monthRate", p[6],
                    "chargeDetail", charge(p, req), "productName", p[1], "productType", p[2]));
        });
        server.route("/user/createUserOrder", req -> {
            Map<String, Object> user = server.user(req);
            String[] p = application(user, req);
            String today = LocalDate.now().toString();
            Map<String, Object> o = map("id", "L" + server.orders.size() + System.currentTimeMillis() % 100000,
                    "telephone", server.tokens.get(req.header("_token")), "orderStatus", "112002", "applicantDateShow", today,
                    "productName", p[1], "getMoney", req.param("getMoney"), "timeLimit", p[5], "monthRate", p[6].replace("%", ""),
                    "applicantCar", part(user, "tUserCar").get("modelName"), "carNo", part(user, "tUserCar").get("carNo"),
                    "mustMaterial", "身份证、行驶证", "showRateButton", false, "updateFlag", false, "completeDateShow", "",
                    "chargeDetail", charge(p, req));
            server.orders.add(o);
            return Collections.singletonMap("userOrderInfo", Collections.singletonMap("userOrderId", o.get("id")));
        });
    }

    /** The lines of a data file in stubs/server, split at "|"; "#" lines are comments. */
    private static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server", name), StandardCharsets.UTF_8)) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    rows.add(line.split("\\|", -1));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stand-in data " + name + " (run from the project root)", e);
        }
        return rows;
    }

    /** Catalogue rows with the first of each distinct value in column col (brands, series). */
    private List<String[]> distinct(int col) {
        Map<String, String[]> seen = new LinkedHashMap<>();
        for (String[] c : cars) {
            seen.putIfAbsent(c[col], c);
        }
        return new ArrayList<>(seen.values());
    }

    private static List<Object> grouped(Map<String, List<Object>> groups, String listKey, String nameKey) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
            Map<String, Object> m = map(listKey, g.getValue());
            if (nameKey != null) {
                m.put(nameKey, g.getKey());
            }
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static List<Object> names(String key, String... names) {
        List<Object> list = new ArrayList<>();
        for (String n : names) {
            list.add(Collections.singletonMap(key, n));
        }
        return list;
    }

    /** A part of the user map (tUserDetail, tUserCar); a copy, empty when none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> part(Map<String, Object> user, String key) {
        Object m = user.get(key);
        return m instanceof Map ? new HashMap<>((Map<String, Object>) m) : new HashMap<>();
    }

    private static String required(StubServer.Req req, String key) {
        if (req.param(key).trim().isEmpty()) {
            throw new StubServer.Fail("请完善信息");
        }
        return req.param(key);
    }

    /** A yyyy-MM-dd date in the compact form yyyyMMdd the app's DateTimeHelper.formatDate(String) reads; "" when none. */
    private static String compact(Object date) {
        return date == null ? "" : date.toString().replace("-", "");
    }

    private static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.replace("万", ""));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数有误");
        }
    }

    private static double dist(Object[] city, String[] at) {
        return Math.pow((Double) city[2] - Double.parseDouble(at[0]), 2) + Math.pow((Double) city[3] - Double.parseDouble(at[1]), 2);
    }

    /** Value in 万 of a car of this guide price and age in years: 90% new, then 12% less a year; 0 past 15 years. */
    public static double estimate(double guidePrice, int yearOld) {
        return yearOld < 0 || yearOld > 15 ? 0 : Math.round(guidePrice * 0.9 * Math.pow(0.88, yearOld) * 100) / 100.0;
    }

    private static int carAge(Map<String, Object> user) {
        Object date = part(user, "tUserCar").get("registerDate");
        return date == null ? 99 : LocalDate.now().getYear() - Integer.parseInt(((String) date).substring(0, 4));
    }

    private static double carValue(Map<String, Object> user) {
        Object price = part(user, "tUserCar").get("guidingPrice");
        return price == null || price.toString().isEmpty() ? 0 : estimate(number(price.toString()), carAge(user));
    }

    /** [min, max] in 万 the user may borrow: the products' smallest minimum up to 80% of the car's value (capped by the products). */
    private int[] creditLine(Map<String, Object> user) {
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (String[] p : products) {
            min = Math.min(min, Integer.parseInt(p[3]));
            max = Math.max(max, Integer.parseInt(p[4]));
        }
        return new int[]{min, Math.min(max, (int) (carValue(user) * 0.8))};
    }

    private String[] product(String id) {
        for (String[] p : products) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        throw new StubServer.Fail("请选择产品");
    }

    /** The product of an application, checked against its range and the user's credit line. */
    private String[] application(Map<String, Object> user, StubServer.Req req) {
        String[] p = product(req.param("productId"));
        double money = number(req.param("getMoney"));
        if (money < Integer.parseInt(p[3]) || money > Integer.parseInt(p[4]) || money > creditLine(user)[1]) {
            throw new StubServer.Fail("申请金额超出可申请范围");
        }
        return p;
    }

    /** Other fees in 元 of an amount in 万: the GPS fee plus the service fee. */
    private static int fees(String[] p, int money) {
        return Integer.parseInt(p[7]) + money * 100 * Integer.parseInt(p[8]);
    }

    private static String charge(String[] p, StubServer.Req req) {
        int fees = fees(p, (int) number(req.param("getMoney")));
        return fees == 0 ? "" : "GPS安装费" + p[7] + "元，服务费" + (fees - Integer.parseInt(p[7])) + "元";
    }
}
