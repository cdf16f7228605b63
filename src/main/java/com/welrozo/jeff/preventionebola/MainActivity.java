/*
 * Builds the home screen of an Ebola prevention app: an auto-playing slider of topic images, a
 * list of languages that opens LangueActivity, a blinking emergency call button and a scrolling
 * message banner. On start it checks connectivity. When online, the GetMsg task fetches a JSON
 * alert message into the shared field smsg and then picks the banner text; when offline, smsg is
 * set to the slogan straight away. Tapping the banner forwards smsg to MsgActivity only when it is
 * non-empty. The call button asks for confirmation before dialling 143, and the back key must be
 * pressed twice within two seconds to finish the activity.
 */
package com.welrozo.jeff.preventionebola;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SherlockActivity implements BaseSliderView.OnSliderClickListener {
    private SliderLayout mDemoSlider;
    /**
     * Window in milliseconds within which a second back press finishes the activity; it is
     * compared against lastPressedTime in onKeyDown.
     */
    private static final int PERIOD = 2000;
    /**
     * Event time of the last back press that only showed the toast. It starts at 0, so the first
     * press normally falls outside PERIOD, because key times count up from boot.
     */
    private long lastPressedTime;
    ImageView btnCall;
    TextView textMsg;
    Animation animFirst, animLast;
    RelativeLayout rlMsg;
    ListView l;
    /**
     * Banner message shared by the GetMsg task, the offline branch of onCreate and the banner
     * click listener. It stays null when the online fetch fails, so the banner then opens nothing.
     */
    String smsg;
    ProgressBar progressbar;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    //Creation de l'URL pour recuperer les messages
    private String URLPROFIL = "http://alerts.example/ebola/getmsg.php";

    /**
     * Holds the last "ebola" array parsed by GetMsg; only its first element is read.
     */
    JSONArray msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        l = (ListView) findViewById(R.id.transformers);
        progressbar = (ProgressBar) findViewById(R.id.pgBarMsg);
        btnCall = (ImageView) findViewById(R.id.numvertMain);
        textMsg = (TextView) findViewById(R.id.MarqueeText);
        textMsg.setSelected(true);//Pour le defillement du texte à la MarqueeText
        animFirst = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animLast = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.fond_vert));//modifier la couleur de la ActionBar
        rlMsg = (RelativeLayout) findViewById(R.id.l11);
        cd = new ConnectionDetector(getApplicationContext());//Objet de la class ConnectionDetector
        // Récupération de l'état de la connexion
        isInternetPresent = cd.isConnectingToInternet();
        // On vérifie si la connexion existe
        if (isInternetPresent) {//modifier l'état ou l'etat de la connexion correspond à true
            // Online path: the banner text is hidden and the spinner shown until onPostExecute in
            // GetMsg swaps them back. smsg is left untouched here and is filled in by the task.
            progressbar.setVisibility(View.VISIBLE);
            textMsg.setVisibility(View.GONE);
            rlMsg.setVisibility(View.VISIBLE);
            new GetMsg().execute();//Execution de la tache GetMsg
        } else {
            textMsg.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            textMsg.setTextSize(16);
            textMsg.setText(R.string.slogan);
            // Offline, the slogan itself becomes the message, so tapping the banner still opens
            // MsgActivity with it.
            smsg = textMsg.getText().toString();
            rlMsg.setAnimation(animLast);
        }

        //interface qui permet de recuperer un message avec la transmission des données entre 2 activity
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the null or empty message left by a pending or failed fetch, so
                // MsgActivity is only started with text to show.
                if (smsg != null && smsg.length() > 0) {
                    Intent e = new Intent(MainActivity.this, MsgActivity.class);
                    e.putExtra("msg", smsg);
                    startActivity(e);
                }

            }
        });

        //animer l'image qui permet d'emettre un appel vers un numero d'urgence
        btnCall.startAnimation(animFirst);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The call is placed only from the positive button; the negative button's listener
                // is empty, so choosing it just dismisses the dialog.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Confirmation")
                        .setIcon(android.R.drawable.ic_menu_call)
                        .setMessage(getResources().getString(R.string.call))
                        .setPositiveButton(R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        call();//methode appelé si confirmation
                                    }
                                }
                        )
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });

        // Maps each slide caption to its drawable. Because this is a HashMap, the loop below
        // visits keys in hash order, not in the order they are put, so these lines do not fix the
        // slide order. Captions that resolve to the same string overwrite each other, leaving one
        // slide.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put(getResources().getString(R.string.transmit), R.drawable.s2);
        file_maps.put(getResources().getString(R.string.symptom), R.drawable.s3);
        file_maps.put(getResources().getString(R.string.prevent), R.drawable.s4);
        file_maps.put(getResources().getString(R.string.whatis), R.drawable.s1);
        file_maps.put(getResources().getString(R.string.contact), R.drawable.s5);

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(this);
            // initialize a slide
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The caption is stored in the slide's bundle under "extra" so onSliderClick can read
            // it back for its toast.
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);//choix du transformer
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);//choix de la position des indicators
        mDemoSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));//choix du type des indicateurs de la page cad des points à partir de la class PagerIndicator
        mDemoSlider.setCustomAnimation(new ChildAnimationExample());//choix de l'animation des slides
        mDemoSlider.setDuration(6000);

        // The position of each label here is what the switch in the item click listener keys on,
        // so reordering this array also requires changing the case numbers.
        final String[] values = new String[]{getResources().getString(R.string.anglais),
                getResources().getString(R.string.anglai),
                "Attié",
                "Baoulé",
                "Bété",
                "Dioula",
                "Guéré",
                "Lingala",
                "Swahili",
                "Wolof",

        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.item, // layout de chaque ligne
                R.id.list_item_text, // labels à afficher
                values);
        l.setAdapter(adapter);

        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The row position picks the "lang" extra. Rows 0 and 1 send "Anglais-L" and
                // "Anglais-B" rather than their labels, while the other rows send the same text as
                // their array entry; for example, a tap on row 8 sends "Swahili".
                switch (position) {
                    case 3:
                        Intent k = new Intent(MainActivity.this, LangueActivity.class);
                        k.putExtra("lang", "Baoulé");
                        startActivity(k);
                        break;
                    case 2: 
                        Intent a = new Intent(MainActivity.this, LangueActivity.class);
                        a.putExtra("lang", "Attié");
                        startActivity(a);
                        break;
                    case 5:
                        Intent s = new Intent(MainActivity.this, LangueActivity.class);
                        s.putExtra("lang", "Dioula");
                        startActivity(s);
                        break;
                    case 9:
                        Intent d = new Intent(MainActivity.this, LangueActivity.class);
                        d.putExtra("lang", "Wolof");
                        startActivity(d);
                        break;
                    case 8:
                        Intent x = new Intent(MainActivity.this, LangueActivity.class);
                        x.putExtra("lang", "Swahili");
                        startActivity(x);
                        break;
                    case 7:
                        Intent y = new Intent(MainActivity.this, LangueActivity.class);
                        y.putExtra("lang", "Lingala");
                        startActivity(y);
                        break;
                    case 6:
                        Intent g = new Intent(MainActivity.this, LangueActivity.class);
                        g.putExtra("lang", "Guéré");
                        startActivity(g);
                        break;
                    case 0:
                        Intent e = new Intent(MainActivity.this, LangueActivity.class);
                        e.putExtra("lang", "Anglais-L");
                        startActivity(e);
                        break;
                    case 1:
                        Intent z = new Intent(MainActivity.this, LangueActivity.class);
                        z.putExtra("lang", "Anglais-B");
                        startActivity(z);
                        break;
                    case 4:
                       Toast.makeText(MainActivity.this, "TO DO", Toast.LENGTH_LONG).show();
                        break;

                    default:
                        break;
                }

            }
        });
    }

    //Classe asynchrone pour permettre de recuperer les message depuis le serveur
    private class GetMsg extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Afficher la la ProgressBar progressbar jusqu'à ce que l'operation soit terminée
            progressbar.setVisibility(View.VISIBLE);
            textMsg.setVisibility(View.GONE);

        }

        /**
         * Runs off the UI thread and always returns null. The fetched text reaches onPostExecute
         * through the smsg field instead, and AsyncTask makes writes made here visible to the UI
         * thread once this method returns.
         */
        @Override
        protected String doInBackground(String... params) {
            // Appel de la classe servicehandler
            ServiceHandler sh = new ServiceHandler();
            // Cette requete fais appel à l'URL envoyé, cela retourne une reponse json
            String jsonStr = sh.makeServiceCall(URLPROFIL, 1);

            Log.d("Response: ", "> " + jsonStr);

            // A null response skips parsing and leaves smsg as it was, so onPostExecute falls back
            // to the slogan.
            if (jsonStr != null) {
                try {
                    // Expects an object shaped like {"ebola":[{"label":"..."}]}, and only the
                    // first array entry's label is read. A malformed body, a missing key or an
                    // empty array throws JSONException, which is caught below and leaves smsg
                    // unchanged.
                    JSONObject jsonObj = new JSONObject(jsonStr);

					/*
					 * Recuperer le tableau JSONArray ici son nom ou identifiant est ebola 
					 * Et permet de recuperer le message
					 */
                    msg = jsonObj.getJSONArray("ebola");

                    // Récuperation de l'element dans la liste
                    JSONObject c = msg.getJSONObject(0);

					/*
					 * Va recuperer le message par la clé label
					 * Puis le message est enregistré dans smsg
					 */
                    smsg = c.getString("label");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }


        //Apres cette procedure asynchrone qui permet d'executer le methode doInBackground, le resultat est affiché sur la page d'accueil
        //l'ensemble de la l'operation est effectué par la méthode onPostExecute
        @Override
        protected void onPostExecute(String file_url) {
            // Masquer la progressbar
            progressbar.setVisibility(View.GONE);
            //Afficher le texte
            textMsg.setVisibility(View.VISIBLE);
            // A non-empty fetched message switches the banner to the larger alert text with the
            // blink animation. The banner shows the alert string resource, not smsg itself, which
            // only appears after tapping through to MsgActivity. Otherwise the slogan with the
            // bounce animation is shown, as in the offline path, though here smsg stays null.
            if (smsg != null && smsg.length() != 0) {
                textMsg.setTextSize(20);
                textMsg.setText(R.string.alert);
                rlMsg.setAnimation(animFirst);
            } else {
                textMsg.setTextSize(16);
                textMsg.setText(R.string.slogan);
                rlMsg.setAnimation(animLast);
            }
            super.onPostExecute(file_url);
        }

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Shows the caption stored under "extra" when the slide was built; appending "" turns a
        // missing value into the text null instead of failing.
        Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.main, menu);
        MenuItem menuAbout = menu.findItem(R.id.about);

        //Ouvrir l'activité About au click du menuAbout
        menuAbout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent e = new Intent(MainActivity.this, About.class);
                startActivity(e);
                // Returning false leaves the click unconsumed, so the normal menu item handling
                // still runs after About is started.
                return false;
            }

        });
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int action = event.getAction();
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            switch (action) {
                case KeyEvent.ACTION_DOWN:
                    // Compares this press's down time with the stored time of the previous press.
                    // For example, a press at 10000 ms stores 10000; a second press going down at
                    // 11500 gives 1500 < 2000 and finishes. A second press at 12500 gives 2500
                    // instead, so the toast shows again and the stored time is reset.
                    if (event.getDownTime() - lastPressedTime < PERIOD) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.toast_clic, Toast.LENGTH_SHORT).show();
                        lastPressedTime = event.getEventTime();
                    }
                    // A back key down is always consumed here, so the default back handling never
                    // runs; any other key returns false without reaching the superclass.
                    result = true;
                    break;
            }

        }
        return result;
    }
	//Composer un numero dans l'application
    private void call() {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call directly rather than opening the dialer, so the
            // confirmation dialog in onCreate is the step before it. It requires the call phone
            // permission. Only ActivityNotFoundException is caught, and that failure is logged.
            callIntent.setData(Uri.parse("tel:143"));
            startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Log.e("dialing 143", "Call failed", activityException);
        }
    }
}
