/*
 * Keeps favorite spots as one JSON array string in SharedPreferenceUtil, rewritten in full on each
 * change. Each read parses the stored string into a new list of Spot, and each write serializes a
 * whole list with Gson, so a caller changes storage only by saving a list back. Adding and
 * removing are synchronized on this instance.
 */
package com.prinofen.mooktravel01.my.favorite;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;
import com.sylezo.complextoolkit.util.json.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoriteCommand {
    private SharedPreferenceUtil sp;
    private Context context;
    private Gson gson;

    public FavoriteCommand(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        gson = new Gson();
        sp = new SharedPreferenceUtil(context);
    }

    public synchronized void addToFavorite(Spot spot) {
        List<Spot> spots;
        // An empty stored string means no favorites yet. Adding a spot that is already there
        // stores a second copy, because no s_id check is made.
        if (sp.getFavorite().length() > 0) {
            spots = parseSpot(sp.getFavorite());
        } else {
            spots = new ArrayList<>();
        }
        spots.add(spot);
        sp.setFavorite(gson.toJson(spots));
    }

    public synchronized void removeToFavorite(String s_id) {
        List<Spot> spots = parseSpot(sp.getFavorite());
        // Only the first spot with a matching s_id is removed, and break ends the loop right after
        // remove. The toast is shown even when nothing matched.
        for (Spot spot : spots) {
            if (spot.getS_id().equals(s_id)) {
                spots.remove(spot);
                break;
            }
        }
        sp.setFavorite(gson.toJson(spots));
        Toast.makeText(context,context.getString(R.string.toast_remove_favorite),Toast.LENGTH_SHORT).show();
    }

    public boolean isAddToFavorite(String s_id) {
        List<Spot> spots = parseSpot(sp.getFavorite());
        for (Spot spot : spots) {
            if (spot.getS_id().equals(s_id)) {
                return true;
            }
        }
        return false;
    }

    private List<Spot> parseSpot(String jsonData) {
        List<Spot> spots = new ArrayList<>();
        JSONParser mJSONParser = new JSONParser();
        try {
            // An empty string gives an empty list; on malformed JSON the error is printed and the
            // spots parsed before it are returned.
            if (!jsonData.isEmpty()) {
                JSONArray ja = new JSONArray(jsonData);
                for (int i = 0; i < ja.length(); i++) {
                    spots.add(mJSONParser.getJSONData(ja.getJSONObject(i).toString(), Spot.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return spots;
    }

    public List<Spot> getFavoriteList() {
        return parseSpot(sp.getFavorite());
    }

    public void saveToFavorite(List<Spot> spots){
        sp.setFavorite(gson.toJson(spots));
    }
}
