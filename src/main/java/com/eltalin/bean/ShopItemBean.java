/*
 * Holds one shop as listed or shown in detail, and is used both by ShopBean's nearby list and by
 * ShopDetailBean. It stores location, hours, two sets of delivery fields, authentication, audit
 * and classification data plus a distance value, all through getters and setters with no logic; it
 * is serializable.
 */
package com.eltalin.bean;

import java.io.Serializable;

public class ShopItemBean implements Serializable {

	private String shopId;
	private String shopName;
	private String shopAddress;
	/**
	 * Primitive double coordinates read 0.0 when unset, which is a real position, so a missing
	 * location cannot be told apart from one at 0,0.
	 */
	private double shopAddressLng;
	private double shopAddressLat;
	private String shopNotice;
	/**
	 * The logo location is stored as given; nothing here checks its format.
	 */
	private String shopLogoUrl;
	private String shopHoursBegin;
	private String shopHoursEnd;
	/**
	 * Pickup and delivery availability are text here, not booleans; ShopDeliveryBean keeps the
	 * matching settings as boolean.
	 */
	private String shopDistributionPickup;
	private String shopAuthPhone;
	private String shopDistributionDelivery;
	/**
	 * These boxed Integer delivery terms stay null until set; the three String
	 * shopDistributionDelivery fields below are stored separately, and no setter updates one set
	 * from the other.
	 */
	private Integer freeDeliveryAmount;
	private Integer freeDeliveryKmCount;
	private Integer outFreeDeliveryAmout;
	/**
	 * Kept as text, so any comparison against a distance or an order amount needs parsing first,
	 * which fails on null or non-numeric strings.
	 */
	private String shopDistributionDeliveryAmount;
	private String shopDistributionDeliveryDistance;
	private String shopDistributionDeliveryExceeding;

	/**
	 * The authentication fields are plain strings stored exactly as given; this class checks none
	 * of them.
	 */
	private String shopAuthIdcard;
	private String shopAuthRealName;
	private String shopAuthBusinessLicence;
	/**
	 * Audit and creation times are String here but Long in ShopDetailsBean, so moving values
	 * between the two needs conversion.
	 */
	private String shopAuditTime;
	/**
	 * Status is a String here and an Integer in ShopDetailsBean.
	 */
	private String shopStatus;
	private String shopClassifyId;
	private String shopOwnerUserId;
	private String createTime;
	/**
	 * Display text for shopClassifyId, set independently, so the two can disagree if only one is
	 * updated.
	 */
	private String shopClassifyStr;
	private String shopBusinessScope;//商家介绍
	/**
	 * As a boxed Double, this can be null to mark a distance that was never set, unlike the
	 * primitive coordinates above.
	 */
	private Double distance;

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopBusinessScope() {
		return shopBusinessScope;
	}

	public void setShopBusinessScope(String shopBusinessScope) {
		this.shopBusinessScope = shopBusinessScope;
	}

	public String getShopHoursBegin() {
		return shopHoursBegin;
	}

	public void setShopHoursBegin(String shopHoursBegin) {
		this.shopHoursBegin = shopHoursBegin;
	}

	public String getShopHoursEnd() {
		return shopHoursEnd;
	}

	public void setShopHoursEnd(String shopHoursEnd) {
		this.shopHoursEnd = shopHoursEnd;
	}

	public String getShopDistributionPickup() {
		return shopDistributionPickup;
	}

	public void setShopDistributionPickup(String shopDistributionPickup) {
		this.shopDistributionPickup = shopDistributionPickup;
	}

	public String getShopAuthPhone() {
		return shopAuthPhone;
	}

	public void setShopAuthPhone(String shopAuthPhone) {
		this.shopAuthPhone = shopAuthPhone;
	}

	public String getShopDistributionDelivery() {
		return shopDistributionDelivery;
	}

	public void setShopDistributionDelivery(String shopDistributionDelivery) {
		this.shopDistributionDelivery = shopDistributionDelivery;
	}

	public String getShopDistributionDeliveryAmount() {
		return shopDistributionDeliveryAmount;
	}

