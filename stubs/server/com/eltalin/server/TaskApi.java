/*
 * Part of the stand-in API server (see ApiServer): bounty tasks: types, nearby, release, trusteeship, bids, hunters, evaluations.
 * A task is listed once its reward is held from the publisher's balance (task/trusteeship); each hunter the
 * owner confirms is paid an equal share of what is held. Hunter status: 0 none, 10 bidding, 20 hunter,
 * 30 finished by the hunter, 40 confirmed by the owner (paid).
 */
package com.eltalin.server;

import com.eltalin.server.ApiServer.Fail;
import com.eltalin.server.ApiServer.Req;
import com.eltalin.server.Db.Rec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class TaskApi {

	/** The platform's task types (fixed data). */
	public static final List<Rec> TYPES = List.of(type("1", "代买"), type("2", "跑腿"), type("3", "送货"),
			type("4", "排队"), type("5", "维修"), type("6", "其他"));
	/** Tasks by id: the fields the app reads, plus _hunters (userId → status), _hunterIds (the named people), _held, _hidden. */
	public final Map<String, Rec> tasks = new LinkedHashMap<>();
	/** Evaluations of hunters: {userNickName, userHeadPic (the evaluator's), content, starCount, _userId (the hunter), _taskId}. */
	public final List<Rec> evaluations = new ArrayList<>();
	private final ApiServer s;
	private final Db db;

	TaskApi(ApiServer s) {
		this.s = s;
		db = s.db;
		s.routes.put("task/type/list", r -> TYPES);
		s.routes.put("task/nearby", this::nearby);
		s.routes.put("task/release", this::release);
		s.routes.put("task/trusteeship", this::trusteeship);
		s.routes.put("task/detail", this::detail);
		s.routes.put("task/bid", r -> {
			Rec t = task(r), me = r.me();
			List<?> named = (List<?>) t.get("_hunterIds");
			if (owner(t) == me) {
				throw new Fail("E1003", "不能参与自己的任务");
			}
			if (!named.isEmpty() && !named.contains(uid(me))) {
				throw new Fail("E1003", "该任务已指定猎人");
			}
			step(t, me, 0, 10);
			notice(owner(t), t, me.getString("userNickname") + "参与了你的任务竞标");
			return null;
		});
		s.routes.put("task/bid/cancel", r -> {
			Rec t = task(r), me = r.me();
			step(t, me, 10, 0);
			notice(owner(t), t, me.getString("userNickname") + "放弃了你的任务竞标");
			return null;
		});
		s.routes.put("task/bid/finish", r -> {
			Rec t = task(r), me = r.me();
			step(t, me, 20, 30);
			notice(owner(t), t, me.getString("userNickname") + "已完成你的任务，请确认");
			return null;
		});
		s.routes.put("task/set/hunter", r -> {
			Rec t = mine(r), hunter = db.users.get(r.s("userId"));
			if (hunters(t).values().stream().filter(v -> v >= 20).count() >= t.getIntValue("taskHunterCount")) {
				throw new Fail("E1003", "猎人人数已满");
			}
			step(t, hunter, 10, 20);
			notice(hunter, t, "你已被选为任务的猎人");
			return null;
		});
		s.routes.put("task/confirm/finish", r -> {
			Rec t = mine(r), hunter = db.users.get(r.s("userId"));
			step(t, hunter, 30, 40);
			db.move(null, hunter, t.num("_held") / t.getIntValue("taskHunterCount"), "task");
			notice(hunter, t, "任务已确认完成，赏金已到账");
			return null;
		});
		s.routes.put("task/bid/evaluate", r -> {
			Rec t = mine(r), me = r.me();
			if (hunters(t).getOrDefault(r.s("targetUserId"), 0) < 30) {
				throw new Fail("E1003", "猎人尚未完成任务");
			}
			evaluations.add(new Rec().with("userNickName", me.get("userNickname")).with("userHeadPic", me.get("userHeadPic"))
					.with("content", r.s("content")).with("starCount", r.i("star", 0))
					.with("_userId", r.s("targetUserId")).with("_taskId", id(t)));
			return null;
		});
		s.routes.put("task/hunter/comment/list", r -> {
			List<Rec> out = Db.where(evaluations, e -> r.s("userId").equals(e.get("_userId")));
			Collections.reverse(out);
			return Db.page(out, r);
		});
		s.routes.put("task/bid/delete", r -> {
			hidden(task(r)).add(uid(r.me()));
			return null;
		});
		s.routes.put("my/task/accepted", r -> mine(r, t -> hunters(t).containsKey(uid(r.me()))));
		s.routes.put("my/task/published", r -> mine(r, t -> owner(t) == r.me()));
	}

	private static Rec type(String id, String name) {
		return new Rec().with("id", id).with("name", name);
	}

	private Object release(Req r) {
		Rec me = r.me();
		String ids = r.s("hunterIds");
		Rec t = new Rec().with("taskId", db.id()).with("userId", uid(me))
				.with("taskClassifyId", r.s("taskClassifyId")).with("taskClassifyName", r.s("taskClassifyName"))
				.with("taskClassifyStr", r.s("taskClassifyName")).with("multiple", Boolean.parseBoolean(r.s("multiple")))
				.with("taskReward", r.d("taskReward")).with("taskHunterCount", r.i("taskHunterCount", 1))
				.with("taskGoodsValue", r.d("taskGoodsValue")).with("taskAddressStart", r.s("taskAddressStart"))
				.with("taskAddressEnd", r.s("taskAddressEnd")).with("taskRemark", r.s("taskRemark"))
				.with("taskEndTime", Long.parseLong(r.s("taskEndTime"))).with("taskDeliveryTime", 0L)
				.with("pics", new ArrayList<String>()).with("shopId", r.s("shopId")).with("address", r.s("address"))
				.with("lng", r.d("lng")).with("lat", r.d("lat")).with("createTime", System.currentTimeMillis())
				.with("_hunterIds", ids.isEmpty() ? List.of() : Arrays.asList(ids.split("\\|")))
				.with("_hunters", new LinkedHashMap<String, Integer>()).with("_held", 0.0).with("_hidden", new HashSet<String>());
		tasks.put(id(t), t);
		return id(t);
	}

	/** Holds the reward and the goods money from the publisher's balance; the task is then listed. */
	private Object trusteeship(Req r) {
		Rec t = mine(r), me = r.me();
		db.checkPayPassword(me, r.s("payPassword"));
		double held = r.d("taskReward") + r.d("goodsMoney");
		db.move(me, null, held, "task");
		t.put("_held", held);
		for (Object id : (List<?>) t.get("_hunterIds")) {
			notice(db.users.get(id), t, me.getString("userNickname") + "指定你完成任务：" + t.getString("taskClassifyName"));
		}
		return null;
	}

	private Object nearby(Req r) {
		Rec me = r.me();
		String classify = r.s("taskClassifyId"), multiple = r.s("multiple");
		List<Rec> out = new ArrayList<>();
		for (Rec t : tasks.values()) {
			List<?> named = (List<?>) t.get("_hunterIds");
			if (t.num("_held") > 0 && t.getLongValue("taskEndTime") > System.currentTimeMillis()
					&& (named.isEmpty() || named.contains(uid(me)) || owner(t) == me)
					&& (classify.isEmpty() || classify.equals(t.get("taskClassifyId")))
					&& (multiple.isEmpty() || Boolean.parseBoolean(multiple) == t.getBooleanValue("multiple"))) {
				out.add(item(t, me, r.d("lat"), r.d("lng")));
			}
		}
		Comparator<Rec> by = switch (r.s("sortKey")) {
			case "newest" -> Comparator.comparingLong(t -> -t.getLongValue("createTime"));
			case "highest" -> Comparator.comparingDouble(t -> -t.num("taskReward"));
			default -> Comparator.comparingDouble(t -> t.num("distance"));
		};
		out.sort(by);
		return Db.page(out, r);
	}

	private Object mine(Req r, Predicate<Rec> which) {
		Rec me = r.me();
		List<Rec> out = new ArrayList<>();
		for (Rec t : tasks.values()) {
			if (t.num("_held") > 0 && which.test(t) && !hidden(t).contains(uid(me))) {
				out.add(0, item(t, me, me.num("userLastLat"), me.num("userLastLng")));
			}
		}
		return Db.page(out, r);
	}

	/** A list row: the task with its publisher's name and picture, its distance and whether the caller bid. */
	private Rec item(Rec t, Rec me, double lat, double lng) {
		Rec o = owner(t), out = new Rec();
		out.putAll(t);
		return out.with("userNickname", o.get("userNickname")).with("userHeadPic", o.get("userHeadPic"))
				.with("distance", Db.distance(lat, lng, t.num("lat"), t.num("lng")))
				.with("loginUserIsHounter", hunters(t).containsKey(uid(me)));
	}

	private Object detail(Req r) {
		Rec t = task(r), me = r.me(), o = owner(t);
		Rec owner = person(o).with("userSex", o.get("userSex")).with("userAge", o.get("userAge"))
				.with("distance", Db.distance(me.num("userLastLat"), me.num("userLastLng"), t.num("lat"), t.num("lng")));
		Map<String, Integer> hs = hunters(t);
		return new Rec().with("owner", owner).with("task", t).with("shop", s.shop.shops.get(t.getString("shopId")))
				.with("ownerConfirmHunters", hunters(t, 40, 40)).with("hunterFinishedHunters", hunters(t, 30, 30))
				.with("ingHunters", hunters(t, 20, 20)).with("applyHunters", hunters(t, 10, 10))
				.with("hunters", hunters(t, 20, 40)).with("ownerUserPhone", o.get("username"))
				.with("loginUserHunterInfo", new Rec().with("hunterId", uid(me)).with("hunterStatus", hs.getOrDefault(uid(me), 0)));
	}

	private List<Rec> hunters(Rec t, int from, int to) {
		List<Rec> out = new ArrayList<>();
		hunters(t).forEach((id, status) -> {
			if (status >= from && status <= to) {
				out.add(person(db.users.get(id)).with("hunterStatus", status).with("ownerIsConfirm", status == 40)
						.with("userIsComment", Db.first(evaluations, e -> id.equals(e.get("_userId")) && id(t).equals(e.get("_taskId"))) != null));
			}
		});
		return out;
	}

	private static Rec person(Rec u) {
		return new Rec().with("userId", u.get("userId")).with("userNickname", u.get("userNickname"))
				.with("userHeadPic", u.get("userHeadPic")).with("userSignature", u.get("userSignature"))
				.with("userPhone", u.get("username")).with("userHuanxinIMId", u.get("username"));
	}

	/** Moves a user's status on the task from one step to the next (0: no bid). */
	private void step(Rec t, Rec u, int from, int to) {
		Map<String, Integer> hs = hunters(t);
		if (u == null || hs.getOrDefault(uid(u), 0) != from) {
			throw new Fail("E1003", "任务状态已改变，请刷新");
		}
		if (to == 0) {
			hs.remove(uid(u));
		} else {
			hs.put(uid(u), to);
		}
	}

	private void notice(Rec to, Rec t, String content) {
		db.notice(uid(to), 10, id(t), "任务通知", content);
	}

	private Rec task(Req r) {
		Rec t = tasks.get(r.s("taskId"));
		if (t == null) {
			throw new Fail("E1003", "任务不存在");
		}
		return t;
	}

	/** The caller's own task. */
	private Rec mine(Req r) {
		Rec t = task(r);
		if (owner(t) != r.me()) {
			throw new Fail("E9999", "");
		}
		return t;
	}

	private Rec owner(Rec t) {
		return db.users.get(t.getString("userId"));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Integer> hunters(Rec t) {
		return (Map<String, Integer>) t.get("_hunters");
	}

	@SuppressWarnings("unchecked")
	private static Set<String> hidden(Rec t) {
		return (Set<String>) t.get("_hidden");
	}

	private static String id(Rec t) {
		return t.getString("taskId");
	}

	private static String uid(Rec u) {
		return u.getString("userId");
	}
}
