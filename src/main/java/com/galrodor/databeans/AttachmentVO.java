package com.galrodor.databeans;

import java.io.Serializable;

/**
 * 附件: a picture kept by the server (showUrl is its path there) or, before it is uploaded, a
 * local file (location 1, localSaveFilePath).
 */
public class AttachmentVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int attachmentId;
	private String showUrl;
	private String localSaveFilePath;
	private int location;

	public int getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public String getLocalSaveFilePath() {
		return localSaveFilePath;
	}

	public void setLocalSaveFilePath(String localSaveFilePath) {
		this.localSaveFilePath = localSaveFilePath;
	}

	/** 1: a local file not uploaded yet; 0: kept by the server. */
	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}
}
