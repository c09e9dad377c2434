/*
 * Produces random UUID strings, either in standard hyphenated form or with the hyphens stripped to
 * 32 hex characters.
 */
package com.lu9.utils;

import java.util.UUID;

/**
 * UUID的生成工具
 */
public class UUIDUtils {
    /**
     * 生成UUID
     * @return
     */
    public static final String getUUID() {
        UUID randomUUID = UUID.randomUUID();
        return randomUUID.toString();
    }
    /**
     * 没有"-"的uuid应该是32个字符
     * @return
     */
    public static final String getUUIDNoLine() {
        return getUUID().replace("-", "");
    }
}
