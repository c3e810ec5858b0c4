package net.welvitia.golpokothok;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import c.b.c.l;

import com.google.android.gms.ads.AdView;

import d.b.b.b.a.e_2;
import d.b.b.b.a.k;

import app.ui.BookmarkItem;
import app.ui.ClearStorySearchListener;
import app.ui.StoryNamesDisclaimerRunnable;
import app.ui.StoryItem;
import app.ui.StoryItemClickListener;
import app.ui.StoryListAdapter;
import app.ui.ThemeConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Lists story titles, filters them by search text, applies the stored theme and shows ads.
 */
public class StoryNamesActivity extends l {

    public SharedPreferences settings;

    public Activity activity = this;
    public ListView listView;
    public EditText searchBox;
    public ImageButton clearButton;

    @Override
    public void onBackPressed() {
        finish();
        r.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Get the path, position and title from the caller
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        // Set view
        setContentView(R.layout.activity_story_names);

        listView = findViewById(R.id.lvItems);

        // Loading the main AdView from resources
        adView = findViewById(R.id.mainAdView);

        // Create an ad request and load it into the banner
        e_2 adRequest = new e_2(new e_2.a());
        adView.a(adRequest);

        // Show the banner once an ad has loaded
        adView.setAdListener(new d.b.b.b.a.c_2() {

            @Override
            public void e() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // Write the first run flag if it is not found
        settings = getSharedPreferences("settings", MODE_PRIVATE);

        // Only the key's presence is checked. The stored false is never read, so the disclaimer
        // appears once per install.
        if (!settings.contains("isFirstRun")) {
            // First run instructions and disclaimers
            // Alert dialog box with instructions and disclaimers
            StoryNamesDisclaimerRunnable dr = new StoryNamesDisclaimerRunnable(StoryNamesActivity.this);
            // onCreate runs on the UI thread, so runOnUiThread runs the runnable at once rather
            // than posting it.
            runOnUiThread(dr);

            // Write to Settings
            SharedPreferences.Editor editor = settings.edit();

            // Mark the first run as done
            editor.putBoolean("isFirstRun", false);

            editor.apply();
        }

        // Read last position, if exists
        String lastPos = settings.getString("lastPosition", null);
        if (lastPos != null && lastPos.length() > 0) {

            // The saved bookmark is four fields separated by an apostrophe and a space. Fewer than
            // four fields throws ArrayIndexOutOfBoundsException.
            String[] lastPosArr = lastPos.split("' ");
            lastPosition = new BookmarkItem(lastPosArr[0], lastPosArr[1], lastPosArr[2],
                    lastPosArr[3]);

        } else {
            lastPosition = null;
        }

        String path;

        searchBox = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.ib_clear);

        // If we received the path, parse it
        if (extras != null && intent.hasExtra("StoryItem")) {
            StoryItem item = extras.getParcelable("StoryItem");

            ArrayList<String> tree;

            // When the parcel holds no item, stories is left unchanged.
            if (item != null) {
                this.setTitle(item.title);
                tree = item.children;

                this.stories = this.parseStories(tree);
            }

        } else {
            // The app's files directory is emptied first, so any file read below was not left over
            // from an earlier run.
            File[] toDeleteArray = activity.getFilesDir().listFiles();

            // lstFilesInDir Could be null if the folder is empty. This would
            // cause a NullPointerException That's why the check is present.
            if (toDeleteArray != null) {
                for (File toDelete : toDeleteArray)// Listing all files inside
                                                   // the give directory.
                {
                    toDelete.delete(); // Deleting every file
                }
            }

            // Stays "" if the MD5 algorithm is unavailable.
            String md5Directory = "";

            try {
                // Create MD5 Hash
                MessageDigest digest = MessageDigest.getInstance("md5");
                digest.update("tree".getBytes());
                byte[] messageDigest = digest.digest();

                StringBuilder hexString = new StringBuilder();
                for (byte aMessageDigest : messageDigest) {
                    hexString.append(String.format("%02X", aMessageDigest));
                }
                // Two uppercase hex digits per byte, so a byte of -1 gives "FF", lowered to "ff".
                // The result is 32 lowercase hex characters.
                md5Directory = hexString.toString().toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            d.b.b.c.a.l(activity, md5Directory,
                    activity.getFilesDir().getPath() + File.separator, 0);

            ArrayList<String> tree = new ArrayList<>();

            try {

                // Each line of "t" becomes one entry. If opening fails, tree stays empty; a failure
                // mid-read keeps the lines read so far.
                BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("t")));

                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    tree.add(mLine);
                }

                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            File fileDelete = new File(activity.getFilesDir().getPath() + File.separator + "tree");
            fileDelete.delete();

            this.stories = this.parseStories(tree);
        }

        // Handle potential incoming deep links if any
        Uri data = this.getIntent().getData();

        if (data != null) {

            String incomingURL = String.valueOf(data);

            // Do some checks
            if (incomingURL.contains("?")) {

                // Everything after the last "?" is kept. For example "...?abc&12" gives "abc&12",
                // which splits into story code "abc" and line "12".
                String redundantParts = incomingURL.substring(incomingURL.lastIndexOf("?") + 1);

                // Get story code and line number from the query part
                String[] possibleDeepLink = redundantParts.split("&");

                if (possibleDeepLink.length > 1) {
                    lastPosition = new BookmarkItem("", possibleDeepLink[0], possibleDeepLink[1],
                            "0");

                    // Open the story viewer at the linked position
                    Intent storyActivityIntent = new Intent(this, StoryViewer.class);
                    // Supply bookmarked parameter to that activity
                    // using extras
                    storyActivityIntent.putExtra("lastPosition", lastPosition);
                    startActivity(storyActivityIntent);
                }
            }
        }

        // Get path from invoker
        if (extras != null && intent.hasExtra("path")) {
            path = extras.getString("path");
            position = extras.getString("position");

            // Combines path and position, so "a/b" and "3" give "a/b_3". The key is empty when no
            // path is supplied.
            storyKey = path + "_" + position;
        } else {
            storyKey = "";
        }

        listView.setOnItemClickListener(new StoryItemClickListener(this));
        clearButton.setOnClickListener(new ClearStorySearchListener(this));

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter search items
                filterStories();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        applyTheme();
    }

