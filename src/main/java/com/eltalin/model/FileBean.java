package com.eltalin.model;

/**
 * One uploaded file: the path the server stored it under.
 */
public class FileBean {

	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

}
