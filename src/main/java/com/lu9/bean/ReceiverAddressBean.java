/*
 * Holds a code, a message and a list of Data entries with province, city and county names and
 * province and city ids. Both classes fix serialVersionUID, so Java serialization keeps reading
 * earlier serialized instances after compatible field changes, while changing either constant
 * breaks that.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class ReceiverAddressBean implements Serializable {
    private static final long serialVersionUID = -1447482296773104086L;
    public String code;
    public String message;
    public List<Data> data;

    public class Data implements Serializable {

        /**
         * Data is a non-static inner class, so serializing it also writes its enclosing
         * ReceiverAddressBean.
         */
        private static final long serialVersionUID = -7982842834966898945L;
        public String ProvinceName;
        public String Consignee;
        public int ProvinceId;
        public String Address;
        public int CityId;
        /**
         * isdefault is a String here, not a boolean, so checks compare text.
         */
        public String isdefault;
        public String CityName;
        public String RegionId;
        public String said;
        public String Mobile;
        public String CountyName;

        @Override
        public String toString() {
            return "Data [ProvinceName=" + ProvinceName + ", Consignee="
                    + Consignee + ", ProvinceId=" + ProvinceId + ", Address="
                    + Address + ", CityId=" + CityId + ", isdefault="
                    + isdefault + ", CityName=" + CityName + ", RegionId="
                    + RegionId + ", said=" + said + ", Mobile=" + Mobile
                    + ", CountyName=" + CountyName + "]";
        }

    }

}
