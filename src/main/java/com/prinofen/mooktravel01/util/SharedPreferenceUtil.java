/*
 * Reads and writes app settings in the private SharedPreferences file "MOOK", one key per setting.
 * A getter returns a default when its key was never stored. Every setter puts its value through
 * one shared Editor and commits at once, so a value can be read back right after the setter
 * returns.
 */
package com.prinofen.mooktravel01.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
	
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private final String _NAME = "MOOK";
	private final String _FAVORITE = "FavoriteCommand";
	private final String _MY_TRAVEL = "MyTravelCommand";
	private final String _FIRST = "First";
	private final String _LANGUAGE = "Language";
	private final String _TOKEN = "Token";
	private final String _FIRST_START = "FirstStart";
	private final String _GCM = "Gcm";
	private final String _WELCOME_ANIMATION = "WelcomeAnimation";

	public SharedPreferenceUtil(Context context) {
		this.sp = context
				.getSharedPreferences(_NAME, Context.MODE_PRIVATE);
		// One Editor is created here and reused by every setter. commit writes on the calling
		// thread, and its boolean result is ignored.
		this.editor = sp.edit();
	}

	public synchronized void setFavorite(String data) {
		editor.putString(_FAVORITE, data);
		editor.commit();
	}

	public String getFavorite() {
		// An empty string comes back if no favorite data was ever stored.
		String data = sp.getString(_FAVORITE, "");
		return data;
	}

	public synchronized void setMyTravel(String mytravel) {
		editor.putString(_MY_TRAVEL, mytravel);
		editor.commit();
	}

	public synchronized String getMyTravel() {
		String mytravel = sp.getString(_MY_TRAVEL, "");
		return mytravel;
	}
	
	public void setFirst(boolean first){
		editor.putBoolean(_FIRST, first);
		editor.commit();
	}
	
	public boolean isFirst(){
		// The default is true, so a fresh install reads true until setFirst(false) is called.
		return sp.getBoolean(_FIRST, true);
	}

	public void setLanguage(String language){
		editor.putString(_LANGUAGE, language);
		editor.commit();
	}

	public String getLanguage(){
		// When no language has been stored, "cht" is returned.
		return sp.getString(_LANGUAGE, "cht");
	}

	public void setToken(String token){
		editor.putString(_TOKEN, token);
		editor.commit();
	}

	public String getToken(){
		return sp.getString(_TOKEN, "");
	}

	public void setIsAcceptGcm(boolean isGcm){
		editor.putBoolean(_GCM, isGcm);
		editor.commit();
	}

	public boolean getIsAcceptGcm(){
		// Reads true until setIsAcceptGcm(false) is stored.
		return sp.getBoolean(_GCM, true);
	}

	public void setFirstStart(boolean isFirstStart){
		editor.putBoolean(_FIRST_START, isFirstStart);
		editor.commit();
	}

	public boolean isFirstStart(){
		// Like isFirst, this starts as true on a fresh install.
		return sp.getBoolean(_FIRST_START, true);
	}

	public void setWelcomeAnimation(boolean isPlay){
		editor.putBoolean(_WELCOME_ANIMATION, isPlay);
		editor.commit();
	}

	public boolean isWelcomeAnimation(){
		return sp.getBoolean(_WELCOME_ANIMATION, true);
	}
	
}
