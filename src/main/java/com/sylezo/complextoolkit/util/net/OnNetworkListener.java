/*
 * Implemented by whatever has work to run; setAction takes and returns nothing.
 */
package com.sylezo.complextoolkit.util.net;

/**
 * 網路連上時要執行的動作
 */
public interface OnNetworkListener {
    void setAction();
}
