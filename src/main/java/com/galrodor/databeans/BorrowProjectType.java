package com.galrodor.databeans;

import com.galrodor.pelbefen.R;

public enum BorrowProjectType {
	
	NOMAL(0,R.string.app_name,R.drawable.ic_launcher),
	BUYHOUSE(1,R.string.app_name,R.drawable.ic_launcher),
	BUYCAR(2,R.string.app_name,R.drawable.ic_launcher),
    MARRY(3,R.string.app_name,R.drawable.ic_launcher),
    EDUCATION(4,R.string.app_name,R.drawable.ic_launcher),
    TREATMENT(5,R.string.app_name,R.drawable.ic_launcher),
    FIXHOUSE(6,R.string.app_name,R.drawable.ic_launcher),
	OTHER(7,R.string.app_name,R.drawable.ic_launcher);
    
	/**
	 * 类型id（索引）
	 */
	private int index;
	/**
	 * 项目标题
	 */
	private int projectResName;
	/**
	 * 项目icon
	 */
	private int projectIconRes;

	private BorrowProjectType(int index,int projectResName,int projectIconRes){
		this.index = index;
		this.projectResName = projectResName;
		this.projectIconRes = projectIconRes;
	}
	
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the projectResName
	 */
	public int getProjectResName() {
		return projectResName;
	}

	/**
	 * @param projectResName the projectResName to set
	 */
	public void setProjectResName(int projectResName) {
		this.projectResName = projectResName;
	}

	/**
	 * @return the projectIconRes
	 */
	public int getProjectIconRes() {
		return projectIconRes;
	}

	/**
	 * @param projectIconRes the projectIconRes to set
	 */
	public void setProjectIconRes(int projectIconRes) {
		this.projectIconRes = projectIconRes;
	}
}
