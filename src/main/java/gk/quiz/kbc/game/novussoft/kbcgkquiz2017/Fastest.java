/*
 * Runs one timed ordering round: after a delay it shows a randomly chosen question, then deals its
 * four answers onto the four buttons in random positions. The player taps the buttons in the order
 * they think is correct. Each entry is split on '#': fields 0 to 3 hold the answers in correct
 * order and field 4 holds the question. setOption records in RightSeq which button holds each
 * answer, and check compares the tap order in UserAns against it once four taps are in. A win, a
 * wrong order or the 20-second timer running out all lead to showAnswers, whose close button opens
 * go to replay or leave.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Fastest extends Activity {
    TextView questionpannel, answerfield, clock;
    Button[] option = new Button[4];
    AdView adView;
    /**
     * Maps each answer position to the button showing it; the starting values lie outside 0..3, so
     * no tap can match until setOption overwrites all four.
     */
    int[] RightSeq = {5, 6, 7, 8};
    /**
     * Total countdown of 20 s, ticking every minTime (1 s); count's onTick assumes these 20
     * seconds when it computes timeTaken.
     */
    int maxTime = 20 * 1000;
    int minTime = 1 * 1000;
    CountDownTimer timer;
    Handler handler = new Handler();
    /**
     * Buttons and answer positions already paired by setOption; the two lists grow together and
     * reach four entries at the same time.
     */
    List<Integer> ButtonFilled = new ArrayList<>();
    List<Integer> optionSetID = new ArrayList<>();
    /**
     * Button indexes in the order they were tapped; a button is disabled once tapped, so this
     * holds at most four distinct indexes.
     */
    List<Integer> UserAns = new ArrayList<>();
    String entry, question, userSeq;
    String[] options_right;
    int timeTaken, win, height, width;
    int langcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fastest);
        height = Resources.getSystem().getDisplayMetrics().heightPixels;
        width = Resources.getSystem().getDisplayMetrics().widthPixels;
        Bundle extra = getIntent().getExtras();

        // Without extras, langcode keeps its default 0, which findView treats the same as an
        // explicit 0 by reading the fast_english array.
        if (extra != null)
            langcode = (Integer) extra.get("langcode");
        // findView must run first: it binds the views and picks entry, and setQuiz and the
        // listeners below rely on both.
        findView();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // setQuiz only posts delayed work, so the listeners attached after it are in place before
        // any button is enabled.
        setQuiz();
        // All four listeners do the same with their own index: record the tap, append the button
        // text to the answer line, lock and recolour the button, then let check decide whether the
        // round is over.
        option[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserAns.add(0);
                // Reading back the displayed text builds the sequence cumulatively, e.g. after
                // taps on A then B the field reads " A B".
                userSeq = String.valueOf(answerfield.getText());
                userSeq = userSeq.concat(" ");
                userSeq = userSeq.concat(String.valueOf(option[0].getText()));
                answerfield.setText(userSeq);
                option[0].setEnabled(false);
                option[0].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                option[0].setTextColor(getResources().getColor(R.color.colorPrimary));
                check();
            }
        });
        option[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserAns.add(1);
                userSeq = String.valueOf(answerfield.getText());
                userSeq = userSeq.concat(" ");
                userSeq = userSeq.concat(String.valueOf(option[1].getText()));
                answerfield.setText(userSeq);
                option[1].setEnabled(false);
                option[1].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                option[1].setTextColor(getResources().getColor(R.color.colorPrimary));
                check();
            }
        });
        option[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserAns.add(2);
                userSeq = String.valueOf(answerfield.getText());
                userSeq = userSeq.concat(" ");
                userSeq = userSeq.concat(String.valueOf(option[2].getText()));
                answerfield.setText(userSeq);
                option[2].setEnabled(false);
                option[2].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                option[2].setTextColor(getResources().getColor(R.color.colorPrimary));
                check();
            }
        });
        option[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAns.add(3);
                userSeq = String.valueOf(answerfield.getText());
                userSeq = userSeq.concat(" ");
                userSeq = userSeq.concat(String.valueOf(option[3].getText()));
                answerfield.setText(userSeq);
                option[3].setEnabled(false);
                option[3].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                option[3].setTextColor(getResources().getColor(R.color.colorPrimary));
                check();
            }
        });
    }

    private void findView() {
        questionpannel = (TextView) findViewById(R.id.qestion);
        answerfield = (TextView) findViewById(R.id.answerField);
        option[0] = (Button) findViewById(R.id.option0);
        option[1] = (Button) findViewById(R.id.option1);
        option[2] = (Button) findViewById(R.id.option2);
        option[3] = (Button) findViewById(R.id.option3);
        adView = (AdView) findViewById(R.id.adfastest);
        // Buttons stay disabled until setOption deals the answers, so no tap can reach check
        // before the timer exists.
        for (int i = 0; i < 4; i++)
            option[i].setEnabled(false);
        clock = (TextView) findViewById(R.id.clock);
        Random random = new Random();
        // Picks one of the first 15 entries (index 0..14), so each string array needs at least 15
        // items.
        int randomIndex = random.nextInt(15);
        Log.d("Random", String.valueOf(randomIndex));
        // langcode must be 0 or 1; these are the only values that assign entry.
        if (langcode == 0) {
            entry = getResources().getStringArray(R.array.fast_english)[randomIndex];
        } else if (langcode == 1)
            entry = getResources().getStringArray(R.array.fast_question)[randomIndex];

        // The entry needs at least five '#'-separated fields: index 4 is read here, and indexes
        // 0..3 are read by setOption and showAnswers.
        options_right = entry.split("#");
        question = options_right[4];
    }

    public void setQuiz() {
        //Show the question after 4 sec, then the options once it has been read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                questionpannel.setText(question);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOption();
                        // count starts only after the buttons are live, so timer is already set
                        // when any tap calls check and cancels it.
                        count();
                    }
                }, (question.length() * 50));
            }
        }, 4000);
    }

    public void setOption() {
        Random random_option = new Random();
        // Draws random (answer, button) pairs and keeps only those whose answer and button are
        // both unused, so the loop ends once each button holds a different answer.
        while (ButtonFilled.size() < 4) {
            int Option_number = random_option.nextInt(4);
            int Button_Number = random_option.nextInt(4);
            if (!optionSetID.contains(Option_number) && !ButtonFilled.contains(Button_Number)) {
                optionSetID.add(Option_number);
                ButtonFilled.add(Button_Number);
                // Example: answer 0 landing on button 2 stores RightSeq[0] = 2, meaning the first
                // correct tap is button 2.
                RightSeq[Option_number] = Button_Number;
                option[Button_Number].setEnabled(true);
                option[Button_Number].setText(options_right[Option_number]);
            }
        }
    }

    public void check() {
        // Nothing is judged until all four buttons are tapped; a partial sequence at timeout is
        // left to the timer's onFinish.
        if (UserAns.size() == 4)
            for (int i = 0; i < 4; i++) {
                // The i-th tap must be the button holding answer i; the Integer from UserAns is
                // unboxed for the comparison with the int.
                if (UserAns.get(i) == RightSeq[i])
                    if (i == 3) {
                        timer.cancel();
                        win = 1;
                        answerfield.setText("Time Taken: " + String.valueOf(timeTaken) + " Seconds");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAnswers();
                            }
                        }, 4000);
                        break;
                    } else
                        continue;
                else {
                    // The first mismatch ends the round at once as a loss, and the answers are
                    // shown immediately.
                    timer.cancel();
                    win = 0;
                    Log.d("Clock", String.valueOf(timeTaken));
                    showAnswers();
                    break;
                }
            }
    }

    public void showAnswers() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.fastest_answer, null, true);
        alertdialog.setView(view);
        TextView[] user = new TextView[4];
        TextView[] right = new TextView[4];
        user[0] = (TextView) view.findViewById(R.id.userans1);
        user[1] = (TextView) view.findViewById(R.id.userans2);
        user[2] = (TextView) view.findViewById(R.id.userans3);
        user[3] = (TextView) view.findViewById(R.id.userans4);
        right[0] = (TextView) view.findViewById(R.id.ans1);
        right[1] = (TextView) view.findViewById(R.id.ans2);
        right[2] = (TextView) view.findViewById(R.id.ans3);
        right[3] = (TextView) view.findViewById(R.id.ans4);
        final Button close = (Button) view.findViewById(R.id.close);
        TextView time = (TextView) view.findViewById(R.id.time);
        AdView adView = (AdView) view.findViewById(R.id.adfast_answer);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        time.setText("Time Taken:\n" + String.valueOf(timeTaken) + "Sec.");
        // Only a full sequence is echoed back; a timeout with fewer taps shows "---" in all four
        // rows, even for the taps already made.
        if (UserAns.size() == 4) {
            // UserAns holds button indexes, so each row reads its text from the button that was
            // tapped.
            user[0].setText(option[UserAns.get(0)].getText());
            user[1].setText(option[UserAns.get(1)].getText());
            user[2].setText(option[UserAns.get(2)].getText());
            user[3].setText(option[UserAns.get(3)].getText());

        } else
            for (int i = 0; i < 4; i++)
                user[i].setText("---");
        // Fields 0..3 of the entry are the correct order, wherever setOption placed them on the
        // buttons.
        right[0].setText(options_right[0]);
        right[1].setText(options_right[1]);
        right[2].setText(options_right[2]);
        right[3].setText(options_right[3]);

        final AlertDialog alert = alertdialog.create();
        // The dialog cannot be cancelled, so close, which leads on to go, is the only way forward.
        alert.setCancelable(false);
        alert.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Win/Loss", String.valueOf(win));
                alert.dismiss();
                go();
            }
        });

    }

    public void count() {
        timer = new CountDownTimer(maxTime, minTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                clock.setText("" + sec);
                // Seconds elapsed so far, e.g. 13400 ms left gives sec 13 and timeTaken 20 - 13 =
                // 7.
                timeTaken = 20 - (int) sec;
            }

            @Override
            public void onFinish() {
                clock.setText("0");
                // Disabling the buttons stops further taps, so check cannot run after the timeout.
                for (int i = 0; i < 4; i++)
                    option[i].setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAnswers();
                    }
                }, 4000);
            }
        }.start();
    }

    public void go() {
        // Offers a non-cancellable choice after a round: play finishes this screen and opens Quiz
        // with the same langcode, and back just finishes it.
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.start_back, null, true);
        Button start = (Button) view.findViewById(R.id.play);
        Button back = (Button) view.findViewById(R.id.back);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent game = new Intent(Fastest.this, Quiz.class);
                game.putExtra("langcode", langcode);
                startActivity(game);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        alertdialog.setView(view);
        final AlertDialog alert = alertdialog.create();
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed round stops its clock and the answers still to come.
        handler.removeCallbacksAndMessages(null);
        if (timer != null)
            timer.cancel();
    }
}
