/*
 * Holds the newest version's name, description, forced-update flag and download path as plain
 * fields.
 */
package com.eltalin.bean;

/**
 * The newest app version; downloadUrl is a file path on the server.
 */
public class VersionBean {

	/**
	 * A string; nothing here compares versions.
	 */
	private String version;
	private String versionDesc;
	/**
	 * A boxed Boolean, so it is null when not sent; Boolean.TRUE.equals tests it without risking
	 * an unboxing NullPointerException.
	 */
	private Boolean versionIsForceUpdate;
	private String downloadUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public Boolean getVersionIsForceUpdate() {
		return versionIsForceUpdate;
	}

	public void setVersionIsForceUpdate(Boolean versionIsForceUpdate) {
		this.versionIsForceUpdate = versionIsForceUpdate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

}
