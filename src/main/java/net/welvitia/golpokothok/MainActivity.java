/*
 * Shows the story list of one level of a story tree in a themed grid, with a drawer, a search box
 * and a banner ad. On a launch without a StoryItem extra, onCreate unpacks a tree file into the
 * files directory, reads its lines and turns them into StoryItems through parseStories. When a
 * StoryItem extra is present, the children of that item are parsed instead, which gives the level
 * below it. filterStories narrows the stories shown in the grid, and applyTheme reruns it after
 * reading colors from the ThemeColors preferences. The "settings" preferences hold the first-run
 * flag and the last read position that the drawer reopens.
 */
package net.welvitia.golpokothok;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.c.i;
import c.b.c.l;
import c.b.e.a.d_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import d.b.b.b.a.c_2;
import d.b.b.b.a.e_2;
import d.b.b.b.a.k;
import d.b.b.b.a.w.b_2;

import app.ui.BookmarkItem;
import app.ui.ClearSearchListener;
import app.ui.DisclaimerRunnable;
import app.ui.FinishDialogListener;
import app.ui.MainItemClickListener;
import app.ui.StoryGridAdapter;
import app.ui.StoryItem;
import app.ui.ThemeConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainActivity extends l implements NavigationView.a {
    public static final int defaultFlag = MODE_PRIVATE;
    public Activity self = this;
    public NavigationView navigationView;

    /**
     * Set in onCreate to the "path" extra, then "_", then the "position" extra. It is "" when
     * there is no "path" extra.
     */
    public String storyKey;
    public String positionExtra;
    /**
     * Loaded from settings in onCreate, replaced by one built from a data URI when one is present,
     * and reloaded when the drawer's last-read item is tapped.
     */
    public BookmarkItem lastPosition;
    public SharedPreferences settings;
    /**
     * Set once in onCreate from parseStories. filteredStories may be this same list object when
     * the search box is empty.
     */
    public ArrayList<StoryItem> stories;
    public GridView gridView;
    public AdView adView;
    public ThemeConfig theme;
    public EditText searchInput;
    public ImageButton clearButton;
    public BroadcastReceiver pushReceiver;
    /**
     * Replaced by the load callback in onResume on success and set to null on failure, so it only
     * reflects the latest request.
     */
    public d.b.b.b.a.w.a interstitialAd;
    public ArrayList<StoryItem> filteredStories;
    
    /**
     * The "lastPosition" value holds four fields separated by an apostrophe and a space, in the
     * order BookmarkItem takes them. For example "a' b' c' d" gives BookmarkItem("a", "b", "c",
     * "d"). Returns null when the key is missing or empty, and a value with fewer than four parts
     * makes the indexing throw.
     */
    public static BookmarkItem loadLastPosition(SharedPreferences settings)
    {
        String lastPosMeta = settings.getString("lastPosition", null);
        BookmarkItem lastPosition = null;
        if (lastPosMeta != null && lastPosMeta.length() > 0) {
            String metaString[] = lastPosMeta.split("' ");
            lastPosition = new BookmarkItem(metaString[0], metaString[1], metaString[2], metaString[3]);
        }
        return lastPosition;
    }
    /**
     * Deletes each entry directly under the files directory and ignores the results of delete, so
     * a subdirectory that still has contents stays. If listFiles returns null because the
     * directory cannot be listed, nothing is deleted.
     */
    public static void clearFilesDir(Context context)
    {
        File[] files = context.getFilesDir().listFiles();
        if (files != null) for (File file: files) {
            file.delete();
        }
    }
    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * hex digits, so the result has 32 characters. %02X prints a negative byte such as -1 as "FF",
     * and the result is then lower-cased. Returns "" only if MD5 is unavailable.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("md5");
            md.update(message.getBytes());

            byte[] b = md.digest();

            StringBuilder output = new StringBuilder();
            for (byte temp : b) {
                output.append(String.format("%02X", temp));
            }
            return output.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
    /**
     * Upper-cases the first letter at the start and the first letter after any whitespace, and
     * leaves every other character as it is. A non-letter does not use up the capitalization, so
     * "hello  (world" gives "Hello  (World", while "hELLO" keeps its upper-case letters. Null or
     * "" is returned unchanged.
     */
    public static String capitalizeWords(String str){
        if(TextUtils.isEmpty(str)){
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();

    }
    /**
     * position is the zero-based order of the story in the result. For example, ["A", "\tx",
     * "\t\ty", "B"] gives A (position 0, children ["x", "\ty"]) and B (position 1, children []).
     * The tab left on "\ty" makes it a child of x when A's children are parsed in turn.
     */
    public final ArrayList<StoryItem> parseStories(ArrayList<String> rawList)
    {
        ArrayList<StoryItem> stories = new ArrayList<>();
        StoryItem currentItem = null;
        ArrayList<String> currentChildren = null;

        // Starts at -1 so that the first story line makes it 0. Each story is stored with the
        // value it had when its own line was read.
        int position = -1;
        for (int i = 0; i < rawList.size(); i++) {
            // Lines without a tab start a new story; tab-indented lines belong to the current one
            String each = rawList.get(i);
            if (!each.contains("\t")) {
                // A story is added only when the next story line, or the end of input, closes it,
                // because its children are not complete until then.
                if (currentItem != null) {
                    currentItem.position = position;
                    currentItem.children = currentChildren;
                    stories.add(currentItem);
                }
                currentItem = new StoryItem(each);
                currentChildren = new ArrayList<>();
                position++;
            } else {
                if (currentChildren != null) {
                    // Only the first character is dropped. contains() finds a tab anywhere, so
                    // "a\tb" also counts as a child line and becomes "\tb". Child lines before the
                    // first story line are discarded.
                    currentChildren.add(each.substring(1));
                }
            }
        }
        // Adds the final story, which no later top-level line closes. Empty input gives an empty
        // list.
        if (currentItem != null) {
            currentItem.position = position;
            currentItem.children = currentChildren;
            stories.add(currentItem);
        }

        return stories;
    }
    @Override
    public void onBackPressed() {
        // When the drawer is open, Back only closes it. Otherwise a dialog asks "Are you sure to
        // EXIT?". FinishDialogListener handles "Yes", and "No" has no listener.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.n(Gravity.START)) {
            drawer.b(Gravity.START);
        } else {
            i.a builder = new i.a(self);
            builder.a.c = R.mipmap.ic_launcher;
            builder.a.e = "Confirmation";
            builder.a.g = "Are you sure to EXIT?";
            builder.a.h = "Yes";
            builder.a.i = new FinishDialogListener(this);
            builder.a.j = "No";
            builder.a.k = null;
            builder.b();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        q().y(toolbar);
        gridView = findViewById(R.id.gvItems);

        adView = findViewById(R.id.mainAdView);
        // The same request object is used for both the banner and the interstitial load below.
        e_2.a builder = new e_2.a();
        e_2 adRequest2 = new e_2(builder);
        adView.a(adRequest2);

        d.b.b.b.a.w.a.a(this, "ca-app-pub-0000000000000000/0000000000", adRequest2,
                new b_2() {
                    @Override
                    public void a(final k e) {
                        // Load failures are ignored here
                    }
                    @Override
                    public void b(Object interstitialAd2) {
                        // The loaded ad is not kept here
                    }
                });

        // The banner becomes visible only from this listener's e callback.
        adView.setAdListener(new c_2(){
            @Override
            public void e ()
            {
                adView.setVisibility(View.VISIBLE);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        c.b.c.c_2 toggle = new c.b.c.c_2(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sync the toggle indicator with the current drawer state
        toggle.e(toggle.b.n(Gravity.START) ? 1.0F : 0.0F);
        d_2 arrowDrawable = toggle.c;
        int descriptionRes = toggle.b.n(Gravity.START) ? toggle.e : toggle.d;
        // f is set right after the warning, so the warning is logged at most once per toggle.
        if (!toggle.f && !toggle.a.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.a(arrowDrawable, descriptionRes);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // isFirstRun is checked only for presence, so storing false still marks the disclaimer as
        // shown. The disclaimer is posted with runOnUiThread, and the flag is written right after
        // it is posted.
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        if (!settings.contains("isFirstRun")) {
            runOnUiThread(new DisclaimerRunnable(this));
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isFirstRun", false);
            editor.apply();
        }

        lastPosition = loadLastPosition(settings);
        searchInput = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.ib_clear);

        // This branch handles a launch with no StoryItem extra and rebuilds the top level from the
        // unpacked tree file.
        if (bundle == null || !intent.hasExtra("StoryItem")) {
            // Removes files left by earlier runs, for example those from SearchActivity.loadIndex,
            // before d.b.b.c.a.l is called.
            clearFilesDir(self);
            String filename = self.getFilesDir().getPath() + File.separator;
            d.b.b.c.a.l(self, md5Hex("tree"), filename, 0);
            ArrayList<String> rawList = new ArrayList<>();
            // A read error is only printed. Lines read before the error are still parsed, and if
            // none were read the grid is empty.
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("t")));
                String line;
                while ((line = reader.readLine()) != null) {
                    rawList.add(line);
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the file named "tree" is deleted here, so "t" stays until the next
            // clearFilesDir.
            String path = self.getFilesDir().getPath() + File.separator + "tree";
            File treeFile = new File(path);
            treeFile.delete();
            stories = parseStories(rawList);
        } else {
            // If getParcelable returns null, neither the title nor stories is set.
            StoryItem storyItem = bundle.getParcelable("StoryItem");
            if (storyItem != null) {
                setTitle(storyItem.title);
                // Children keep one tab less than in the file, so they parse into the next level
                // down.
                stories = parseStories(storyItem.children);
            }
        }
        Uri uri = self.getIntent().getData();
        // The text after the last "?" is split on "&", and its first two parts are used as they
        // are, with no key names. "x?p=1&q=2" gives "p=1" and "q=2", with "" and "0" for the other
        // fields. StoryViewer opens at once, unless a part is missing.
        if (uri != null) {
            String conState = String.valueOf(uri);
            if (conState.contains("?")) {
                conState = conState.substring(conState.lastIndexOf("?") + 1);
                String[] stateData = conState.split("&");
                if (stateData.length > 1) {
                    this.lastPosition = new BookmarkItem("", stateData[0], stateData[1], "0");
                    Intent viewer = new Intent(this, StoryViewer.class);
                    viewer.putExtra("lastPosition", this.lastPosition);
                    startActivity(viewer);
                }
            }
        }
        // For example, path "a" and position "3" give "a_3", and a missing "position" extra gives
        // "a_null".
        if (bundle != null && intent.hasExtra("path")) {
            storyKey = bundle.getString("path");
            positionExtra = bundle.getString("position");
            storyKey += "_" + positionExtra;
        } else {
            storyKey = "";
        }

        // Each change to the search text rebuilds the filtered list and the grid adapter.
        gridView.setOnItemClickListener(new MainItemClickListener(this));
        clearButton.setOnClickListener(new ClearSearchListener(this));
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterStories();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // applyTheme ends with filterStories, so the grid gets its first adapter here. This call
        // must come after searchInput and stories are set.
        applyTheme();

        // Registered in onResume for "registrationComplete" and "pushNotification" and removed
        // again in onPause. On "pushNotification" it reads the "message" extra.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("pushNotification".equals(intent.getAction())) {
                    String message = intent.getStringExtra("message");
                }

            }
        };
        // Passes the launch intent through the same webURL handling that later intents get.
        onNewIntent(getIntent());
    }
    @Override
    public void onPause() {
        // Unregister the push receiver from the local broadcast manager
        c.r.a.a manager = c.r.a.a.a(this);
        BroadcastReceiver receiver = pushReceiver;
        // Both d and e are changed inside one block that is synchronized on d.
        synchronized (manager.d) {
            ArrayList<c.r.a.a.c_2> entries = manager.d.remove(receiver);
            if (entries != null) {
                // Takes the receiver's own list out of d, then removes the matching records from
                // the list of each action its filters name.
                for (int entryIndex = entries.size() - 1; entryIndex >= 0; entryIndex--) {
                    c.r.a.a.c_2 entry = entries.get(entryIndex);
                    entry.d = true;
                    for (int actionIndex = 0; actionIndex < entry.a.countActions(); actionIndex++) {
                        String action = entry.a.getAction(actionIndex);
                        ArrayList<c.r.a.a.c_2> actionEntries = manager.e.get(action);
                        if (actionEntries != null) {
                            // Runs backwards so that removing by index does not shift records that
                            // have not been visited yet.
                            for (int recordIndex = actionEntries.size() - 1; recordIndex >= 0; recordIndex--) {
                                c.r.a.a.c_2 actionEntry = actionEntries.get(recordIndex);
                                if (actionEntry.b == receiver) {
                                    actionEntry.d = true;
                                    actionEntries.remove(recordIndex);
                                }
                            }
                            // An action whose list has become empty is removed from e.
                            if (actionEntries.size() <= 0) {
                                manager.e.remove(action);
                            }
                        }
                    }
                }
            }
        }
        // The receiver is taken out before super.onPause, so it gets no broadcasts while the
        // screen is paused.
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onResume() {
        // A new interstitial is requested on every resume, so interstitialAd holds only the result
        // of the latest request.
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
        // Rereads the stored theme, so a ThemeColors value changed while this screen was paused
        // takes effect on return.
        applyTheme();
        super.onResume();
        // The two actions are registered through separate calls, and both registrations are
        // removed together in onPause.
        c.r.a.a.a(this).b(pushReceiver, new IntentFilter("registrationComplete"));
        c.r.a.a.a(this).b(pushReceiver, new IntentFilter("pushNotification"));
    }
    public final void applyTheme()
    {
        SharedPreferences currentTheme = self.getSharedPreferences("ThemeColors", MODE_PRIVATE);
        // The stored value has eight parts separated by a comma and a space: a name, six color
        // ints and a text size. The default follows the same format.
        String defaultTheme = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";
        String themeProperty = currentTheme.getString("currentTheme", defaultTheme);
        // A stored value with fewer than eight parts, or a part that is not an integer, makes the
        // parsing below throw.
        String[] list = themeProperty.split(", ");
        String themeName = list[0];
        int[] themeColor = new int[]{
                Integer.parseInt(list[1]),
                Integer.parseInt(list[2]),
                Integer.parseInt(list[3]),
                Integer.parseInt(list[4]),
                Integer.parseInt(list[5]),
                Integer.parseInt(list[6])};
        int textSize   = Integer.parseInt(list[7]);
        // All six colors and the text size go into ThemeConfig, which filterStories passes to
        // StoryGridAdapter. Only colors 0 to 2 are applied to the window here.
        theme = new ThemeConfig(themeName, themeColor, textSize);

        getWindow().getDecorView().getRootView().setBackgroundColor(theme.colors[0]);
        r().l(new ColorDrawable(theme.colors[1]));
        r().n(false);
        r().n(true);

        Window w = getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(theme.colors[2]);
        // Rebuilds the adapter so that the grid items pick up the new ThemeConfig.
        filterStories();
    }
    public final void filterStories()
    {
        // Both the query and the titles are lower-cased, so matching ignores case. For example,
        // "The cat" splits into ["the", "cat"] and keeps "The Black Cat" but drops "The Dog".
        String searchInputStr = searchInput.getText().toString().trim().toLowerCase();
        // Keep the stories whose title contains every search word
        filteredStories = new ArrayList<>();
        if (!searchInputStr.equals("")) {
            // The (?U) flag keeps non-ASCII letters, such as Bengali, inside words. Adjacent
            // separators give empty words: "a, b" becomes ["a", "", "b"], and an empty word matches
            // any title.
            String[] foundWords = searchInputStr.split("(?U)\\W");
            for (int i = 0; i < stories.size(); i++) {
                boolean found = true;
                for (String word: foundWords) {
                    if (!stories.get(i).title.toLowerCase().contains(word)) {
                        found = false;
                    }
                }
                if (found) {
                    filteredStories.add(stories.get(i));
                }
            }
        } else filteredStories = stories;

        // A new adapter is created on each call, including every keystroke and every theme change.
        StoryGridAdapter gridAdapter = new StoryGridAdapter(filteredStories, this, theme);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only http and https URLs are opened, with ACTION_VIEW. A URL with any other scheme, or
        // with no scheme, is ignored, because getScheme then returns null.
        String webURL = intent.getStringExtra("webURL");
        if (webURL != null) {
            Uri webUri = Uri.parse(webURL);
            String scheme = webUri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, webUri);
                startActivity(linkIntent);
            }
        }
    }
    /**
     * The drawer's items open their screens; the last read item opens StoryViewer at the position
     * saved in settings when there is one. The drawer closes after every tap.
     */
    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        Intent intent = null;
        if (id == R.id.nav_bookmarks) {
            intent = new Intent(self, BookmarkViewer.class);
        } else if (id == R.id.nav_search) {
            intent = new Intent(self, SearchActivity.class);
        } else if (id == R.id.nav_help) {
            intent = new Intent(self, Help.class);
        } else if (id == R.id.nav_about) {
            intent = new Intent(self, About.class);
        } else if (id == R.id.nav_read_more) {
            intent = new Intent(self, ReadMore.class);
        } else if (id == R.id.nav_last_read && (lastPosition = loadLastPosition(settings)) != null) {
            intent = new Intent(self, StoryViewer.class);
            intent.putExtra("lastPosition", lastPosition);
        }
        if (intent != null) startActivity(intent);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.b(Gravity.START);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings and theme items open their screens, and any other item goes to the
        // superclass.
        int id = item.getItemId();
        Intent intent;
        if (id == R.id.action_settings) {
            intent = new Intent(self, SettingsActivity.class);
        } else if (id == R.id.action_theme) {
            intent = new Intent(self, ThemeActivity.class);
        } else return super.onOptionsItemSelected(item);

        startActivity(intent);
        return true;
    }
}
