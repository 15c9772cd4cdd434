/*
 * Part of the stand-in API server (see ApiServer): the signed-in user's own data: profile, photos, settings, wallet (balance, pay password, recharge, withdraw, VIP), notices.
 */
package com.eltalin.server;

import com.eltalin.server.ApiServer.Fail;
import com.eltalin.server.ApiServer.Req;
import com.eltalin.server.Db.Rec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MyApi {

	/** VIP plans (platform data): months → price. */
	public static final Map<Integer, Double> PLANS = Map.of(12, 108.0, 6, 60.0, 3, 30.0, 1, 13.0);
	/** Withdrawal requests, paid out by hand: {userId, userRealName, money, thirdName, thirdAccount, createTime}. */
	public final List<Rec> withdrawals = new ArrayList<>();
	private static final String[] FIELDS = { "userNickname", "userRealName", "userSex", "userAffective", "userSignature", "userCarport" };
	private final ApiServer s;

	MyApi(ApiServer s) {
		this.s = s;
		Db db = s.db;
		s.routes.put("my/profile", r -> {
			Rec out = new Rec();
			out.putAll(r.me());
			out.put("distance", 0.0);
			Rec a = Db.first(s.order.addresses, x -> out.get("userId").equals(x.get("_userId")) && "Y".equals(x.get("isDefault")));
			out.put("defaultAddress", a == null ? "" : a.getString("province") + a.getString("city") + a.getString("county") + a.getString("address"));
			return out;
		});
		s.routes.put("my/modify", this::modify);
		s.routes.put("my/modify/head", r -> {
			String ref = db.store(r.files.get("file"));
			r.me().put("userHeadPic", ref);
			return ref;
		});
		s.routes.put("my/upload/show", r -> {
			pics(r).add(r.s("pics"));
			return null;
		});
		s.routes.put("my/show/del", r -> {
			pics(r).remove(r.s("pics"));
			return null;
		});
		s.routes.put("my/notice/noread/count", r -> Db.where(notices(r), n -> !n.getBooleanValue("noticeIsRead")).size());
		s.routes.put("my/notice/list", r -> {
			List<Rec> mine = Db.where(notices(r), n -> r.s("noticeType").equals(n.getString("noticeType")));
			Collections.reverse(mine);
			List<Rec> out = new ArrayList<>();
			for (Rec n : Db.page(mine, r)) {
				Rec c = new Rec();
				c.putAll(n);
				c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(n.getLong("createTime")));
				out.add(c);
			}
			return out;
		});
		s.routes.put("my/notice/read", r -> {
			notice(r).put("noticeIsRead", true);
			return null;
		});
		s.routes.put("my/notice/delete", r -> {
			db.notices.remove(notice(r));
			return null;
		});
		s.routes.put("my/yue", r -> r.me().num("userAccountBalance"));
		s.routes.put("my/setpaypwd", r -> {
			if (!s.account.phoneOf(r).equals(r.me().getString("username"))) {
				throw new Fail("E1000", "");
			}
			r.me().put("_payPassword", r.s("password"));
			return null;
		});
		s.routes.put("my/recharge", r -> {
			Rec u = r.me();
			double money = r.d("money");
			return db.charge(r.s("channel"), money, () -> db.move(null, u, money, "recharge"));
		});
		s.routes.put("my/withdraw", r -> {
			Rec u = r.me();
			int money = r.i("money", 0);
			if (money < 100 || money % 100 != 0) {
				throw new Fail("E1003", "提现金额必须不小于100且为100整数倍");
			}
			db.checkPayPassword(u, r.s("payPassword"));
			db.move(u, null, money, "withdraw");
			withdrawals.add(new Rec().with("userId", u.getString("userId")).with("userRealName", r.s("userRealName"))
					.with("money", money).with("thirdName", r.s("thirdName")).with("thirdAccount", r.s("thirdAccount"))
					.with("createTime", System.currentTimeMillis()));
			return null;
		});
		s.routes.put("my/member/setup", r -> {
			Rec u = r.me();
			int months = r.i("monthCount", 0);
			Double price = PLANS.get(months);
			if (price == null) {
				throw new Fail("E1003", "没有这种会员套餐");
			}
			db.checkPayPassword(u, r.s("payPassword"));
			db.move(u, null, price, "vip");
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(Math.max(System.currentTimeMillis(), u.getLongValue("userVipExpire")));
			c.add(Calendar.MONTH, months);
			u.put("userVipExpire", c.getTimeInMillis());
			u.put("userIsVip", true);
			return null;
		});
	}

	private Object modify(Req r) {
		Rec u = r.me();
		for (String k : FIELDS) {
			if (r.p.containsKey(k)) {
				u.put(k, r.s(k));
			}
		}
		if (r.p.containsKey("userBirthday")) {
			long birthday = Long.parseLong(r.s("userBirthday"));
			Calendar now = Calendar.getInstance();
			Calendar born = Calendar.getInstance();
			born.setTimeInMillis(birthday);
			int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
			if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
				age--;
			}
			u.put("userBirthday", birthday);
			u.put("userAge", age);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private List<String> pics(Req r) {
		return (List<String>) r.me().get("pics");
	}

	private List<Rec> notices(Req r) {
		String me = r.me().getString("userId");
		return Db.where(s.db.notices, n -> me.equals(n.getString("_userId")));
	}

	private Rec notice(Req r) {
		Rec n = Db.first(notices(r), x -> r.s("noticeId").equals(x.getString("noticeId")));
		if (n == null) {
			throw new Fail("E1003", "通知不存在");
		}
		return n;
	}
}
