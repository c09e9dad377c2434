/*
 * Shared constants: the cache, download and database directories, the banner dot sizes, and the
 * choice lists for the invitation form. All are static finals computed once when the class is
 * first loaded. The first access must therefore come after the application context exists, and the
 * values never change afterwards.
 */
package com.lu9.constant;

import com.lu9.utils.FileUtils;
import com.lu9.utils.UIUtils;

import java.io.File;

/**
 * 应用用到的常量. 路径都以分隔符结尾, 用到时才初始化(需要Application已经创建)
 */
public class AppConstant {

	/** 图片的磁盘缓存目录, 如{lu9}/cache/ */
	public static final String LU9_CACHE_PATH = FileUtils.getCacheDir();

	/** 下载升级包的目录, 如{lu9}/download/ */
	public static final String TEMP_APK_PATH = FileUtils.getDownloadDir();

	/** 应用的数据库目录 */
	public static final String DB_PATH = UIUtils.getContext().getDatabasePath("lu9").getParent() + File.separator;

	/** 轮播图小圆点的宽高(px) */
	public static final int HOME_ADV_POINT_SIZE = UIUtils.dip2px(8);

	/** 轮播图小圆点之间的间距(px) */
	public static final int HOME_ADV_POINT_LEFT = UIUtils.dip2px(8);

	/** 邀请码申请的选择项 */
	public static final String[] SEX = { "男", "女" };
	public static final String[] SALARY = { "10万以下", "10万-30万", "30万-50万", "50万-100万", "100万以上" };
	public static final String[] YEAY_CONSUME = { "5万以下", "5万-10万", "10万-30万", "30万-50万", "50万以上" };
	public static final String[] POSITION = { "董事长", "总经理", "部门经理", "职员", "自由职业", "学生", "其他" };
	public static final String[] ATTENTION_TYPE = { "时尚美妆", "服饰鞋包", "珠宝配饰", "家居生活", "食品保健", "数码家电", "母婴用品" };

	/** 生日选择: 月份1-12, 日期1-31 */
	public static final String[] MONTH = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
	/**
	 * Always 31 entries whatever the month; index i holds the text of day i + 1.
	 */
	public static final String[] DATE = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };
}
