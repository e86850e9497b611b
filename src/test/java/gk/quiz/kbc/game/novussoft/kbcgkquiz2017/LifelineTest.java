/*
 * Exercises the Quiz screen's lifelines, opened through Direct Play: poll, phone, change question
 * and fifty. Each test asks a question with QuizTest.ask and uses a lifeline. Where a lifeline
 * should then be spent, the test locks the right answer with QuizTest.lock and waits 4 s for the
 * next question before checking the button. The phone tests set ShadowMediaPlayer clip timing so
 * clips finish within the simulated clock. They also check that the question clock pauses during a
 * call and resumes only for the question it belongs to.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.OPTIONS;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.button;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.idle;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.text;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.QuizTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LifelineTest {

    /**
     * Lifeline tests that need no particular language play in English.
     */
    static Quiz quiz() {
        return Launch.start(Quiz.class, R.id.directplay, R.id.english);
    }

    @Test
    public void pollGivesTheRightButton40To89PercentOnce() {
        Quiz quiz = quiz();
        String[] entry = ask(quiz);
        quiz.findViewById(R.id.poll).performClick();
        Dialog poll = ShadowDialog.getLatestDialog();
        int[] bars = {R.id.progressA, R.id.progressB, R.id.progressC, R.id.progressD};
        int[] shares = {R.id.textA, R.id.textB, R.id.textC, R.id.textD};
        int total = 0;
        for (int i = 0; i < 4; i++) {
            // Each bar's progress is the share, and its text must show the same number followed by
            // a percent sign.
            int share = ((ProgressBar) poll.findViewById(bars[i])).getProgress();
            assertEquals(share + "%", text(poll.findViewById(shares[i])));
            total += share;
            // Bars A to D pair with option0 to option3 in order. The right bar is the one whose
            // option shows entry[0].
            if (quiz.findViewById(OPTIONS[i]) == button(quiz, entry[0]))
                assertTrue(share >= 40 && share <= 89);
        }
        // Shares may sum to under 100 but never over it.
        assertTrue(total <= 100);
        poll.findViewById(R.id.pollback).performClick();
        assertFalse(poll.isShowing());

        QuizTest.lock(quiz, button(quiz, entry[0]));
        idle(4000);
        ask(quiz);
        // Poll is spent after one use, while the unused phone stays enabled on the next question.
        assertFalse(quiz.findViewById(R.id.poll).isEnabled());
        assertTrue(quiz.findViewById(R.id.phone).isEnabled());
    }

    static DataSource clip(Quiz quiz, int raw) {
        // Builds the android.resource URI of a raw clip so it can be compared with the player's
        // data source.
        return DataSource.toDataSource("android.resource://" + quiz.getPackageName() + "/" + raw);
    }

    /** Calls on the phone lifeline and returns its dialog, ringing. */
    static AlertDialog call(Quiz quiz) {
        // Every clip reports a 200 ms duration and no preparation delay, so playback completes
        // within the tests' idle steps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        quiz.findViewById(R.id.phone).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void listen(Quiz quiz) {
        call(quiz).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void phoneRingsThenTheRightLetterAndTheClockResumesForThatQuestionOnly() {
        Quiz quiz = Launch.start(Quiz.class, R.id.directplay, R.id.hindi);
        String[] entry = ask(quiz);
        // 3 s into the question the clock shows a value that must return after the call.
        idle(3000);
        String saved = text(quiz.findViewById(R.id.clock));
        AlertDialog call = call(quiz);
        // quiz.call is the player, and the ringing clip plays before the dialog is answered.
        assertEquals(clip(quiz, R.raw.jio), shadowOf(quiz.call).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.call).getState());
        assertEquals("Turn On Volume",
                text(call.findViewById(android.support.v7.appcompat.R.id.alertTitle)));

        // Accepting the call plays the right option's letter clip; idle(0) runs what the click
        // posted.
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        int right = 0;
        while (quiz.findViewById(OPTIONS[right]) != button(quiz, entry[0]))
            right++;
        // The expected clip is R.raw.a plus the right option's index, so option2 gives R.raw.a +
        // 2.
        assertEquals(clip(quiz, R.raw.a + right), shadowOf(quiz.call).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(quiz.call).getState());
        // The clock is blank while the letter plays and shows saved again 4 s later, so it paused
        // rather than ran.
        assertEquals("", text(quiz.findViewById(R.id.clock)));
        idle(4000);
        assertEquals(saved, text(quiz.findViewById(R.id.clock)));
        QuizTest.lock(quiz, button(quiz, entry[0]));
        idle(4000);
        ask(quiz);
        // The next question's clock starts at 30 instead of the saved value.
        assertEquals("30", text(quiz.findViewById(R.id.clock)));
    }

    /** Waits, then asserts that no stray clock has shown Lost: the latest dialog stays closed. */
    static void assertNoLateLoss(long millis) {
        idle(millis);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneRestartsNoClockAfterALockOrAChangeOrOnAnUntimedLevel() {
        Quiz quiz = quiz();
        String[] entry = ask(quiz);
        // Case one: listen, then lock. The 25 s wait on the next question stays under its 30 s
        // clock, so only a clock left running by the call could show Lost.
        listen(quiz);
        QuizTest.lock(quiz, button(quiz, entry[0]));
        idle(4000);
        ask(quiz);
        assertNoLateLoss(25000);

        quiz = quiz();
        ask(quiz);
        listen(quiz);
        idle(3000);
        // Case two: change question 3 s after the call. The 28 s wait after the new question
        // likewise stays under 30 s.
        quiz.findViewById(R.id.chque).performClick();
        ask(quiz);
        assertNoLateLoss(28000);

        quiz = quiz();
        // Case three: ten right answers reach level index 10. There a call followed by a full
        // minute brings no loss, and the clock stays blank.
        for (int number = 0; number < 10; number++) {
            QuizTest.lock(quiz, button(quiz, ask(quiz)[0]));
            idle(4000);
        }
        ask(quiz);
        listen(quiz);
        assertNoLateLoss(60000);
        assertEquals("", text(quiz.findViewById(R.id.clock)));
    }

    @Test
    public void changePutsANewQuestionAtTheSameLevel() {
        Quiz quiz = quiz();
        QuizTest.lock(quiz, button(quiz, ask(quiz)[0]));
        idle(4000);
        String[] entry = ask(quiz);
        quiz.findViewById(R.id.chque).performClick();
        // Change blanks the question and disables every option and lifeline until the new question
        // is read. The level label stays at 1.
        assertEquals("", text(quiz.findViewById(R.id.questionpanel)));
        QuizTest.assertNothingToTap(quiz);
        assertEquals(QuizTest.level(quiz, 1), text(quiz.findViewById(R.id.pause)));
        // Field 4 of the two entries differs, so a new question was drawn.
        assertNotEquals(entry[4], ask(quiz)[4]);
    }

    @Test
    public void fiftyFiftyBlanksTwoWrongOptions() {
        Quiz quiz = quiz();
        String[] entry = ask(quiz);
        quiz.findViewById(R.id.fifty).performClick();
        int blank = 0;
        for (int id : OPTIONS) {
            Button option = (Button) quiz.findViewById(id);
            if (text(option).isEmpty()) {
                assertFalse(option.isEnabled());
                blank++;
            }
        }
        // Exactly two options are blanked and disabled, and the right one stays tappable.
        assertEquals(2, blank);
        assertTrue(button(quiz, entry[0]).isEnabled());
    }
}
