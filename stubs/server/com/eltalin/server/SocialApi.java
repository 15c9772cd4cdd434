/*
 * Part of the stand-in API server (see ApiServer): people nearby, profiles, follows, friends, dynamics and comments, praise.
 */
package com.eltalin.server;

import com.eltalin.server.ApiServer.Fail;
import com.eltalin.server.ApiServer.Req;
import com.eltalin.server.Db.Rec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SocialApi {

	/** How far "nearby" reaches, in km. */
	static final double NEARBY_KM = 50;
	/** Who each user follows: userId → followed userIds. Friends are mutual follows. */
	public final Map<String, Set<String>> follows = new HashMap<>();
	/** Dynamics, oldest first: {dynamicId, userId, dynamicContent, pics, createTime}. */
	public final List<Rec> dynamics = new ArrayList<>();
	/** Comments, oldest first: {_dynamicId, userId, userNickname, userHeadPic, content, createTime}. */
	public final List<Rec> comments = new ArrayList<>();
	private final ApiServer s;

	SocialApi(ApiServer s) {
		this.s = s;
		s.routes.put("person/nearby", this::nearby);
		s.routes.put("person/profile", this::profile);
		s.routes.put("person/follow", r -> {
			Rec u = user(r.s("targetUserId"));
			if (u == r.me()) {
				throw new Fail("E1003", "不能关注自己");
			}
			following(r.me()).add(u.getString("userId"));
			return null;
		});
		s.routes.put("person/follow/cancel", r -> {
			following(r.me()).remove(r.s("targetUserId"));
			return null;
		});
		s.routes.put("person/praise", this::praise);
		s.routes.put("my/friend/list", r -> cards(r, Db.where(s.db.users.values(), u -> friends(r.me(), u))));
		s.routes.put("my/concern/list", r -> cards(r, Db.where(s.db.users.values(), u -> follows(r.me(), u))));
		s.routes.put("my/user/search/list", r -> {
			String name = r.s("name");
			return cards(r, Db.where(s.db.users.values(), u -> u.getString("userNickname").contains(name)
					|| u.getString("username").equals(name) || u.getString("userEltalinNum").equals(name)));
		});
		s.routes.put("dynamic/publish", r -> {
			List<String> pics = new ArrayList<>(Arrays.asList(r.s("pics").split("\\|")));
			pics.remove("");
			Rec d = new Rec().with("dynamicId", s.db.id()).with("userId", r.me().getString("userId"))
					.with("dynamicContent", r.s("content")).with("pics", pics).with("createTime", System.currentTimeMillis());
			dynamics.add(d);
			return d.getString("dynamicId");
		});
		s.routes.put("dynamic/list", r -> {
			Rec me = r.me();
			List<Rec> out = new ArrayList<>();
			for (Rec d : newestFirst(Db.where(dynamics, d -> d.getString("userId").equals(r.s("userId"))))) {
				out.add(findItem(me, d));
			}
			return Db.page(out, r);
		});
		s.routes.put("dynamic/concerns/list", this::feed);
		s.routes.put("dynamic/detail", r -> new Rec().with("dynamic", dynamicOf(r.me(), dynamic(r.s("dynamicId"))))
				.with("dynamicComment", commentPage(r)));
		s.routes.put("dynamic/comment/list", this::commentPage);
		s.routes.put("dynamic/comment", r -> {
			Rec me = r.me();
			dynamic(r.s("dynamicId"));
			comments.add(new Rec().with("_dynamicId", r.s("dynamicId")).with("userId", me.getString("userId"))
					.with("userNickname", me.get("userNickname")).with("userHeadPic", me.get("userHeadPic"))
					.with("content", r.s("content"))
					.with("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
			return null;
		});
	}

	public Set<String> following(Rec u) {
		return follows.computeIfAbsent(u.getString("userId"), k -> new LinkedHashSet<>());
	}

	public boolean follows(Rec a, Rec b) {
		return following(a).contains(b.getString("userId"));
	}

	public boolean friends(Rec a, Rec b) {
		return follows(a, b) && follows(b, a);
	}

	private Rec user(String id) {
		Rec u = s.db.users.get(id);
		if (u == null) {
			throw new Fail("E1003", "用户不存在");
		}
		return u;
	}

	private Rec dynamic(String id) {
		Rec d = Db.first(dynamics, x -> x.getString("dynamicId").equals(id));
		if (d == null) {
			throw new Fail("E1003", "动态不存在");
		}
		return d;
	}

	private static <T> List<T> newestFirst(List<T> list) {
		Collections.reverse(list);
		return list;
	}

	/** What lists show of a user, with the distance from (lat, lng). */
	private static Rec card(Rec u, double lat, double lng) {
		Rec c = new Rec();
		for (String k : new String[] { "userId", "username", "userNickname", "userHeadPic", "userSex", "userAge",
				"userIsVip", "userSignature" }) {
			c.put(k, u.get(k));
		}
		return c.with("distance", Db.distance(lat, lng, u.num("userLastLat"), u.num("userLastLng")));
	}

	private static Rec card(Rec u, Rec from) {
		return card(u, from.num("userLastLat"), from.num("userLastLng"));
	}

	private List<Rec> cards(Req r, List<Rec> users) {
		List<Rec> out = new ArrayList<>();
		users.forEach(u -> out.add(card(u, r.me())));
		return Db.page(out, r);
	}

	/** Average stars of the evaluations the user got as a hunter (TaskApi's data). */
	private double stars(Rec u) {
		return Db.where(s.task.evaluations, e -> u.get("userId").equals(e.get("_userId"))).stream()
				.mapToDouble(e -> e.num("starCount")).average().orElse(0);
	}

	private Object nearby(Req r) {
		Rec me = r.me();
		double lat = r.d("lat"), lng = r.d("lng");
		List<Rec> out = new ArrayList<>();
		for (Rec u : s.db.users.values()) {
			Rec c = card(u, lat, lng);
			if (u != me && c.num("distance") <= NEARBY_KM && (r.s("sex").isEmpty() || r.s("sex").equals(u.get("userSex")))) {
				out.add(c.with("_stars", stars(u)));
			}
		}
		Comparator<Rec> closest = Comparator.comparingDouble(c -> c.num("distance"));
		out.sort("highest".equals(r.s("sortKey")) ? Comparator.<Rec>comparingDouble(c -> -c.num("_stars")).thenComparing(closest) : closest);
		return Db.page(out, r);
	}

	private Object profile(Req r) {
		Rec me = r.me();
		Rec u = user(r.s("userId"));
		Rec p = card(u, me);
		for (String k : new String[] { "userEltalinNum", "userCharmValue", "userConstellation", "userCarport",
				"userAffective", "pics" }) {
			p.put(k, u.get(k));
		}
		boolean mine = follows(me, u), theirs = follows(u, me);
		p.put("relateLoginUser", u == me ? "自己" : mine && theirs ? "好友" : mine ? "已关注" : theirs ? "粉丝" : "陌生人");
		p.put("userIsConcern", mine);
		p.put("starCountForOwner", 0);
		p.put("starCountForHunter", Math.round(stars(u)));
		List<Rec> theirDynamics = Db.where(dynamics, d -> d.getString("userId").equals(u.getString("userId")));
		p.put("newestDynamic", theirDynamics.isEmpty() ? null : dynamicOf(me, theirDynamics.get(theirDynamics.size() - 1)));
		Rec shop = s.shop.myShop(u);
		p.put("shop", shop != null && shop.getIntValue("shopStatus") == 30 ? shop : null);
		return p;
	}

	/** A dynamic as DynamicBean reads it, with its author's card. */
	private Rec dynamicOf(Rec me, Rec d) {
		return card(user(d.getString("userId")), me).with("dynamicId", d.get("dynamicId"))
				.with("dynamicContent", d.get("dynamicContent")).with("pics", d.get("pics"));
	}

	/** A dynamic as a feed row (FindBean). */
	private Rec findItem(Rec me, Rec d) {
		return card(user(d.getString("userId")), me).with("id", d.get("dynamicId")).with("type", "dynamic")
				.with("content", d.get("dynamicContent")).with("pics", d.get("pics"));
	}

	/** Dynamics and listed tasks of the users I follow, newest first (ids grow with time). */
	private Object feed(Req r) {
		Rec me = r.me();
		List<Rec> out = new ArrayList<>();
		for (Rec d : dynamics) {
			if (following(me).contains(d.getString("userId"))) {
				out.add(findItem(me, d));
			}
		}
		for (Rec t : s.task.tasks.values()) {
			if (t.num("_held") > 0 && following(me).contains(t.getString("userId"))) {
				out.add(card(user(t.getString("userId")), me).with("id", t.get("taskId")).with("type", "task")
						.with("taskOwnerIsCurrUser", false).with("taskReward", t.get("taskReward"))
						.with("content", t.get("taskRemark")).with("pics", t.get("pics")));
			}
		}
		out.sort(Comparator.comparingLong(x -> -Long.parseLong(x.getString("id"))));
		return Db.page(out, r);
	}

	private Object commentPage(Req r) {
		r.me();
		return Db.page(newestFirst(Db.where(comments, c -> c.get("_dynamicId").equals(r.s("dynamicId")))), r);
	}

	/** "捧": charm for the target, paid from the balance (with the pay password) or by a Ping++ charge. */
	private Object praise(Req r) {
		Rec me = r.me();
		Rec u = user(r.s("targetUserId"));
		double number = Double.parseDouble(r.s("number"));
		Runnable charm = () -> u.put("userCharmValue", (int) (u.num("userCharmValue") + number));
		if ("yue".equals(r.s("channel"))) {
			s.db.checkPayPassword(me, r.s("payPassword"));
			s.db.move(me, null, number, "praise");
			charm.run();
			return null;
		}
		return s.db.charge(r.s("channel"), number, charm);
	}
}
