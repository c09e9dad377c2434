/* Replacement for the shop's server (not available): the account's paths (login, register, SMS codes, passwords, invite codes). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class AccountRoutes {
    static void register(Map<String, Handler> routes, Store store) {
        // LoginActivity: {userName, userPwd (MD5)} -> data {UserID, AccountName, UserLevel, UserType, userName, avatar}.
        routes.put("login", c -> {
            String name = c.param("userName", "");
            JsonObject u = store.userByPhone(name);
            if (u == null) u = store.find("users", "userName", name);
            if (u == null) {
                c.fail("用户不存在");
            } else if (!u.get("password").getAsString().equalsIgnoreCase(c.param("userPwd", ""))) {
                c.fail("密码错误");
            } else {
                JsonObject d = new JsonObject();
                d.addProperty("UserID", u.get("uid").getAsString());
                d.addProperty("AccountName", u.get("phone").getAsString());
                d.addProperty("UserLevel", u.get("userLevel").getAsInt());
                d.addProperty("UserType", u.get("userType").getAsInt());
                d.addProperty("userName", u.get("userName").getAsString());
                d.addProperty("avatar", u.get("avatar").getAsString());
                c.ok("登录成功", d);
            }
        });
        // RegisterActivity: {phone} -> an SMS code for a phone not yet registered.
        routes.put("register_smscode", c -> {
            String phone = c.param("phone", "");
            if (!isPhone(phone)) {
                c.fail("手机号码格式不正确");
            } else if (store.userByPhone(phone) != null) {
                c.fail("该手机号已注册");
            } else {
                store.sendSmsCode(phone);
                c.ok("验证码已发送", null);
            }
        });
        // RegisterActivity: {userName (phone), userPwd (MD5), verifyCode, requestCode (a member's invite code), regionid}.
        routes.put("register", c -> {
            String phone = c.param("userName", "");
            String pwd = c.param("userPwd", "");
            if (!isPhone(phone) || pwd.isEmpty()) {
                c.fail("手机号码或密码不能为空");
            } else if (store.userByPhone(phone) != null) {
                c.fail("该手机号已注册");
            } else if (store.find("users", "inviteCode", c.param("requestCode", "-")) == null) {
                c.fail("邀请码无效");
            } else if (!store.checkSmsCode(phone, c.param("verifyCode"))) {
                c.fail("验证码错误或已过期");
            } else {
                long max = 0;
                for (JsonElement e : store.list("users")) {
                    max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("uid").getAsString()));
                }
                JsonObject u = new JsonObject();
                u.addProperty("uid", String.valueOf(max + 1));
                u.addProperty("phone", phone);
                u.addProperty("password", pwd.toLowerCase());
                u.addProperty("userName", phone);
                u.addProperty("nickName", phone);
                u.addProperty("accountName", "");
                u.addProperty("avatar", "");
                u.addProperty("userType", 0);
                u.addProperty("userLevel", 0);
                u.addProperty("balance", 0.0);
                u.addProperty("points", 0);
                u.addProperty("safetyCode", "");
                u.addProperty("inviteCode", "");
                u.addProperty("regionId", c.param("regionid", ""));
                u.addProperty("invitedBy", c.param("requestCode"));
                store.list("users").add(u);
                JsonObject d = new JsonObject();
                d.addProperty("UserID", u.get("uid").getAsString());
                c.ok("注册成功", d);
            }
        });
        // FindPswActivity: {phone} -> an SMS code for a registered phone.
        routes.put("user_smscode_findpwd", c -> {
            String phone = c.param("phone", "");
            if (store.userByPhone(phone) == null) {
                c.fail("该手机号未注册");
            } else {
                store.sendSmsCode(phone);
                c.ok("验证码已发送", null);
            }
        });
        // FindPswActivity: {phone, yzm} -> data {phone, token}; the token allows one sign_reset.
        routes.put("sign_recovery", c -> {
            String phone = c.param("phone", "");
            JsonObject u = store.userByPhone(phone);
            if (u == null || !store.checkSmsCode(phone, c.param("yzm"))) {
                c.fail("验证码有误或已过期");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                u.addProperty("resetToken", token);
                JsonObject d = new JsonObject();
                d.addProperty("phone", phone);
                d.addProperty("token", token);
                c.ok(d);
            }
        });
        // NewsPswActivity: {phone, password (MD5), token}.
        routes.put("sign_reset", c -> {
            JsonObject u = store.userByPhone(c.param("phone", ""));
            String token = c.param("token", "");
            String pwd = c.param("password", "");
            if (u == null || !u.has("resetToken") || !u.get("resetToken").getAsString().equals(token)) {
                c.fail("凭证无效,请重新获取验证码");
            } else if (pwd.isEmpty()) {
                c.fail("新密码不能为空");
            } else {
                u.addProperty("password", pwd.toLowerCase());
                u.remove("resetToken");
                c.ok("修改密码成功", null);
            }
        });
        // ApplyInviteCodeActivity: the ten fields of InvitationModel; one application per phone.
        routes.put("askForRequestCode", c -> {
            String[] fields = {"username", "sex", "phone", "email", "birthday", "xinzhi", "xiaofei", "zhiwei", "leimu", "pinpai"};
            JsonObject a = new JsonObject();
            for (String f : fields) {
                String v = c.param(f, "");
                if (v.isEmpty()) {
                    c.fail("申请信息不完整: " + f);
                    return;
                }
                a.addProperty(f, v);
            }
            if (store.find("inviteApplications", "phone", a.get("phone").getAsString()) != null) {
                c.fail("该手机号已提交过申请");
                return;
            }
            a.addProperty("id", store.nextId("inviteApplications"));
            store.list("inviteApplications").add(a);
            c.ok("申请已提交", a.get("id"));
        });
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
