/*
 * Shows the fixed about screen from the about layout and paints the Sherlock action bar with the
 * green background drawable, keeping no state of its own.
 */
package com.welrozo.jeff.preventionebola;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

//Page qui presente l'application et son auteur
public class About extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.fond_vert));
    }
}
