package com.google.android.libraries.social.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the open-source licences screen library: a plain screen that lists the libraries
 * the app ships and the licence each comes under.
 */
public class LicenseMenuActivity extends Activity {
    /**
     * Fixed names only; the real library builds its menu from the app's bundled licence files and
     * opens each licence's text.
     */
    private static final String[][] LIBRARIES = {
        {"AndroidX (appcompat, fragment, activity, lifecycle, recyclerview, loader, core)", "Apache License 2.0"},
        {"Material Components for Android", "Apache License 2.0"},
        {"Dagger and Hilt", "Apache License 2.0"},
        {"javax.inject", "Apache License 2.0"},
        {"Guava", "Apache License 2.0"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        for (String[] library : LIBRARIES) {
            text.append(library[0]).append('\n').append(library[1]).append("\n\n");
        }
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(text.toString().trim());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
