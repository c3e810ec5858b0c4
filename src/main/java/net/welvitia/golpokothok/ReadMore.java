/*
 * Shows a web page in a WebView and colors the window background, the app bar drawable and the
 * status bar from the stored ThemeColors value. It uses the same eight-part format and default
 * value as the other screens.
 */
package net.welvitia.golpokothok;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import c.b.c.l;

public class ReadMore extends l {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_more);

        WebView wvReadMore = findViewById(R.id.wv_read_more);
        wvReadMore.loadUrl("https://publisher.example");

        SharedPreferences currentTheme = getBaseContext().getSharedPreferences("ThemeColors", MODE_PRIVATE);
        String defaultTheme = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";
        String themeProperty = currentTheme.getString("currentTheme", defaultTheme);
        // Fewer than eight parts, or a part that is not a number, makes parsing throw. Only colors
        // 0, 1 and 2 are applied.
        String themeData[] = themeProperty.split(", ");
        String themeName = themeData[0];
        int[] themeColors = new int[]{
                Integer.parseInt(themeData[1]),
                Integer.parseInt(themeData[2]),
                Integer.parseInt(themeData[3]),
                Integer.parseInt(themeData[4]),
                Integer.parseInt(themeData[5]),
                Integer.parseInt(themeData[6])};
        int textSize = Integer.parseInt(themeData[7]);
        // Background and app bar color
        getWindow().getDecorView().getRootView().setBackgroundColor(themeColors[0]);
        r().l(new ColorDrawable(themeColors[1]));

        r().n(false);
        r().n(true);

        // Status bar color
        Window w = getWindow();
        // Both flags are needed for setStatusBarColor to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(themeColors[2]);

    }
}
