package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class JiFenImagesBean implements Serializable {

	public String code;
	public String message;
	public Data data;

	public class Data implements Serializable {

		/**
		 * The field shares its name with the AdvList type.
		 */
		public List<AdvList> AdvList;

		public class AdvList implements Serializable {

            /**
             *
             * image 顶部广告的图片链接
             * title 广告的标题
             * linkType 广告的类型 1.商品；2.活动id;3. 清单id;4.纯文字，无跳转 ;5. 画报id
             * linkContent 关联类型的内容 .商品ID,活动ID名称等
             */

			public String image;
			public String title;
			public int linkType;
			/**
			 * Kept as String because its meaning, an id or a name, changes with linkType.
			 */
			public String linkContent;
		}
	}
}
