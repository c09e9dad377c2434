/*
 * Response for the category page: Data carries a list of Adverts and a list of FirstCategoryArray
 * entries, each holding its own list of SecondCategoryArray entries. The nested types are
 * non-static inner classes, so creating a SecondCategoryArray with new needs a FirstCategoryArray,
 * which in turn needs a Data instance.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
功能描述：分类页面请求的bean
 */
public class HomeDataBean implements Serializable{

    public String code;
    public Data data;
    public String message;

    public class Data implements Serializable{
        public List<Adverts> adverts;
        public List<FirstCategoryArray> firstCategoryArray;

        public class Adverts{

            public int aid;
            public String aimg;
            public String title;
            public String aurl;
        }


        public class FirstCategoryArray implements Serializable{

            public FirstCategoryArray() {
                // Sets the flag to false, the same as Java's default, so every new entry starts
                // with its second level closed.
                this.isOpenSecondCategory = false;  //默认不展开bottom的fragment
            }

            public String fid;
            public String fTitle;
            public String fImgUrl;
            public List<SecondCategoryArray> secondCategoryArray;
            public boolean isOpenSecondCategory;

            @Override
            public String toString() {
                // Prints the nested list too, which calls each SecondCategoryArray's toString in
                // turn.
                return "FirstCategoryArray{" +
                        "fid='" + fid + '\'' +
                        ", fTitle='" + fTitle + '\'' +
                        ", fImgUrl='" + fImgUrl + '\'' +
                        ", secondCategoryArray=" + secondCategoryArray +
                        ", isOpenSecondCategory=" + isOpenSecondCategory +
                        '}';
            }

            public class SecondCategoryArray implements Serializable{

                public String sTitle;
                public String sid;

                @Override
                public String toString() {
                    return "SecondCategoryArray{" +
                            "sTitle='" + sTitle + '\'' +
                            ", sid='" + sid + '\'' +
                            '}';
                }
            }
        }
    }
}
