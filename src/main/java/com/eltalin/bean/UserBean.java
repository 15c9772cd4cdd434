/*
 * Serializable value object for a user profile, holding identity, credential, profile, location,
 * VIP, rating and social fields behind plain getters and setters. Nothing is derived or checked:
 * each setter stores its argument and each getter returns it. Boxed fields such as userAge or
 * userIsVip read null until set, while the primitive int and boolean fields read 0 or false. A
 * caller can therefore tell an unset boxed value from a real one, but not an unset primitive.
 */
package com.eltalin.bean;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

	/**
	 * Fixed stream version id: changing it makes Java deserialization reject instances written
	 * with the previous value by throwing InvalidClassException.
	 */
	private static final long serialVersionUID = -848008612678857752L;
	private String userId;
	private String userNickname;
	private String username;
	/**
	 * No field is transient, so password, payPassword and accessToken are written out with
	 * everything else when the object is serialized.
	 */
	private String password;
	private String payPassword;
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the payPassword
	 */
	public String getPayPassword() {
		return payPassword;
	}

	/**
	 * @param payPassword
	 *            the payPassword to set
	 */
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	private String userRealName;
	private String userSex;
	private String userAffective;
	/**
	 * Time-like values such as last activity, birthday, VIP expiry and creation time are boxed
	 * Long, and no unit is fixed here.
	 */
	private Long userLastactive;
	private String userSignature;
	private String userHeadPic;
	private Long userBirthday;
	/**
	 * Coordinates are Float and the balance is Double, all boxed, so each reads null until set,
	 * and unboxing one before then throws NullPointerException.
	 */
	private Float userLastLng;
	private Float userLastLat;
	private Double userAccountBalance;
	private Integer userVipStatus;
	private Boolean userIsVip;
	private Long userVipExpire;
	private Long createTime;
	private Integer userAge;
	private String userConstellation;
	private String defaultAddress;
	/**
	 * Star counts and charm value are primitives, so an absent value cannot be told apart from a
	 * genuine 0.
	 */
	private int starCountForOwner;
	private int starCountForHunter;
	private int userCharmValue;
	private String accessToken;
	private Float distance;
	private String relateLoginUser;
	/**
	 * The list is stored by reference through setPics, so the caller and this bean share it.
	 */
	private List<String> pics;
	private String userIdCard;
	private String userCarport;
	/**
	 * Serializing a user whose newestDynamic or pics is non-null succeeds only if those runtime
	 * objects are themselves Serializable; otherwise writeObject throws NotSerializableException.
	 */
	private HomeDongtai newestDynamic;
	private String userEltalinNum;
	/**
	 * The field name carries an is prefix, so its accessors are isSelect and setSelect and the
	 * bean property is select.
	 */
	private boolean isSelect;
	private boolean userIsConcern;
	
	public boolean isUserIsConcern() {
		return userIsConcern;
	}

	public void setUserIsConcern(boolean userIsConcern) {
		this.userIsConcern = userIsConcern;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	public String getUserEltalinNum() {
		return userEltalinNum;
	}

	public void setUserEltalinNum(String userEltalinNum) {
		this.userEltalinNum = userEltalinNum;
	}
	

	/**
	 * Returns the same boxed field as getUserIsVip; assigning the result to a primitive boolean
	 * throws NullPointerException while the field is still null.
	 */
	public Boolean isUserIsVip() {
		return userIsVip;
	}

	public void setUserIsVip(Boolean userIsVip) {
		this.userIsVip = userIsVip;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public String getRelateLoginUser() {
		return relateLoginUser;
	}

	public void setRelateLoginUser(String relateLoginUser) {
		this.relateLoginUser = relateLoginUser;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public String getUserIdCard() {
		return userIdCard;
	}

	public void setUserIdCard(String userIdCard) {
		this.userIdCard = userIdCard;
	}

	public String getUserConstellation() {
		return userConstellation;
	}

	public void setUserConstellation(String userConstellation) {
		this.userConstellation = userConstellation;
	}

	public int getUserCharmValue() {
		return userCharmValue;
	}

	public void setUserCharmValue(int userCharmValue) {
		this.userCharmValue = userCharmValue;
	}

	public String getUserCarport() {
		return userCarport;
	}

	public void setUserCarport(String userCarport) {
		this.userCarport = userCarport;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}

	public Long getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(Long userBirthday) {
		this.userBirthday = userBirthday;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserAffective() {
		return userAffective;
	}

	public void setUserAffective(String userAffective) {
		this.userAffective = userAffective;
	}

	public String getUserSignature() {
		return userSignature;
	}

	public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}

	public Long getUserLastactive() {
		return userLastactive;
	}

	public void setUserLastactive(Long userLastactive) {
		this.userLastactive = userLastactive;
	}

	public Float getUserLastLng() {
		return userLastLng;
	}

	public void setUserLastLng(Float userLastLng) {
		this.userLastLng = userLastLng;
	}

	public Float getUserLastLat() {
		return userLastLat;
	}

	public void setUserLastLat(Float userLastLat) {
		this.userLastLat = userLastLat;
	}

	public Double getUserAccountBalance() {
		return userAccountBalance;
	}

	public void setUserAccountBalance(Double userAccountBalance) {
		this.userAccountBalance = userAccountBalance;
	}

	public Integer getUserVipStatus() {
		return userVipStatus;
	}

	public void setUserVipStatus(Integer userVipStatus) {
		this.userVipStatus = userVipStatus;
	}

	public Long getUserVipExpire() {
		return userVipExpire;
	}

	public void setUserVipExpire(Long userVipExpire) {
		this.userVipExpire = userVipExpire;
	}

	/**
	 * Duplicates isUserIsVip over the same field, so the two always agree, and the single setter
	 * setUserIsVip updates both.
	 */
	public Boolean getUserIsVip() {
		return userIsVip;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Integer getUserAge() {
		return userAge;
	}

	public void setUserAge(Integer userAge) {
		this.userAge = userAge;
	}

	public String getDefaultAddress() {
		return defaultAddress;
	}

	public void setDefaultAddress(String defaultAddress) {
		this.defaultAddress = defaultAddress;
	}

	public int getStarCountForOwner() {
		return starCountForOwner;
	}

	public void setStarCountForOwner(int starCountForOwner) {
		this.starCountForOwner = starCountForOwner;
	}

	public int getStarCountForHunter() {
		return starCountForHunter;
	}

	public void setStarCountForHunter(int starCountForHunter) {
		this.starCountForHunter = starCountForHunter;
	}

	public HomeDongtai getNewestDynamic() {
		return newestDynamic;
	}

	/**
	 * Keeps the given HomeDongtai reference rather than a copy, so changes made through that
	 * reference show in this user.
	 */
	public void setNewestDynamic(HomeDongtai newestDynamic) {
		this.newestDynamic = newestDynamic;
	}

}
