/*
 * Screen that lists saved bookmarks from the "settings" preferences, with a banner ad, theme
 * colours and two ways to delete. loadBookmarks parses the single "bookmarks" string into
 * BookmarkItem objects, fills a new adapter and registers the list for a long-press context menu.
 * It runs in onCreate and again in onResume, so coming back from another screen refreshes the
 * list. Both menus open YES/NO confirmation dialogs whose YES listeners receive this activity.
 * contextMenuInfo keeps the pressed row's info on the activity while such a dialog is open.
 */
package net.welvitia.golpokothok;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import c.b.c.i;
import c.b.c.l;

import com.google.android.gms.ads.AdView;

import app.ui.BookmarkAdapter;
import app.ui.BookmarkDismissListener;
import app.ui.BookmarkItem;
import app.ui.BookmarkStoryClickListener;
import app.ui.ClearAllBookmarksListener;
import app.ui.ClearBookmarksListener;
import app.ui.DeleteBookmarkListener;
import app.ui.DialogDismissListener;
import app.ui.DismissListener;

import java.util.ArrayList;

public class BookmarkViewer extends l {

    public ListView listView;
    /**
     * The pieces of the stored string from the last load, split on "!", and possibly including
     * empty ones.
     */
    public String[] bookmarkLines;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public BookmarkAdapter adapter;
    /**
     * Null until a non-empty bookmark string has been loaded, which the Delete All option checks.
     */
    public ArrayList<BookmarkItem> bookmarks;
    public Context context = this;
    public TextView emptyView;
    public AdView adView;
    /**
     * Set from the selected item's menu info each time a context item is chosen, before either
     * dialog opens.
     */
    public AdapterView.AdapterContextMenuInfo contextMenuInfo;

    /**
     * Options menu id for Delete All. Context item id 0 shares the value, but the two menus are
     * handled in separate callbacks.
     */
    private static final int DELETE_ALL_ITEM_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_viewer);
        listView = findViewById(R.id.bookmark_list);
        emptyView = findViewById(R.id.empty_bookmark);

        adView = findViewById(R.id.bookmarkAdView);
        d.b.b.b.a.e_2 adRequest = new d.b.b.b.a.e_2(new d.b.b.b.a.e_2.a());
        adView.a(adRequest);
        // The banner is made visible from this listener's e() callback.
        adView.setAdListener(new d.b.b.b.a.c_2() {
            @Override
            public void e() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        // This must be assigned before loadBookmarks, which reads the bookmarks from it.
        preferences = this.getSharedPreferences("settings", MODE_PRIVATE);
        // onResume also runs after onCreate, so the list loads twice when the screen first opens.
        loadBookmarks();

        listView.setOnItemClickListener(new BookmarkStoryClickListener(this));

        SharedPreferences themeColorSettings = getBaseContext().getSharedPreferences("ThemeColors", Context.MODE_PRIVATE);
        // Same eight-field theme string as the other screens: a name, six colour ints and a text
        // size, with the default used when none is saved.
        String[] colorValues = themeColorSettings.getString("currentTheme", "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16")
                .split(", ");
        String name = colorValues[0];
        int[] colors = {Integer.parseInt(colorValues[1]), Integer.parseInt(colorValues[2]), Integer.parseInt(colorValues[3]), Integer.parseInt(colorValues[4]), Integer.parseInt(colorValues[5]), Integer.parseInt(colorValues[6])};
        int textSize = Integer.parseInt(colorValues[7]);

        View rootView = this.getWindow().getDecorView().getRootView();
        rootView.setBackgroundColor(colors[0]);
        ColorDrawable colorDrawable = new ColorDrawable(colors[1]);
        r().l(colorDrawable);
        r().n(false);
        r().n(true);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(colors[2]);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the bookmark list gets entries. Each string of R.array.menu_bookmark uses its array
        // index as id and order, so the first has id 0 and the second id 1.
        if (v.getId() == R.id.bookmark_list) {
            String[] menuItems = getResources().getStringArray(R.array.menu_bookmark);
            for (int i = 0; i < menuItems.length; i++) {
                menu.add(0, i, i, menuItems[i]);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // AdapterContextMenuInfo.position is the long-pressed row. Storing it in a field keeps it
        // reachable after this method returns.
        contextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int menuItemIndex = item.getItemId();
        switch (menuItemIndex) {
            // Id 0 asks before deleting the pressed bookmark, and id 1 asks before deleting them
            // all.
            case 0:
                i.a ad = new i.a(context);
                AlertController.b_2 params = ad.a;
                params.e = "Alert!!";
                params.g = "Are you sure to delete bookmark?";
                params.h = "YES";
                params.i = new DeleteBookmarkListener(this);
                params.j = "NO";
                params.k = BookmarkDismissListener.INSTANCE;
                ad.b();
                break;
            case 1:
                i.a ad1 = new i.a(context);
                AlertController.b_2 params1 = ad1.a;
                params1.e = "Alert!!";
                params1.g = "Are you sure to delete all bookmark?";
                params1.h = "YES";
                params1.i = new ClearBookmarksListener(this);
                params1.j = "NO";
                params1.k = DialogDismissListener.INSTANCE;
                ad1.b();
                break;
        }
        // Returns true for every id, so ids other than 0 and 1 are also reported as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, DELETE_ALL_ITEM_ID, 0, "Delete All Bookmark");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int menuItemIndex = menuItem.getItemId();
        switch (menuItemIndex) {
            case DELETE_ALL_ITEM_ID:
                // With bookmarks null or empty there is nothing to confirm, so only a toast is
                // shown.
                if (bookmarks != null && bookmarks.size() > 0) {
                    i.a ad = new i.a(context);
                    AlertController.b_2 params = ad.a;
                    params.e = "Alert!!";
                    params.g = "Are you sure to delete all bookmark?";
                    params.h = "YES";
                    params.i = new ClearAllBookmarksListener(this);
                    params.j = "NO";
                    params.k = DismissListener.INSTANCE;
                    ad.b();
                } else {
                    Toast.makeText(context, "No Bookmark to delete", Toast.LENGTH_LONG).show();
                }
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public final void loadBookmarks() {
        // Entries are separated by "!", and each one has four fields separated by an apostrophe
        // and a space. For example, "Title' path' 3' 0!" gives one BookmarkItem("Title", "path",
        // "3", "0"), because split drops the trailing empty piece.
        String bookmarkString = preferences.getString("bookmarks", null);
        // A null or empty string counts as no bookmarks, and then only the empty view is made
        // visible.
        if (bookmarkString != null && !bookmarkString.equals("")) {
            emptyView.setVisibility(View.GONE);
            bookmarkLines = bookmarkString.split("!");
            bookmarks = new ArrayList<BookmarkItem>();

            for (String line : bookmarkLines) {
                // Empty pieces, such as the one between two "!" in a row, are skipped. An entry
                // with fewer than four fields throws ArrayIndexOutOfBoundsException.
                if (line.length() > 0) {
                    String[] parts = line.split("' ");
                    BookmarkItem bookmarkItem = new BookmarkItem(parts[0], parts[1], parts[2], parts[3]);
                    bookmarks.add(bookmarkItem);
                }
            }
            // Each load builds a new adapter from the new list, rather than updating the previous
            // one.
            adapter = new BookmarkAdapter(bookmarks, this);
            listView.setAdapter(adapter);
            registerForContextMenu(listView);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reloading on every return makes bookmarks that were added or removed on other screens
        // show here.
        loadBookmarks();
        super.onResume();
    }
}
