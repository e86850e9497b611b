package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its manifest does, and follows Home's mode and language taps. */
final class Launch {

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

    static <T extends Activity> T start(Class<T> screen, int mode, int language) {
        return Robolectric.buildActivity(screen, choose(home(), mode, language)).setup().get();
    }
}
