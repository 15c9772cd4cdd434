// Stand-in for the Easemob IM SDK's EMNotifierEvent: an event and its data (the EMMessage of a
// new message).
package com.easemob;

public class EMNotifierEvent {
	private final Event event;
	private final Object data;

	public enum Event {
		EventNewMessage, EventOfflineMessage, EventConversationListChanged
	}

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
