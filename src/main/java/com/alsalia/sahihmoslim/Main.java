/*
 * Lists each book from the local database with its total and id in an animated vertical list. The
 * list sits under a toolbar that opens a navigation drawer, whose item clicks go to
 * MainNavigationListener, and there is an AdView banner below. onCreate builds all of this in one
 * pass. onBackPressed closes an open right-hand drawer first; otherwise it asks before leaving and
 * offers to open the app's store page.
 */
package com.alsalia.sahihmoslim;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.Book;
import app.ui.CountAdapter;
import app.ui.DatabaseHelper;
import app.ui.MainNavigationListener;

import c.c.b.a.a.e;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import java.util.ArrayList;

public class Main extends AppCompatActivity {
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public AdView adView;
    public CountAdapter categoryListAdapter;
    public SharedPreferences prefs;
    /**
     * 0 is the mode passed to getSharedPreferences and is the same value as Context.MODE_PRIVATE.
     */
    public static final int defaultMode = 0;
    public DrawerLayout drawerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("myprefs", defaultMode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tollbar);
        drawerLayout  = (DrawerLayout) findViewById(R.id.drawer);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is used without a null check and relies on the toolbar set on the
        // line before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The two 0s are the string resource ids for the open and close content descriptions, so
        // no description is given.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        // sync the toggle indicator with the drawer's current state
        mDrawerToggle.syncState();
        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(mDrawerToggle);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav);
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        recyclerView = (RecyclerView) this.findViewById(R.id.rec_main);
        dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Book> bookList = new ArrayList<>();

        // DISTINCT applies to all three columns together, so a book appears once only when its
        // total and id are the same across all its rows. For example, two rows with the same book
        // but different hd_tot values give two list entries.
        String sql = "SELECT DISTINCT  book ,hd_tot , book_id  FROM main";
        Cursor cursor = db.rawQuery(sql, null);
        // An empty table leaves the list empty, because moveToFirst returns false.
        if (cursor.moveToFirst()) {
            do {
                Book source = new Book();
                source.book = cursor.getString(cursor.getColumnIndex("book"));
                source.hdTot = cursor.getString(cursor.getColumnIndex("hd_tot"));
                source.bookId = cursor.getString(cursor.getColumnIndex("book_id"));
                bookList.add(source);
            } while (cursor.moveToNext());
        }
        cursor.close();

        categoryListAdapter = new CountAdapter(bookList, Main.this);
        LayoutAnimationController controller =
                new LayoutAnimationController(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
        recyclerView.setLayoutAnimation(controller);
        // The alpha adapter wraps CountAdapter, and setFirstOnly(false) fades items in on every
        // bind.
        AnimationAdapter adapter = new AlphaInAnimationAdapter(categoryListAdapter);
        adapter.setFirstOnly(false);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Main.this , LinearLayoutManager.VERTICAL , false);
        recyclerView.setLayoutManager(linearLayoutManager);
        b.i.b.b_2.K(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) this.findViewById(R.id.adView);
        e adRequest0 = new e(new e.a_2());
        adView.a(adRequest0);

    }

    @Override
    public void onBackPressed() {
        // Only the drawer on the right edge is checked, while closeDrawers closes any open drawer.
        // When no right drawer is open, the exit dialog is shown instead of the default back
        // behaviour.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("خروج از برنامه");
            builder.setMessage("آیا قصد خروج از برنامه را دارید؟");
            final DialogInterface.OnClickListener rateListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {

                        // The market: scheme asks a store app to open this package's page. If no
                        // app handles it, ActivityNotFoundException switches to the store's web
                        // page for the same package id.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }


                }

            };
            String yes = "بله";
            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing ends this screen. super.onBackPressed is never called on this
                    // path.
                    Main.this.finish();
                }
            };

            String no = "خیر";

            // A null listener leaves the negative button with only the dialog's default behaviour
            // of dismissing it.
            android.content.DialogInterface.OnClickListener noListener = null;
            builder.setNeutralButton("امتیاز دادن به برنامه", rateListener);
            builder.setPositiveButton(yes, yesListener);
            builder.setNegativeButton(no, noListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }

}
