package com.lu9.utils;

import com.google.gson.Gson;
import com.lu9.bean.BrandBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * gson辅助类
 * 
 */
public class GsonUtils {

	/** 类型转换器 */
	private static Gson gson = null;

	/**
	 * json 转对象<br>
	 * <br>
	 * 
	 * @param json
	 *            json字符串
	 * @param objClass
	 *            对象Class
	 * @return 对象实例
	 */
	public static <T> T json2Obj(String json, Class<T> objClass) {
		// Created on first use and reused for all later calls.
		if (gson == null) {
			gson = new Gson();
		}
		return gson.fromJson(json, objClass);
	}

	/**
	 * 对象 转json<br>
	 * <br>
	 * 
	 * @param obj
	 *            待转的对象
	 * @return json字符串
	 */
	public static String obj2Json(Object obj) {
		if (gson == null) {
			gson = new Gson();
		}
		return gson.toJson(obj);
	}

	/**
	 * 字符串 转jsonObj<br>
	 * <br>
	 * 
	 * @param jsonStr
	 *            json字符串
	 * @return 解析失败时为null
	 */
	public static JSONObject string2JsonObj(String jsonStr) {
		try {
			return new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Malformed input gives null rather than an exception.
		return null;
	}

	private static JSONObject jo;

	/**
	 * 解析品牌列表
	 * 
	 * @param str
	 *            json字符串
	 * @return 品牌列表，解析失败时为已解析的部分
	 */
	public static ArrayList<BrandBean> getBrandJson(String str) {
		ArrayList<BrandBean> brandLists = new ArrayList<BrandBean>();
		try {
			// A missing or non-array "data" throws here and yields an empty list.
			JSONArray jArray = (JSONArray) new JSONObject(str).get("data");

			for (int i = 0; i < jArray.length(); i++) {
				BrandBean brandBean = new BrandBean();
				JSONObject item = (JSONObject) jArray.get(i);
				// The cast needs BrandId to be a JSON integer; any failure stops the loop and the
				// items parsed so far are returned.
				brandBean.bId = (Integer) item.get("BrandId");
				brandBean.bName = item.getString("Name");
				brandBean.bImgUrl = item.getString("Image");
				brandBean.bLogoImgUrl = item.getString("Logo");
				brandLists.add(brandBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return brandLists;
	}
}
