/*
 * Turns each server call of the app into an absolute URL string by joining a fixed root, path
 * pieces from string resources, literal path tails and, where a method takes them, query
 * parameters. All methods are static and keep no state beyond the three constants, so they can be
 * called in any order from any thread that holds a Context. Each one concatenates text into a base
 * string, parses it with Uri.parse, appends query parameters through Uri.Builder and returns the
 * built string. Callers then make the request themselves; nothing here touches the network.
 */
package com.eltalin.util;

import android.content.Context;
import android.net.Uri;
import android.net.Uri.Builder;

import com.zswk.miaoxin.R;

/**
 * Holds one static method per endpoint; no instance is ever needed. Nothing is inserted between
 * the concatenated pieces, so any resource string that stands before a literal tail such as
 * "getver" must end with its own "/" separator, or the segments run together into one.
 */
public class UrlUtils {
	/** The server's root; the system property eltalin.server points it elsewhere. */
	public static final String SERVER = System.getProperty("eltalin.server", "http://203.0.113.10:8080/");
	/**
	 * Common prefix of every method's URL; all later path pieces are appended to it by plain
	 * string concatenation.
	 */
	public static final String BASE_URI = SERVER + "eltalin-api/";
	/**
	 * Ends with "url=", so a caller appends the file reference to this string directly. No method
	 * here applies Uri encoding to that appended part, so a caller must encode it first.
	 */
	public static final String File_URI = SERVER + "eltalin-api/rest/fs/download?url=";

