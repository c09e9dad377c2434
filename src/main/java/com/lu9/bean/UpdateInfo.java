/*
 * Holds a version code and name, a download URL, an update log and a config URL, all set together
 * by the only constructor; toString prints all five.
 */
package com.lu9.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable{


    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible class changes.
     */
    private static final long serialVersionUID = -6451113232891976850L;
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String updateLog;
    public String cofigUrl;

    /**
     * Arguments follow field order. This is the only constructor, so every instance gets all five
     * values at creation.
     */
    public UpdateInfo(int versionCode, String versionName, String downloadUrl,
                      String updateLog,String cofigUrl) {
        super();
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.updateLog = updateLog;
        this.cofigUrl = cofigUrl;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateLog='" + updateLog + '\'' +
                ", cofigUrl='" + cofigUrl + '\'' +
                '}';
    }
}
