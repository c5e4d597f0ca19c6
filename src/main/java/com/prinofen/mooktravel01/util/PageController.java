/*
 * Turns a numeric page code string into the fragment that shows that kind of page. nextPage parses
 * the code and chooses a fragment by the constants below. It falls back to DetailFragment for any
 * number not listed and for text that is not an integer.
 */
package com.prinofen.mooktravel01.util;

import android.support.v4.app.Fragment;

import com.prinofen.mooktravel01.detail.DetailFragment;
import com.prinofen.mooktravel01.detail.SpotDetailFragment;
import com.prinofen.mooktravel01.lottery.LotteryFragment;
import com.prinofen.mooktravel01.theme.ADFragment;
import com.prinofen.mooktravel01.theme.CityFragment;
import com.prinofen.mooktravel01.theme.CountryFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

public class PageController {
	
	public static final int SPECIAL_PLAN = 0;
	public static final int SPECIAL_PLAN_Y = 1;
	public static final int SPOT = 2;
	public static final int SPOT_AD = 3;
	public static final int AD = 4;
	public static final int COUNTRY = 5;
	public static final int CITY = 6;
	public static final int WEB = 7;
	public static final int LOTTERY = 8;


	public static Fragment nextPage(String pageCode){
		// Each call returns a new fragment instance, and nothing here sets its arguments; the
		// caller must supply them.
		BaseContainerFragment nextPage = null;
		try{
			// For example, "3" matches SPOT_AD and gives a SpotDetailFragment, "12" reaches
			// default, and "abc", "" or null throw NumberFormatException and end in
			// DetailFragment.
			switch(Integer.parseInt(pageCode)){
				case SPECIAL_PLAN:
				case SPECIAL_PLAN_Y:
					nextPage = new DetailFragment();
					break;
				case SPOT:
				case SPOT_AD:
					nextPage = new SpotDetailFragment();
					break;
				case AD:
					nextPage = new ADFragment();
					break;
				case COUNTRY:
					nextPage = new CountryFragment();
					break;
				case CITY:
					nextPage = new CityFragment();
					break;
				case WEB:
					nextPage = new WebFragment();
					break;
				case LOTTERY:
					nextPage = new LotteryFragment();
					break;
				default:
					nextPage = new DetailFragment();
			}
		}catch (NumberFormatException e){
			e.printStackTrace();
			nextPage = new DetailFragment();
		}
		return nextPage;
	}
}
