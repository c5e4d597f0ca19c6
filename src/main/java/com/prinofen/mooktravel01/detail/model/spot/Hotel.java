package com.prinofen.mooktravel01.detail.model.spot;

/**
 * A hotel near a spot ("HotelList" items); its page is a web page.
 */
public class Hotel {
    private String hotelName;
    private String hotel_url;

    public String getHotelName() {
        return hotelName;
    }

    public String getHotel_url() {
        return hotel_url;
    }
}
