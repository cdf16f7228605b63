package com.welrozo.jeff.preventionebola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.daimajia.slider.library.SliderLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import alerte.ServeurAlerte;

/*
 * Démarrage de l'application sous Robolectric, l'hôte qui tient lieu d'Android ici (ce n'est pas un test) :
 * comme le lanceur d'Android, il ouvre l'activité MAIN/LAUNCHER du manifeste, laisse passer les 5 secondes
 * du splashscreen et ouvre la page qu'il demande, le stand-in du serveur d'alertes servant le message
 * donné par -Dalerte ; puis il affiche ce que montre la page d'accueil.
 * mvn -B -q test -Dtest=Demarrage -Dalerte="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrage {

    @Test
    public void demarrer() throws Exception {
        Path fichierAlerte = Files.createTempFile("alerte", ".txt");
        // Without -Dalerte the file is empty, and the alert server then serves no alert.
        Files.write(fichierAlerte, System.getProperty("alerte", "").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is read back below for the proxy.
        HttpServer serveur = ServeurAlerte.demarrer(0, fichierAlerte);
        // The app reaches the alert server through the JVM's HTTP proxy, so every plain HTTP
        // request goes to this local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(serveur.getAddress().getPort()));

        Context context = RuntimeEnvironment.getApplication();
        Intent lanceur = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activite(lanceur), lanceur).setup().get();
        // The splash starts the home page only after 5 seconds of main-looper time, so without
        // this idle the next started activity is null.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Intent accueil = shadowOf(splash).getNextStartedActivity();
        // This returns once the progress bar is hidden, or after about 5 s at most.
        MainActivity main = MainActivityTest.attendreAlerte((MainActivity) Robolectric.buildActivity(activite(accueil), accueil).setup().get());

        System.out.println("== " + main.getTitle() + " (" + main.getClass().getSimpleName() + ", ouverte par " + splash.getClass().getSimpleName() + ")");
        System.out.println("Bandeau : " + main.textMsg.getText() + "  [au toucher : " + main.smsg + "]");
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        for (int i = 0; i < 5; i++) {
            System.out.println("Image " + (i + 1) + " : " + slider.getCurrentSlider().getDescription());
            slider.moveNextPosition(false);
        }
        ListAdapter langues = main.l.getAdapter();
        for (int i = 0; i < langues.getCount(); i++) {
            System.out.println("Langue : " + langues.getItem(i));
        }
        serveur.stop(0);
        Files.delete(fichierAlerte);
    }

    /**
     * This needs an explicit intent, because getComponent() is null for an implicit one. It throws
     * if the named class is not an Activity.
     */
    private static Class<? extends Activity> activite(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
