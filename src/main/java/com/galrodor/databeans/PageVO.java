package com.galrodor.databeans;

import java.io.Serializable;

/**
 * The paging block of a list reply: how many rows the server holds and the id of the last row sent.
 */
public class PageVO implements Serializable {

	private static final long serialVersionUID = 1L;

	public int lastID;
	public int totalRows;

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}
}
