/*
 * Holds order values, a Bill of invoice fields and a list of per-store Remark notes. Both nested
 * classes are non-static inner classes.
 */
package com.lu9.bean;

import com.lu9.utils.PackageUtils;

import java.util.List;

public class SubmitOrderPost {

    public int type;
    public String uId;
    public String saId;
    public String securityCode;
    public String balance;
    public String pIds;
    public int BuyCount;
    public String couponCode;
    public Bill invoices;
    public int invoiceType;
    public String integration;
    public String EncryptionString;
    public List<Remark> remarks;
    /**
     * Fixed to android unless reassigned.
     */
    public String platform = "android";
    /**
     * Computed at each construction from PackageUtils.getVersionCode(). Appending an empty string
     * turns the result into its String form.
     */
    public String version = PackageUtils.getVersionCode() + "";

    public class Bill {
        public int oid;
        public String title;
        public String comName;
        public String taxCode;
        public String regAddress;
        public String regMobile;
        public String bankName;
        public String bankNo;
    }

    public class Remark {
        public String storeid;
        public String remarks;
    }



}
