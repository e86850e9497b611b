package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app as its manifest does, follows Home's taps, and reads the rounds that follow. */
final class Launch {
    static final int[] OPTIONS = {R.id.option0, R.id.option1, R.id.option2, R.id.option3};

    static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static Home home() {
        return Robolectric.buildActivity(Home.class, launcher()).setup().get();
    }

    /** Taps a mode button, then a language in the options dialog; returns what Home started. */
    static Intent choose(Home home, int mode, int language) {
        home.findViewById(mode).performClick();
        ShadowDialog.getLatestDialog().findViewById(language).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, int mode, int language) {
        return Robolectric.buildActivity(screen, choose(home(), mode, language)).setup();
    }

    static <T extends Activity> T start(Class<T> screen, int mode, int language) {
        return open(screen, mode, language).get();
    }

    /** Destroys a finishing screen as the system does, then waits a minute for any late dialog. */
    static void assertClosesQuietly(ActivityController<?> screen) {
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        Dialog last = ShadowDialog.getLatestDialog();
        idle(60000);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** Asserts that the screen's last start was ACTION_VIEW of the given address. */
    static void assertViews(Activity screen, String address) {
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(address, view.getDataString());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits 4 s for the question, then 50 ms a character for the options; returns the entry asked. */
    static String[] ask(Activity screen, int panel, int... banks) {
        idle(4000);
        String question = text(screen.findViewById(panel));
        idle(question.length() * 50);
        for (int bank : banks)
            for (String entry : screen.getResources().getStringArray(bank))
                if (entry.endsWith("#" + question))
                    return entry.split("#");
        throw new AssertionError("no entry asks " + question);
    }

    static Button button(Activity screen, String option) {
        for (int id : OPTIONS)
            if (text(screen.findViewById(id)).equals(option))
                return (Button) screen.findViewById(id);
        throw new AssertionError("no button shows " + option);
    }
}
