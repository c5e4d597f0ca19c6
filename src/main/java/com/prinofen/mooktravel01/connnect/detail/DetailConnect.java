/*
 * Fetches one spec's detail and turns the JSON into a ThemeDetailPicInfo that holds either picture
 * entries or first-level spots. It then sets each spot's distance from the given position and
 * sorts those lists before passing the result to the caller's listener. The HTTP client and the
 * parser are built once in the constructor and reused by every call. The position is fixed at
 * construction; when it is null, the spot lists keep server order and no distances are set.
 */
package com.prinofen.mooktravel01.connnect.detail;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.detail.model.theme.PicInfo;
import com.prinofen.mooktravel01.detail.model.theme.Spot;
import com.prinofen.mooktravel01.detail.model.theme.ThemeDetailPicInfo;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.sylezo.complextoolkit.http.HttpControl;
import com.sylezo.complextoolkit.http.HttpMode;
import com.sylezo.complextoolkit.http.JsonHandler;
import com.sylezo.complextoolkit.util.json.JSONParser;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailConnect {

    private Context context;

    private HttpControl control;

    private JSONParser parser;

    /**
     * The user's position, from which all spot distances are measured.
     */
    private Location myPosition;

    public DetailConnect(Context context, Location myPosition) {
        this.context = context;
        this.myPosition = myPosition;
        init();
    }

    private void init() {
        control = new HttpControl(context);
        // Every request from this instance goes out in HTTPS POST mode.
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser = new JSONParser();
    }

    public void loadDetailData(int dataId, final OnLoadingListener listener) {
        RequestParams params = new RequestParams();

        LanguageUtil.getNowLanguage(params);

        params.put("cmd", "specDetail");
        params.put("dataID", dataId);

        control.connect(ConnectInfo._SPEC_V2, params, new JsonHandler() {

            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try {
                    ThemeDetailPicInfo detail = parser.getJSONData(response.toString(), ThemeDetailPicInfo.class);
                    // The check searches the whole response text, not only the top-level keys, so
                    // "pic_info" appearing anywhere selects the picture branch. Otherwise
                    // "spotsn01_info" must exist, or getJSONArray throws and the listener is never
                    // called.
                    if (response.toString().indexOf("pic_info") != -1) {
                        detail.setPicInfos(getPicInfoData(response.getJSONArray("pic_info")));
                    } else {
                        detail.setSpots01(distanceToData(getSpotData(response.getJSONArray("spotsn01_info"))));
                    }

                    if (detail != null && detail.getSpecSection() != null) {
                        for (int count = 0; count < detail.getSpecSection().size(); count++) {
                            // Each section's spot list is replaced by the same list, with
                            // distances set and the list sorted.
                            detail.getSpecSection().get(count).setSpotsnInfo(distanceToData(
                                    detail.getSpecSection().get(count).getSpotsnInfo()));
                        }
                    }

                    listener.onListener(detail);
                } catch (JSONException e) {
                    // On a JSON error the listener is not called, so the caller gets neither a
                    // result nor a failure signal.
                    e.printStackTrace();
                }
            }

        });

    }

    private List<PicInfo> getPicInfoData(JSONArray ja) throws JSONException {
        List<PicInfo> infos = new ArrayList<>();
        for (int count = 0; count < ja.length(); count++) {
            infos.add(parser.getJSONData(ja.getJSONObject(count).toString(), PicInfo.class));
        }
        return infos;
    }

    private List<Spot> getSpotData(JSONArray ja) throws JSONException {
        List<Spot> spots = new ArrayList<>();

        for (int count = 0; count < ja.length(); count++) {
            spots.add(parser.getJSONData(ja.getJSONObject(count).toString(), Spot.class));
        }
        return spots;
    }

    /**
     * Sorts the given list in place and returns the same list. Coordinates are parsed from
     * strings, so a non-numeric value throws a runtime exception that the JSONException handlers
     * do not catch. A spot with an empty or missing one sorts first, with distance 0.
     */
    private List<Spot> distanceToData(List<Spot> spots) {
        if (spots != null && myPosition != null) {
            for (Spot spot : spots) {
                Location location = new Location("spot");
                // A spot without coordinates gets 0, which the pages show as no distance.
                if (TextUtils.isEmpty(spot.getS_latitude()) || TextUtils.isEmpty(spot.getS_longitude())) {
                    spot.setDistance(0f);
                    continue;
                }
                location.setLatitude(Double.parseDouble(spot.getS_latitude()));
                location.setLongitude(Double.parseDouble(spot.getS_longitude()));
                // distanceTo gives meters as a float; for example, two points about 1 km apart
                // store roughly 1000.
                spot.setDistance(get2PositionDistance(location));
            }
            // Spot serves as its own Comparator, so the order comes from Spot's compare method.
            Collections.sort(spots, new Spot());
        }

        return spots;
    }

    private Float get2PositionDistance(Location position) {
        // distanceToData only calls this when myPosition is set, so the null branch is not reached
        // from there.
        return myPosition == null ? null : myPosition.distanceTo(position);
    }

    public interface OnLoadingListener {
        void onListener(ThemeDetailPicInfo detail);
    }

}
