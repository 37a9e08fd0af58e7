/*
 * Shows one entry whose title, body, bob and Persian text come from static fields that callers
 * fill before the activity starts. All three text views use the size stored under key "s" in prefs
 * "myprefs", or 22 if none is stored. Share, copy and toolbar navigation are handed to listener
 * classes that are given this activity. The b.i.b.b_2, k and e calls run during onCreate, and
 * adView.a is called at its end.
 */
package com.alsalia.sahihmoslim;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.CopyTextListener;
import app.ui.FinishShowListener;
import app.ui.ShareTextListener;
import c.c.b.a.a.e;
import c.c.b.a.a.k;

import com.google.android.gms.ads.AdView;

public class Show extends AppCompatActivity {
    /**
     * onCreate reads these once, so they must be set before launch; being static, they keep their
     * values across instances.
     */
    public static String title, bodyText, bobText, faText;
    public TextView bodyView, bobView, faView;
    public com.rey.material.widget.TextView titleView;
    public ImageView shareButton, copyButton;
    public SharedPreferences prefs;
    public k mInterstitialAd;
    public ClipboardManager clipboard;
    public ClipData clip;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The same title is also set on titleView and on the toolbar further down.
        setTitle(title);
        prefs = getSharedPreferences(
                "myprefs", Context.MODE_PRIVATE);

/////////////////////// interstitialAd //////////////////////////////////


        b.i.b.b_2.K(Show.this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new k(this);
        mInterstitialAd.c("YOUR_SHOW_INTERSTITIAL_AD_UNIT_ID");
        e adRequest = new e(new e.a_2());
        mInterstitialAd.b(adRequest);
        if (mInterstitialAd.a()) {
            mInterstitialAd.e();
        }

        bodyView = findViewById(R.id.txt_body);
        bobView = findViewById(R.id.txt_bob);
        faView = findViewById(R.id.fa);
        titleView = findViewById(R.id.txt);
        shareButton = findViewById(R.id.share);
        copyButton = findViewById(R.id.copy);
        titleView.setText(title);
        bodyView.setText(bodyText);
        // One stored size, in sp because setTextSize(float) uses sp, is applied to body, Persian
        // and bob text alike.
        bodyView.setTextSize(prefs.getInt("s", 22));
        faView.setText(faText);
        faView.setTextSize(prefs.getInt("s", 22));

        bobView.setText(bobText);
        bobView.setTextSize(prefs.getInt("s", 22));

        shareButton.setOnClickListener(new ShareTextListener(this));
        copyButton.setOnClickListener(new CopyTextListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar below returns this toolbar only because setSupportActionBar has
        // already been called.
        setSupportActionBar(toolbar);


        toolbar.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishShowListener(this));
        ////// adView ///////
        b.i.b.b_2.K(Show.this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        e adRequest1 = new e(new e.a_2());
        adView.a(adRequest1);
    }


}
