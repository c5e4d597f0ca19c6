package com.sylezo.complextoolkit.util.map.place;

/**
 * ordinal 即 PlacePicker 的 requestCode
 */
public enum MapPlacePicker {
    PLACE_PICKER
}
