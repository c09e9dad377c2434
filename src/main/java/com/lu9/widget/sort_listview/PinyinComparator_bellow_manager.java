/*
 * Orders BellowManagerBean.Data by sortLetters with "#" first and "@" last; the special cases are
 * needed because plain compareTo would put "@" (0x40) before "A".
 */
package com.lu9.widget.sort_listview;

import com.lu9.bean.BellowManagerBean;

import java.util.Comparator;

public class PinyinComparator_bellow_manager implements Comparator<BellowManagerBean.Data> {

	public int compare(BellowManagerBean.Data o1, BellowManagerBean.Data o2) {
		if (o1.sortLetters.equals(o2.sortLetters)) {
			return 0;
		} else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
			return 1;
		} else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
			return -1;
		} else {
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}
}