	/**
	 * Builds a URL under the account path ending in "getver". It carries doSendSMS=true and the
	 * phone number as given. A null Context fails at the first getString call.
	 */
	public static String getCode(String num, Context context) {
		final String VerCode = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.account) + "getver";
		// appendQueryParameter percent-encodes both key and value, so a number such as "+86 138"
		// is sent as "%2B86%20138". The parameters appear in the order they are appended.
		final Builder uribBuilder = Uri.parse(VerCode).buildUpon()
				.appendQueryParameter("doSendSMS", String.valueOf(true))
				.appendQueryParameter("phone", num);
		// build() produces an immutable Uri, and toString() gives the final text. For example, a
		// phone of "123" yields a string ending "getver?doSendSMS=true&phone=123".
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Same shape as getCode, but the path ends in "registe/getver", sent exactly as spelled. Query
	 * parameters and their order are the same as in getCode.
	 */
	public static String getResgitCode(String num, Context context) {
		final String VerCode = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.account) + "registe/getver";
		final Builder uribBuilder = Uri.parse(VerCode).buildUpon()
				.appendQueryParameter("doSendSMS", String.valueOf(true))
				.appendQueryParameter("phone", num);
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Puts the phone number and the code the user typed into the query string, phone first. A
	 * typical caller builds the getver URL first and the validatever URL once a code has arrived,
	 * but nothing here enforces that order.
	 */
	public static String validatever(String num, String vercode,
			Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.account) + "validatever";
		final Builder uribBuilder = Uri.parse(url1).buildUpon()
				.appendQueryParameter("phone", num)
				.appendQueryParameter("vercode", vercode);
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Both arguments go into the query string; recommended is appended even when the caller has
	 * nothing to put there, so the server receives the key with whatever value it is given.
	 */
	public static String register(String verToken, String recommended,
			Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.account) + "register";
		final Builder uribBuilder = Uri.parse(url1).buildUpon()
				.appendQueryParameter("verToken", verToken)
				.appendQueryParameter("recommended", recommended);
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Takes no parameters, so any credentials must travel in the request body that the caller
	 * builds. The Builder round trip leaves the parsed string otherwise unchanged.
	 */
	public static String login(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.account) + "login";
		final Builder uribBuilder = Uri.parse(url1).buildUpon();
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Only the verToken rides in the query string; any other data must be sent in the body by the
	 * caller.
	 */
	public static String findpwd(String verToken, Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.account) + "findpwd";
		final Builder uribBuilder = Uri.parse(url1).buildUpon()
				.appendQueryParameter("verToken", verToken);
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Uses the literal "dynamic/" rather than the dynamic string resource that dynamicPublish and
	 * the others use. Changing that resource therefore does not move this URL.
	 */
	public static String dynamic(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "dynamic/concerns/list";
		final Builder uribBuilder = Uri.parse(url1).buildUpon();
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Joins the resource-backed "my" piece with "profile". No query parameters are appended.
	 */
	public static String myProfile(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "profile";
		final Builder uribBuilder = Uri.parse(url1).buildUpon();
		String url = uribBuilder.build().toString();
		return url;
	}

	/**
	 * Reads the longitude and latitude from StringUtil each time it is called, so the URL reflects
	 * the location stored at that moment. The longitude is appended first, then the latitude.
	 */
	public static String getShopIndex(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "entrance";
		final Builder builder = Uri.parse(url1).buildUpon()
				.appendQueryParameter("lng", StringUtil.getLocationLng())
				.appendQueryParameter("lat", StringUtil.getLocationlat());
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Joins three resource pieces (shop, classify) before the literal "list". Each of those pieces
	 * must carry its trailing separator for the path to come out right.
	 */
	public static String classify(Context context, String parentId,
			boolean isAll) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop)
				+ context.getString(R.string.classify) + "list";
		// String.valueOf turns the boolean into "true" or "false". For example, parentId "5" with
		// isAll false gives "...list?parentId=5&isAll=false".
		final Builder builder = Uri.parse(url1).buildUpon()
				.appendQueryParameter("parentId", parentId)
				.appendQueryParameter("isAll", String.valueOf(isAll));
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Upload target under the fs resource piece. The file content itself is left to the caller's
	 * request body.
	 */
	public static String upload(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.fs) + "upload";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Uses the literal "task/" path instead of the task string resource used by publishTask and
	 * the other task methods.
	 */
	public static String getTaslClassify(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "task/type/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Three resource pieces, my then shop, precede "create". The cancel and setshophours methods
	 * below share the same prefix.
	 */
	public static String createShop(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my)
				+ context.getString(R.string.shop) + "create";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String cancelShop(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my)
				+ context.getString(R.string.shop) + "cancel";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Same prefix as createShop; only the final segment "setshophours" differs.
	 */
	public static String setShopHours(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my)
				+ context.getString(R.string.shop) + "setshophours";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the task resource piece followed by "release". No query parameters are added.
	 */
	public static String publishTask(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "release";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The int page becomes text through page + "". Page 3 gives "pageNum=3", 0 gives "pageNum=0"
	 * and a negative page is sent as is, for example "pageNum=-1". No page size is sent, so the
	 * server picks it.
	 */
	public static String getFriendsList(Context context, int page) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "friend/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("pageNum", page + "");
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Same paging rule as getFriendsList, but on the "concern/list" path under the "my" piece.
	 */
	public static String getAttendList(Context context, int page) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "concern/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("pageNum", page + "");
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The pics string is encoded as a single value, so separators inside it are percent-encoded. A
	 * comma, for example, becomes "%2C". The server sees the original text after decoding.
	 */
	public static String uploadShow(Context context, String pics) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "upload/show";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("pics", pics);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Mirrors uploadShow on the "show/del" path, with pics encoded the same way.
	 */
	public static String delShow(Context context, String pics) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "show/del";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("pics", pics);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Only the path is built here; the changed fields must be sent in the body by the caller.
	 */
	public static String modifyInfo(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "modify";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "modify/head" under the "my" piece. No query parameters are added.
	 */
	public static String modifyPhoto(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "modify/head";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/detail" under the "my" piece; it names no shop in the query string.
	 */
	public static String shopDetail(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/detail";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Uses the literal "person/" path. The id goes out under the key userId, unlike the follow and
	 * friend methods, which use targetUserId.
	 */
	public static String getUserData(Context context, String id) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "person/profile";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("userId", id);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Sends the id as targetUserId to "person/follow". getCancleAttendUrl further down builds the
	 * matching cancel path with the same key.
	 */
	public static String getAttendUrl(Context context, String id) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "person/follow";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("targetUserId", id);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/setnotice" under the "my" piece; the notice text is left to the request body.
	 */
	public static String setNotice(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/setnotice";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The "my" piece is followed by the literal "shop/upload/shoplogo" rather than the shop
	 * resource.
	 */
	public static String shopLogo(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my)
				+ "shop/upload/shoplogo";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Pages through "address/list" with the same int-to-text rule as getFriendsList and no page
	 * size.
	 */
	public static String getAddressList(Context context, int page) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "address/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("pageNum", page + "");
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The address to remove travels as addressId. An empty string is still appended, as
	 * "addressId=".
	 */
	public static String getDeleteAddress(Context context, String addressId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "address/del";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("addressId", addressId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Uses the same addressId key as getDeleteAddress, only on the "address/setdef" path.
	 */
	public static String getSetDefultAddress(Context context, String addressId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "address/setdef";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("addressId", addressId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Update and add (below) take no parameters; address fields go in the body.
	 */
	public static String getEditAddress(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "address/update";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String getAddAddress(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "address/add";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/update/address" under the "my" piece. No query parameters are added.
	 */
	public static String fixAddress(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/update/address";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Lists the shop's goods categories. The create and delete variants further down share the
	 * "shop/goods/classify/" prefix.
	 */
	public static String goodsClassify(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/goods/classify/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String createGoodsClassify(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my)
				+ "shop/goods/classify/create";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/setdelivery" under the "my" piece. No query parameters are added.
	 */
	public static String setDelivery(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/setdelivery";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Builds the same URL as getShopGoodsList; both resolve to the shop piece plus "goods/search".
	 */
	public static String getGoods(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "goods/search";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/goods/create" under the "my" piece; goods data goes in the body.
	 */
	public static String createGoods(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/goods/create";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The shopId goes into the query string of the "facade" path under the shop piece.
	 */
	public static String getShopDetail(Context context, String shopId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "facade";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("shopId", shopId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "notice/list" under the "my" piece. No query parameters are added.
	 */
	public static String getNoticeList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "notice/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "goods/detail" under the shop piece; the item to show is not in the query string.
	 */
	public static String goodsDetail(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "goods/detail";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Accepted and published task lists differ only in the final segment under "my/task/".
	 */
	public static String myAcceptedTask(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "task/accepted";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String myPublishedTask(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "task/published";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Same path as addToShopCar, but without query parameters, so any goods and count must go in
	 * the body.
	 */
	public static String addCart(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "shopping-cart/add";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "goods/comment/list" under the shop piece. No query parameters are added.
	 */
	public static String getComment(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "goods/comment/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/goods/del" under the "my" piece. No query parameters are added.
	 */
	public static String delGoods(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/goods/del";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "shop/goods/classify/del" under the "my" piece, next to the list and create paths
	 * above.
	 */
	public static String delGoodsClassify(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/goods/classify/del";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Identical result to getGoods; either method can be called.
	 */
	public static String getShopGoodsList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "goods/search";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Both values are passed as strings and sent unchanged, so goodsId "7" with number "2" gives
	 * "...shopping-cart/add?goodsId=7&number=2". No range check is made on number.
	 */
	public static String addToShopCar(Context context, String goodsid,
			String number) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "shopping-cart/add";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("goodsId", goodsid).appendQueryParameter(
				"number", number);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The page arrives already as text. Unlike the other paged lists, the page size is fixed here.
	 */
	public static String getShopCarList(Context context, String page) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "shopping-cart/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		// 25 + "" gives "25", so page "1" yields "...shopping-cart/list?pageNum=1&pageSize=25".
		// Changing the page size means editing this literal.
		builder.appendQueryParameter("pageNum", page).appendQueryParameter(
				"pageSize", 25 + "");
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Uses the same goodsId and number keys as addToShopCar, but on "shopping-cart/update".
	 */
	public static String getEditShopCount(Context context, String goodsId,
			String number) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "shopping-cart/update";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("goodsId", goodsId).appendQueryParameter(
				"number", number);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Only goodsId is sent to "shopping-cart/del"; no count is needed.
	 */
	public static String getDeleteShopCar(Context context, String goodsId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "shopping-cart/del";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("goodsId", goodsId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Uses the literal "person/nearby" path and sends no coordinates in the query string.
	 */
	public static String getNealyList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "person/nearby";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the dynamic string resource followed by "publish", so the resource must end with a
	 * separator.
	 */
	public static String dynamicPublish(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.dynamic) + "publish";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the task piece followed by "nearby". Like getNealyList, it sends no coordinates in
	 * the query string.
	 */
	public static String getRoundTask(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "nearby";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * detail, comment/list and comment below all hang off the same dynamic resource piece.
	 */
	public static String dynamicDetails(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.dynamic) + "detail";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String dynamicComment(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.dynamic) + "comment/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String commentDynamic(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.dynamic) + "comment";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The taskId goes into the query string of the "detail" path under the task piece.
	 */
	public static String getTaskDetail(Context context, String taskId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "detail";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("taskId", taskId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * joinTask, cancleTask and finishTask all send only taskId and differ only in their path under
	 * "bid".
	 */
	public static String joinTask(Context context, String taskId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "bid";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("taskId", taskId);
		String url = builder.build().toString();
		return url;
	}

	public static String cancleTask(Context context, String taskId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "bid/cancel";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("taskId", taskId);
		String url = builder.build().toString();
		return url;
	}

	public static String finishTask(Context context, String taskId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "bid/finish";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("taskId", taskId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Names both the task and the chosen user in the query string, taskId first.
	 */
	public static String setHunter(Context context, String taskId, String userId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "set/hunter";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("taskId", taskId).appendQueryParameter(
				"userId", userId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Takes the same two keys as setHunter, but on the "confirm/finish" path.
	 */
	public static String sureTask(Context context, String taskId, String userId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.task) + "confirm/finish";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("taskId", taskId).appendQueryParameter(
				"userId", userId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The shopId is sent to the "delivery/setting" path under the shop piece.
	 */
	public static String getShopDelivery(Context context, String shopId) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "delivery/setting";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("shopId", shopId);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The shop's incoming orders live under "my/shop/order/list", while the user's own orders use
	 * "order/list" below.
	 */
	public static String shopOrderList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "shop/order/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String myOrderList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "order/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "order/comment" under the "my" piece. No query parameters are added.
	 */
	public static String orderComment(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "order/comment";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String goodsComment(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "goods/comment";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "order/submit" under the shop piece; order contents go in the body.
	 */
	public static String postOrder(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.shop) + "order/submit";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "user/search/list" under the "my" piece; search terms are not in the query string.
	 */
	public static String searchFriend(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "user/search/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Sends the id as targetUserId, the same key the follow methods use.
	 */
	public static String addFriend(Context context, String id) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "person/friend/add";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("targetUserId", id);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * From here on, most methods write "my/" as a literal instead of reading the "my" resource.
	 * Changing that resource leaves these URLs where they are.
	 */
	public static String myMoney(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/yue";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String setPayPwd(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/setpaypwd";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The two "shop/nearby/" paths use literal text rather than the shop resource.
	 */
	public static String tuanShop(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "shop/nearby/shop";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String tuanGoods(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "shop/nearby/group-buying";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * task/bid/evaluate and task/trusteeship below are literal paths without the task resource.
	 */
	public static String taskEvaluate(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "task/bid/evaluate";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String addTask(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "task/trusteeship";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "my/recharge". No query parameters are added.
	 */
	public static String getPayInfo(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/recharge";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Order pay, delete, cancel and detail all sit under the literal "my/order/" prefix and send
	 * nothing in the query string.
	 */
	public static String payOrder(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/order/pay";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String delMyOrder(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/order/del";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The final segment is written with a capital C and sent exactly as written.
	 */
	public static String cancelMyOrder(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/order/Cancel";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String finishMyShopOrder(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/shop/order/finish";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String myOrderDetail(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/order/detail";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "default/feedback"; the message goes in the body.
	 */
	public static String feedback(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "default/feedback";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "my/withdraw". No query parameters are added.
	 */
	public static String withdraw(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/withdraw";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "person/praise"; no user id is appended here.
	 */
	public static String getPengUrl(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "person/praise";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "my/member/setup". No query parameters are added.
	 */
	public static String getPayVIp(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/member/setup";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Reads the count from "notice/noread/count" under the "my" resource piece, while deleteNotice
	 * further down uses a literal "my/".
	 */
	public static String getUnReadMsg(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "notice/noread/count";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Marks one notice through the noticeId key; the id string is sent unchanged apart from
	 * encoding.
	 */
	public static String setUnReadMsg(Context context, String id) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ context.getString(R.string.my) + "notice/read";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("noticeId", id);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "dynamic/list". No query parameters are added.
	 */
	public static String dynamicList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "dynamic/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Cancel counterpart of getAttendUrl, with the same targetUserId key.
	 */
	public static String getCancleAttendUrl(Context context, String id) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "person/follow/cancel";
		final Builder builder = Uri.parse(url1).buildUpon();
		builder.appendQueryParameter("targetUserId", id);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "task/hunter/comment/list". No query parameters are added.
	 */
	public static String getHunterevList(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "task/hunter/comment/list";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Appends three values to the literal "account/login/location" path, without the account
	 * resource.
	 */
	public static String getUpGps(Context context, String lng, String lat,
			String id) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "account/login/location";
		final Builder builder = Uri.parse(url1).buildUpon();
		// The order is lng, lat, userId. With lng "1.5", lat "2.5" and id "9", the result ends
		// "location?lng=1.5&lat=2.5&userId=9".
		builder.appendQueryParameter("lng", lng).appendQueryParameter("lat",
				lat).appendQueryParameter("userId", id);
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "my/notice/delete"; which notice to remove is not in the query string.
	 */
	public static String deleteNotice(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/notice/delete";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is the literal "task/bid/delete". No query parameters are added.
	 */
	public static String deleteTask(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "task/bid/delete";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * stopShop and addgroupbuy both use literal "my/shop/" paths.
	 */
	public static String stopShop(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/shop/stop";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	public static String addgroupbuy(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "my/shop/goods/addgroupbuy";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * The three "default/" methods that end the class build fixed URLs with no query parameters.
	 */
	public static String appintroduce(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "default/appintroduce";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "default/checkForUpdates", sent with its mixed case as written.
	 */
	public static String update(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "default/checkForUpdates";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}

	/**
	 * Path is "default/protocol". The URL is fixed, since no query parameters are added.
	 */
	public static String protocol(Context context) {
		final String url1 = BASE_URI + context.getString(R.string.rest)
				+ "default/protocol";
		final Builder builder = Uri.parse(url1).buildUpon();
		String url = builder.build().toString();
		return url;
	}
}
