package com.prinofen.mooktravel01.util.weather;

/**
 * Weather condition code and temperature, both as the text the service sent.
 */
public class Weather {
    private String code;
    private String temperature;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
