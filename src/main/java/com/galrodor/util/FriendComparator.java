package com.galrodor.util;

import com.galrodor.databeans.FriendBean;

import java.util.Comparator;

/**
 * Orders friends by their sort letter A to Z; "#" (no letter) comes last.
 */
public class FriendComparator implements Comparator<FriendBean> {

	@Override
	public int compare(FriendBean o1, FriendBean o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		if ("#".equals(l1) && !"#".equals(l2)) {
			return 1;
		} else if (!"#".equals(l1) && "#".equals(l2)) {
			return -1;
		}
		return l1.compareTo(l2);
	}
}
