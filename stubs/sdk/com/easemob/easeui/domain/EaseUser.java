// Stand-in for EaseUI's EaseUser: a chat contact (IM username, nick, avatar), with the app's own
// setId (its user id on the app's server). With no nick set, the nick is the username.
package com.easemob.easeui.domain;

public class EaseUser {
	private final String username;
	private String nick;
	private String avatar;
	private String id;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return nick == null ? username : nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setId(String id) {
		this.id = id;
	}
}
