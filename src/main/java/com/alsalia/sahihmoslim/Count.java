/*
 * Shows the rows of one book from the local database in an animated vertical list. The screen has
 * a toolbar whose navigation clicks go to FinishCountListener and an AdView banner. onCreate does
 * everything in one pass: it copies each matching row of the main table into a Book, wraps a
 * ShowAdapter in an alpha animation adapter for the RecyclerView, then sets up the ad views and
 * the toolbar.
 */
package com.alsalia.sahihmoslim;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.Book;
import app.ui.DatabaseHelper;
import app.ui.FinishCountListener;
import app.ui.ShowAdapter;

import c.c.b.a.a.e;
import c.c.b.a.a.k;

import com.google.android.gms.ads.AdView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import java.util.ArrayList;

/**
 * Lists every row of the book given by the static quotedBookTitle, titled with bookTitle. Both
 * must be set before this activity starts.
 */
public class Count extends AppCompatActivity {
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public ShowAdapter bookListAdapter;
    /**
     * Static, so they are shared by every instance and must be assigned by the caller before this
     * activity is created. quotedBookTitle is pasted into the query text as it is, so it must
     * already be a complete SQL literal.
     */
    public static String bookTitle , quotedBookTitle ;
    public k interstitialAd;
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count);
        this.setTitle(bookTitle);
        recyclerView = (RecyclerView) findViewById(R.id.rec_show);
        dbHelper =  new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Book> bookList = new ArrayList<>();
        String sql = "SELECT * FROM main WHERE book =" + quotedBookTitle ;
        Cursor cursor = db.rawQuery(sql, null);

        // moveToFirst is false for an empty result, which leaves the list empty instead of reading
        // a row that isn't there.
        if (cursor.moveToFirst()) {
            do {
                Book source = new Book();
                // getColumnIndex returns -1 for a missing column, and reading index -1 fails, so
                // each named column must exist in the main table.
                source.bob = cursor.getString(cursor.getColumnIndex("bob"));
                source.hdArabic = cursor.getString(cursor.getColumnIndex("hd_arabic"));
                source.hdFa = cursor.getString(cursor.getColumnIndex("hd_fa"));
                source.hdId = cursor.getString(cursor.getColumnIndex("hd_id"));
                source.book = cursor.getString(cursor.getColumnIndex("book"));
                cursor.getInt(cursor.getColumnIndex("fav"));
                bookList.add(source);
            } while (cursor.moveToNext());
        }
        // Closed once every row has been copied into Book objects, since the list no longer
        // depends on it.
        cursor.close();

        bookListAdapter = new ShowAdapter(bookList, Count.this);
        LayoutAnimationController controller =
                new LayoutAnimationController(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        recyclerView.setLayoutAnimation(controller);
        // The alpha adapter wraps the list adapter. With setFirstOnly(false), items fade in each
        // time they are bound, not only the first time.
        AnimationAdapter adapter = new AlphaInAnimationAdapter(bookListAdapter);
        adapter.setFirstOnly(false);
        recyclerView.setAdapter(adapter);
        // Vertical and not reversed, so rows appear in the order the query returned them.
        recyclerView.setLayoutManager(new LinearLayoutManager(Count.this , LinearLayoutManager.VERTICAL , false));
        b.i.b.b_2.K(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new k(this);
        interstitialAd.c("ca-app-pub-0000000000000000/0000000000");
        e adRequest = new e(new e.a_2());
        interstitialAd.b(adRequest);
        if (interstitialAd.a()) {
            interstitialAd.e();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(bookTitle);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar() can return null when there is no action bar, so both calls are
        // guarded.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
        }
        // Navigation clicks are handed to FinishCountListener, which is given this activity.
        toolbar.setNavigationOnClickListener(new FinishCountListener(this));
        b.i.b.b_2.K(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) this.findViewById(R.id.adView);
        e adRequest0 = new e(new e.a_2());
        adView.a(adRequest0);
    }

}
