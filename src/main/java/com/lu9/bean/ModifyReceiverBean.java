/*
 * Bundles eight String values into public fields through a single constructor. Every argument is a
 * String, so passing them in the wrong order still compiles.
 */
package com.lu9.bean;


public class ModifyReceiverBean {
    public String uId;
    public String Consignee;
    public String Mobile;
    public String Address;
    public String isdefault;
    public String editTag;
    public String said;
    public String RegionId;

    public ModifyReceiverBean(String uId, String consignee, String mobile, String address, String isdefault, String editTag, String said, String regionId) {
        this.uId = uId;
        Consignee = consignee;
        Mobile = mobile;
        Address = address;
        this.isdefault = isdefault;
        this.editTag = editTag;
        this.said = said;
        RegionId = regionId;
    }
}
