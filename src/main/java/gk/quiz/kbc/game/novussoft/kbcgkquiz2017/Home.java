/*
 * Serves as the start screen: it initialises the ad SDK, loads a banner and routes the player to
 * Fastest or Quiz in the chosen language. Fast and direct set code to 0 or 2, the language dialog
 * in options adds 1 for English, and go turns the resulting code into an activity plus a langcode
 * extra. Exit finishes the screen and rate opens the store page held in PLAY_STORE.
 */
package gk.quiz.kbc.game.novussoft.kbcgkquiz2017;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Home extends Activity {
    Button Fast, direct, exit, rate;
    /**
     * Mode and language combined: a base of 0 or 2 picks the game, plus 1 for English, giving 0..3
     * for go.
     */
    int code;
    AdView adView;
    String PLAY_STORE="https://play.google.com/store/apps/details?id=gk.quiz.kbc.game.novussoft.kbcgkquiz2017";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Initialised before any banner on this screen requests an ad.
        MobileAds.initialize(this, getResources().getString(R.string.appId));
        //Initialisation code
        findView();
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting code on every tap keeps an earlier English choice or a dismissed
                // dialog from carrying over into this one.
                code = 0;
                options();
            }
        });
        direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code = 2;
                options();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rate=new Intent(android.content.Intent.ACTION_VIEW);
                rate.setData(Uri.parse(PLAY_STORE));
                startActivity(rate);
            }
        });
    }

    public void findView() {
        Fast = (Button) findViewById(R.id.fastest);
        direct = (Button) findViewById(R.id.directplay);
        rate=(Button)findViewById(R.id.rateus);
        exit = (Button) findViewById(R.id.exit);
        adView=(AdView)findViewById(R.id.adhome);
    }

    public void options() {
        // This dialog is cancellable; dismissing it without a choice launches nothing and leaves
        // code at its base value.
        final AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.options, null, true);
        alertdialog.setView(view);
        Button hindi = (Button) view.findViewById(R.id.hindi);
        Button english = (Button) view.findViewById(R.id.english);
        final AlertDialog alert = alertdialog.create();
        alert.show();
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hindi keeps the base code, so go receives 0 or 2.
                alert.dismiss();
                go();
            }
        });
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: direct then English gives 2 + 1 = 3, which go maps to Quiz with
                // langcode 0.
                code = code + 1;
                alert.dismiss();
                go();
            }
        });
    }

    public void go() {
        // Hindi cases pass langcode 1 and English cases pass 0, matching Fastest, where 0 reads
        // fast_english; any other code starts nothing.
        switch (code) {
            case 0:
                //fastest-hindi
                Intent fastHindi = new Intent(Home.this, Fastest.class);
                fastHindi.putExtra("langcode", 1);
                startActivity(fastHindi);
                break;
            case 1:
                //fastest-english
                Intent fastEnglish = new Intent(Home.this, Fastest.class);
                fastEnglish.putExtra("langcode", 0);
                startActivity(fastEnglish);
                break;
            case 2:
                //DirectPlay hindi
                Intent QuizHindi = new Intent(Home.this, Quiz.class);
                QuizHindi.putExtra("langcode", 1);
                startActivity(QuizHindi);
                break;
            case 3:
                //DirectPlay english
                Intent QuizEnglish = new Intent(Home.this, Quiz.class);
                QuizEnglish.putExtra("langcode", 0);
                startActivity(QuizEnglish);
                break;
            default:
                break;
        }
    }
}
