/*
 * Single method reporting a yes/no network state.
 */
package com.sylezo.complextoolkit.util.net;

public interface Net {
    boolean isNetwork();
}
