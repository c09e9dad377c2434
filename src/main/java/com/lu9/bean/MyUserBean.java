/*
 * Holds a code, a message and a list of Data entries, each with name, mobile, sortLetters and head
 * strings.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;



public class MyUserBean implements Serializable {
    public String code;
    public String message;
    public List<Data> data;

    public class Data implements Serializable {
        public String name;
        public String mobile;
        public String sortLetters;
        public String head;
    }

}
