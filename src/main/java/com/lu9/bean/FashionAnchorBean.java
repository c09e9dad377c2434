/*
 * Carries one response: message and code strings, plus a Data record with title, HTML, video and
 * time text and a list of Recommend entries, each pairing an image with an id.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class FashionAnchorBean implements Serializable {

	public String message;
	public String code;
	public Data data;

	public class Data implements Serializable {

		public int number;
		public String id;
		public String title;
		public String html;
		public String video;
		public String anchorTime;
		public String zhubo;
		public String videoUrl;
		public List<Recommend> list;

		public class Recommend implements Serializable {

			public String image;
			public String id;
		}
	}
}
