package com.prinofen.mooktravel01.my.mytravel.model;

import com.prinofen.mooktravel01.detail.model.theme.Spot;

import java.util.List;
import java.util.UUID;

/**
 * A travel plan of the user: its name and spots in order, told apart by its uuid. Kept as JSON
 * in the preferences.
 */
public class MyTravel {
    private String title;
    private List<Spot> spots;
    private UUID uuid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}
