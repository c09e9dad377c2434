/*
 * Orders MyUserBean.Data by sortLetters with "#" first and "@" last, e.g. "#" < "B" < "Z" < "@";
 * equal letters compare 0.
 */
package com.lu9.widget.sort_listview;

import com.lu9.bean.MyUserBean;

import java.util.Comparator;

public class PinyinComparator_myUser implements Comparator<MyUserBean.Data> {

	public int compare(MyUserBean.Data o1, MyUserBean.Data o2) {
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
