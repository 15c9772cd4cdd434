package com.eltalin.act.base;

import android.app.Activity;
import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseUserUtils;
import com.eltalin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM helper over EMChatManager: keeps the logged-in user's profile, the contacts whose nicks the
 * conversation list and the chat screen show, and the activities in front.
 */
public class DemoHelper {

	/**
	 * Created once when the class loads; every caller shares this one helper.
	 */
	private static final DemoHelper instance = new DemoHelper();
	private final Map<String, EaseUser> contactList = new HashMap<String, EaseUser>();
	private final List<Activity> activityList = new ArrayList<Activity>();
	private final UserProfileManager userProfileManager = new UserProfileManager();
	/**
	 * Notifier is an inner class, so it reads this helper's activityList.
	 */
	private final Notifier notifier = new Notifier();
	/**
	 * Set by setCurrentUserName and cleared by logout.
	 */
	private String currentUserName;

	public static DemoHelper getInstance() {
		return instance;
	}

	/**
	 * Hands the contacts to EaseUserUtils, so that it finds the saved nicks.
	 */
	public void init(Context context) {
		// contactList is final and only ever cleared, never replaced, so the map passed here is
		// always the one that saveContact and logout change.
		EaseUserUtils.setContacts(contactList);
	}

	public void setCurrentUserName(String username) {
		currentUserName = username;
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	/**
	 * Logs out of the IM and forgets the user's profile and contacts.
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// Local state is cleared after the IM logout, and the callback only ever hears of success.
		EMChatManager.getInstance().logout();
		currentUserName = null;
		userProfileManager.setCurrentUserNick(null);
		userProfileManager.setCurrentUserAvatar(null);
		contactList.clear();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public Map<String, EaseUser> getContactList() {
		return contactList;
	}

	public void saveContact(EaseUser user) {
		// A second contact with the same username replaces the first.
		contactList.put(user.getUsername(), user);
	}

	public void pushActivity(Activity activity) {
		// The newest activity goes to the front, and an activity pushed twice is kept only once.
		if (!activityList.contains(activity)) {
			activityList.add(0, activity);
		}
	}

	public void popActivity(Activity activity) {
		// Popping an activity that is not in the list does nothing.
		activityList.remove(activity);
	}

	public Notifier getNotifier() {
		return notifier;
	}

	/**
	 * The current user's nick and avatar.
	 */
	public static class UserProfileManager {
		private String nick;
		private String avatar;

		public void setCurrentUserNick(String nick) {
			this.nick = nick;
		}

		public String getCurrentUserNick() {
			return nick;
		}

		public void setCurrentUserAvatar(String avatar) {
			this.avatar = avatar;
		}
	}

	/**
	 * Tells of a new message by logging it, saying whether the app is in front.
	 */
	public class Notifier {
		public void onNewMsg(EMMessage message) {
			// The app counts as in the background when no activity is pushed.
			Log.i("DemoHelper", (activityList.isEmpty() ? "后台" : "前台") + "新消息: " + message.getFrom());
		}
	}
}
