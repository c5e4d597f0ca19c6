/*
 * Sends the lottery requests of the app to one HTTPS POST endpoint and hands each parsed reply to
 * EventCenter under its own numeric code, from 1100 to 1109. The constructor builds the HTTP
 * client, the JSON parser, a device UUID and preference access once, and every request method then
 * reuses them. Each method fills RequestParams with a "cmd" value and its own fields, passes the
 * params to LanguageUtil, and sends them. Replies arrive asynchronously, so callers get nothing
 * back from these methods and must listen on EventCenter for the matching code. Only success
 * callbacks are overridden here.
 */
package com.prinofen.mooktravel01.connnect.lottery;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.prinofen.mooktravel01.event.EventCenter;
import com.prinofen.mooktravel01.lottery.model.ActivitiesData;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.lottery.model.LotteryResult;
import com.prinofen.mooktravel01.lottery.model.UserInfo;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;
import com.sylezo.complextoolkit.http.HttpControl;
import com.sylezo.complextoolkit.http.HttpMode;
import com.sylezo.complextoolkit.http.JsonHandler;
import com.sylezo.complextoolkit.util.json.JSONParser;
import com.sylezo.complextoolkit.uuid.DeviceUuidFactory;

import cz.msebera.android.httpclient.Header;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LotteryConnect {
    public static final String _FINISH = "1";
    public static final String _BOX = "2";
    public static final String _CHANCE = "3";
    /**
     * Sent as "userSystem" on the requests that also carry the device UUID.
     */
    private final int _ANDROID = 2;
    private Context context;
    private HttpControl control;
    private JSONParser parser;
    /**
     * Device UUID from DeviceUuidFactory, read once in init and sent as "userID" by the detail,
     * join and user-history requests.
     */
    private UUID userID;
    /**
     * Supplies the token sent as "tokenID" on the two join requests.
     */
    private SharedPreferenceUtil sp;


    public LotteryConnect(Context context) {
        this.context = context;
        init();
    }

    /**
     * Runs from the constructor after context is set, because the client, the UUID factory and the
     * preference helper are all built from that context.
     */
    private void init(){
        control = new HttpControl(context);
        control.setHttpMode(HttpMode.HTTPS_POST);
        parser = new JSONParser();
        userID = new DeviceUuidFactory(context).getUuid();
        sp = new SharedPreferenceUtil(context);
    }

    /**
     * Requests one activity's details for this device and publishes the parsed LotteryDetail under
     * code 1100.
     */
    public void loadLotteryDetail(String actID){
        RequestParams params = new RequestParams();
        params.put("cmd","actDetail");
        params.put("actID",actID);
        params.put("userSystem",_ANDROID);
        params.put("userID",userID);
        // Every request in this class hands its params to LanguageUtil after its other fields are
        // put and before it connects.
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                // The whole response object is mapped onto LotteryDetail; the numbers under which
                // results are sent are the only link to listeners, so changing one means changing
                // the listener too.
                LotteryDetail detail = parser.getJSONData(response.toString(),LotteryDetail.class);

                EventCenter.getInstance().sendData(1100,detail);
            }
        });
    }

    /**
     * Carries only "cmd" and the language step, with no device or token, and publishes the
     * ActivitiesData list under 1101.
     */
    public void loadOngoingActivities(){
        RequestParams params = new RequestParams();
        params.put("cmd","actStartList");
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                ActivitiesData ongoing = parser.getJSONData(response.toString(), ActivitiesData.class);
                EventCenter.getInstance().sendData(1101,ongoing);
            }
        });
    }

    /**
     * Same request shape as the ongoing list with cmd "actSoonList", published under 1102.
     */
    public void loadNotStartActivities(){
        RequestParams params = new RequestParams();
        params.put("cmd","actSoonList");
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                ActivitiesData ongoing = parser.getJSONData(response.toString(), ActivitiesData.class);
                EventCenter.getInstance().sendData(1102,ongoing);
            }
        });
    }

    /**
     * Same request shape with cmd "actEndList", published under 1103.
     */
    public void loadEndActivities(){
        RequestParams params = new RequestParams();
        params.put("cmd","actEndList");
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                ActivitiesData ongoing = parser.getJSONData(response.toString(), ActivitiesData.class);
                EventCenter.getInstance().sendData(1103,ongoing);
            }
        });
    }

    /**
     * Joins activity actID with cmd "joinGrab" and publishes the LotteryResult under 1108, one
     * above the box join's 1107, so listeners must match by number rather than by method order.
     */
    public void loadFinishActivities(String actID){
        RequestParams params = new RequestParams();
        params.put("cmd","joinGrab");
        params.put("userSystem",_ANDROID);
        params.put("actID",actID);
        params.put("userID",userID);
        // The token is read from preferences at call time, so a token saved after this object was
        // built is still sent.
        params.put("tokenID",sp.getToken());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                LotteryResult result = parser.getJSONData(response.toString(), LotteryResult.class);
                EventCenter.getInstance().sendData(1108,result);
            }
        });
    }

    /**
     * Joins actID with cmd "joinBox"; same fields as the grab join, but the LotteryResult goes out
     * under 1107.
     */
    public void loadBoxActivities(String actID){
        RequestParams params = new RequestParams();
        params.put("cmd","joinBox");
        params.put("userSystem",_ANDROID);
        params.put("actID",actID);
        params.put("userID",userID);
        params.put("tokenID",sp.getToken());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {

                LotteryResult result = parser.getJSONData(response.toString(), LotteryResult.class);
                EventCenter.getInstance().sendData(1107,result);
            }
        });

    }

    /**
     * The three user-history lists send device and system only; this one uses cmd "joinWinner" and
     * code 1104, then "joinLoser" uses 1105 and "joinUnknow" uses 1106.
     */
    public void loadUserWinning(){
        RequestParams params = new RequestParams();
        params.put("cmd","joinWinner");
        params.put("userSystem",_ANDROID);
        params.put("userID",userID);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){

            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                ActivitiesData ongoing = parser.getJSONData(response.toString(), ActivitiesData.class);
                EventCenter.getInstance().sendData(1104,ongoing);
            }
        });
    }

    public void loadUserNotWon(){
        RequestParams params = new RequestParams();
        params.put("cmd","joinLoser");
        params.put("userSystem",_ANDROID);
        params.put("userID",userID);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                ActivitiesData ongoing = parser.getJSONData(response.toString(), ActivitiesData.class);
                EventCenter.getInstance().sendData(1105,ongoing);
            }
        });
    }

    public void loadUserNotStart(){
        RequestParams params = new RequestParams();
        params.put("cmd","joinUnknow");
        params.put("userSystem",_ANDROID);
        params.put("userID",userID);
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler(){
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                ActivitiesData ongoing = parser.getJSONData(response.toString(), ActivitiesData.class);
                EventCenter.getInstance().sendData(1106,ongoing);
            }
        });
    }

    /**
     * Posts the winner's id, name, address, phone and email without the device UUID or token, and
     * publishes only the reply's "Result" string under 1109.
     */
    public void sendUserInfo(UserInfo userInfo){
        RequestParams params = new RequestParams();
        params.put("cmd","sentWinnerData");
        params.put("winnerID",userInfo.getId());
        params.put("winnerName",userInfo.getName());
        params.put("winnerAdd",userInfo.getAddress());
        params.put("winnerTel",userInfo.getTel());
        params.put("winnerEmail",userInfo.getEmail());
        LanguageUtil.getNowLanguage(params);
        control.connect("https://api.travel-guide.example/api/action.php", params, new JsonHandler() {
            @Override
            public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString throws JSONException when "Result" is absent, which sends control
                    // to the catch block.
                    String result = response.getString("Result");
                    EventCenter.getInstance().sendData(1109,result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty string under 1109 tells listeners that a successful reply lacked
                    // "Result", so one event is still sent either way.
                    EventCenter.getInstance().sendData(1109,"");
                }
            }
        });
    }
}
