/*
 * Describes one running process with its app label, memory, CPU share and icon, and is comparable
 * so process lists can be sorted.
 */
package com.lu9.constant;

import android.graphics.drawable.Drawable;

/**
 * 进程信息.
 */
public class AbAppProcessInfo implements Comparable<AbAppProcessInfo> {

    public AbAppProcessInfo() {

    }

    public AbAppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    public String processName; // 进程名.
    public int pid; // 进程id.
    public int uid; // 用户id.
    public String appName; // 应用Name
    public String status; // 进程状态
    public long memory; // 内存使用大小(MB)
    public String threadsCount; // 线程个数
    public String cpu; // CPU百分比
    public Drawable icon; // 图标

    @Override
    public int compareTo(AbAppProcessInfo another) {
        // Orders by process name ascending, then larger memory first. For two entries with the
        // same name and memory 80 and 20, the 80 one gets -1 and is placed ahead. Both names must
        // be non-null, or String.compareTo throws.
        if (this.processName.compareTo(another.processName) == 0) {
            if (this.memory < another.memory) {
                return 1;
            } else if (this.memory == another.memory) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return this.processName.compareTo(another.processName);
        }
    }


}
