/*
 * Holds four CPU usage figures, User, System, IOW and IRQ, as strings stored exactly as passed to
 * the constructor.
 */
package com.lu9.constant;

public class AbCPUInfo {
    public AbCPUInfo() {

    }

    public AbCPUInfo(String User, String System, String IOW, String IRQ) {
        this.User = User;
        this.System = System;
        this.IOW = IOW;
        this.IRQ = IRQ;
    }

    public String User; // User
    public String System; // System
    public String IOW; // IOW
    public String IRQ; // IRQ


}
