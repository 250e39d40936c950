/*
 * A bare AppCompatActivity whose static click handler has an empty body, so any click routed to it
 * changes nothing.
 */
package com.ning.appstore;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

// Named only by AtlasClickListener kind 0, which nothing creates; no screen of its own is known
public class AaaActivity extends AppCompatActivity {

    public static void onActionClick(AaaActivity activity, View view) {
    }
}
