/*
 * Help screen that shows the HTML help text and colours its window from the saved theme string, in
 * the same way the About and bookmark screens do.
 */
package net.welvitia.golpokothok;

import android.content.Context;
import android.content.SharedPreferences;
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

public class Help extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        String helpContent = getString(R.string.help_content);
        TextView contentView = findViewById(R.id.help_content);
        Spanned result;
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from Android N onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(helpContent, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(helpContent);
        }
        contentView.setText(result);

        SharedPreferences themeColorSettings = getBaseContext().getSharedPreferences("ThemeColors", Context.MODE_PRIVATE);
        // The theme string has eight fields split on comma and space. A saved value with fewer
        // fields or a field that is not a number makes parseInt or the array index throw.
        String[] colorValues = themeColorSettings.getString("currentTheme", "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16")
                .split(", ");
        String name = colorValues[0];
        int[] colors = {Integer.parseInt(colorValues[1]), Integer.parseInt(colorValues[2]), Integer.parseInt(colorValues[3]), Integer.parseInt(colorValues[4]), Integer.parseInt(colorValues[5]), Integer.parseInt(colorValues[6])};
        int textSize = Integer.parseInt(colorValues[7]);

        View rootView = this.getWindow().getDecorView().getRootView();
        // Colour 0 fills the root view, colour 1 goes to r().l as a ColorDrawable, and colour 2
        // becomes the status bar colour.
        rootView.setBackgroundColor(colors[0]);
        ColorDrawable colorDrawable = new ColorDrawable(colors[1]);
        r().l(colorDrawable);
        r().n(false);
        r().n(true);
        Window window = this.getWindow();
        // The status bar colour shows only when the window draws bar backgrounds and translucent
        // status is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(colors[2]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow arrives as android.R.id.home and acts like Back. Everything else goes to
        // the superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
