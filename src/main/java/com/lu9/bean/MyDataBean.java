/*
 * Holds a code, a message and a nested Data block of user fields. Data is a non-static inner
 * class, so code that builds one directly needs an enclosing instance, as in bean.new Data().
 */
package com.lu9.bean;

import java.io.Serializable;










public class MyDataBean implements Serializable {
    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {
        public int uId;
        public String uNickname;
        public String uAccountName;
        public String uCurrentLocation;
        public String uBirthday;
        public int uGender;
        public String uGenderTitle;
        public String uHeadImgUrl;
        public String uPhone;
        public String email;
        public int UserLevel;
        public int uType;
        public String userName;
    }
}
