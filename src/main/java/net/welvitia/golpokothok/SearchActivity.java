/*
 * Searches an index of stories by name. onCreate unpacks an index file through loadIndex into
 * BookmarkItems, and each edit of the search box calls filterResults, which lists the matches and
 * shows their count. The clear and search buttons and taps on results are handled by listener
 * classes that receive this activity. The theme is read from the ThemeColors preferences in
 * onCreate and again in onResume, where an interstitial request also refreshes interstitialAd.
 */
package net.welvitia.golpokothok;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import c.b.c.l;

import com.google.android.gms.ads.AdView;

import d.b.b.b.a.c_2;
import d.b.b.b.a.e_2;
import d.b.b.b.a.k;
import d.b.b.b.a.w.b_2;

import app.ui.BookmarkItem;
import app.ui.SearchButtonListener;
import app.ui.SearchClearListener;
import app.ui.SearchItemClickListener;
import app.ui.SearchResultAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SearchActivity extends l {
    public static final int defaultFlag = MODE_PRIVATE;
    public Activity self = this;
    public ListView resultList;
    public EditText searchInput;
    public ImageButton clearButton;
    public Button searchButton;
    public TextView counter;
    public AdView adView;
    /**
     * The full index, loaded once in onCreate. matchedEntries is either a filtered copy of it or
     * this same list.
     */
    public ArrayList<BookmarkItem> entries;
    public ArrayList<BookmarkItem> matchedEntries;
    public d.b.b.b.a.w.a interstitialAd;

    public SearchResultAdapter resultAdapter;
    /**
     * Clears the whole files directory first, including files MainActivity left there. Each line
     * of "t" needs at least three tab-separated fields. Returns an empty list if "t" cannot be
     * opened. If a later line fails, the entries parsed before it are kept. Only "index" is deleted
     * afterwards.
     */
    public static ArrayList<BookmarkItem> loadIndex(Context context)
    {
        MainActivity.clearFilesDir(context);
        String filename = context.getFilesDir().getPath() + File.separator;
        // Makes the same unpack call as MainActivity, but with the MD5 of "index", and then reads
        // the result back from "t".
        d.b.b.c.a.l(context, MainActivity.md5Hex("index"), filename, 0);
        ArrayList<BookmarkItem> index = new ArrayList<>();
        // try-with-resources closes the reader even when a line fails to parse.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput("t")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The fields are passed as (2, 0, 1, "0"), so the line "x\ty\tz" gives
                // BookmarkItem("z", "x", "y", "0").
                String parsedString[] = line.split("\t");
                index.add(new BookmarkItem(parsedString[2], parsedString[0], parsedString[1], "0"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = context.getFilesDir().getPath() + File.separator + "index";
        File treeFile = new File(path);
        treeFile.delete();

        return index;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        adView = findViewById(R.id.searchAdView);
        e_2.a builder = new e_2.a();
        e_2 adRequest2 = new e_2(builder);
        // The banner is loaded with an empty request and becomes visible only when the listener's
        // e callback fires.
        adView.a(adRequest2);

        adView.setAdListener(new c_2(){
            @Override
            public void e ()
            {
                adView.setVisibility(View.VISIBLE);
            }
        });

        resultList = findViewById(R.id.list);
        searchInput = findViewById(R.id.input);
        clearButton = findViewById(R.id.clear);
        searchButton = findViewById(R.id.btnSearch);
        counter = findViewById(R.id.counter);

        // entries must be loaded before the text watcher or the final filterResults call runs,
        // because both read it.
        entries = loadIndex(self);
        clearButton.setOnClickListener(new SearchClearListener(this));
        searchButton.setOnClickListener(new SearchButtonListener(this));
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterResults();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        resultList.setOnItemClickListener(new SearchItemClickListener(this));

        applyTheme();
        // Shows the full index and its count before any typing.
        filterResults();
    }
    @Override
    public void onResume() {
        // A new interstitial is requested on every resume. On success the field gets the loaded
        // object, and on failure it is cleared.
        d.b.b.b.a.w.a.a(this, "ca-app-pub-0000000000000000/0000000000", new e_2(new e_2.a()),
                new b_2() {
                    @Override
                    public void a(final k e) {
                        interstitialAd = null;
                    }
                    @Override
                    public void b(Object interstitialAd2) {
                        interstitialAd = (d.b.b.b.a.w.a) interstitialAd2;
                    }
                });
        // Rereads the stored theme, so changes made while this screen was paused take effect on
        // return.
        applyTheme();
        super.onResume();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The app bar's home button behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public final void applyTheme()
    {
        SharedPreferences currentTheme = getBaseContext().getSharedPreferences("ThemeColors", MODE_PRIVATE);
        String defaultTheme = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";
        String themeProperty = currentTheme.getString("currentTheme", defaultTheme);
        // The stored value is split on a comma and a space into a name, six colors and a text
        // size. Fewer than eight parts, or a part that is not a number, makes the parsing throw.
        String themeData[] = themeProperty.split(", ");
        String themeName = themeData[0];
        int[] themeColors = new int[]{
                Integer.parseInt(themeData[1]),
                Integer.parseInt(themeData[2]),
                Integer.parseInt(themeData[3]),
                Integer.parseInt(themeData[4]),
                Integer.parseInt(themeData[5]),
                Integer.parseInt(themeData[6])};
        int textSize   = Integer.parseInt(themeData[7]);
        // Background and app bar color
        getWindow().getDecorView().getRootView().setBackgroundColor(themeColors[0]);
        // Only colors 0, 1 and 2 are applied, to the window background, the app bar drawable and
        // the status bar.
        r().l(new ColorDrawable(themeColors[1]));

        r().n(false);
        r().n(true);

        // Status bar color
        Window w = getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(themeColors[2]);
    }
    /**
     * Uses the same word matching as MainActivity.filterStories, applied to storyName. Every word
     * from the Unicode \W split must appear, and an empty word matches anything. An empty query
     * uses entries itself.
     */
    public final void filterResults()
    {
        // Both the query and storyName are lower-cased, so "Rain" and "rain" match the same
        // entries.
        String searchInputStr = searchInput.getText().toString().trim().toLowerCase();
        if (!searchInputStr.equals("")) {
            String[] foundWords = searchInputStr.split("(?U)\\W");
            matchedEntries = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                boolean found = true;
                for (String word: foundWords) {
                    if (!entries.get(i).storyName.toLowerCase().contains(word)) {
                        found = false;
                    }
                }
                if (found) {
                    matchedEntries.add(entries.get(i));
                }
            }
        } else matchedEntries = entries;
        // For example, three matches show "Total 3". An empty query shows the size of the whole
        // index.
        counter.setText(String.format("Total %s", String.valueOf(matchedEntries.size())));
        // A new adapter is created on each call, over either the filtered copy or entries itself.
        resultAdapter = new SearchResultAdapter(matchedEntries, this);
        resultList.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }
}
