/*
 * Callback reporting a single on/off state through listener.
 */
package com.sylezo.complextoolkit.somatosensory;

public interface EventListener {
    void listener(boolean state);
}
