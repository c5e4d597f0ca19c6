/*
 * Plain holder for one scanned iBeacon, filled through setters and read through getters; it does
 * no parsing or computing of its own.
 */
package com.sylezo.complextoolkit.beacon;

/**
 * 掃描到的 iBeacon
 */
public class Beacon {
    private String uuid;
    private String mac;
    /**
     * major and minor are stored as int, and nothing here checks their range.
     */
    private int major;
    private int minor;
    private int rssi;
    private int txPower;
    /**
     * Kept as text, unlike the numeric rssi and txPower.
     */
    private String distance;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
