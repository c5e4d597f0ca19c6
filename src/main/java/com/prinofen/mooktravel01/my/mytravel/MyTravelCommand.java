/*
 * Keeps the user's travel plans as one JSON array string in SharedPreferenceUtil. Each public
 * operation reads that whole string, parses it into MyTravel objects, changes the list and writes
 * the whole list back with Gson. Construction runs init, which on first run seeds a default empty
 * plan plus three sample plans read from asset files. Parsing turns each array entry into a
 * MyTravel with JSONParser, then rebuilds its spots list separately from that entry's "spots"
 * array.
 */
package com.prinofen.mooktravel01.my.mytravel;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.my.mytravel.model.MyTravel;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;
import com.sylezo.complextoolkit.assets.AssetsOpenFile;
import com.sylezo.complextoolkit.util.json.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTravelCommand {

    private Context context;
    private SharedPreferenceUtil sp;
    private Gson gson;



    public MyTravelCommand(Context context) {
        this.context = context;
        init();
    }

    private void init(){
        gson = new Gson();
        sp = new SharedPreferenceUtil(context);
        // Seeding runs only while the first-run flag is set; setDefaultTravel clears it after
        // storing the list, so later instances keep the user's edits.
        if (sp.isFirst()){
            setDefaultTravel();
        }
    }

    /**
     * Resulting order is the default plan at index 0 (random UUID, empty spots), then the plans
     * from sample files 1, 2 and 3 in that order.
     */
    private void setDefaultTravel(){//设置默认旅游计划
        List<MyTravel> myTravels = new ArrayList<>();
        MyTravel myTravel = new MyTravel();
        myTravel.setTitle(context.getString(R.string.default_travel));
        List<Spot> spots = new ArrayList<>();
        myTravel.setSpots(spots);
        myTravel.setUuid(UUID.randomUUID());
        myTravels.add(myTravel);
      myTravels.addAll(parseMyTravel(new AssetsOpenFile(context)
                .setAssetsFile("SampleTravel_1.json")));
        myTravels.addAll(parseMyTravel(new AssetsOpenFile(context)
                .setAssetsFile("SampleTravel_2.json")));
        myTravels.addAll(parseMyTravel(new AssetsOpenFile(context)
                .setAssetsFile("SampleTravel_3.json")));
        sp.setMyTravel(gson.toJson(myTravels));
        sp.setFirst(false);
    }

    public void addAlreadyTravel(UUID uuid, Spot spot) {//将地点添加到现有计划
        List<MyTravel> myTravels;
        // An empty stored string yields an empty list, so with no plans stored the loop below
        // finds nothing and an empty array is written.
        if (sp.getMyTravel().length() > 0)
            myTravels = parseMyTravel(sp.getMyTravel());
        else {
            myTravels = new ArrayList<>();
        }
        for (MyTravel myTravel : myTravels) {
            // Plans are matched by UUID, not by position or title; if no UUID matches, the list is
            // written back unchanged at the end.
            if (myTravel.getUuid().equals(uuid)) {
                List<Spot> spots = myTravel.getSpots();
                for (Spot s : spots) {
                    // Duplicate check by spot id: a spot whose id is null, or compared against one
                    // with a null id, never counts as a duplicate and is always appended.
                    if (s.getS_id() != null && spot.getS_id() != null && s.getS_id().equals(spot.getS_id())) {
                        Log.e("my travel", "this travel is exist");
                        sp.setMyTravel(gson.toJson(myTravels));
                        return;
                    }
                }
                spots.add(spot);
                // spots is the plan's own list, already changed by add, so this assignment only
                // reaffirms the same reference before the whole list is saved.
                myTravel.setSpots(spots);
                Log.e("my travel","travel is add success");
                sp.setMyTravel(gson.toJson(myTravels));
                return;
            }
        }
        sp.setMyTravel(gson.toJson(myTravels));
    }

    /**
     * Always appends a fresh plan at the end with a random UUID holding just this spot; titles are
     * not checked for duplicates.
     */
    public void addNewTravel(String title, Spot spot) {//将地点添加到新计划
        List<MyTravel>  myTravels;
        if (sp.getMyTravel().length() > 0)
            myTravels = parseMyTravel(sp.getMyTravel());
        else {
            myTravels = new ArrayList<>();
        }
        MyTravel myTravel = new MyTravel();
        myTravel.setTitle(title);
        List<Spot> spots = new ArrayList<>();
        spots.add(spot);
        myTravel.setSpots(spots);
        myTravel.setUuid(UUID.randomUUID());
        myTravels.add(myTravel);
        sp.setMyTravel(gson.toJson(myTravels));
    }

    public List<MyTravel> getAllMyTravelList(){
        return parseMyTravel(sp.getMyTravel());
    }

    /**
     * Returns an empty list for an empty string. On a JSONException the plans parsed so far are
     * returned; an entry without a "spots" array is added at its index before getJSONArray throws,
     * and parsing stops there.
     */
    private List<MyTravel> parseMyTravel(String myTravelStr){
        List<MyTravel> myTravels = new ArrayList<>();
        if (myTravelStr.length()<=0)
            return myTravels;
        JSONParser parser = new JSONParser();
        try {
            JSONArray ja = new JSONArray(myTravelStr);
            for (int i = 0; i < ja.length(); i++) {
                myTravels.add(parser.getJSONData(ja.getJSONObject(i).toString(),MyTravel.class));
                List<Spot> spots = new ArrayList<>();
                JSONArray ja1 = ja.getJSONObject(i).getJSONArray("spots");
                for (int j = 0; j < ja1.length(); j++){
                    JSONObject jo = ja1.getJSONObject(j);
                    spots.add(parser.getJSONData(jo.toString(), Spot.class));
                }
                // get(i) lines up with entry i because exactly one plan is added per iteration
                // before its spots are rebuilt.
                myTravels.get(i).setSpots(spots);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myTravels;
    }

    /**
     * Replaces the stored string with the given list in full, so the caller's list becomes the
     * complete set of plans.
     */
    public void saveMyTravel(List<MyTravel> myTravels){
        sp.setMyTravel(gson.toJson(myTravels));
    }

}
