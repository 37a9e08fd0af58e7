/*
 * A search screen for the local database: the user types a key, picks one of three radio buttons,
 * and the search button runs a LIKE query on table main against the column for that choice (bob,
 * hd_fa or hd_arabic). Matching rows are copied into Book objects, the cursor and database are
 * closed, and a new adapter built from that list is put into the RecyclerView. TitleAdapter lists
 * titles with their ids. ArabicFaAdapter shows either the Arabic or the Persian text, based on the
 * showArabic flag the click handler sets before it builds the adapter. Both adapters highlight in
 * yellow each occurrence of the text that is in the input box at bind time.
 */
package com.alsalia.sahihmoslim;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.Book;
import app.ui.DatabaseHelper;
import app.ui.FinishSearchListener;
import app.ui.SearchCategoryShowListener;
import app.ui.SearchShowClickAltListener;
import app.ui.SearchShowClickListener;
import c.c.b.a.a.e;
import c.c.b.a.a.k;

import java.util.ArrayList;
import java.util.List;

public class Search extends AppCompatActivity {
    /**
     * Created once in onCreate; each search opens a readable database from it and closes it again
     * once the rows have been copied out.
     */
    public DatabaseHelper dbHelper;

    public Button searchButton;
    public EditText searchInput;
    public RecyclerView resultList;
    public RadioButton titleRadio, arabicRadio, faRadio;

    /**
     * Stays null until the Persian or Arabic branch runs, because the title branch never sets it;
     * ArabicFaAdapter reads it on every bind to decide which text view to show.
     */
    public Boolean showArabic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The toolbar's navigation click is handled by FinishSearchListener, which is given this
        // activity.
        toolbar.setNavigationOnClickListener(new FinishSearchListener(this));

        searchInput = findViewById(R.id.text);
        resultList = findViewById(R.id.rec_search_body);
        searchButton = findViewById(R.id.btn_search);
        titleRadio = findViewById(R.id.r_titel);
        arabicRadio = findViewById(R.id.r_arabic);
        faRadio = findViewById(R.id.r_fa);

        dbHelper = new DatabaseHelper(getApplicationContext());


        // The radio buttons are checked in the order title, Persian, Arabic, and the first one
        // that is checked decides the branch; if none is checked, the click does nothing.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleRadio.isChecked()) {

