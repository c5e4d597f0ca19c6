// Stand-in for SnappyDB (not the real library): a failed store call.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(Throwable cause) {
        super(cause);
    }
}
