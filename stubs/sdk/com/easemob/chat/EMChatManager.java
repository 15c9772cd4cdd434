// Stand-in for the Easemob IM SDK's EMChatManager. The chat server is not rebuilt: this keeps the
// chat in memory for the process. Login accepts any user and remembers it; each user's
// conversations hold text messages per peer. sendMessage stores a message in the sender's
// conversation with the peer and in the peer's conversation with the sender;
// receiveMessage is how a message from a peer arrives (called by a test): it is stored and the
// listeners registered for EventNewMessage get it, on the caller's thread.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(String user, String pwd, EMCallBack callback) {
		currentUser = user;
		callback.onSuccess();
	}

	public void logout() {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void loadAllConversations() {
	}

	public boolean updateCurrentUserNick(String nick) {
		return true;
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		listeners.put(listener, Arrays.asList(events));
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	/** The current user's conversations, by peer. */
	public Map<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	private Map<String, EMConversation> conversationsOf(String user) {
		return conversationsByUser.computeIfAbsent(user, u -> new LinkedHashMap<String, EMConversation>());
	}

	public EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	private EMConversation conversation(String user, String peer) {
		return conversationsOf(user).computeIfAbsent(peer, EMConversation::new);
	}

	public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		return getAllConversations().remove(username) != null;
	}

	public void sendMessage(String to, String text) {
		EMMessage message = new EMMessage(currentUser, to, text);
		getConversation(to).getAllMessages().add(message);
		if (!to.equals(currentUser)) {
			conversation(to, currentUser).getAllMessages().add(message);
		}
	}

	public void receiveMessage(String from, String text) {
		EMMessage message = new EMMessage(from, currentUser, text);
		getConversation(from).getAllMessages().add(message);
		EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
		for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : listeners.entrySet()) {
			if (e.getValue().contains(EMNotifierEvent.Event.EventNewMessage)) {
				e.getKey().onEvent(event);
			}
		}
	}
}