                    // Only the exact empty string is refused with a short toast and a hidden list;
                    // input made only of spaces passes on to the query.
                    if (searchInput.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفا چیزی بنویسید", Toast.LENGTH_SHORT).show();
                        resultList.setVisibility(View.GONE);
                    } else {

                        resultList.setVisibility(View.VISIBLE);

                        String search_key = searchInput.getText().toString();


                        SQLiteDatabase db = dbHelper.getReadableDatabase();
                        List<Book> bookList = new ArrayList<>();
                        // The key is wrapped in % so it matches anywhere in bob, and it is bound
                        // as an argument rather than joined into the SQL; a % or _ typed by the
                        // user still acts as a LIKE wildcard, and SQLite's LIKE ignores case only
                        // for ASCII letters. Group by bob turns several rows that share a title
                        // into one, so three rows whose bob is "X" give a single Book.
                        Cursor cursor = db.rawQuery("select * from main  where bob like ? group by bob", new String[]{"%" + search_key + "%"});
                        // On an empty result moveToFirst returns false, so the list stays empty
                        // and the new adapter shows no rows.
                        if (cursor.moveToFirst()) {
                            do {
                                Book book = new Book();
                                book.bob = cursor.getString(cursor.getColumnIndex("bob"));
                                book.hdId = cursor.getString(cursor.getColumnIndex("hd_id"));
                                book.book = cursor.getString(cursor.getColumnIndex("book"));
                                book.hdArabic = cursor.getString(cursor.getColumnIndex("hd_arabic"));
                                book.hdFa = cursor.getString(cursor.getColumnIndex("hd_fa"));

                                bookList.add(book);
                            } while (cursor.moveToNext());
                        }
                        // The rows are already copied into Book objects, so closing the cursor and
                        // database here leaves the adapter holding nothing tied to the database.
                        cursor.close();
                        db.close();
                        TitleAdapter titleAdapter = new TitleAdapter(bookList, getApplicationContext());
                        resultList.setAdapter(titleAdapter);
                        // Each search sets a new adapter and a new vertical layout manager, so the
                        // results of the previous search are replaced, not added to.
                        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(Search.this, LinearLayoutManager.VERTICAL, false);
                        resultList.setLayoutManager(titleLayoutManager);

                    }
                } else if (faRadio.isChecked()) {
                    if (searchInput.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفا چیزی بنویسید", Toast.LENGTH_SHORT).show();
                        resultList.setVisibility(View.GONE);
                    } else {
                        resultList.setVisibility(View.VISIBLE);
                        // Set before the adapter is created, so every bound row shows hd_fa and
                        // hides hd_arabic.
                        showArabic = false;

                        String search_key = searchInput.getText().toString();


                        SQLiteDatabase db = dbHelper.getReadableDatabase();
                        List<Book> bookList = new ArrayList<>();
                        // No grouping here, so each matching row becomes its own result; only bob,
                        // hd_arabic and hd_fa are copied, and hdId and book are left unset on
                        // these Book objects.
                        Cursor cursor = db.rawQuery("select * from main where hd_fa like ? ", new String[]{"%" + search_key + "%"});
                        if (cursor.moveToFirst()) {
                            do {
                                Book book = new Book();
                                book.bob = cursor.getString(cursor.getColumnIndex("bob"));
                                book.hdArabic = cursor.getString(cursor.getColumnIndex("hd_arabic"));
                                book.hdFa = cursor.getString(cursor.getColumnIndex("hd_fa"));

                                bookList.add(book);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        db.close();
                        Context context = Search.this.getApplicationContext();

                        b.i.b.b_2.K(context, "YOUR_ADMOB_APP_ID");

                        k mInterstitialAd = new k(context);
                        mInterstitialAd.c("YOUR_SEARCH_INTERSTITIAL_AD_UNIT_ID");
                        e adRequest = new e(new e.a_2());
                        mInterstitialAd.b(adRequest);

                        ArabicFaAdapter arabicFaAdapter = new ArabicFaAdapter(bookList, Search.this.getApplicationContext());
                        resultList.setAdapter(arabicFaAdapter);
                        LinearLayoutManager arabicLayoutManager = new LinearLayoutManager(Search.this, LinearLayoutManager.VERTICAL, false);
                        resultList.setLayoutManager(arabicLayoutManager);

                    }
                } else if (arabicRadio.isChecked()) {
                    if (searchInput.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "لطفا چیزی بنویسید", Toast.LENGTH_SHORT).show();
                        resultList.setVisibility(View.GONE);
                    } else {
                        resultList.setVisibility(View.VISIBLE);
                        // Set before the adapter is created, so every bound row shows hd_arabic
                        // and hides hd_fa.
                        showArabic = true;

                        String search_key = searchInput.getText().toString();


                        SQLiteDatabase db = dbHelper.getReadableDatabase();
                        List<Book> bookList = new ArrayList<>();
                        // Same flow as the Persian branch, but the match is on hd_arabic, which is
                        // also the text that gets highlighted later.
                        Cursor cursor = db.rawQuery("select * from main where hd_arabic like ? ", new String[]{"%" + search_key + "%"});
                        if (cursor.moveToFirst()) {
                            do {
                                Book book = new Book();
                                book.bob = cursor.getString(cursor.getColumnIndex("bob"));
                                book.hdArabic = cursor.getString(cursor.getColumnIndex("hd_arabic"));
                                book.hdFa = cursor.getString(cursor.getColumnIndex("hd_fa"));

                                bookList.add(book);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        db.close();
                        Context context = Search.this.getApplicationContext();

                        // The same sequence of calls on b.i.b.b_2, k and e as in the Persian
                        // branch runs here, after the database is closed and before the adapter is
                        // set.
                        b.i.b.b_2.K(context, "YOUR_ADMOB_APP_ID");

                        k mInterstitialAd = new k(context);
                        mInterstitialAd.c("YOUR_SEARCH_INTERSTITIAL_AD_UNIT_ID");
                        e adRequest = new e(new e.a_2());
                        mInterstitialAd.b(adRequest);

                        ArabicFaAdapter arabicFaAdapter = new ArabicFaAdapter(bookList, Search.this.getApplicationContext());
                        resultList.setAdapter(arabicFaAdapter);
                        LinearLayoutManager arabicLayoutManager = new LinearLayoutManager(Search.this, LinearLayoutManager.VERTICAL, false);
                        resultList.setLayoutManager(arabicLayoutManager);

                    }
                }
            }
        });

    }

    /**
     * super.onBackPressed is not called; ExitHandler.onExit runs first and then finish() closes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        ExitHandler.onExit();
        finish();
    }

    /**
     * Adapter for title results; each row uses the row_count layout and shows a title and an id.
     */
    public class TitleAdapter extends RecyclerView.Adapter {

        public class TitleHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView idView;

            public TitleHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.titel);
                idView = (TextView) itemView.findViewById(R.id.hd_id);
            }

            /**
             * A back-reference to the outer adapter, so a listener that is given only the holder
             * can still reach the adapter and its items.
             */
            public TitleAdapter adapter = TitleAdapter.this;

        }

        public List<Book> items;
        public Context context;

        public TitleAdapter(List<Book> items, Context context) {
            this.items = items;
            this.context = context;
            new DatabaseHelper(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row view to the
            // list itself.
            View v = LayoutInflater.from(context).inflate(R.layout.row_count, parent, false);
            TitleHolder titleHolder = new TitleHolder(v);
            return titleHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TitleHolder searchBodyHolder = (TitleHolder) holder;

            searchBodyHolder.titleView.setText(items.get(position).bob);
            searchBodyHolder.idView.setText(items.get(position).hdId);
            // Reads the live input box, not the key that ran the query, so highlights follow
            // whatever is typed there when the row binds.
            String searchText = searchInput.getText().toString();
            // The span is built from the plain title string, and any yellow spans on it are
            // removed before new ones are added.
            Spannable WordtoSpan = new SpannableString(searchBodyHolder.titleView.getText().toString());
            BackgroundColorSpan[] spans = WordtoSpan.getSpans(0, WordtoSpan.length(), BackgroundColorSpan.class);
            for (BackgroundColorSpan span : spans)
                WordtoSpan.removeSpan(span);

            // highlight every occurrence of the search text
            for (int index = WordtoSpan.toString().indexOf(searchText); index >= 0 && searchText.length() > 0; index = WordtoSpan.toString().indexOf(searchText, index + searchText.length())) {
                // Each search resumes after the end of the previous match, so matches never
                // overlap: "aa" in "aaaa" marks 0-2 and 2-4 but never 1-3. The length test stops
                // an endless loop at index 0 on empty input. Matching here is exact and
                // case-sensitive, unlike the SQL LIKE.
                WordtoSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // Setting the spannable replaces the plain text set above with the highlighted
            // version.
            searchBodyHolder.titleView.setText(WordtoSpan);
            // A tap on a title goes to SearchCategoryShowListener, which is given this holder.
            searchBodyHolder.titleView.setOnClickListener(new SearchCategoryShowListener(searchBodyHolder));


        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    /**
     * Adapter for Persian and Arabic results; each row uses the row_t layout, which has one view
     * for each language.
     */
    public class ArabicFaAdapter extends RecyclerView.Adapter {

        public class ArabicFaHolder extends RecyclerView.ViewHolder {
            public TextView arabicView, faView;
            /**
             * Back-reference to the outer adapter, for listeners that are given only the holder.
             */
            public ArabicFaAdapter adapter = ArabicFaAdapter.this;

            public ArabicFaHolder(View itemView) {
                super(itemView);
                arabicView = (TextView) itemView.findViewById(R.id.txt_row_search_arabic);
                faView = (TextView) itemView.findViewById(R.id.txt_row_search_fa);

            }

        }

        public List<Book> items;
        public Context context;

        public ArabicFaAdapter(List<Book> items, Context context) {
            this.items = items;
            this.context = context;
            new DatabaseHelper(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_t, parent, false);
            ArabicFaHolder arabicFaHolder = new ArabicFaHolder(v);
            return arabicFaHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ArabicFaHolder searchBodyHolder = (ArabicFaHolder) holder;
            // Both views get text, but only the one chosen below is made visible.
            searchBodyHolder.arabicView.setText(items.get(position).hdArabic);
            searchBodyHolder.faView.setText(items.get(position).hdFa);
            // Holders are reused, so both branches set the visibility of both views; this keeps a
            // view hidden in one search from staying hidden in the next.
            if (showArabic) {
                searchBodyHolder.faView.setVisibility(View.GONE);
                searchBodyHolder.arabicView.setVisibility(View.VISIBLE);
                String searchText = searchInput.getText().toString();
                Spannable WordtoSpan = new SpannableString(searchBodyHolder.arabicView.getText().toString());
                BackgroundColorSpan[] spans = WordtoSpan.getSpans(0, WordtoSpan.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : spans)
                    WordtoSpan.removeSpan(span);

                // Same non-overlapping highlight loop as in TitleAdapter, here run over the Arabic
                // text.
                for (int index = WordtoSpan.toString().indexOf(searchText); index >= 0 && searchText.length() > 0; index = WordtoSpan.toString().indexOf(searchText, index + searchText.length())) {
                    WordtoSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                searchBodyHolder.arabicView.setText(WordtoSpan);


                // Arabic rows send taps to SearchShowClickListener, and Persian rows send them to
                // SearchShowClickAltListener.
                searchBodyHolder.arabicView.setOnClickListener(new SearchShowClickListener(searchBodyHolder));
            } else {
                searchBodyHolder.faView.setVisibility(View.VISIBLE);
                searchBodyHolder.arabicView.setVisibility(View.GONE);
                String searchText = searchInput.getText().toString();
                Spannable WordtoSpan = new SpannableString(searchBodyHolder.faView.getText().toString());
                BackgroundColorSpan[] spans = WordtoSpan.getSpans(0, WordtoSpan.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : spans)
                    WordtoSpan.removeSpan(span);

                // Same highlight loop, here run over the Persian text.
                for (int index = WordtoSpan.toString().indexOf(searchText); index >= 0 && searchText.length() > 0; index = WordtoSpan.toString().indexOf(searchText, index + searchText.length())) {
                    WordtoSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                searchBodyHolder.faView.setText(WordtoSpan);


                searchBodyHolder.faView.setOnClickListener(new SearchShowClickAltListener(searchBodyHolder));
            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

}
