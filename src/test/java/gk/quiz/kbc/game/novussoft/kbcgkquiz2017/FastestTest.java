/*
 * Drives the Fastest screen through Home under Robolectric and checks how a round ends: answered
 * in order, out of order, or left to the clock, and what play-again and back then do. Each test
 * starts the screen with Launch.start, which taps a mode and a language on Home. Launch.ask then
 * waits for the question and its options and returns the bank entry, whose fields 0 to 3 are the
 * options in their right order. All timing rests on Launch.idle advancing the main looper's clock.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.OPTIONS;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.ask;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.button;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.idle;
import static gk.quiz.kbc.game.novussoft.kbcgkquiz2017.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FastestTest {
    /**
     * Rows of the answers dialog: USER_ROWS show the order the player tapped, RIGHT_ROWS the right
     * order.
     */
    static final int[] USER_ROWS = {R.id.userans1, R.id.userans2, R.id.userans3, R.id.userans4};
    static final int[] RIGHT_ROWS = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};

    /**
     * The button is found by its shown text, so screen position doesn't matter. The checks around
     * the click require each option to be enabled before its tap and disabled by it, so it can be
     * tapped only once.
     */
    static void tap(Fastest fastest, String option) {
        Button button = button(fastest, option);
        assertTrue(button.isEnabled());
        button.performClick();
        assertFalse(button.isEnabled());
    }

    /**
     * Always compares four rows, so expected needs at least four values. An entry from ask carries
     * a fifth field, the question, which is ignored here.
     */
    static void assertRows(Dialog dialog, int[] rows, String... expected) {
        for (int i = 0; i < 4; i++)
            assertEquals(expected[i], text(dialog.findViewById(rows[i])));
    }

    @Test
    public void theRightOrderShowsTheTimeThenTheAnswers() {
        Fastest fastest = Launch.start(Fastest.class, R.id.fastest, R.id.hindi);
        // right holds the options in the right order. A Hindi start draws from fast_question and
        // an English one from fast_english.
        String[] right = ask(fastest, R.id.qestion, R.array.fast_question);
        for (int i = 0; i < 4; i++)
            tap(fastest, right[i]);
        // A right order shows the time taken at once but holds the answers back: the latest dialog
        // stays closed until 4 s pass.
        assertTrue(text(fastest.findViewById(R.id.answerField)).startsWith("Time Taken: "));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle(4000);
        Dialog answers = ShadowDialog.getLatestDialog();
        assertTrue(answers.isShowing());
        assertRows(answers, USER_ROWS, right);
        assertRows(answers, RIGHT_ROWS, right);
    }

    @Test
    public void aWrongOrderShowsTheAnswersAtOnce() {
        Fastest fastest = Launch.start(Fastest.class, R.id.fastest, R.id.english);
        String[] right = ask(fastest, R.id.qestion, R.array.fast_english);
        // Tapping from last to first gives a wrong order for any four distinct options.
        for (int i = 3; i >= 0; i--)
            tap(fastest, right[i]);
        // A wrong order lists each tapped option after a space, and the answers dialog opens with
        // no wait.
        assertEquals(" " + right[3] + " " + right[2] + " " + right[1] + " " + right[0],
                text(fastest.findViewById(R.id.answerField)));
        Dialog answers = ShadowDialog.getLatestDialog();
        assertTrue(answers.isShowing());
        assertRows(answers, USER_ROWS, right[3], right[2], right[1], right[0]);
        assertRows(answers, RIGHT_ROWS, right);
    }

    @Test
    public void aRoundThatRunsOutShowsDashes() {
        Fastest fastest = Launch.start(Fastest.class, R.id.fastest, R.id.english);
        String[] right = ask(fastest, R.id.qestion, R.array.fast_english);
        tap(fastest, right[0]);
        // 20 s of looper time with one option tapped runs the clock to 0, and every option ends
        // disabled.
        idle(20000);
        assertEquals("0", text(fastest.findViewById(R.id.clock)));
        for (int id : OPTIONS)
            assertFalse(fastest.findViewById(id).isEnabled());
        idle(4000);
        Dialog answers = ShadowDialog.getLatestDialog();
        assertTrue(answers.isShowing());
        // Every user row reads ---, even the option tapped before time ran out.
        assertRows(answers, USER_ROWS, "---", "---", "---", "---");
        assertRows(answers, RIGHT_ROWS, right);
    }

    /** Closes the answers of a lost round and returns the play-again dialog. */
    static Dialog playAgain(Fastest fastest, int bank) {
        // Answers in reverse so the round is lost and its answers open at once, letting close be
        // tapped without waiting.
        String[] right = ask(fastest, R.id.qestion, bank);
        for (int i = 3; i >= 0; i--)
            tap(fastest, right[i]);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        return again;
    }

    @Test
    public void afterTheAnswersPlayOpensQuizInTheSameLanguageAndBackCloses() {
        Fastest fastest = Launch.start(Fastest.class, R.id.fastest, R.id.hindi);
        playAgain(fastest, R.array.fast_question).findViewById(R.id.play).performClick();
        Intent quiz = shadowOf(fastest).getNextStartedActivity();
        assertEquals(Quiz.class.getName(), quiz.getComponent().getClassName());
        // Play keeps the round's language: Hindi gives langcode 1 in the Quiz intent, as it does
        // from Home.
        assertEquals(1, quiz.getIntExtra("langcode", -1));
        assertTrue(fastest.isFinishing());

        fastest = Launch.start(Fastest.class, R.id.fastest, R.id.english);
        playAgain(fastest, R.array.fast_english).findViewById(R.id.back).performClick();
        // Back starts no activity, yet still finishes the screen.
        assertNull(shadowOf(fastest).getNextStartedActivity());
        assertTrue(fastest.isFinishing());
    }

    @Test
    public void backStopsARunningRoundAndAWonRoundsAnswers() {
        ActivityController<Fastest> round = Launch.open(Fastest.class, R.id.fastest, R.id.english);
        ask(round.get(), R.id.qestion, R.array.fast_english);
        // Back while the question is still being shown. assertClosesQuietly then destroys the
        // screen and waits a minute to check that no timer opens a dialog afterwards.
        round.get().onBackPressed();
        Launch.assertClosesQuietly(round);

        round = Launch.open(Fastest.class, R.id.fastest, R.id.english);
        String[] right = ask(round.get(), R.id.qestion, R.array.fast_english);
        for (int i = 0; i < 4; i++)
            tap(round.get(), right[i]);
        // Back inside the 4 s before a won round's answers appear; that dialog must not show once
        // the screen is destroyed.
        round.get().onBackPressed();
        Launch.assertClosesQuietly(round);
    }
}
