/*
 * Shows a fixed HTML page from the app's assets in a WebView, under a toolbar whose navigation
 * clicks go to FinishImamListener. It also places an AdView banner and makes further calls on the
 * k field. onCreate sets all of this up in one pass.
 */
package com.alsalia.sahihmoslim;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.FinishImamListener;

import c.c.b.a.a.e;
import c.c.b.a.a.k;

import com.google.android.gms.ads.AdView;

public class Imam extends AppCompatActivity {

    public k interstitialAd;
    public AdView adView;
    public WebView webView;
   public String pageFile = "t.htm";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imam);
        final String title = "شرح حال امام مسلم";
        this.setTitle(title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Unlike Count, getSupportActionBar() is used without a null check; the toolbar set just
        // above is expected to supply it.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishImamListener(this));
        b.i.b.b_2.K(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) this.findViewById(R.id.adView);
        e adRequest = new e(new e.a_2());
        adView.a(adRequest);
        b.i.b.b_2.K(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new k(this);
        interstitialAd.c("ca-app-pub-0000000000000000/0000000000");
        e adRequest0 = new e(new e.a_2());
        interstitialAd.b(adRequest0);
        if (interstitialAd.a()) {
            interstitialAd.e();
        }
        webView = (WebView) findViewById(R.id.simpleWebView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on before the page loads, so any scripts in the asset run.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/" + this.pageFile);

    }
}
