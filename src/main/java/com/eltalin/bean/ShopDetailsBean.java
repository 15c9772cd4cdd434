/*
 * Holds the full record of one shop: identity, location, hours, delivery terms, authentication and
 * audit data, status and owner. Every value passes through unchanged getters and setters; boxed
 * types can be null, and several flags and amounts are kept as text rather than as numbers or
 * booleans.
 */
package com.eltalin.bean;

import java.io.Serializable;

public class ShopDetailsBean implements Serializable {

	/**
	 * The explicit version keeps serialized copies readable across recompiles while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String shopId;
	private String shopName;
	private String shopAddress;
	/**
	 * Coordinates are Float here but double in ShopItemBean, so copying Float to double widens
	 * exactly, while double to Float can lose precision.
	 */
	private Float shopAddressLng;
	private Float shopAddressLat;
	private String shopNotice;
	private String shopLogoUrl;
	/**
	 * Opening and closing hours are text; this class neither parses them nor checks that begin
	 * comes before end.
	 */
	private String shopHoursBegin;
	private String shopHoursEnd;
	/**
	 * The pickup and delivery flags are String, not boolean, so a check must compare text and
	 * handle null separately.
	 */
	private String isAllowPickupSelf;// 是否支持上门自取
	private String isFreeDelivery;// 是否支持商家配送
	/**
	 * The delivery amounts and distance are also String here, whereas ShopDeliveryBean stores them
	 * as int; converting needs parsing, which fails on null or non-numeric text.
	 */
	private String freeDeliveryAmount;// 免费配送金额
	private String freeDeliveryKmCount;// 免费配送公里数
	private String outFreeDeliveryAmout;// 超公里配送金额
	private String shopAuthPhone;// 联系方式手机号
	private String shopAuthBusinessLicence;// 营业执照id
	/**
	 * Boxed Long, null until audited or set; ShopItemBean keeps the same value as a String.
	 */
	private Long shopAuditTime;// 认证时间
	private String shopAuditBy;// 认证人
	/**
	 * The Integer status can be null, so compare it with equals or unbox it only after a null
	 * check; ShopItemBean holds status as a String.
	 */
	private Integer shopStatus;
	private Long createTime;
	private String shopClassifyId;
	private String shopOwnerUserId;
	/**
	 * A primitive flag reads false when unset, so it cannot show that VIP status is unknown.
	 */
	private boolean shopOwnerIsVip;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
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

	public Float getShopAddressLng() {
		return shopAddressLng;
	}

	public void setShopAddressLng(Float shopAddressLng) {
		this.shopAddressLng = shopAddressLng;
	}

	public Float getShopAddressLat() {
		return shopAddressLat;
	}

	public void setShopAddressLat(Float shopAddressLat) {
		this.shopAddressLat = shopAddressLat;
	}

	public String getShopNotice() {
		return shopNotice;
	}

	public void setShopNotice(String shopNotice) {
		this.shopNotice = shopNotice;
	}

	public String getShopLogoUrl() {
		return shopLogoUrl;
	}

	public void setShopLogoUrl(String shopLogoUrl) {
		this.shopLogoUrl = shopLogoUrl;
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

	public String getIsAllowPickupSelf() {
		return isAllowPickupSelf;
	}

	public void setIsAllowPickupSelf(String isAllowPickupSelf) {
		this.isAllowPickupSelf = isAllowPickupSelf;
	}

	public String getIsFreeDelivery() {
		return isFreeDelivery;
	}

	public void setIsFreeDelivery(String isFreeDelivery) {
		this.isFreeDelivery = isFreeDelivery;
	}

	public String getFreeDeliveryAmount() {
		return freeDeliveryAmount;
	}

	public void setFreeDeliveryAmount(String freeDeliveryAmount) {
		this.freeDeliveryAmount = freeDeliveryAmount;
	}

	public String getFreeDeliveryKmCount() {
		return freeDeliveryKmCount;
	}

	public void setFreeDeliveryKmCount(String freeDeliveryKmCount) {
		this.freeDeliveryKmCount = freeDeliveryKmCount;
	}

	public String getOutFreeDeliveryAmout() {
		return outFreeDeliveryAmout;
	}

	public void setOutFreeDeliveryAmout(String outFreeDeliveryAmout) {
		this.outFreeDeliveryAmout = outFreeDeliveryAmout;
	}

	public String getShopAuthPhone() {
		return shopAuthPhone;
	}

	public void setShopAuthPhone(String shopAuthPhone) {
		this.shopAuthPhone = shopAuthPhone;
	}

	public String getShopAuthBusinessLicence() {
		return shopAuthBusinessLicence;
	}

	public void setShopAuthBusinessLicence(String shopAuthBusinessLicence) {
		this.shopAuthBusinessLicence = shopAuthBusinessLicence;
	}

	public Long getShopAuditTime() {
		return shopAuditTime;
	}

	public void setShopAuditTime(Long shopAuditTime) {
		this.shopAuditTime = shopAuditTime;
	}

	public String getShopAuditBy() {
		return shopAuditBy;
	}

	public void setShopAuditBy(String shopAuditBy) {
		this.shopAuditBy = shopAuditBy;
	}

	public Integer getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(Integer shopStatus) {
		this.shopStatus = shopStatus;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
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
	 * The is-prefix getter exposes the property as shopOwnerIsVip.
	 */
	public boolean isShopOwnerIsVip() {
		return shopOwnerIsVip;
	}

	public void setShopOwnerIsVip(boolean shopOwnerIsVip) {
		this.shopOwnerIsVip = shopOwnerIsVip;
	}

}
