// Stand-in for EaseUI's EaseUserUtils: finds a user among the contacts that the app hands over
// with setContacts (DemoHelper does); an unknown user is a new EaseUser with just its username.
package com.easemob.easeui.utils;

import com.easemob.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class EaseUserUtils {
	private static Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();

	public static void setContacts(Map<String, EaseUser> contactMap) {
		contacts = contactMap;
	}

	public static EaseUser getUserInfo(String username) {
		EaseUser user = contacts.get(username);
		return user != null ? user : new EaseUser(username);
	}
}
