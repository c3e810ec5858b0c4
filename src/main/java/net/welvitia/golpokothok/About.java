/*
 * About screen that shows the HTML about text and the installed version name, then colours itself
 * from the saved theme. onCreate fills in the content first. It then reads the theme string from
 * the "ThemeColors" preferences and applies its first three colours: colour 0 to the root view
 * background, colour 1 as a ColorDrawable passed to r().l, and colour 2 to the status bar.
 */
package net.welvitia.golpokothok;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import c.b.c.l;

public class About extends l {

    /**
     * The activity itself, used as the Context for the package lookup and the preferences.
     */
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        String body = getString(R.string.about_content);
        TextView versionView = findViewById(R.id.about_version);

        TextView content = findViewById(R.id.about_description);
        Spanned result;
        // FROM_HTML_MODE_LEGACY exists only from Android N onward, and older versions have just
        // the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(body);
        }
        content.setText(result);

        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = "v%s";
        // For a versionName of 1.2 this shows "v1.2".
        versionView.setText(String.format(version, info.versionName));

        SharedPreferences themeColorSettings = context.getSharedPreferences("ThemeColors", Context.MODE_PRIVATE);
        // A theme is one string of eight fields joined by comma and space: the name, six colour
        // ints, then the text size. The default string applies when no theme has been saved.
        String[] colorValues = themeColorSettings.getString("currentTheme", "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16")
                .split(", ");
        String name = colorValues[0];
        // Every field goes through Integer.parseInt, so a saved string with fewer than eight
        // fields or a field that is not a number throws here.
        int[] colors = {Integer.parseInt(colorValues[1]), Integer.parseInt(colorValues[2]), Integer.parseInt(colorValues[3]), Integer.parseInt(colorValues[4]), Integer.parseInt(colorValues[5]), Integer.parseInt(colorValues[6])};
        int textSize = Integer.parseInt(colorValues[7]);

        View rootView = this.getWindow().getDecorView().getRootView();
        rootView.setBackgroundColor(colors[0]);
        ColorDrawable colorDrawable = new ColorDrawable(colors[1]);
        r().l(colorDrawable);
        r().n(false);
        r().n(true);
        Window window = this.getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and its
        // status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(colors[2]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow in the bar arrives as android.R.id.home and acts like Back. Other items go
        // to the superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
