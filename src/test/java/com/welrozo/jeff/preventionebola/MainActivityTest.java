/*
 * Robolectric tests for MainActivity (alert banner, image slider, language list, menu, back key,
 * call button), plus MsgActivity and About. Before each test, ServeurAlerte starts a local HTTP
 * server that reads the alert from a temporary file, and the JVM's HTTP proxy properties are
 * pointed at it, so the app's request for the alert is answered locally; after each test the
 * properties are cleared, the server is stopped and the file is deleted. The static helpers
 * ouvrir, attendreAlerte and horsLigne are also used by EbolaMsgTest and Demarrage.
 */
package com.welrozo.jeff.preventionebola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import alerte.ServeurAlerte;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Empty when created, so the server answers {"ebola":[]} unless a test writes an alert into it
     * first.
     */
    private Path fichierAlerte;
    private HttpServer serveur;

    @Before
    public void demarrerServeurAlerte() throws Exception {
        fichierAlerte = Files.createTempFile("alerte", ".txt");
        // Port 0 lets the system pick a free port; the port actually used is read back from
        // getAddress just below.
        serveur = ServeurAlerte.demarrer(0, fichierAlerte);
        // With the proxy set, every http URL the app opens, such as in ServiceHandler, goes to
        // this local server, which answers on /ebola/getmsg.php.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(serveur.getAddress().getPort()));
    }

    @After
    public void arreterServeurAlerte() throws Exception {
        // Cleared so that later tests in the same JVM do not send requests to a server that is
        // already stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        serveur.stop(0);
        Files.delete(fichierAlerte);
    }

    static MainActivity ouvrir() throws InterruptedException {
        return attendreAlerte(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Waits at most 200 × 25 ms = 5 s; each pass idles the main looper so that the result posted
     * back by the request thread gets applied, and after 5 s the page is returned even if the bar
     * is still visible.
     */
    static MainActivity attendreAlerte(MainActivity main) throws InterruptedException {
        // GetMsg attend le serveur sur un vrai fil : on attend la fin de la ProgressBar
        for (int i = 0; i < 200 && main.progressbar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    static void horsLigne() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes ConnectionDetector.isConnectingToInternet return false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void alerteServie_bandeauAlerteEtMessageAuClic() throws Exception {
        Files.write(fichierAlerte, "Cas suspect à Man : appelez le 143".getBytes(StandardCharsets.UTF_8));
        MainActivity main = ouvrir();
        // The banner shows the fixed alert string, not the message itself; the message only
        // travels in the "msg" extra when the banner is touched.
        assertEquals(main.getString(R.string.alert), main.textMsg.getText().toString());

        main.rlMsg.performClick();
        Intent e = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), e.getComponent().getClassName());
        assertEquals("Cas suspect à Man : appelez le 143", e.getStringExtra("msg"));
    }

    @Test
    public void aucuneAlerte_sloganEtClicSansEffet() throws Exception {
        MainActivity main = ouvrir();
        // An empty alert list leaves the slogan, and touching the banner then opens nothing.
        assertEquals(main.getString(R.string.slogan), main.textMsg.getText().toString());
        main.rlMsg.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void horsLigne_sloganOuvertAuClic() throws Exception {
        // The file is never read while offline: the slogan is shown, and unlike the online case
        // with no alert, touching the banner opens MsgActivity with the slogan as its message.
        Files.write(fichierAlerte, "jamais lue".getBytes(StandardCharsets.UTF_8));
        horsLigne();
        MainActivity main = ouvrir();
        assertEquals(main.getString(R.string.slogan), main.textMsg.getText().toString());

        main.rlMsg.performClick();
        assertEquals(main.getString(R.string.slogan), shadowOf(main).getNextStartedActivity().getStringExtra("msg"));
    }

    @Test
    public void msgActivity_afficheLeMessageEtSeFermeAuSecondToucherRapide() {
        Intent e = new Intent().putExtra("msg", "Alerte du jour");
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, e).setup().get();
        assertEquals("Alerte du jour", msg.txtMsg.getText().toString());

        // Touch times are 10000, 13000 and 14000 ms: the first shows the hint toast, a second
        // touch 3000 ms later is too slow to close the page, and a third 1000 ms after it closes
        // it.
        msg.onTouchEvent(MotionEvent.obtain(10000, 10000, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(msg.getString(R.string.toast_clic), ShadowToast.getTextOfLatestToast());
        msg.onTouchEvent(MotionEvent.obtain(13000, 13000, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(msg.isFinishing());
        msg.onTouchEvent(MotionEvent.obtain(14000, 14000, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(msg.isFinishing());
    }

    @Test
    public void menuAbout_ouvreAbout() throws Exception {
        MainActivity main = ouvrir();
        // PopupMenu only provides an empty Menu; onCreatePanelMenu fills it with the options menu,
        // and performIdentifierAction selects the about item as a tap would.
        Menu menu = new PopupMenu(main, main.l).getMenu();
        main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        menu.performIdentifierAction(R.id.about, 0);

        Intent e = shadowOf(main).getNextStartedActivity();
        assertEquals(About.class.getName(), e.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, e).setup().get();
        // The text is the first child of About's content view.
        TextView texte = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), texte.getText().toString());
    }

    @Test
    public void clicSurUneImage_afficheSaLegende() throws Exception {
        MainActivity main = ouvrir();
        // The slider's pager holds one view per image; touching the first one shows its caption in
        // a toast.
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.daimajia_slider_viewpager);
        View image = pager.getChildAt(0);
        String legende = ((TextView) image.findViewById(R.id.description)).getText().toString();
        assertFalse(legende.isEmpty());
        image.performClick();
        assertEquals(legende, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retour_deuxAppuisRapidesFermentLaPage() throws Exception {
        MainActivity main = ouvrir();
        // Key times are 10000 and 11000 ms: the first press only shows the hint toast, and a
        // second press 1000 ms later closes the page.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(10000, 10000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertEquals(main.getString(R.string.toast_clic), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(11000, 11000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void bete_afficheToDoSansOuvrirDePage() throws Exception {
        MainActivity main = ouvrir();
        // The item at position 4 only shows a "TO DO" toast and opens no page.
        main.l.performItemClick(null, 4, 4);
        assertEquals("TO DO", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void numeroVert_ouiAppelleLe143() throws Exception {
        MainActivity main = ouvrir();
        main.btnCall.performClick();
        AlertDialog dialogue = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive answer starts an ACTION_CALL intent to the number 143, seen once the looper
        // has run the click.
        dialogue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent appel = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, appel.getAction());
        assertEquals("tel:143", appel.getDataString());
    }
}
