// Stand-in for the Easemob IM SDK's EMConversation: the messages exchanged with one peer.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return false;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
