/*
 * Lists five topic labels in a full-screen ListView and, on a tap, opens EbolaMsg with the
 * matching topic key and the language taken from the starting intent. The shown labels and SUJETS
 * are parallel arrays, so the tapped position indexes both, and reordering one without the other
 * would open the wrong topic.
 */
package com.welrozo.jeff.preventionebola;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

//Liste des sujets dans la langue choisie sur la page d'accueil
public class LangueActivity extends SherlockActivity {
    ListView l;
    String lang;
    //Clés lues par EbolaMsg, dans l'ordre des sujets affichés
    private static final String[] SUJETS = new String[]{"ebola", "symptom", "transmit", "prevent", "contact"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l = new ListView(this);
        setContentView(l);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.fond_vert));
        // Stays null when the starting intent has no "lang" extra, and is passed on to EbolaMsg
        // unchanged.
        lang = getIntent().getStringExtra("lang");
        setTitle(lang);

        final String[] values = new String[]{getResources().getString(R.string.whatis),
                getResources().getString(R.string.symptom),
                getResources().getString(R.string.transmit),
                getResources().getString(R.string.prevent),
                getResources().getString(R.string.contact)
        };
        // Each label is drawn into the list_item_text view of the item layout.
        l.setAdapter(new ArrayAdapter<String>(this, R.layout.item, R.id.list_item_text, values));

        //Ouvrir le sujet choisi dans la langue recue
        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(LangueActivity.this, EbolaMsg.class);
                // For example, position 0 (the whatis label) sends "ebola" and position 4 sends
                // "contact".
                i.putExtra("activity", SUJETS[position]);
                i.putExtra("lang", lang);
                startActivity(i);
            }
        });
    }
}
