/*
 * Orders BrandListResultBean.Data by the upper-cased first character of
 * characterParser.getSelling(Name) alone, so items sharing that character compare equal. "#" sorts
 * before every other initial and "@" after all of them, and other initials compare by char code.
 * An empty getSelling result throws from substring.
 */
package com.lu9.widget.sort_listview;

import com.lu9.bean.BrandListResultBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BrandListResultBean.Data> {
	private CharacterParser characterParser = CharacterParser.getInstance();

	public int compare(BrandListResultBean.Data o1, BrandListResultBean.Data o2) {

		if (characterParser.getSelling(o1.Name).substring(0, 1).toUpperCase().equals(characterParser.getSelling(o2.Name).substring(0, 1).toUpperCase())) {
			return 0;
		} else if (characterParser.getSelling(o1.Name).substring(0, 1).toUpperCase().equals("@") ||
				characterParser.getSelling(o2.Name).substring(0, 1).toUpperCase().equals("#")) {
			return 1;
		} else if (characterParser.getSelling(o1.Name).substring(0, 1).toUpperCase().equals("#") ||
				characterParser.getSelling(o2.Name).substring(0, 1).toUpperCase().equals("@")) {
			return -1;
		}else{
			return characterParser.getSelling(o1.Name).substring(0, 1).toUpperCase().compareTo(characterParser.getSelling(o2.Name).substring(0, 1).toUpperCase());
		}
	}
}