	public void setShopDistributionDeliveryAmount(String shopDistributionDeliveryAmount) {
		this.shopDistributionDeliveryAmount = shopDistributionDeliveryAmount;
	}

	public String getShopDistributionDeliveryDistance() {
		return shopDistributionDeliveryDistance;
	}

	public void setShopDistributionDeliveryDistance(String shopDistributionDeliveryDistance) {
		this.shopDistributionDeliveryDistance = shopDistributionDeliveryDistance;
	}

	public String getShopDistributionDeliveryExceeding() {
		return shopDistributionDeliveryExceeding;
	}

	public void setShopDistributionDeliveryExceeding(String shopDistributionDeliveryExceeding) {
		this.shopDistributionDeliveryExceeding = shopDistributionDeliveryExceeding;
	}

	public String getShopAuthIdcard() {
		return shopAuthIdcard;
	}

	public void setShopAuthIdcard(String shopAuthIdcard) {
		this.shopAuthIdcard = shopAuthIdcard;
	}

	public String getShopAuthRealName() {
		return shopAuthRealName;
	}

	public void setShopAuthRealName(String shopAuthRealName) {
		this.shopAuthRealName = shopAuthRealName;
	}

	public String getShopAuthBusinessLicence() {
		return shopAuthBusinessLicence;
	}

	public void setShopAuthBusinessLicence(String shopAuthBusinessLicence) {
		this.shopAuthBusinessLicence = shopAuthBusinessLicence;
	}

	public String getShopAuditTime() {
		return shopAuditTime;
	}

	public void setShopAuditTime(String shopAuditTime) {
		this.shopAuditTime = shopAuditTime;
	}

	public String getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}

	public String getShopClassifyId() {
		return shopClassifyId;
	}

	public void setShopClassifyId(String shopClassifyId) {
		this.shopClassifyId = shopClassifyId;
	}

	public String getShopOwnerUserId() {
		return shopOwnerUserId;
	}

	public void setShopOwnerUserId(String shopOwnerUserId) {
		this.shopOwnerUserId = shopOwnerUserId;
	}

	/**
	 * Returns 0.0 rather than null when no longitude was set.
	 */
	public double getShopAddressLng() {
		return shopAddressLng;
	}

	public void setShopAddressLng(double shopAddressLng) {
		this.shopAddressLng = shopAddressLng;
	}

	public double getShopAddressLat() {
		return shopAddressLat;
	}

	public void setShopAddressLat(double shopAddressLat) {
		this.shopAddressLat = shopAddressLat;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getShopLogoUrl() {
		return shopLogoUrl;
	}

	public void setShopLogoUrl(String shopLogoUrl) {
		this.shopLogoUrl = shopLogoUrl;
	}

	public String getShopNotice() {
		return shopNotice;
	}

	public void setShopNotice(String shopNotice) {
		this.shopNotice = shopNotice;
	}

	public String getShopClassifyStr() {
		return shopClassifyStr;
	}

	public void setShopClassifyStr(String shopClassifyStr) {
		this.shopClassifyStr = shopClassifyStr;
	}

	/**
	 * Returns null when never set; unboxing the result into an int at the call site would then
	 * throw NullPointerException.
	 */
	public Integer getFreeDeliveryAmount() {
		return freeDeliveryAmount;
	}

	public void setFreeDeliveryAmount(Integer freeDeliveryAmount) {
		this.freeDeliveryAmount = freeDeliveryAmount;
	}

	public Integer getFreeDeliveryKmCount() {
		return freeDeliveryKmCount;
	}

	public void setFreeDeliveryKmCount(Integer freeDeliveryKmCount) {
		this.freeDeliveryKmCount = freeDeliveryKmCount;
	}

	/**
	 * The field and accessors keep the spelling Amout, matching ShopDeliveryBean and
	 * ShopDetailsBean, so the property name is outFreeDeliveryAmout.
	 */
	public Integer getOutFreeDeliveryAmout() {
		return outFreeDeliveryAmout;
	}

	public void setOutFreeDeliveryAmout(Integer outFreeDeliveryAmout) {
		this.outFreeDeliveryAmout = outFreeDeliveryAmout;
	}

}
