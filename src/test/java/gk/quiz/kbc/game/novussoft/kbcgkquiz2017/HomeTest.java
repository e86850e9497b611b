/*
 * Checks Home as the launcher screen: its labels and banner, and what each button starts. Launch
 * resolves the manifest's launch intent and taps a mode, then a language.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startsOnHomeWithItsButtonsAndBanner() {
        // The package's launch intent resolves to Home, so Home is the entry screen.
        assertEquals(Home.class.getName(), Launch.launcher().getComponent().getClassName());
        Home home = Launch.home();
        assertEquals("Fastest Finger", text(home.findViewById(R.id.fastest)));
        assertEquals("Direct Play", text(home.findViewById(R.id.directplay)));
        assertEquals("Rate Us", text(home.findViewById(R.id.rateus)));
        assertEquals("Exit", text(home.findViewById(R.id.exit)));
        // Only the banner view's type is checked.
        assertTrue(home.findViewById(R.id.adhome) instanceof AdView);
    }

    @Test
    public void fastestFingerInHindiStartsFastestWithLangcode1() {
        Intent started = Launch.choose(Launch.home(), R.id.fastest, R.id.hindi);
        assertEquals(Fastest.class.getName(), started.getComponent().getClassName());
        // The language picks the langcode extra, Hindi 1 and English 0. It is read with -1 as the
        // default, so a missing extra fails the test.
        assertEquals(1, started.getIntExtra("langcode", -1));
    }

    @Test
    public void directPlayInEnglishStartsQuizWithLangcode0() {
        Intent started = Launch.choose(Launch.home(), R.id.directplay, R.id.english);
        assertEquals(Quiz.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("langcode", -1));
    }

    @Test
    public void rateUsViewsTheStoreListing() {
        Home home = Launch.home();
        home.findViewById(R.id.rateus).performClick();
        // Rate Us must start ACTION_VIEW of Home's PLAY_STORE address.
        Launch.assertViews(home, home.PLAY_STORE);
    }

    @Test
    public void exitClosesHome() {
        Home home = Launch.home();
        home.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }
}
