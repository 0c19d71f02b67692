/*
 * Null-safe emptiness checks; isNotEmpty simply negates isEmpty.
 */
package com.bellatro.android.util;

/**
 * 字符串工具类
 */
public final class StringUtils {

    // ==================== Methods ====================
    /**
     * null或长度为0时为true
     */
    public static final boolean isEmpty(final String str) {
        // Only length is tested, so a string of spaces such as " " counts as not empty.
        return str == null || str.length() == 0;
    }

    public static final boolean isNotEmpty(final String str) {
        return !isEmpty(str);
    }

}
