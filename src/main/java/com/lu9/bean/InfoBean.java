/*
 * Response whose Data holds one video's fields plus a list of InfoList entries, each with title,
 * image, a count, creation time and store name.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:视频，资讯Bean类
 */
public class InfoBean implements Serializable {

    public String code;
    public String message;
    public Data data;


    public class Data implements Serializable {

        /**
         * id is an int here, while each InfoList id is a String.
         */
        public int id;
        public String video;
        public String logo;
        public String title;
        public String videoUrl;
        public String videotitle;
        public List<InfoList> list;

        public class InfoList implements Serializable {

            public String id;
            public String title;
            public String image;
            public int count;
            public String createTime;
            public String storeName;
        }
    }
}
