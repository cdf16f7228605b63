/*
 * Robolectric tests for EbolaMsg, the topic page that plays a spoken narration, checking its
 * title, its text, its track, the play, pause and stop buttons, the back key and the call dialog.
 * Most tests build EbolaMsg directly with the "activity" and "lang" extras through ouvrir; the
 * first one instead walks from MainActivity through LangueActivity. The @Before hooks record the
 * shadow of every MediaPlayer the app creates in lecteurs, and lecteursQuiJouent counts the
 * started ones, so a test can prove that only one narration plays at a time.
 */
package com.welrozo.jeff.preventionebola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EbolaMsgTest {
    /**
     * Shadows of the players created during the current test, filled by the create listener; JUnit
     * builds a new test object for each test, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> lecteurs = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void decrireLesPistes() {
        // Le MediaPlayer de Robolectric ne connait une piste que si on la lui decrit
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((lecteur, ombre) -> lecteurs.add(ombre));
    }

    /**
     * Counts the recorded players in STARTED state; if an old narration kept playing beside a new
     * one, this would return 2 instead of 1.
     */
    private int lecteursQuiJouent() {
        int n = 0;
        for (ShadowMediaPlayer lecteur : lecteurs) {
            if (lecteur.getState() == State.STARTED) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void langueEtSujetChoisis_ouvrentLeSujetEtSaNarration() throws Exception {
        // No alert server runs in this class, so the network is reported absent and MainActivity
        // falls back to its slogan without waiting on a request.
        MainActivityTest.horsLigne();
        MainActivity main = MainActivityTest.ouvrir();
        // Position 8 of the language list is the one that sends "Swahili" in the "lang" extra.
        main.l.performItemClick(null, 8, 8);
        Intent k = shadowOf(main).getNextStartedActivity();
        assertEquals("Swahili", k.getStringExtra("lang"));

        LangueActivity langue = Robolectric.buildActivity(LangueActivity.class, k).setup().get();
        // Position 1 of the topic list opens EbolaMsg on the symptom topic, as the title and text
        // checks below confirm.
        langue.l.performItemClick(null, 1, 1);
        Intent i = shadowOf(langue).getNextStartedActivity();
        assertEquals(EbolaMsg.class.getName(), i.getComponent().getClassName());

        EbolaMsg msg = Robolectric.buildActivity(EbolaMsg.class, i).setup().get();
        assertEquals(msg.getString(R.string.titre_symptome), msg.getTitle().toString());
        assertEquals(msg.getString(R.string.msg_ebola_symptoms), msg.textMsg.getText().toString());
        assertEquals(R.raw.symptomebolaswahili, shadowOf(msg.mp).getSourceResId());
        assertTrue(msg.mp.isPlaying());
        assertEquals(1, lecteursQuiJouent());
    }

    /**
     * Skips the two list pages by giving EbolaMsg the same extras they would send: a topic key
     * such as "prevent", "symptom" or "contact", and a language name.
     */
    private EbolaMsg ouvrir(String activite, String lang) {
        Intent i = new Intent().putExtra("activity", activite).putExtra("lang", lang);
        return Robolectric.buildActivity(EbolaMsg.class, i).setup().get();
    }

    @Test
    public void lectureArretEtPause_agissentSurLaNarrationEnCours() {
        EbolaMsg msg = ouvrir("prevent", "Wolof");
        MediaPlayer narration = msg.mp;
        assertTrue(narration.isPlaying());

        // Play toggles: after pause it resumes, pressed again it pauses, and the third press
        // leaves the narration playing before stop.
        msg.btnPause.performClick();
        assertFalse(narration.isPlaying());
        msg.btnPlay.performClick();
        assertTrue(narration.isPlaying());
        msg.btnPlay.performClick();
        assertFalse(narration.isPlaying());
        msg.btnPlay.performClick();

        // Stop puts the player back in IDLE with nothing playing, while msg.mp still names the
        // Wolof prevention track, so play can start it again.
        msg.btnStop.performClick();
        assertEquals(State.IDLE, shadowOf(narration).getState());
        assertEquals(0, lecteursQuiJouent());
        assertEquals(R.raw.preventebolawolof, shadowOf(msg.mp).getSourceResId());
        msg.btnPlay.performClick();
        assertTrue(msg.mp.isPlaying());

        MediaPlayer relancee = msg.mp;
        // Back releases the current player, which leaves it in END, and closes the page.
        msg.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(State.END, shadowOf(relancee).getState());
        assertTrue(msg.isFinishing());
    }

    @Test
    public void beteSansPiste_leSujetSOuvreEtLesBoutonsNeFontRien() {
        Intent i = new Intent().putExtra("activity", "prevent").putExtra("lang", "Bété");
        ActivityController<EbolaMsg> ecran = Robolectric.buildActivity(EbolaMsg.class, i).setup();
        EbolaMsg msg = ecran.get();
        assertEquals(msg.getString(R.string.titre_prevent), msg.getTitle().toString());
        // This language has no narration, so no player exists; the buttons and the pause, resume,
        // stop and destroy callbacks below must all run without one.
        assertNull(msg.mp);
        msg.btnPlay.performClick();
        msg.btnPause.performClick();
        msg.btnStop.performClick();
        ecran.pause().resume().pause().stop().destroy();
        msg.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(msg.isFinishing());
    }

    @Test
    public void anglais_leSujetSAfficheEnAnglais() {
        EbolaMsg msg = ouvrir("symptom", "Anglais-B");
        // The "Anglais-B" language switches the page to English, so both the title and the app's
        // other strings resolve to English text.
        assertEquals("Ebola symptoms", msg.getTitle().toString());
        assertEquals("Fever", msg.getString(R.string.fievre));
    }

    @Test
    public void numeroVert_ouiAppelleLe143EtNonNeFaitRien() {
        EbolaMsg msg = ouvrir("contact", "Dioula");
        // The negative answer starts nothing; the looper is idled so that any work posted by the
        // dialog would already have run.
        msg.btnCall.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(msg).getNextStartedActivity());

        msg.btnCall.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent appel = shadowOf(msg).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, appel.getAction());
        assertEquals("tel:143", appel.getDataString());
    }
}
