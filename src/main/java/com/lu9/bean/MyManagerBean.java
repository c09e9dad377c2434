/*
 * Holds a code, a message and a Data block whose userStewardList groups titled PropList entries,
 * each with pid, title, image and a boxed Double price. Every level is a non-static inner class,
 * so a PropList needs enclosing UserStewardList, Data and MyManagerBean instances.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class MyManagerBean implements Serializable {

    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {
        public String userName;
        public String avatar;
        public String mobile;
        public int sex;
        public List<UserStewardList> userStewardList;

        public class UserStewardList implements Serializable {
            public String title;
            public List<PropList> propList;

            public class PropList implements Serializable {
                public int pid;
                public String title;
                public String image;
                public Double price;
            }
        }
    }
}
