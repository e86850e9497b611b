/*
 * Runs one quiz game screen of up to fifteen rounds. setQuiz() starts each round through delayed
 * steps on one shared Handler: it draws a random question from a string array chosen by language
 * and round, then shuffles its four options onto the buttons. Tapping an option opens a confirm
 * dialog. Locking it stops the clock and any pending steps, then right() or wrong() colours the
 * choice and leads to the next round, complete() or Lost(). Rounds 0 to 9 run a CountDownTimer
 * whose expiry also calls Lost(), while later rounds are untimed. Four one-time lifelines read the
 * same round state: CorrectButton, the time fields and the life flags.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each round's state lives in fields shared by the click listeners, the Handler runnables and the
 * timer callbacks, all of which run on the main thread.
 */
public class Quiz extends Activity {


    /**
     * Buttons 0 to 3 hold the shuffled options; their indices are what CorrectButton, lock() and
     * fifty() refer to.
     */
    Button option[] = new Button[4];
    TextView clock, answerfield, questionpannel;
    /**
     * lifelines follows findView(): 0 opens the poll, 1 the phone call, 2 swaps the question and 3
     * hides two wrong options. life[] uses the same indices.
     */
    Button level, quit, lifelines[] = new Button[4];

    /**
     * Entries of the string array chosen by getQuestion() for the current language and round.
     */
    String Questions[];
    /**
     * Split pieces of the chosen entry; index 0 is the correct answer and index 4 the question
     * text.
     */
    String Options[];
    /**
     * Button index showing Options[0]. setOptions() sets it, and lock(), wrong(), Poll(), fifty()
     * and the phone lifeline read it.
     */
    int CorrectButton;
    CountDownTimer timer;
    Handler handler = new Handler();
    /**
     * Whole seconds left at the latest tick; tempTime is the same value in milliseconds, which the
     * phone lifeline copies into time.
     */
    long sec;
    int tempTime;
    // 1818 marks "no remaining time saved by the phone lifeline"
    int time = 1818;
    /**
     * Full length of a timed question in ms; getQuestion() changes it only for the English arrays.
     * MinTime is the tick interval.
     */
    int MaxTime = 30000;
    int MinTime = 1000;
    String Question;
    MediaPlayer call;

    /**
     * true while the lifeline with the same index is unused; checkLifeline() re-enables only these
     * at each round.
     */
    boolean life[] = {true, true, true, true};

    int width, height, langCode;

    String PLAY_STORE = "https://play.google.com/store/apps/details?id=gk.quiz.kbc.game.novussoft.kbcgkquiz2017";

    /**
     * Zero-based count of correct answers, so also the index of the current round: it picks the
     * level label, the difficulty array and whether a timer runs.
     */
    int Question_Number = 0;

