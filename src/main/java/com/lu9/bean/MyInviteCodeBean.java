/*
 * Holds a code, a message and a list of Data entries, each pairing a usedDate string with an
 * inviteCode string.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;



public class MyInviteCodeBean implements Serializable {
    public String code;
    public String message;
    public List<Data> data;

    public class Data implements Serializable {
        public String usedDate;
        public String inviteCode;
    }
}
