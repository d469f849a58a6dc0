package backend;

import java.util.Map;
import java.util.Random;

import static backend.Backend.map;

/**
 * The stand-in server's account endpoints: password, guest and WeChat login, SMS codes, register,
 * password reset and phone binding.
 */
class UserApi {
    static final Random random = new Random();

    static void install(Backend b) {
        b.on("/user/login", r -> {
            Map<String, Object> user = b.find("users", u -> !Boolean.TRUE.equals(u.get("guest"))
                    && r.str("phone").equals(u.get("phone")) && r.str("password").equals(u.get("password")));
            if (user == null) {
                throw new Backend.Refused("手机号或密码错误");
            }
            user.put("pushId", r.params.get("pushId"));
            return b.login(user);
        });
        b.on("/user/agentLogin", r -> {
            Map<String, Object> user = b.find("users", u -> Boolean.TRUE.equals(u.get("guest"))
                    && r.str("phone").equals(u.get("phone")) && r.str("password").equals(u.get("password")));
            if (user == null) {
                throw new Backend.Refused("游客账号不可用");
            }
            return b.login(user);
        });
        b.on("/user/sendCode", r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Backend.Refused("手机号格式不正确");
            }
            Map<String, Object> user = b.find("users", u -> phone.equals(u.get("phone")));
            if (r.num("type", 1) == 1 && user != null) {
                throw new Backend.Refused("该手机号已注册");
            }
            if (r.num("type", 1) == 2 && user == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            b.sms.put(phone, code);
            System.out.println("[sms] " + phone + " code " + code);
            return map("msg", "验证码已发送");
        });
        b.on("/user/registered", r -> {
            checkCode(b, r);
            if (b.find("users", u -> r.str("phone").equals(u.get("phone"))) != null) {
                throw new Backend.Refused("该手机号已注册");
            }
            Map<String, Object> user = b.insert("users", map("phone", r.str("phone"),
                    "password", r.str("password"), "nickName", r.str("phone"), "pushId", r.params.get("pushId")));
            return b.login(user);
        });
        b.on("/user/forgetPassword", r -> {
            checkCode(b, r);
            Map<String, Object> user = b.find("users", u -> r.str("phone").equals(u.get("phone")));
            if (user == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            user.put("password", r.str("password"));
            return map("msg", "密码修改成功");
        });
        b.on("/app/threeLogin", r -> {
            String openid = r.str("threeUserId");
            if (openid.isEmpty()) {
                throw new Backend.Refused("授权信息无效");
            }
            Map<String, Object> user = b.find("users", u -> openid.equals(u.get("threeUserId")));
            if (user != null) {
                return b.login(user);
            }
            Map<String, Object> three = b.find("threes", t -> openid.equals(t.get("openid")));
            if (three == null) {
                three = b.insert("threes", map("openid", openid));
            }
            return map("token", "", "threeId", three.get("id"));
        });
        b.on("/app/binding", r -> {
            checkCode(b, r);
            Map<String, Object> three = b.byId("threes", r.str("threeUserId"));
            if (three == null) {
                throw new Backend.Refused("授权信息无效");
            }
            Map<String, Object> user = b.find("users", u -> r.str("phone").equals(u.get("phone")));
            int threeState = 0;
            if (user == null) {
                // a new account gets the initial password 000000, and the app offers to change it
                user = b.insert("users", map("phone", r.str("phone"), "password", "000000", "nickName", r.params.get("nickName"),
                        "avatar", r.params.get("avatar")));
                threeState = 1;
            }
            user.put("threeUserId", three.get("openid"));
            Map<String, Object> reply = b.login(user);
            reply.put("threeState", threeState);
            return reply;
        });
    }

    static void checkCode(Backend b, Backend.Request r) {
        String code = b.sms.get(r.str("phone"));
        if (code == null || !code.equals(r.str("code"))) {
            throw new Backend.Refused("验证码错误");
        }
        b.sms.remove(r.str("phone"));
    }
}
