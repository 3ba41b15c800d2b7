package com.galrodor.pelbefen;

import com.galrodor.pelbefen.biz.invest.InvestListFragment;
import com.galrodor.pelbefen.biz.main.HomeFragment;
import com.galrodor.pelbefen.biz.main.MeFragment;

/**
 * The bottom tabs of {@link PelbefenActivity}, in their order: title, icon and the fragment each
 * tab shows. The title is also the tab's tag, so titles must be distinct.
 */
public enum MainTab {

	HOME(R.string.tab_home, R.drawable.old_tab_home, HomeFragment.class),

	INVEST(R.string.tab_invest, R.drawable.old_tab_invest, InvestListFragment.class),

	ME(R.string.tab_me, R.drawable.old_tab_me, MeFragment.class);

	private final int titleRes;
	private final int iconRes;
	private final Class<?> fragmentClass;

	MainTab(int titleRes, int iconRes, Class<?> fragmentClass) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.fragmentClass = fragmentClass;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Class<?> getFragmentClass() {
		return fragmentClass;
	}
}
