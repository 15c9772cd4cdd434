/*
 * Part of the stand-in API server (see ApiServer): the cart, delivery addresses, buyer and shop orders, order payment and comments.
 * Order status: 0 unpaid, 1 paid (the money is held), 2 finished by the shop (the money goes to the shop's owner).
 */
package com.eltalin.server;

import com.eltalin.server.ApiServer.Fail;
import com.eltalin.server.ApiServer.Req;
import com.eltalin.server.Db.Rec;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OrderApi {

	/** Cart lines: {cartId, _userId, goodsId, goodsNumber}; the goods' own fields are read live. */
	public final List<Rec> carts = new ArrayList<>();
	/** Addresses as AddressBean: {id, _userId, name, phone, province, city, county, town, address, postalcode, isDefault Y/N}. */
	public final List<Rec> addresses = new ArrayList<>();
	/** Orders as ShopOrderBean: {order{orderId, orderNo, orderGoodsPrice, freightPrice, orderStatus, createTime}, buyer{...}, orderGoods[], _userId, _shopId}, newest first. */
	public final List<Rec> orders = new ArrayList<>();
	/** Goods comments as EveluationBean: {_goodsId, userNickName, userHeadPic, content, starCount}; no screen writes one. */
	public final List<Rec> comments = new ArrayList<>();
	private final ApiServer s;

	OrderApi(ApiServer s) {
		this.s = s;
		s.routes.put("shop/shopping-cart/add", this::addToCart);
		s.routes.put("shop/shopping-cart/list", r -> Db.page(Db.where(carts, c -> mine(c, r) && s.shop.goods.containsKey(c.getString("goodsId"))), r)
				.stream().map(this::cartLine).toList());
		s.routes.put("shop/shopping-cart/update", r -> {
			cartOf(r).put("goodsNumber", r.i("number", 1));
			return null;
		});
		s.routes.put("shop/shopping-cart/del", r -> {
			carts.remove(cartOf(r));
			return null;
		});
		s.routes.put("shop/delivery/setting", r -> delivery(shop(r.s("shopId"))));
		s.routes.put("shop/order/submit", this::submit);
		s.routes.put("shop/goods/comment/list", r -> Db.page(Db.where(comments, c -> r.s("goodsId").equals(c.get("_goodsId"))), r));
		s.routes.put("my/address/list", r -> Db.page(Db.where(addresses, a -> mine(a, r)), r));
		s.routes.put("my/address/add", r -> editAddress(r, new Rec().with("id", s.db.id()).with("_userId", r.me().getString("userId"))
				.with("isDefault", Db.first(addresses, a -> mine(a, r)) == null ? "Y" : "N")));
		s.routes.put("my/address/update", r -> editAddress(r, addressOf(r)));
		s.routes.put("my/address/del", this::deleteAddress);
		s.routes.put("my/address/setdef", r -> {
			Rec a = addressOf(r);
			Db.where(addresses, b -> mine(b, r)).forEach(b -> b.put("isDefault", "N"));
			a.put("isDefault", "Y");
			return null;
		});
		s.routes.put("my/order/list", r -> Db.page(Db.where(orders, o -> mine(o, r) && status(o) == r.i("orderStatus", 0)), r));
		s.routes.put("my/order/detail", r -> {
			Rec o = order(r.s("orderId"));
			if (!mine(o, r) && r.me() != owner(o)) {
				throw new Fail("E9999", "");
			}
			return o;
		});
		s.routes.put("my/order/Cancel", r -> {
			Rec o = myOrder(r, 0, "只能取消未付款的订单");
			orders.remove(o);
			return null;
		});
		s.routes.put("my/order/pay", this::pay);
		s.routes.put("my/shop/order/list", r -> {
			Rec shop = shop(r.s("shopId"));
			if (!r.me().getString("userId").equals(shop.getString("shopOwnerUserId"))) {
				throw new Fail("E9999", "");
			}
			int status = Boolean.parseBoolean(r.s("isFinish")) ? 2 : 1;
			return Db.page(Db.where(orders, o -> shop.getString("shopId").equals(o.get("_shopId")) && status(o) == status), r);
		});
		s.routes.put("my/shop/order/finish", r -> {
			Rec o = order(r.s("orderId"));
			Rec owner = owner(o);
			if (owner != r.me()) {
				throw new Fail("E9999", "");
			}
			if (status(o) != 1) {
				throw new Fail("E1003", "只能完成已付款的订单");
			}
			o.getJSONObject("order").put("orderStatus", 2);
			s.db.move(null, owner, total(o), "订单收入");
			return null;
		});
	}

	private static boolean mine(Rec rec, Req r) {
		return r.me().getString("userId").equals(rec.get("_userId"));
	}

	private Object addToCart(Req r) {
		Rec g = goods(r.s("goodsId"));
		Rec line = Db.first(carts, c -> mine(c, r) && c.get("goodsId").equals(r.s("goodsId")));
		if (line == null) {
			line = new Rec().with("cartId", s.db.id()).with("_userId", r.me().getString("userId")).with("goodsId", g.getString("goodsId"))
					.with("goodsNumber", 0);
			carts.add(line);
		}
		line.put("goodsNumber", line.getIntValue("goodsNumber") + r.i("number", 1));
		return null;
	}

	private Rec cartOf(Req r) {
		Rec line = Db.first(carts, c -> mine(c, r) && c.get("goodsId").equals(r.s("goodsId")));
		if (line == null) {
			throw new Fail("E1003", "购物车中没有该商品");
		}
		return line;
	}

	/** A cart line as ShopCarBean, with the goods' current name, price, picture and shop. */
	private Rec cartLine(Rec c) {
		Rec g = goods(c.getString("goodsId"));
		return new Rec().with("cartId", c.get("cartId")).with("goodsId", c.get("goodsId")).with("goodsName", g.get("goodsName"))
				.with("goodsPrice", g.num("goodsPrice")).with("goodsNumber", c.get("goodsNumber")).with("defaultPic", g.get("goodsPic"))
				.with("shopId", g.get("shopId"));
	}

	private Object submit(Req r) {
		Rec me = r.me();
		List<Rec> lines = new ArrayList<>();
		for (String id : r.s("cartIds").split("\\|")) {
			Rec c = Db.first(carts, l -> mine(l, r) && l.get("cartId").equals(id));
			if (c == null) {
				throw new Fail("E1003", "购物车中没有该商品");
			}
			lines.add(c);
		}
		List<Rec> goods = lines.stream().map(this::cartLine).toList();
		String shopId = goods.get(0).getString("shopId");
		if (goods.stream().anyMatch(g -> !shopId.equals(g.get("shopId")))) {
			throw new Fail("E1003", "不能同时购买两个店铺的商品");
		}
		Rec shop = shop(shopId);
		double price = 0;
		for (Rec g : goods) {
			price += g.num("goodsPrice") * g.getIntValue("goodsNumber");
			g.with("goodsPic", g.remove("defaultPic")).with("shopName", shop.get("shopName")).remove("cartId");
		}
		price = Math.round(price * 100) / 100.0;
		Rec buyer = new Rec().with("username", me.get("userNickname")).with("userPhone", me.get("username"))
				.with("userEltalinNum", me.get("userEltalinNum")).with("orderAddress", "到店消费");
		double freight = 0;
		if (!Boolean.parseBoolean(r.s("isPickUpSelf"))) {
			Rec a = addressOf(r);
			buyer.with("username", a.get("name")).with("userPhone", a.get("phone")).with("orderAddress",
					a.getString("province") + a.getString("city") + a.getString("county") + a.getString("town") + a.getString("address"));
			Rec terms = delivery(shop);
			freight = price >= terms.num("freeDeliveryAmount") ? 0 : terms.num("outFreeDeliveryAmout");
		}
		String id = s.db.id();
		Rec order = new Rec().with("orderId", id).with("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id)
				.with("orderGoodsPrice", price).with("freightPrice", freight).with("orderStatus", 0).with("createTime", System.currentTimeMillis());
		orders.add(0, new Rec().with("order", order).with("buyer", buyer).with("orderGoods", goods).with("_userId", me.getString("userId"))
				.with("_shopId", shopId));
		carts.removeAll(lines);
		for (Rec g : goods) {
			s.db.notice(shop.getString("shopOwnerUserId"), 20, g.getString("goodsId"), "新订单",
					me.getString("userNickname") + "购买了" + g.getString("goodsName") + " x" + g.get("goodsNumber"));
		}
		return order;
	}

	/** my/order/pay: channel yue takes the balance now (pay password checked); other channels answer a Ping++ charge. */
	private Object pay(Req r) {
		Rec me = r.me();
		Rec o = myOrder(r, 0, "订单已支付");
		if (!"yue".equals(r.s("channel"))) {
			return s.db.charge(r.s("channel"), total(o), () -> paid(o));
		}
		s.db.checkPayPassword(me, r.s("payPassword"));
		s.db.move(me, null, total(o), "订单支付");
		paid(o);
		return null;
	}

	private void paid(Rec o) {
		o.getJSONObject("order").put("orderStatus", 1);
		for (Rec line : (List<Rec>) o.get("orderGoods")) {
			Rec g = s.shop.goods.get(line.getString("goodsId"));
			if (g != null) {
				g.put("saleCount", g.getIntValue("saleCount") + line.getIntValue("goodsNumber"));
			}
		}
	}

	private static int status(Rec o) {
		return o.getJSONObject("order").getIntValue("orderStatus");
	}

	private static double total(Rec o) {
		Rec order = (Rec) o.get("order");
		return Math.round((order.num("orderGoodsPrice") + order.num("freightPrice")) * 100) / 100.0;
	}

	private Rec order(String id) {
		Rec o = Db.first(orders, x -> id.equals(x.getJSONObject("order").get("orderId")));
		if (o == null) {
			throw new Fail("E1003", "订单不存在");
		}
		return o;
	}

	/** The signed-in buyer's order of the given id, which must be in the given status. */
	private Rec myOrder(Req r, int status, String otherwise) {
		Rec o = order(r.s("orderId"));
		if (!mine(o, r)) {
			throw new Fail("E9999", "");
		}
		if (status(o) != status) {
			throw new Fail("E1003", otherwise);
		}
		return o;
	}

	private Rec owner(Rec o) {
		return s.shop.owner(o.getString("_shopId"));
	}

	private Rec addressOf(Req r) {
		Rec a = Db.first(addresses, x -> mine(x, r) && x.get("id").equals(r.s("addressId")));
		if (a == null) {
			throw new Fail("E1003", "请选择收货地址");
		}
		return a;
	}

	private Object editAddress(Req r, Rec a) {
		for (String k : Arrays.asList("phone", "province", "city", "county", "town", "address", "postalcode")) {
			a.put(k, r.s(k));
		}
		a.put("name", r.s("username"));
		if (!addresses.contains(a)) {
			addresses.add(a);
		}
		return null;
	}

	private Object deleteAddress(Req r) {
		Rec a = addressOf(r);
		addresses.remove(a);
		Rec next = Db.first(addresses, x -> mine(x, r));
		if ("Y".equals(a.get("isDefault")) && next != null) {
			next.put("isDefault", "Y");
		}
		return null;
	}

	/** The shop's delivery terms (kept by ShopApi) as ShopDeliveryBean. */
	private Rec delivery(Rec shop) {
		return new Rec().with("shopId", shop.get("shopId")).with("allowPickupSelf", "Y".equals(shop.get("isAllowPickupSelf")))
				.with("allowFreeDelivery", "Y".equals(shop.get("isFreeDelivery"))).with("freeDeliveryAmount", shop.num("freeDeliveryAmount"))
				.with("freeDeliveryKmCount", shop.num("freeDeliveryKmCount")).with("outFreeDeliveryAmout", shop.num("outFreeDeliveryAmout"));
	}

	private Rec goods(String id) {
		Rec g = s.shop.goods.get(id);
		if (g == null) {
			throw new Fail("E1003", "商品不存在");
		}
		return g;
	}

	private Rec shop(String id) {
		Rec shop = s.shop.shops.get(id);
		if (shop == null) {
			throw new Fail("E1003", "店铺不存在");
		}
		return shop;
	}
}
