/*
 * Part of the stand-in API server (see ApiServer): the data it keeps in memory. Records are JSON
 * objects whose keys are the field names the app reads; keys starting with "_" are kept on the
 * server and never sent.
 */
package com.eltalin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Db {

	public static class Rec extends JSONObject {
		public Rec() {
			super(true);
		}

		public Rec with(String k, Object v) {
			put(k, v);
			return this;
		}

		public double num(String k) {
			Object v = get(k);
			return v == null ? 0 : ((Number) v).doubleValue();
		}
	}

	public final Map<String, byte[]> files = new HashMap<>();
	public final Map<String, Rec> users = new LinkedHashMap<>();
	/** Every balance move: {userId, amount (+ in, - out), kind, createTime}. */
	public final List<Rec> ledger = new ArrayList<>();
	/** Notices: {noticeId, _userId, noticeType (10 task, 20 shop), relatedId, noticeTitle, noticeContent, noticeIsRead, createTime}. */
	public final List<Rec> notices = new ArrayList<>();
	/** Ping++ charges (billing): unpaid until a test's own call pays one with markPaid. */
	public final Map<String, Rec> charges = new LinkedHashMap<>();
	private final Map<String, Runnable> onPaid = new HashMap<>();
	private int seq = 1000;

	public synchronized String id() {
		return String.valueOf(++seq);
	}

	public Rec byPhone(String phone) {
		return first(users.values(), u -> phone.equals(u.getString("username")));
	}

	public Rec byToken(String userId, String token) {
		Rec u = users.get(userId);
		return u != null && token != null && token.equals(u.get("_token")) ? u : null;
	}

	/** Stores uploaded bytes and answers their reference, which fs/download serves. */
	public String store(byte[] bytes) {
		String ref = "upload/" + id() + ".png";
		files.put(ref, bytes);
		return ref;
	}

	/** Moves money on the ledger; from or to may be null (the platform's side). */
	public void move(Rec from, Rec to, double amount, String kind) {
		if (from != null) {
			if (from.num("userAccountBalance") < amount) {
				throw new ApiServer.Fail("E1003", "余额不足");
			}
			entry(from, -amount, kind);
		}
		if (to != null) {
			entry(to, amount, kind);
		}
	}

	private void entry(Rec u, double amount, String kind) {
		u.put("userAccountBalance", Math.round((u.num("userAccountBalance") + amount) * 100) / 100.0);
		ledger.add(new Rec().with("userId", u.getString("userId")).with("amount", amount).with("kind", kind)
				.with("createTime", System.currentTimeMillis()));
	}

	/** Checks the MD5 pay password that the app sends. */
	public void checkPayPassword(Rec u, String md5) {
		if (u.get("_payPassword") == null) {
			throw new ApiServer.Fail("E1003", "请先设置支付密码");
		}
		if (!u.get("_payPassword").equals(md5)) {
			throw new ApiServer.Fail("U1002", "支付密码错误");
		}
	}

	/** A charge for the Ping++ screen; paid runs only when the charge is paid. */
	public Rec charge(String channel, double amount, Runnable paid) {
		Rec c = new Rec().with("id", "ch_" + id()).with("object", "charge").with("channel", channel)
				.with("amount", Math.round(amount * 100)).with("paid", false);
		charges.put(c.getString("id"), c);
		onPaid.put(c.getString("id"), paid);
		return c;
	}

	public void markPaid(String chargeId) {
		charges.get(chargeId).put("paid", true);
		onPaid.remove(chargeId).run();
	}

	public Rec notice(String userId, int type, String relatedId, String title, String content) {
		Rec n = new Rec().with("noticeId", id()).with("_userId", userId).with("noticeType", type).with("relatedId", relatedId)
				.with("noticeTitle", title).with("noticeContent", content).with("noticeIsRead", false)
				.with("createTime", System.currentTimeMillis());
		notices.add(n);
		return n;
	}

	/** Great-circle distance in km. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180;
		double a = Math.sin(lat1 * r) * Math.sin(lat2 * r)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.cos((lng2 - lng1) * r);
		return Math.round(6371 * Math.acos(Math.min(1, a)) * 100) / 100.0;
	}

	public static <T> T first(Iterable<T> all, Predicate<T> p) {
		for (T t : all) {
			if (p.test(t)) {
				return t;
			}
		}
		return null;
	}

	public static <T> List<T> where(Iterable<T> all, Predicate<T> p) {
		List<T> out = new ArrayList<>();
		all.forEach(t -> {
			if (p.test(t)) {
				out.add(t);
			}
		});
		return out;
	}

	/** The page that pageNum (from 1) and pageSize (default 10) ask for. */
	public static <T> List<T> page(List<T> all, ApiServer.Req r) {
		int size = r.i("pageSize", 10);
		int from = (r.i("pageNum", 1) - 1) * size;
		return all.stream().skip(Math.max(0, from)).limit(size).collect(Collectors.toList());
	}
}