    /**
     * Working lists for setOptions(): buttons already filled and option indices already placed.
     */
    List<Integer> ButtonFilled = new ArrayList<>();
    List<Integer> OptionSetId = new ArrayList<>();
    /**
     * Indices of every question drawn in this game; a recreated activity starts with an empty
     * list.
     */
    List<Integer> AskedQuestions = new ArrayList<>();
    AdView adView, adView1;
    /**
     * Full-screen ad loaded here and shown from Lost() only if it has finished loading.
     */
    InterstitialAd inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // When the Intent carries no extras, langCode keeps 0, which getQuestion() treats as
        // English.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            langCode = (int) extra.get("langcode");
        }

        // One request is shared by both banners; the interstitial gets its own.
        AdRequest adRequest = new AdRequest.Builder().build();
        inter = new InterstitialAd(this);
        inter.setAdUnitId(getResources().getString(R.string.inter));
        inter.loadAd(new AdRequest.Builder().build());
        adView = (AdView) findViewById(R.id.adquiz);
        adView.loadAd(adRequest);

        adView1 = (AdView) findViewById(R.id.adquiz1);
        adView1.loadAd(adRequest);

        height = Resources.getSystem().getDisplayMetrics().heightPixels;
        width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // findView() must run before setQuiz() and the listeners below, since both use the views
        // it looks up; it also leaves every option and lifeline disabled.
        findView();

        // The first round starts before the listeners are set. Nothing becomes clickable until
        // setQuiz()'s delayed steps run, and those run only after onCreate() returns.
        setQuiz();
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each option only opens the confirm dialog; nothing is decided until Lock is pressed
        // there.
        option[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lock(0);
            }
        });
        option[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lock(1);
            }
        });
        option[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lock(2);
            }
        });
        option[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lock(3);
            }
        });

        // Swaps the current question for a new one in the same round without counting it. The old
        // index stays in AskedQuestions, so it is not drawn again.
        lifelines[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                questionpannel.setText("");
                int i;
                for (i = 0; i < 4; i++) {
                    option[i].setText("");
                }
                // Stops the running countdown, and one the phone lifeline has yet to restart, so
                // neither can end the game while the new question loads. setQuiz() starts a new one
                // through count().
                timer.cancel();
                handler.removeCallbacksAndMessages(null);

                lifelines[2].setBackground(getResources().getDrawable(R.drawable.refreshend));
                lifelines[2].setEnabled(false);
                life[2] = false;
                for (i = 0; i < 4; i++) {
                    option[i].setText("");
                }
                setQuiz();

            }
        });

        // The poll dialog leaves the clock running.
        lifelines[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lifelines[0].setBackground(getResources().getDrawable(R.drawable.pollend));
                lifelines[0].setEnabled(false);
                life[0] = false;
                Poll();

            }
        });

        // Fifty-fifty acts on the options already on screen; setOptions() at the next round fills
        // and enables all four again.
        lifelines[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lifelines[3].setBackground(ContextCompat.getDrawable(Quiz.this, R.drawable.fiftyend));
                lifelines[3].setEnabled(false);
                life[3] = false;
                fifty();

            }
        });
        lifelines[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lifelines[1].setBackground(getResources().getDrawable(R.drawable.phonend));
                lifelines[1].setEnabled(false);
                life[1] = false;
                // The clock is stopped for the call. PhoneCall() always returns true, so on a timed
                // level the countdown restarts 4000 ms later whether or not Listen has been
                // pressed, unless an answer is locked or the question changed by then. It uses the
                // saved time only if Listen was pressed by then.
                timer.cancel();
                clock.setText("");


                boolean calldone = PhoneCall();
                if(calldone && Question_Number < 10) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            count();
                        }
                    }, 4000);
                }

            }
        });


        // The clock doubles as a link to the store page. It reads "Rate Us" when no countdown is
        // shown, but the tap works at any time.
        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent rate= new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse(PLAY_STORE));
                startActivity(rate);

            }
        });


    }

    public void LevelShow() {

        // Reads the label for the current round from the level string array. setQuiz() calls this
        // only while Question_Number is at most 14, so the array needs an entry for each index 0
        // to 14.
        level.setText(getResources().getStringArray(R.array.level)[Question_Number]);
    }

    public void findView() {
        questionpannel = (TextView) findViewById(R.id.questionpanel);
        answerfield = (TextView) findViewById(R.id.answerField);
        option[0] = (Button) findViewById(R.id.option0);
        option[1] = (Button) findViewById(R.id.option1);
        option[2] = (Button) findViewById(R.id.option2);
        option[3] = (Button) findViewById(R.id.option3);
        quit = (Button) findViewById(R.id.quit);
        clock = (TextView) findViewById(R.id.clock);
        lifelines[0] = (Button) findViewById(R.id.poll);
        lifelines[1] = (Button) findViewById(R.id.phone);
        lifelines[2] = (Button) findViewById(R.id.chque);
        lifelines[3] = (Button) findViewById(R.id.fifty);
        level = (Button) findViewById(R.id.pause);
        // Everything starts disabled; setOptions() and checkLifeline() enable the controls once a
        // question is shown.
        int i;
        for (i = 0; i < 4; i++) {
            lifelines[i].setEnabled(false);
            option[i].setEnabled(false);
        }
    }

    /**
     * Starts a round. Clearing and disabling the options and lifelines first means taps during the
     * delays below have no effect, and dropping the time saved by the phone lifeline gives the new
     * question its full time. The level label changes at once, while the question text appears
     * 4000 ms later.
     */
    public void setQuiz() {
        time = 1818;
        questionpannel.setText("");
        for (int i = 0; i < 4; i++) {
            option[i].setText("");
            option[i].setEnabled(false);
            lifelines[i].setEnabled(false);
            option[i].setBackground(getResources().getDrawable(R.drawable.button));
        }
        LevelShow();
        // Trace after a right answer: 1000 ms pass before right(), then 2000 + 2000 ms of reveal,
        // then the 4000 ms here. The next question therefore appears about 9000 ms after Lock, and
        // its options later still.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("QuestionNumber", "" + Question_Number);
                getQuestion();
                clock.setText("");
                // getQuestion() must run first: it picks the array and MaxTime that
                // chooseQuestion() and count() then use.
                chooseQuestion();

                // options appear after a delay that grows with the question length
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // This runs Question.length() × 50 ms after the text appears, e.g. 4000 ms
                        // for an 80-character question. The delay is computed only after
                        // chooseQuestion() has set Question.
                        setOptions();
                        checkLifeline();
                        // Rounds 0 to 9 are timed; from round 10 on there is no countdown, so only
                        // an answer ends the round.
                        if (Question_Number < 10) {
                            count();

                        }
                        else {
                            clock.setText("Rate Us");
                        }
                    }
                }, Question.length() * 50);

            }
        }, 4000);

    }

    /**
     * Chooses the question array from langCode and the round: rounds 0–5 read the easy array, 6–12
     * the medium one, and 13 and 14 the hard one.
     */
    public void getQuestion() {

        switch (langCode) {
            case 0:
                // Only the English branch sets MaxTime: 30000 ms up to round 5 and 60000 ms from
                // round 6, which the hard branch keeps. Since count() runs only below round 10,
                // the 60000 ms applies to rounds 6 to 9.
                if (Question_Number <= 5) {
                    MaxTime = 30000;
                    Questions = getResources().getStringArray(R.array.english_easy);
                } else if (Question_Number > 5 && Question_Number <= 12) {
                    MaxTime = 60000;

                    Questions = getResources().getStringArray(R.array.english_medium);
                } else if (Question_Number > 12) {
                    Questions = getResources().getStringArray(R.array.english_hard);

                }

                break;
            case 1:

                // The Hindi branch never changes MaxTime, so with langCode 1 each timed round gets
                // the initial 30000 ms.
                if (Question_Number <= 5) {


                    Questions = getResources().getStringArray(R.array.hindi_easy);
                } else if (Question_Number > 5 && Question_Number <= 12) {
                    Questions = getResources().getStringArray(R.array.hindi_midium);
                } else if (Question_Number > 12) {
                    Questions = getResources().getStringArray(R.array.hindi_hard);

                }

                break;

        }
    }

    /**
     * Draws random indices until one not yet asked comes up. AskedQuestions stores bare indices
     * shared by all the arrays, so an index used at one level is also skipped at every later
     * level.
     */
    public void chooseQuestion() {
        Random r = new Random();
        int qn = r.nextInt(Questions.length);
        if (AskedQuestions.contains(qn)) {
            chooseQuestion();
        } else {
            AskedQuestions.add(qn);
            // entry format: four options separated by '#', the question text fifth
            Options = Questions[qn].split("#");

            // Question is also read by setQuiz() to time the delay before the options appear.
            Question = Options[4];

            questionpannel.setText(Question);

        }
    }





    /**
     * Pairs a random option index with a random button index and keeps the pair only if both are
     * new, so the loop ends with each option on its own button. For example, once (option 2,
     * button 1) is taken, a draw of (option 2, button 3) is discarded and drawn again.
     */
    public void setOptions() {
        ButtonFilled.clear();
        OptionSetId.clear();
        Random random_option = new Random();
        while (ButtonFilled.size() < 4) {
            int Option_number = random_option.nextInt(4);
            int Button_Number = random_option.nextInt(4);
            if (!OptionSetId.contains(Option_number) && !ButtonFilled.contains(Button_Number)) {
                OptionSetId.add(Option_number);
                ButtonFilled.add(Button_Number);
                // setQuiz() disabled every option, so each one is re-enabled here as it gets its
                // text.
                option[Button_Number].setEnabled(true);
                // the first option of an entry is the correct answer
                if (Option_number == 0) {
                    CorrectButton = Button_Number;
                }
                option[Button_Number].setText(Options[Option_number]);
            }
        }
    }

    /**
     * Asks the player to confirm the tapped option in a dialog that reuses the start_back layout,
     * with its play button relabelled Lock.
     */
    public void lock(final int userButton) {


        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.start_back, null, true);
        alertdialog.setView(view);
        TextView title = (TextView) view.findViewById(R.id.titleofalert);
        String show = "Lock : ";
        show = show.concat(String.valueOf(option[userButton].getText()));
        Log.d("Show", show);
        title.setText(show);

        Button lock = (Button) view.findViewById(R.id.play);
        lock.setText("Lock");
        Button back = (Button) view.findViewById(R.id.back);
        final AlertDialog alert = alertdialog.create();
        alert.show();
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown stops as soon as the answer is locked, and so does one the phone
                // lifeline has yet to restart, so neither can call Lost() during the 1000 ms pause
                // or the reveal, and no option or lifeline can be taken until the next question.
                // Pressing Back on this dialog leaves the timer running.
                timer.cancel();
                handler.removeCallbacksAndMessages(null);
                alert.dismiss();
                for (int i = 0; i < 4; i++) {
                    option[i].setEnabled(false);
                    lifelines[i].setEnabled(false);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The answer is judged 1000 ms after Lock, against the CorrectButton of
                        // the question still on screen.
                        if (userButton == CorrectButton) {
                            right(userButton);
                            alert.dismiss();
                        } else {
                            wrong(userButton);
                            alert.dismiss();
                        }
                    }
                }, 1000);
            }
        });
        // Back only closes the dialog, so any option can be tapped again.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }


    /**
     * Marks the chosen button as locked and turns it green 2000 ms later. After another 2000 ms it
     * starts the next round, or complete() after the fifteenth correct answer.
     */
    public void right(final int buttonID) {

        // Incremented before the reveal so setQuiz() below shows the next level. After round 14 is
        // answered it becomes 15, and complete() runs instead.
        Question_Number++;
        option[buttonID].setBackgroundColor(getResources().getColor(R.color.colorAccent));
        option[buttonID].setTextColor(getResources().getColor(R.color.colorPrimary));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                option[buttonID].setBackgroundColor(getResources().getColor(R.color.green));
                option[buttonID].setTextColor(getResources().getColor(R.color.colorAccent));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (Question_Number <= 14) {
                            Log.d("Sound Right", "Set End");
                            setQuiz();
                        } else {
                            complete();
                        }
                    }
                }, 2000);
            }
        }, 2000);

    }

    /**
     * Uses the same two 2000 ms steps as right(), but the chosen button turns red and the correct
     * one green before Lost(); Question_Number is left unchanged.
     */
    public void wrong(final int buttonID) {
        option[buttonID].setBackgroundColor(getResources().getColor(R.color.colorAccent));
        option[buttonID].setTextColor(getResources().getColor(R.color.colorPrimary));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                option[buttonID].setBackgroundColor(getResources().getColor(R.color.red));
                option[buttonID].setTextColor(getResources().getColor(R.color.colorAccent));
                option[CorrectButton].setBackgroundColor(getResources().getColor(R.color.green));
                option[CorrectButton].setTextColor(getResources().getColor(R.color.colorAccent));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Lost();
                    }
                }, 2000);
            }

        }, 2000);


    }


    /**
     * Ends the game after the last round with a dialog that Back and outside taps cannot close, so
     * one of its two buttons must be used.
     */
    public void complete() {

        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.start_back, null, true);
        alertdialog.setView(view);
        TextView title = (TextView) view.findViewById(R.id.titleofalert);
        title.setText("Completed");
        Button restart = (Button) view.findViewById(R.id.play);
        Button rate = (Button) view.findViewById(R.id.back);
        final AlertDialog alert = alertdialog.create();
        alert.setCancelable(false);
        alert.show();
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                // recreate() builds a fresh activity, which resets Question_Number, the lifelines,
                // AskedQuestions and the timer values.
                recreate();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                Intent rate= new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse(PLAY_STORE));
                startActivity(rate);
            }
        });
    }

    /**
     * Shown both after a wrong answer and when the countdown ends. Home finishes the activity,
     * first showing the interstitial if it has loaded.
     */
    public void Lost() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.start_back, null, true);
        alertdialog.setView(view);
        TextView title = (TextView) view.findViewById(R.id.titleofalert);
        title.setText("Lost");
        Button home = (Button) view.findViewById(R.id.play);
        home.setText("Home");
        Button back = (Button) view.findViewById(R.id.back);
        back.setText("Rate US");
        final AlertDialog alert = alertdialog.create();
        alert.show();
        // setCancelable(false) still applies although it comes after show(), so Back cannot close
        // this dialog.
        alert.setCancelable(false);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alert.dismiss();

                if(inter.isLoaded()){
                    inter.show();
                }

                finish();

            }
        });
        // Rate US opens the store page but leaves this dialog open, so returning to the app lands
        // on it again.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(PLAY_STORE));
                startActivity(i);
            }
        });
    }

    /**
     * Starts the countdown for a timed round. It runs for the full MaxTime or for the time saved
     * by the phone lifeline, ticking every MinTime ms.
     */
    public void count() {


        // resume from the time left when the phone lifeline was used
        int start = MaxTime;
        // tempTime is always a whole number of seconds in ms, so it can never equal 1818 and be
        // taken for the unset marker.
        if (time != 1818) {
            start = time;
        }

        // The new timer replaces the field, so the cancel() calls in the lifeline and Lock
        // handlers reach this one.
        timer = new CountDownTimer(start, MinTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value: 17650 ms left gives sec 17 and tempTime
                // 17000, so a countdown resumed after the phone lifeline drops the part-second.
                sec = millisUntilFinished / 1000;
                tempTime = (int) sec *1000;
                Log.d("Time", String.valueOf(tempTime));
                clock.setText("" + sec);
            }

            @Override
            public void onFinish() {
                clock.setText("Rate Us");
                int i;
                for (i = 0; i < 4; i++) {
                    option[i].setEnabled(false);
                }
                Lost();

            }
        }.start();

    }


    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A closed game stops its clock, its pending steps and the phone lifeline's clip.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (call != null) {
            call.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after each new question's options appear, since setQuiz() disabled all four lifelines.
     */
    public void checkLifeline() {
        int i;
        for (i = 0; i < 4; i++) {
            if (life[i]) {
                lifelines[i].setEnabled(true);
            }
        }
    }

    /**
     * Back leaves the game at once, without a dialog; the gc() call is only a request to the
     * runtime.
     */
    @Override
    public void onBackPressed() {
        finish();
        Runtime.getRuntime().gc();
    }

    /**
     * Shows a simulated audience poll, with bars and percentage labels filled from random shares.
     */
    public void Poll() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.poll, null, true);

        alertdialog.setView(view);
        ProgressBar A = (ProgressBar) view.findViewById(R.id.progressA);
        ProgressBar B = (ProgressBar) view.findViewById(R.id.progressB);
        ProgressBar C = (ProgressBar) view.findViewById(R.id.progressC);
        ProgressBar D = (ProgressBar) view.findViewById(R.id.progressD);
        Button back = (Button) view.findViewById(R.id.pollback);
        TextView texta = (TextView) view.findViewById(R.id.textA);
        TextView textb = (TextView) view.findViewById(R.id.textB);
        TextView textc = (TextView) view.findViewById(R.id.textC);
        TextView textd = (TextView) view.findViewById(R.id.textD);
        Random random = new Random();
        // The correct share is 40 to 89. Each later share is drawn below what remains, so every
        // bound stays at least 1 and the four shares add up to at most 99. For example, 60 gives
        // optionone below 40, say 25, then optiontwo below 15, say 10, then optionthree below 5.
        int rightper = random.nextInt(50) + 40;
        int optionone = random.nextInt(100 - rightper);
        int optiontwo = random.nextInt(100 - (rightper + optionone));
        int optionthree = random.nextInt(100 - (rightper + optionone + optiontwo));
        // Bars and labels A to D pair with buttons 0 to 3. The correct one takes rightper, and the
        // other three take optionone, optiontwo and optionthree in the order each case lists them.
        switch (CorrectButton) {

            case 0:
                A.setProgress(rightper);
                B.setProgress(optionone);
                C.setProgress(optiontwo);
                D.setProgress(optionthree);
                texta.setText("" + rightper + "%");
                textb.setText("" + optionone + "%");
                textc.setText("" + optiontwo + "%");
                textd.setText("" + optionthree + "%");
                break;
            case 1:
                B.setProgress(rightper);
                A.setProgress(optionone);
                C.setProgress(optiontwo);
                D.setProgress(optionthree);
                textb.setText("" + rightper + "%");
                texta.setText("" + optionone + "%");
                textc.setText("" + optiontwo + "%");
                textd.setText("" + optionthree + "%");
                break;
            case 2:
                C.setProgress(rightper);
                B.setProgress(optionone);
                A.setProgress(optiontwo);
                D.setProgress(optionthree);
                textc.setText("" + rightper + "%");
                textb.setText("" + optionone + "%");
                texta.setText("" + optiontwo + "%");
                textd.setText("" + optionthree + "%");
                break;
            case 3:
                D.setProgress(rightper);
                B.setProgress(optionone);
                C.setProgress(optiontwo);
                A.setProgress(optionthree);
                textd.setText("" + rightper + "%");
                textb.setText("" + optionone + "%");
                textc.setText("" + optiontwo + "%");
                texta.setText("" + optionthree + "%");
                break;
        }
        final AlertDialog alert = alertdialog.create();
        // The poll can only be closed with its own back button.
        alert.setCancelable(false);
        alert.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });


    }


    /**
     * Hides two distinct wrong options by blanking and disabling them; the loop always ends
     * because three wrong buttons are available.
     */
    public void fifty() {
        List<Integer> hide = new ArrayList<>();
        while (hide.size() < 2) {
            Random random = new Random();
            int hid = random.nextInt(4);
            if (hid != CorrectButton && !hide.contains(hid)) {
                option[hid].setText("");
                option[hid].setEnabled(false);
                hide.add(hid);
            }

        }
    }

    /**
     * Plays a clip and asks the player to turn the volume up. Pressing Listen swaps in the clip
     * for the correct button and saves the time left for count().
     */
    public boolean PhoneCall() {
        // The player is kept in call so onDestroy() can release it; Listen releases this first
        // clip before reusing the field.
        call = MediaPlayer.create(this, R.raw.jio);
        call.start();
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        alertdialog.setTitle("Turn On Volume");
        alertdialog.setMessage("Make Sure that your speaker volume is on");

        alertdialog.setPositiveButton("Listen", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                call.release();

                dialogInterface.dismiss();

                // Every case saves tempTime, the last tick before the clock was stopped for the
                // call, as the remaining time; the cases differ only in the clip.
                switch (CorrectButton){
                    case 0:
                        time=tempTime;
                        call = MediaPlayer.create(Quiz.this, R.raw.a);
                        call.start();

                        break;
                    case 1:
                        time=tempTime;
                        call = MediaPlayer.create(Quiz.this, R.raw.b);
                        call.start();

                        break;
                    case 2:
                        time=tempTime;
                        call = MediaPlayer.create(Quiz.this, R.raw.c);
                        call.start();

                        break;
                    case 3:
                        time=tempTime;
                        call = MediaPlayer.create(Quiz.this, R.raw.d);
                        call.start();

                        break;



                }
            }
        });
        alertdialog.show();
        // show() does not block, so this returns while the dialog is still open.
        return true;
    }




}
