/* Stand-in backend (stubs/): routes of login, verify codes and passwords; see StubServer. */
package stubserver;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A verify code is made per phone and type (1 login, 2 forgotten password, 3 new phone), printed
 * to the log and kept in the options under "code:phone:type" until it is used. Logging in with a
 * code registers a new phone without a password (has_pwd false). A user map holds telephone,
 * userId, password (once set) and canSetPassword (after a code was checked).
 */
public class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The code last sent to this phone for this type, null if none is pending. */
    public static String sentCode(StubServer server, String phone, String type) {
        return server.options.get("code:" + phone + ":" + type);
    }

    /** Uses up the code sent to this phone for this type, or fails. */
    static void checkCode(StubServer server, String phone, String type, String code) {
        if (code.isEmpty() || !code.equals(sentCode(server, phone, type))) {
            throw new StubServer.Fail("验证码错误");
        }
        server.options.remove("code:" + phone + ":" + type);
    }

    LoginRoutes(final StubServer server) {
        server.route("/login/user/getVerifyCode", req -> {
            String phone = req.param("telephone");
            String type = req.param("type");
            if (!phone.matches("1\\d{10}") || type.isEmpty()) {
                throw new StubServer.Fail("请输入正确的手机号");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            server.options.put("code:" + phone + ":" + type, code);
            // Although the answer's memo says the code was sent to the phone, this stub sends
            // nothing to the phone and only prints the code to standard output, so a tester has to
            // read it from the server's log.
            System.out.println("[stub-server] verify code for " + phone + " (type " + type + "): " + code);
            return Collections.singletonMap("memo", "验证码已发送至" + phone);
        });

        server.route("/login/user/checkVerifyCodeLogin", req -> {
            String phone = req.param("telephone");
            checkCode(server, phone, "1", req.param("verifyCode"));
            Map<String, Object> user = server.users.computeIfAbsent(phone, p -> {
                Map<String, Object> u = new ConcurrentHashMap<>();
                u.put("telephone", p);
                u.put("userId", String.valueOf(10000 + server.users.size()));
                return u;
            });
            user.put("canSetPassword", true);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("has_pwd", user.containsKey("password"));
            if (user.containsKey("password")) {
                result.put("access_token", server.issueToken(phone));
                result.put("userId", user.get("userId"));
            }
            return result;
        });

        server.route("/login/user/appLogin", req -> {
            String phone = req.param("telephone");
            Map<String, Object> user = server.users.get(phone);
            if (user == null || !req.param("password").equals(user.get("password"))) {
                throw new StubServer.Fail("用户名或密码错误");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("access_token", server.issueToken(phone));
            result.put("userId", user.get("userId"));
            return result;
        });

        server.route("/login/user/forgetPassword", req -> {
            String phone = req.param("telephone");
            Map<String, Object> user = server.users.get(phone);
            if (user == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            checkCode(server, phone, "2", req.param("verifyCode"));
            user.put("canSetPassword", true);
            return null;
        });

        server.route("/login/user/updatePassword", req -> {
            String phone = req.param("telephone");
            String password = req.param("password");
            Map<String, Object> user = server.users.get(phone);
            if (user == null || user.remove("canSetPassword") == null) {
                throw new StubServer.Fail("请先验证手机号");
            }
            if (!password.equals(req.param("confirmPassword"))
                    || !password.matches("(?=.*\\d)(?=.*[a-zA-Z])[\\da-zA-Z]{8,16}")) {
                user.put("canSetPassword", true);
                throw new StubServer.Fail("密码长度为8-16位，包含数字和字母");
            }
            user.put("password", password);
            return Collections.singletonMap("access_token", server.issueToken(phone));
        });
    }
}
