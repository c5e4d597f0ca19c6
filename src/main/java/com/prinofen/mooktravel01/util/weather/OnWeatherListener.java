/*
 * Receives a temperature text, its place and a weather image ID.
 */
package com.prinofen.mooktravel01.util.weather;

public interface OnWeatherListener {
    void onWeather(String temperature, LocationInfo locationInfo, int WeatherPicId);
}
