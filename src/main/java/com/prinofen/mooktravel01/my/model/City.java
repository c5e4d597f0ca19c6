package com.prinofen.mooktravel01.my.model;

/**
 * A city of the search lists ("CityList" items of getAllCCList); nothing reads its fields yet.
 */
public class City {
}
