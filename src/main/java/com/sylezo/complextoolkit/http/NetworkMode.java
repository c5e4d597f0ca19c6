package com.sylezo.complextoolkit.http;

/**
 * 網路檢查方式：GENERAL 無網路時提示，LISTENER 等網路連上才送出，NONE 不檢查直接送出
 */
public enum NetworkMode {
    GENERAL, LISTENER, NONE
}
