/*
 * Plain process record with name, id, state, memory, thread count and CPU share. Unlike
 * AbAppProcessInfo, it keeps uid as a string and defines no ordering.
 */
package com.lu9.constant;

/**
 * 进程信息.
 */
public class AbProcessInfo {

    public AbProcessInfo() {

    }

    public AbProcessInfo(String processName, int pid) {
        this.processName = processName;
        this.pid = pid;
    }

    public String processName; // 进程名.
    public int pid; // 进程id.
    public String uid; // 用户id.
    public String status; // 进程状态
    public long memory; // 内存使用大小(MB)
    public String threadsCount; // 线程个数
    public String cpu; // CPU百分比
}
