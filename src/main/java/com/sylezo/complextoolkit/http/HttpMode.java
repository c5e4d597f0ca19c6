/*
 * Four request kinds: plain or HTTPS, each as GET or POST.
 */
package com.sylezo.complextoolkit.http;

/**
 * 連線方式，HttpControl 送出請求時才讀取
 */
public enum HttpMode {
    GET, POST, HTTPS_GET, HTTPS_POST
}
