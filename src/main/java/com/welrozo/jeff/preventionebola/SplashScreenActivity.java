package com.welrozo.jeff.preventionebola;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class SplashScreenActivity extends Activity {
    ProgressBar progressbar;
    // Temps de chargement
    private static int SPLASH_TIME_OUT = 5000;
    ImageView SplashImageView;
    Animation animFirst, animLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);


        SplashImageView = (ImageView) findViewById(R.id.SplashImageView);
        progressbar = (ProgressBar) findViewById(R.id.pgBar);
        animFirst = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        SplashImageView.startAnimation(animFirst);

        /*
         * Handler qui lance la page d'accueil apres SPLASH_TIME_OUT, qui dans ce cas de figure represente le temps
         * de chargement du splashscreen
         */

        new Handler().postDelayed(new Runnable() {

			/*
			 * Affichage de la page d'acceuil en ayant au préalable affiché le splashscreen 
			 */
            @Override
            public void run() {
                // Appel de la page d'accueil 
                Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);
    }


}
