/*
 * Part of the stand-in API server (see ApiServer): accounts (SMS codes, register, login, password
 * reset, location) and the default/* texts. The SMS gateway is a device: a code is printed on the
 * console and kept in smsCodes, where a test reads it.
 */
package com.eltalin.server;

import com.eltalin.server.ApiServer.Fail;
import com.eltalin.server.ApiServer.Req;
import com.eltalin.server.Db.Rec;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountApi {

	public final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, String> verTokens = new HashMap<>();
	public final List<String> feedback = new ArrayList<>();
	/** The version checkForUpdates answers: the app's own unless a newer one is set. */
	public Rec version = new Rec().with("version", "1.0").with("versionIsForceUpdate", false)
			.with("versionDesc", "").with("downloadUrl", "");
	private final SecureRandom random = new SecureRandom();
	private final Db db;

	AccountApi(ApiServer s) {
		db = s.db;
		s.routes.put("account/registe/getver", r -> sms(r.s("phone"), true));
		s.routes.put("account/getver", r -> sms(r.s("phone"), false));
		s.routes.put("account/validatever", this::validate);
		s.routes.put("account/register", this::register);
		s.routes.put("account/login", this::login);
		s.routes.put("account/findpwd", this::findpwd);
		s.routes.put("account/login/location", r -> {
			Rec u = r.me();
			u.put("userLastLng", r.d("lng"));
			u.put("userLastLat", r.d("lat"));
			return null;
		});
		s.routes.put("default/checkForUpdates", r -> version);
		s.routes.put("default/protocol", r -> "openshop".equals(r.s("type"))
				? "<h3>开店协议</h3><p>店铺须经平台审核后方可营业，商品信息须真实。</p>"
				: "<h3>注册协议</h3><p>用户须使用本人手机号注册，并妥善保管密码。</p>");
		s.routes.put("default/appintroduce", r -> "喵信：附近的商店、悬赏任务、附近的人和动态。");
		s.routes.put("default/feedback", r -> {
			feedback.add(r.s("content"));
			return null;
		});
		s.routes.put("monitor/project/error_log", r -> null);
	}

	private Object sms(String phone, boolean forRegister) {
		boolean known = db.byPhone(phone) != null;
		if (forRegister && known) {
			throw new Fail("U1001", "");
		}
		if (!forRegister && !known) {
			throw new Fail("E1003", "该手机号尚未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
		return null;
	}

	private Object validate(Req r) {
		String code = smsCodes.get(r.s("phone"));
		if (code == null || !code.equals(r.s("vercode"))) {
			throw new Fail("E1000", "");
		}
		smsCodes.remove(r.s("phone"));
		String token = UUID.randomUUID().toString();
		verTokens.put(token, r.s("phone"));
		return token;
	}

	String phoneOf(Req r) {
		String phone = verTokens.remove(r.s("verToken"));
		if (phone == null) {
			throw new Fail("E1000", "");
		}
		return phone;
	}

	private Object register(Req r) {
		String phone = phoneOf(r);
		if (db.byPhone(phone) != null) {
			throw new Fail("U1001", "");
		}
		create(phone, r.s("password"), "");
		return null;
	}

	/** A new account; its IM name is its phone number. */
	public Rec create(String phone, String md5Password, String nickname) {
		String id = db.id();
		Rec u = new Rec().with("userId", id).with("username", phone).with("userNickname", nickname)
				.with("userEltalinNum", "8" + id).with("userHeadPic", "").with("userSex", "男").with("userAge", 20)
				.with("userSignature", "").with("userIsVip", false).with("userAccountBalance", 0.0)
				.with("userCharmValue", 0).with("userLastLng", 116.404).with("userLastLat", 39.915)
				.with("pics", new ArrayList<String>()).with("createTime", System.currentTimeMillis())
				.with("_password", md5Password);
		db.users.put(id, u);
		return u;
	}

	private Object login(Req r) {
		Rec u = db.byPhone(r.s("username"));
		if (u == null || !u.get("_password").equals(r.s("password"))) {
			throw new Fail("E1001", "");
		}
		if (!r.s("lng").isEmpty()) {
			u.put("userLastLng", r.d("lng"));
			u.put("userLastLat", r.d("lat"));
		}
		r.outHeaders.put("eltalin-ACCESS-USER", u.getString("userId"));
		r.outHeaders.put("eltalin-ACCESS-TOKEN", token(u));
		return new Rec().with("userId", u.get("userId")).with("username", u.get("username"))
				.with("userNickname", u.get("userNickname")).with("userHeadPic", u.get("userHeadPic"))
				.with("userIsVip", u.get("userIsVip")).with("userIsSetpayPassword", u.get("_payPassword") != null);
	}

	/** A new session token for the user; the one before stops working. */
	public String token(Rec u) {
		String token = UUID.randomUUID().toString();
		u.put("_token", token);
		return token;
	}

	private Object findpwd(Req r) {
		db.byPhone(phoneOf(r)).put("_password", r.s("password"));
		return null;
	}
}
