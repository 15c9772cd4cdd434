/*
 * Part of the stand-in API server (see ApiServer): shops, shop categories, goods, group buys and the seller's store management.
 * Shop status: 10 in review, 30 open, 40 closed by its owner, 90 request cancelled; only approve() (the platform's staff) opens a shop.
 * Shops as ShopDetailsBean/ShopItemBean: {shopId, shopName, shopAddress, shopAddressLng, shopAddressLat, shopClassifyId, shopClassifyStr,
 * shopOwnerUserId, shopStatus, shopNotice, shopLogoUrl, shopHoursBegin, shopHoursEnd, isAllowPickupSelf Y/N, isFreeDelivery Y/N,
 * freeDeliveryAmount, freeDeliveryKmCount, outFreeDeliveryAmout, shopAuthRealName, shopAuthPhone, shopAuthIdcard, ...}.
 * Goods as GoodsBean/GoodBean: {goodsId, goodsName, goodsPic, pics[], goodsOriginalPrice, goodsPrice (= goodsDiscountPrice), goodsDesc,
 * saleCount, shopId, shopName, goodsClassifyId, isGroupBuy}.
 */
package com.eltalin.server;

import com.eltalin.server.ApiServer.Fail;
import com.eltalin.server.ApiServer.Req;
import com.eltalin.server.Db.Rec;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopApi {

	/** Goods a shop may add to group buys in seven days (E3000 beyond). */
	static final int GROUP_BUYS_A_WEEK = 3;
	/** The platform's shop category tree (fixed data): {shopClassifyId, shopClassifyName, shopClassifyLogo, parentId ("" at the top)}. */
	public final List<Rec> classifys = new ArrayList<>();
	public final Map<String, Rec> shops = new LinkedHashMap<>();
	public final Map<String, Rec> goods = new LinkedHashMap<>();
	/** A shop's own goods categories: {goodsClassifyId, goodsClassifyName, shopId}. */
	public final Map<String, Rec> goodsClassifys = new LinkedHashMap<>();
	private final ApiServer s;

	ShopApi(ApiServer s) {
		this.s = s;
		String[][] tree = { { "美食", "快餐", "甜品饮品", "火锅" }, { "超市", "便利店", "水果生鲜" }, { "生活服务", "洗衣", "家电维修", "开锁" },
				{ "休闲娱乐", "KTV", "电影" } };
		for (int i = 0; i < tree.length; i++) {
			for (int j = 0; j < tree[i].length; j++) {
				classifys.add(new Rec().with("shopClassifyId", (i + 1) + (j == 0 ? "" : "0" + j)).with("shopClassifyName", tree[i][j])
						.with("shopClassifyLogo", "").with("parentId", j == 0 ? "" : String.valueOf(i + 1)));
			}
		}
		s.routes.put("shop/classify/list", r -> Db.where(classifys, c -> c.get("parentId").equals(r.s("parentId"))).stream()
				.map(c -> "true".equals(r.s("isAll")) ? copy(c).with("child", children(c.getString("shopClassifyId"))) : c).toList());
		s.routes.put("shop/entrance", this::entrance);
		s.routes.put("shop/facade", this::facade);
		s.routes.put("shop/goods/search", r -> Db.page(Db.where(goods.values(), g -> g.get("shopId").equals(r.s("shopId"))
				&& (r.s("goodsClassifyId").isEmpty() || r.s("goodsClassifyId").equals(g.get("goodsClassifyId")))
				&& g.getString("goodsName").contains(r.s("goodsName"))), r));
		s.routes.put("shop/goods/detail", r -> {
			Rec g = goods(r.s("goodsId"));
			return copy(g).with("goodsBelongLoginUser", r.user != null && r.user == owner(g.getString("shopId")))
					.with("commentCount", Db.where(s.order.comments, c -> g.get("goodsId").equals(c.get("_goodsId"))).size());
		});
		s.routes.put("shop/nearby/group-buying", this::groupBuying);
		s.routes.put("my/shop/detail", r -> myShop(r.me()));
		s.routes.put("my/shop/create", this::create);
		s.routes.put("my/shop/cancel", r -> edit(r, "shopStatus", 90));
		s.routes.put("my/shop/stop", r -> edit(r, "shopStatus", 40));
		s.routes.put("my/shop/update/address", r -> edit(r, "shopAddress", r.s("address"), "shopAddressLng", r.d("addressLng"),
				"shopAddressLat", r.d("addressLat")));
		s.routes.put("my/shop/setshophours", r -> edit(r, "shopHoursBegin", r.s("shopHourBegin"), "shopHoursEnd", r.s("shopHourEnd")));
		s.routes.put("my/shop/setdelivery", this::setDelivery);
		s.routes.put("my/shop/setnotice", r -> edit(r, "shopNotice", r.s("notice")));
		s.routes.put("my/shop/upload/shoplogo", r -> {
			Rec shop = mine(r, r.s("shopId"));
			shop.put("shopLogoUrl", s.db.store(r.files.get("file")));
			return shop.get("shopLogoUrl");
		});
		s.routes.put("my/shop/goods/classify/list", r -> Db.where(goodsClassifys.values(), c -> c.get("shopId").equals(r.s("shopId"))));
		s.routes.put("my/shop/goods/classify/create", r -> {
			String id = s.db.id();
			goodsClassifys.put(id, new Rec().with("goodsClassifyId", id).with("goodsClassifyName", r.s("goodsClassifyName"))
					.with("shopId", mine(r, r.s("shopId")).get("shopId")));
			return id;
		});
		s.routes.put("my/shop/goods/classify/del", r -> {
			Rec c = goodsClassifys.get(r.s("goodsClassifyId"));
			mine(r, c == null ? "" : c.getString("shopId"));
			if (Db.first(goods.values(), g -> c.get("goodsClassifyId").equals(g.get("goodsClassifyId"))) != null) {
				throw new Fail("E3001", "");
			}
			goodsClassifys.remove(r.s("goodsClassifyId"));
			return null;
		});
		s.routes.put("my/shop/goods/create", this::createGoods);
		s.routes.put("my/shop/goods/del", r -> {
			mine(r, goods(r.s("goodsId")).getString("shopId"));
			goods.remove(r.s("goodsId"));
			return null;
		});
		s.routes.put("my/shop/goods/addgroupbuy", r -> {
			Rec g = goods(r.s("goodsId"));
			groupBuy(mine(r, g.getString("shopId")), g, r.d("disCount"));
			return null;
		});
	}

	/** The review by the platform's staff (outside the app): the shop opens. */
	public void approve(String shopId) {
		shops.get(shopId).with("shopStatus", 30).put("shopAuditTime", System.currentTimeMillis());
	}

	/** The owner of a shop (a user record). */
	public Rec owner(String shopId) {
		return s.db.users.get(shops.get(shopId).getString("shopOwnerUserId"));
	}

	/** The user's latest shop request, whatever its status (null if none). */
	public Rec myShop(Rec user) {
		Rec last = null;
		for (Rec shop : shops.values()) {
			last = user.get("userId").equals(shop.get("shopOwnerUserId")) ? shop : last;
		}
		return last;
	}

	private Rec goods(String id) {
		Rec g = goods.get(id);
		if (g == null) {
			throw new Fail("E1003", "商品不存在");
		}
		return g;
	}

	/** The signed-in user's shop of that id (E9999 if it is someone else's). */
	private Rec mine(Req r, String shopId) {
		Rec shop = shops.get(shopId);
		if (shop == null || !r.me().get("userId").equals(shop.get("shopOwnerUserId"))) {
			throw new Fail("E9999", "");
		}
		return shop;
	}

	/** Sets fields (key, value, ...) of the signed-in user's shop shopId. */
	private Object edit(Req r, Object... keyValues) {
		Rec shop = mine(r, r.s("shopId"));
		for (int i = 0; i < keyValues.length; i += 2) {
			shop.put((String) keyValues[i], keyValues[i + 1]);
		}
		return null;
	}

	private static Rec copy(Rec r) {
		Rec c = new Rec();
		c.putAll(r);
		return c;
	}

	private List<Rec> children(String parentId) {
		return Db.where(classifys, c -> c.get("parentId").equals(parentId));
	}

	private Rec classify(String id) {
		return Db.first(classifys, c -> c.get("shopClassifyId").equals(id));
	}

	/** An open shop with its distance in km from the caller's lng/lat. */
	private Rec near(Rec shop, Req r) {
		return copy(shop).with("distance", Db.distance(r.d("lat"), r.d("lng"), shop.num("shopAddressLat"), shop.num("shopAddressLng")));
	}

	private Object entrance(Req r) {
		List<Rec> near = Db.where(shops.values(), x -> x.getIntValue("shopStatus") == 30).stream().map(x -> near(x, r))
				.sorted(Comparator.comparingDouble(x -> x.num("distance"))).toList();
		return new Rec().with("myshop", Db.first(near, x -> r.user != null && r.user.get("userId").equals(x.get("shopOwnerUserId"))))
				.with("shopsNearby", near).with("classifys", children(""));
	}

	private Object facade(Req r) {
		Rec shop = shops.get(r.s("shopId"));
		if (shop == null) {
			return null;
		}
		return new Rec().with("shop", shop)
				.with("groupBuyGoodsList", Db.where(goods.values(), g -> shop.get("shopId").equals(g.get("shopId")) && g.getBooleanValue("isGroupBuy")))
				.with("goodsClassifyList", Db.where(goodsClassifys.values(), c -> shop.get("shopId").equals(c.get("shopId"))));
	}

	/** Group-buy goods of open shops in a category (or its sub-categories), sorted and filtered as StoreListOneAct asks. */
	private Object groupBuying(Req r) {
		String cid = r.s("shopClassifyId");
		List<Rec> out = new ArrayList<>();
		for (Rec g : goods.values()) {
			Rec shop = shops.get(g.getString("shopId"));
			Rec c = classify(shop.getString("shopClassifyId"));
			if (g.getBooleanValue("isGroupBuy") && shop.getIntValue("shopStatus") == 30
					&& (cid.isEmpty() || cid.equals(c.get("shopClassifyId")) || cid.equals(c.get("parentId")))
					&& (!"distribution".equals(r.s("delivery")) || "Y".equals(shop.get("isFreeDelivery")))
					&& (!"inbusiness".equals(r.s("delivery")) || open(shop))) {
				out.add(copy(g).with("distance", near(shop, r).get("distance")));
			}
		}
		Comparator<Rec> order = switch (r.s("sortKey")) {
		case "salesest" -> Comparator.comparingInt(g -> -g.getIntValue("saleCount"));
		case "starest" -> Comparator.comparingDouble(g -> -Db.where(s.order.comments, c -> g.get("goodsId").equals(c.get("_goodsId")))
				.stream().mapToDouble(c -> c.num("starCount")).average().orElse(0));
		default -> Comparator.comparingDouble(g -> g.num("distance"));
		};
		out.sort(order);
		return Db.page(out, r);
	}

	/** Whether now falls within the shop's hours ("HH:mm", possibly past midnight); a shop without hours counts as open. */
	private static boolean open(Rec shop) {
		String b = shop.getString("shopHoursBegin"), e = shop.getString("shopHoursEnd");
		if (b == null || e == null) {
			return true;
		}
		String now = LocalTime.now().toString().substring(0, 5);
		return b.compareTo(e) <= 0 ? b.compareTo(now) <= 0 && now.compareTo(e) <= 0 : now.compareTo(b) >= 0 || now.compareTo(e) <= 0;
	}

	private Object create(Req r) {
		Rec me = r.me();
		Rec c = classify(r.s("shopClassifyId"));
		Rec parent = classify(c.getString("parentId"));
		String id = s.db.id();
		shops.put(id, new Rec().with("shopId", id).with("shopName", r.s("shopName")).with("shopAddress", r.s("address"))
				.with("shopAddressLng", r.d("addressLng")).with("shopAddressLat", r.d("addressLat")).with("shopClassifyId", c.get("shopClassifyId"))
				.with("shopClassifyStr", parent.getString("shopClassifyName") + "-" + c.getString("shopClassifyName"))
				.with("shopAuthRealName", r.s("realname")).with("shopAuthPhone", r.s("phone")).with("shopAuthIdcard", r.s("idCardPic"))
				.with("shopAuthBusinessLicence", r.p.get("businessLicencePic")).with("shopOwnerUserId", me.get("userId")).with("shopStatus", 10)
				.with("shopNotice", "").with("shopLogoUrl", "").with("isAllowPickupSelf", "Y").with("isFreeDelivery", "N")
				.with("createTime", System.currentTimeMillis()));
		return id;
	}

	private Object setDelivery(Req r) {
		Rec shop = mine(r, r.s("shopId"));
		shop.put("isAllowPickupSelf", "true".equals(r.s("isAllowPickUpSelf")) ? "Y" : "N");
		shop.put("isFreeDelivery", "true".equals(r.s("isFreeDelivery")) ? "Y" : "N");
		for (String k : Arrays.asList("amountForFreeDelivery", "kmCountForFreeDelivery", "amountForOutFree")) {
			if (!r.s(k).isEmpty()) {
				shop.put(k.equals("amountForFreeDelivery") ? "freeDeliveryAmount" : k.equals("amountForOutFree") ? "outFreeDeliveryAmout"
						: "freeDeliveryKmCount", new BigDecimal(r.s(k)));
			}
		}
		return null;
	}

	private Object createGoods(Req r) {
		Rec shop = mine(r, r.s("shopId"));
		String id = s.db.id();
		List<String> pics = Arrays.asList(r.s("pics").split("\\|"));
		Rec g = new Rec().with("goodsId", id).with("goodsName", r.s("goodsName")).with("goodsPic", pics.get(0)).with("pics", pics)
				.with("goodsOriginalPrice", r.d("originalPrice")).with("goodsDesc", r.s("description")).with("saleCount", 0)
				.with("shopId", shop.get("shopId")).with("shopName", shop.get("shopName")).with("goodsClassifyId", r.s("goodsClassifyId"))
				.with("isGroupBuy", false).with("createTime", System.currentTimeMillis());
		price(g, r.d("disCount"));
		if ("true".equals(r.s("isGroupBuy"))) {
			groupBuy(shop, g, r.d("disCount"));
		}
		goods.put(id, g);
		return id;
	}

	private static void price(Rec g, double disCount) {
		double price = Math.round(g.num("goodsOriginalPrice") * disCount * 100) / 100.0;
		g.with("disCount", disCount).with("goodsPrice", price).put("goodsDiscountPrice", price);
	}

	/** Puts goods in the shop's group buys at the given discount, within the weekly limit. */
	private void groupBuy(Rec shop, Rec g, double disCount) {
		long weekAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
		if (Db.where(goods.values(), x -> shop.get("shopId").equals(x.get("shopId")) && x.num("_groupBuyTime") > weekAgo).size()
				>= GROUP_BUYS_A_WEEK) {
			throw new Fail("E3000", "");
		}
		price(g, disCount);
		g.with("isGroupBuy", true).put("_groupBuyTime", System.currentTimeMillis());
	}
}
