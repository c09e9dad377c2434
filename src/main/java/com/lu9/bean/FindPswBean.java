/*
 * Response holding a code, a message and Data with a phone and a token.
 */
package com.lu9.bean;

import java.io.Serializable;

/**
 * 功能描述:找回密码bean类
 */
public class FindPswBean implements Serializable {

    public String code;
    public Data data;
    public String message;

    public class Data implements Serializable{

        public String phone;
        public String token;
    }
}
