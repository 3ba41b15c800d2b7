package com.galrodor.databeans;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures to add to a project: its id and the server's records of the uploaded files.
 */
public class SimpleProjectForUploadVertifyPics implements Serializable {

	private static final long serialVersionUID = 1L;

	private int productId;
	private List<AttachmentVO> additionFiles;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public List<AttachmentVO> getAdditionFiles() {
		return additionFiles;
	}

	public void setAdditionFiles(List<AttachmentVO> additionFiles) {
		this.additionFiles = additionFiles;
	}
}