    public d.b.b.b.a.w.a interstitialAd;

    @Override
    public void onResume() {

        // Begin loading the interstitial.
        e_2 adRequest = new e_2(new e_2.a());

        // A new interstitial is requested on every resume. interstitialAd is replaced by the
        // object passed to b, or set to null when a is called.
        d.b.b.b.a.w.a.a(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new d.b.b.b.a.w.b_2() {

                    @Override
                    public void a(k ads) {
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object obj) {
                        interstitialAd = (d.b.b.b.a.w.a) obj;
                    }
                });

        // The theme is read again so a change saved while another screen was in front shows on
        // return.
        applyTheme();

        super.onResume();
    }

    public ThemeConfig theme;

    /**
     * Rebuilds the theme from preferences and then refilters. The list adapter takes the theme, so
     * the theme must be set before filterStories runs.
     */
    public final void applyTheme() {

        SharedPreferences themeSettings = this.activity
                .getSharedPreferences("ThemeColors", MODE_PRIVATE);

        String theme = themeSettings.getString("currentTheme",
                "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16");
        String[] colorStrings = theme.split(", ");

        this.theme = new ThemeConfig(colorStrings[0],
                new int[] {
                        Integer.parseInt(colorStrings[1]), Integer.parseInt(colorStrings[2]),
                        Integer.parseInt(colorStrings[3]), Integer.parseInt(colorStrings[4]),
                        Integer.parseInt(colorStrings[5]), Integer.parseInt(colorStrings[6])
                },
                Integer.parseInt(colorStrings[7]));

        getWindow().getDecorView().getRootView().setBackgroundColor(this.theme.colors[0]);

        r().l(new ColorDrawable(this.theme.colors[1]));
        r().n(false);
        r().n(true);

        Window window = this.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.theme.colors[2]);

        this.filterStories();
    }

    public ArrayList<StoryItem> stories;
    public ArrayList<StoryItem> filteredStories;
    public String storyKey, position;
    public BookmarkItem lastPosition;
    public AdView adView;

    public final void filterStories() { // Filter the stories array and get a new
                                        // ArrayList
        String keyword = searchBox.getText().toString().trim().toLowerCase();
        filteredStories = new ArrayList<>();

        // With no keyword, filteredStories is the same list object as stories, not a copy.
        if (keyword.equals("")) { // No search, add everything
            filteredStories = this.stories;
        }
        else {
            // The (?U) flag keeps non-ASCII letters, such as Bengali, inside pieces. Consecutive
            // separators give empty pieces, and an empty piece is contained in every title.
            String[] keywords = keyword.split("(?U)\\W");

            // Filter based on keywords
            for (int j = 0; j < this.stories.size(); j++) {
                // Seek for the keyword in the current story
                boolean keywordFound = true;

                // A story matches only if its lowercased title contains every piece.
                for (String adKeyword : keywords)
                    if (!this.stories.get(j).title.toLowerCase().contains(adKeyword))
                        keywordFound = false;

                if (keywordFound)
                    filteredStories.add(this.stories.get(j));
            }
        }

        // A new adapter is built on every call, so each keystroke replaces the list contents.
        ArrayAdapter<StoryItem> adapter = new StoryListAdapter(this.filteredStories, this, theme);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds stories from lines: ["A", "\tx", "\ty", "B"] gives A at position 0 with children
     * [x, y], and B at position 1 with no children. Tabbed lines before the first title are
     * dropped. An empty list gives an empty result.
     */
    public final ArrayList<StoryItem> parseStories(ArrayList<String> frags) {

        ArrayList<StoryItem> tree = new ArrayList<>();
        String name = "";
        StoryItem item = null;
        ArrayList<String> nodes = null;

        // Lines without a tab start a new story, tab-indented lines belong to it
        int i = -1;
        for (int j = 0; j < frags.size(); j++) {
            String node = frags.get(j);

            // A tab anywhere in the line, not just at the start, makes it a child line.
            if (!node.contains("\t")) {
                if (item != null) {
                    item.position = i;
                    item.children = nodes;

                    tree.add(item);
                }

                name = node;
                item = new StoryItem(name);
                nodes = new ArrayList<>();
                i++;
            }
            else {
                if (nodes != null) {
                    // Only the first character is removed, so a child line must start with its
                    // single tab.
                    nodes.add(node.substring(1));
                }
            }
        }

        // last item
        if (item != null) {
            item.position = i;
            item.children = nodes;

            tree.add(item);
        }

        return tree;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // If id has been selected to settings, launch the settings page
        Intent nextActivity;

        switch (id) {
            case R.id.action_settings:
                nextActivity = new Intent(activity, SettingsActivity.class);
                break;
            case R.id.action_theme:
                nextActivity = new Intent(activity, ThemeActivity.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        startActivity(nextActivity);
        return true;
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
