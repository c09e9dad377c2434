/*
 * Response carrying a list of user records with nickname, head, id, name, sort letter, account and
 * an int user type.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class HxLocalUserBean implements Serializable {

    /**
     * Fixed serialVersionUIDs keep serialized forms readable after recompiles; changing either
     * makes streams written earlier unreadable.
     */
    private static final long serialVersionUID = -6473881743128187891L;
    public String code;
    public String message;
    public List<Data> data;


    public class Data implements Serializable {

        private static final long serialVersionUID = -6473321743128187859L;

        public String nickName;

        public String head;
        public String id;
        public String name;

        //用户名字的首位字母
        public String sortLetters;

        public String emAccount;
        public int UserType;


    }

}
