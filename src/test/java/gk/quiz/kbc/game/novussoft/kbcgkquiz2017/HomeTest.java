package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startsOnHomeWithItsButtonsAndBanner() {
        assertEquals(Home.class.getName(), Launch.launcher().getComponent().getClassName());
        Home home = Launch.home();
        assertEquals("Fastest Finger", ((Button) home.findViewById(R.id.fastest)).getText().toString());
        assertEquals("Direct Play", ((Button) home.findViewById(R.id.directplay)).getText().toString());
        assertEquals("Rate Us", ((Button) home.findViewById(R.id.rateus)).getText().toString());
        assertEquals("Exit", ((Button) home.findViewById(R.id.exit)).getText().toString());
        assertTrue(home.findViewById(R.id.adhome) instanceof AdView);
    }

    @Test
    public void fastestFingerInHindiStartsFastestWithLangcode1() {
        Intent started = Launch.choose(Launch.home(), R.id.fastest, R.id.hindi);
        assertEquals(Fastest.class.getName(), started.getComponent().getClassName());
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
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(home.PLAY_STORE, rate.getDataString());
    }

    @Test
    public void exitClosesHome() {
        Home home = Launch.home();
        home.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }
}
