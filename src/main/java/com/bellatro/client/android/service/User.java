package com.bellatro.client.android.service;

/**
 * 当前登录用户
 */
public class User {

    // ==================== Fields ====================
    // 用户ID，每个用户的偏好文件以它命名
    public int uid;

}
