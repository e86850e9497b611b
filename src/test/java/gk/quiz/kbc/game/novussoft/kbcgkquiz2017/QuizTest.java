/*
 * Plays the Quiz screen through Direct Play and checks its levels: a right lock, a wrong lock, the
 * clock running out, finishing all fifteen levels, and leaving. ask searches every bank in BANKS;
 * field 0 of the entry is the right answer and field 1 a wrong one. After lock returns, the
 * colours show 2 s later and the next level or result dialog 2 s after that, so tests idle 4 s
 * between questions. level reads the label expected in the pause view.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.OPTIONS;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.button;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.idle;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Covers both languages and all three difficulties, so one lookup serves any game at any
     * level.
     */
    static final int[] BANKS = {R.array.english_easy, R.array.english_medium, R.array.english_hard,
            R.array.hindi_easy, R.array.hindi_midium, R.array.hindi_hard};

    static String[] ask(Quiz quiz) {
        return Launch.ask(quiz, R.id.questionpanel, BANKS);
    }

    /** Taps an option and locks it in the Lock dialog; the answer is judged 1 s later. */
    static void lock(Quiz quiz, Button option) {
        option.performClick();
        Dialog lock = ShadowDialog.getLatestDialog();
        // The Lock dialog names the option it confirms, and its play button commits it.
        assertEquals("Lock : " + option.getText(), text(lock.findViewById(R.id.titleofalert)));
        lock.findViewById(R.id.play).performClick();
        idle(1000);
    }

    static int color(Button button) {
        // The cast requires the background to be a plain ColorDrawable.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    static void assertNothingToTap(Quiz quiz) {
        for (int i = 0; i < 4; i++) {
            // Checks the first four entries of quiz.option and quiz.lifelines.
            assertFalse(quiz.option[i].isEnabled());
            assertFalse(quiz.lifelines[i].isEnabled());
        }
    }

    static String level(Quiz quiz, int number) {
        // Indexes R.array.level, so 0 is the first question's label and 14 the fifteenth's.
        return quiz.getResources().getStringArray(R.array.level)[number];
    }

    @Test
    public void aRightLockGoesGreenAndOnToTheNextLevel() {
        Quiz quiz = Launch.start(Quiz.class, R.id.directplay, R.id.english);
        assertEquals(level(quiz, 0), text(quiz.findViewById(R.id.pause)));
        String[] first = ask(quiz);
        Button right = button(quiz, first[0]);
        lock(quiz, right);
        // Options and lifelines are disabled right after locking. They stay disabled after the
        // level changes until the new question has been read.
        assertNothingToTap(quiz);
        idle(2000);
        assertEquals(quiz.getColor(R.color.green), color(right));
        idle(2000);
        assertEquals(level(quiz, 1), text(quiz.findViewById(R.id.pause)));
        assertNothingToTap(quiz);
        // A different field 4 shows that the next level drew a new question.
        assertNotEquals(first[4], ask(quiz)[4]);
    }

    @Test
    public void fifteenRightAnswersCompleteTheGame() {
        Quiz quiz = Launch.start(Quiz.class, R.id.directplay, R.id.hindi);
        // Fifteen right answers in Hindi, each level label checked before its question.
        for (int number = 0; number < 15; number++) {
            assertEquals(level(quiz, number), text(quiz.findViewById(R.id.pause)));
            lock(quiz, button(quiz, ask(quiz)[0]));
            idle(4000);
        }
        Dialog completed = ShadowDialog.getLatestDialog();
        assertEquals("Completed", text(completed.findViewById(R.id.titleofalert)));
        completed.findViewById(R.id.back).performClick();
        // On Completed, back views the store listing.
        Launch.assertViews(quiz, quiz.PLAY_STORE);
        completed.findViewById(R.id.play).performClick();
        idle(0);
        assertTrue(quiz.isDestroyed());
        // Play on Completed destroys this Quiz and starts another, found as the resumed Quiz among
        // the activities the lifecycle monitor tracks.
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (resumed instanceof Quiz)
                quiz = (Quiz) resumed;
        assertFalse(quiz.isDestroyed());
        // The new game starts again at level 0.
        assertEquals(level(quiz, 0), text(quiz.findViewById(R.id.pause)));
        ask(quiz);
    }

    @Test
    public void aWrongLockLosesWithRateUsAndHome() {
        Quiz quiz = Launch.start(Quiz.class, R.id.directplay, R.id.english);
        String[] entry = ask(quiz);
        Button wrong = button(quiz, entry[1]);
        lock(quiz, wrong);
        idle(2000);
        assertEquals(quiz.getColor(R.color.red), color(wrong));
        assertEquals(quiz.getColor(R.color.green), color(button(quiz, entry[0])));
        idle(2000);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals("Lost", text(lost.findViewById(R.id.titleofalert)));
        // Lost can't be cancelled away, so the player must pick back or play.
        assertFalse(shadowOf(lost).isCancelable());
        lost.findViewById(R.id.back).performClick();
        Launch.assertViews(quiz, quiz.PLAY_STORE);
        // Back views the store listing but keeps the game open; only play finishes it.
        assertFalse(quiz.isFinishing());
        lost.findViewById(R.id.play).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theClockRunningOutLoses() {
        Quiz quiz = Launch.start(Quiz.class, R.id.directplay, R.id.english);
        ask(quiz);
        idle(30000);
        // After 30 s the clock reads Rate Us instead of a number, every option is disabled and
        // Lost shows.
        assertEquals("Rate Us", text(quiz.findViewById(R.id.clock)));
        for (int id : OPTIONS)
            assertFalse(quiz.findViewById(id).isEnabled());
        assertEquals("Lost", text(ShadowDialog.getLatestDialog().findViewById(R.id.titleofalert)));
    }

    @Test
    public void quitAndBackCloseQuizAndTheClockOpensTheStore() {
        ActivityController<Quiz> game = Launch.open(Quiz.class, R.id.directplay, R.id.english);
        Quiz quiz = game.get();
        ask(quiz);
        // Tapping the clock mid-question views the store listing.
        quiz.findViewById(R.id.clock).performClick();
        Launch.assertViews(quiz, quiz.PLAY_STORE);
        quiz.findViewById(R.id.quit).performClick();
        Launch.assertClosesQuietly(game);

        game = Launch.open(Quiz.class, R.id.directplay, R.id.english);
        // Back before any question is read also finishes Quiz, and no dialog appears afterwards.
        game.get().onBackPressed();
        Launch.assertClosesQuietly(game);
    }
}
