/*
 * Brand list response for the brand page: code, message and Data entries with store ID, logo URL,
 * name, strip image, and the name's pinyin initials in sortLetters.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌首页查询所有品牌列表数据
 * 用于品牌页面
 */
public class BrandListResultBean implements Serializable {

    /**
     * 返回结果编码
     */
    public String code;
    /**
     * 返回结果信息
     */
    public String message;
    /**
     * 返回数据
     */
    public List<Data> data;

    /**
     * 返回数据实体类
     */
    public class Data implements Serializable {
        /**
         * 品牌ID
         */
        public String storeId;
        /**
         * 品牌Logo图标URL
         */
        public String Logo;

        /**
         * 品牌名称
         */
        public String Name;

        /**
         * 品牌长条图
         */
        public String Image;

        /**
         * 名称的拼音首字母
         */
        public String sortLetters;

        /**
         * Prints storeId under the label BrandId and leaves out sortLetters, so log output shows
         * only the ID, images and name.
         */
        @Override
        public String toString() {
            return "Data [BrandId=" + storeId + ", Image=" + Image + ", Logo=" + Logo + ", Name=" + Name + "]";
        }

    }
}
