/*
 * Base for network helpers. The constructor builds an HttpControl set to HTTPS_POST mode and a
 * JSONParser, and keeps them with the Context in protected fields for subclasses to use.
 */
package com.prinofen.mooktravel01.util;

import android.content.Context;

import com.sylezo.complextoolkit.http.HttpControl;
import com.sylezo.complextoolkit.http.HttpMode;
import com.sylezo.complextoolkit.util.json.JSONParser;

public class BaseConnect {

    protected Context context;
    protected HttpControl control;
    protected JSONParser parser;

    public BaseConnect(final Context context) {
        this.context = context;
        control = new HttpControl(context);
        control.setHttpMode(HttpMode.HTTPS_POST);

        parser = new JSONParser();
    }



}
