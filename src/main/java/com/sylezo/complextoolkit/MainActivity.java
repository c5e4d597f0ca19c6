/*
 * Activity that only inflates the activity_main layout in onCreate; it holds no state and has no
 * other logic.
 */
package com.sylezo.complextoolkit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
