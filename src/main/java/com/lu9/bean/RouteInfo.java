/*
 * Holds a code, a message and Data with a title and a list of Result entries. None of these three
 * classes implements Serializable.
 */
package com.lu9.bean;

import java.util.List;

public class RouteInfo {

    public String code;
    public String message;
    public Data data;

    public class Data {
        public String title;
        public List<Result> result;
    }

    public class Result {
        public String remark;
        public String datetime;
        public String zone;
    }
}
