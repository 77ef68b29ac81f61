/* Stand-in backend (stubs/): routes of the Mine tab (profile, FAQ, complaints, phone and password changes); see StubServer. */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The profile is the stored user map (keys are the entity field names), answered as both
 * tUserDetail and tUserCar. A complaint is kept in the user's "complaints" list. Changing the phone
 * takes a code sent to the current phone (type 1), then one sent to the new phone (type 3).
 */
public class MineRoutes {
    /** Phones whose owner has confirmed the current phone with a code, ready to change it. */
    private final Set<String> phoneConfirmed = ConcurrentHashMap.newKeySet();

    @SuppressWarnings("unchecked")
    public MineRoutes(final StubServer server) {
        server.route("/user/viewMyMaterial", req -> {
            Map<String, Object> detail = new LinkedHashMap<>(server.user(req));
            detail.remove("password");
            detail.remove("canSetPassword");
            detail.remove("complaints");
            Map<String, Object> car = new LinkedHashMap<>(detail);
            // what the application flow submitted is kept nested under the entity's own names
            if (detail.get("tUserDetail") instanceof Map) {
                detail.putAll((Map<String, Object>) detail.remove("tUserDetail"));
            }
            if (car.get("tUserCar") instanceof Map) {
                car.putAll((Map<String, Object>) car.remove("tUserCar"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tUserDetail", detail);
            result.put("tUserCar", car);
            return result;
        });

        server.route("/login/user/findAllTrouble", req -> Collections.singletonMap("troubleDTOList", HomeRoutes.TROUBLES));

        server.route("/user/userComplain", req -> {
            Map<String, Object> user = server.user(req);
            if (req.param("complainContent").trim().isEmpty()) {
                throw new StubServer.Fail("请完善您的投诉信息");
            }
            ((List<String>) user.computeIfAbsent("complaints", k -> new ArrayList<String>()))
                    .add(req.param("complainContent"));
            return null;
        });

        server.route("/user/updatePhoneConfirmCode", req -> {
            Map<String, Object> user = server.user(req);
            String phone = req.param("telephone");
            if (!phone.equals(user.get("telephone"))) {
                throw new StubServer.Fail("手机号与当前账号不一致");
            }
            LoginRoutes.checkCode(server, phone, "1", req.param("verifyCode"));
            phoneConfirmed.add(phone);
            return null;
        });

        server.route("/user/updateAccountPhone", req -> {
            Map<String, Object> user = server.user(req);
            String oldPhone = (String) user.get("telephone");
            String newPhone = req.param("newPhone");
            if (!phoneConfirmed.contains(oldPhone)) {
                throw new StubServer.Fail("请先验证原手机号");
            }
            if (server.users.containsKey(newPhone)) {
                throw new StubServer.Fail("该手机号已注册");
            }
            LoginRoutes.checkCode(server, newPhone, "3", req.param("verifyCode"));
            phoneConfirmed.remove(oldPhone);
            user.put("telephone", newPhone);
            server.users.put(newPhone, user);
            server.users.remove(oldPhone);
            for (Map.Entry<String, String> t : server.tokens.entrySet()) {
                if (t.getValue().equals(oldPhone)) {
                    t.setValue(newPhone);
                }
            }
            return null;
        });

        server.route("/user/updateAccountPassword", req -> {
            Map<String, Object> user = server.user(req);
            String password = req.param("password");
            if (!req.param("oldPassword").equals(user.get("password"))) {
                throw new StubServer.Fail("旧密码错误");
            }
            if (!password.equals(req.param("confirmPassword"))
                    || !password.matches("(?=.*\\d)(?=.*[a-zA-Z])[\\da-zA-Z]{8,16}")) {
                throw new StubServer.Fail("密码长度为8-16位，包含数字和字母");
            }
            user.put("password", password);
            return null;
        });
    }
}
