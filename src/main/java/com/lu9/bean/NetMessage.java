/*
 * Holds only a code and a message, and toString shows both.
 */
package com.lu9.bean;


public class NetMessage {
    public String code;
    public String message;

    @Override
    public String toString() {
        return "NetMessage [code=" + code + ", message=" + message + "]";
    }
}
