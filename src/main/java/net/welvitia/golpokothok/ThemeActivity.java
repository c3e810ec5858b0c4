/*
 * Edits the reading theme: several colors picked from a grouped palette, a text size set with a
 * seek bar, and Discard or Reset actions. onCreate calls d.b.b.c.a.l for the palette and reads the
 * file "t" into colorGroups and colorShades. It then parses the theme strings from the
 * "ThemeColors" preferences and paints the screen through applyColor. savedTheme holds the theme
 * as it was on entry, while activeTheme collects changes; ThemeChildClickListener is given this
 * activity. onPause writes activeTheme back as currentTheme, the string StoryViewer.applyTheme
 * parses.
 */
package net.welvitia.golpokothok;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import c.b.c.l;

import app.ui.ThemeChildClickListener;
import app.ui.ColorGroupAdapter;
import app.ui.ThemeConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemeActivity extends l {

    public Context context = this;
    public ArrayList<ThemeConfig> themes;
    public Spinner spinner;
    /**
     * Spinner position, 0 to 4, set by the listener below; nothing in this class reads it.
     */
    public int selectedIndex = 0;
    public static final String[] themeLabels = {"Background Color", "Drawer Color", "Status bar Color", "Highlight Color", "Text Color"};
    public LinearLayout mainView;
    /**
     * savedTheme is the theme on entry; activeTheme starts as a copy with its own colors array and
     * collects the edits.
     */
    public ThemeConfig activeTheme, savedTheme;
    public TextView highlightText;
    /**
     * Group header lines in file order, and for each header line the shade lines under it.
     */
    public List<String> colorGroups;
    public HashMap<String, List<String>> colorShades;
    public ExpandableListView expandableList;
    public SharedPreferences prefs;
    public SeekBar seekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        mainView = findViewById(R.id.mainView);
        seekBar = findViewById(R.id.seekbar);
        spinner = findViewById(R.id.spinner);
        highlightText = findViewById(R.id.tvHighlightColor);
        expandableList = findViewById(R.id.list);
        prefs = getSharedPreferences("ThemeColors", MODE_PRIVATE);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, themeLabels);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
            }

        @Override
        public void onNothingSelected(AdapterView<?> parent) { }
        });

        colorGroups = new ArrayList<>();
        colorShades = new HashMap<>();
        MainActivity.clearFilesDir(context);
        // The palette is requested by the md5 hex of "materialColors" with id 0, after the files
        // directory is cleared.
        d.b.b.c.a.l(context, MainActivity.md5Hex("materialColors"), context.getFilesDir().getPath() + File.separator, 0);
        try {
            FileInputStream fileInputStream = openFileInput("t");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String s;

            List<String> contents = null;
            while ((s = bufferedReader.readLine()) != null) {
                // A non-empty first tab field marks a header, and a line starting with a tab, or
                // an empty line, is a shade. "Red", "\tA", "\tB", "Blue", "\tC" maps Red to
                // ["\tA", "\tB"] and Blue to ["\tC"].
                String[] temp = s.split("\t");
                if(temp[0].length() != 0) {
                    if(contents != null) {
                        // A repeated header overwrites its map entry while colorGroups keeps both
                        // names.
                        colorShades.put(colorGroups.get(colorGroups.size() - 1), contents);
                    }
                    colorGroups.add(s);
                    contents = new ArrayList<>();
                }
                else {
                    // Shade lines before the first header have no list to join and are dropped.
                    if(contents != null) {
                        contents.add(s);
                    }
                }
            }

            // The last group is stored after the loop, since inside it only a following header
            // triggers the put.
            if(contents != null) {
                colorShades.put(colorGroups.get(colorGroups.size() - 1), contents);
            }
            bufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        themes = new ArrayList<>();
        String defaultTheme = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";
        String storedThemes = prefs.getString("allThemes", defaultTheme);
        // Themes are separated by "; " and fields by ", " (name, six colors, text size); without
        // allThemes only the default is parsed.
        String[] singleThemes = storedThemes.split("; ");
        for(String th : singleThemes)
        {
            String[] themeInfo = th.split(", ");
            int[] colorValues = new int[6];
            for(int i = 0; i < 6; i++)
                colorValues[i] = Integer.parseInt(themeInfo[i+1]);
            themes.add(new ThemeConfig(themeInfo[0], colorValues, Integer.parseInt(themeInfo[7])));
        }

        String savedString = prefs.getString("currentTheme", defaultTheme);
        String[] savedColors = savedString.split(", ");
        int[] colorValues = new int[6];
        for(int i = 0; i < 6; i++)
            colorValues[i] = Integer.parseInt(savedColors[i+1]);
        savedTheme = new ThemeConfig(savedColors[0], colorValues, Integer.parseInt(savedColors[7]));
        // clone() keeps edits to activeTheme out of savedTheme's array.
        activeTheme = new ThemeConfig(savedColors[0], colorValues.clone(), Integer.parseInt(savedColors[7]));

        // Index 5 matches no applyColor case, so colors[5] shows only through the highlight text
        // and the adapter.
        for(int i = 0; i < activeTheme.colors.length; i++)
            applyColor(i, activeTheme.colors[i]);
        // Size 16 becomes progress 8; the listener is not attached yet, so no rebuild happens
        // here, and case 4 has already built the adapter.
        seekBar.setProgress(activeTheme.textSize - 8);
        expandableList.setOnChildClickListener(new ThemeChildClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives size 8; the adapter is rebuilt so the palette shows the new
                // size.
                activeTheme.textSize = 8 + progress;
                ColorGroupAdapter colorGroupAdapter = new ColorGroupAdapter(context, colorGroups,
                        colorShades, activeTheme);
                expandableList.setAdapter(colorGroupAdapter);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0,0, "Discard Changes");
        menu.add(0, 1,1, "Reset to Default");
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case 0:
                // activeTheme is restored first, since applyColor's cases 3 and 4 read it.
                String defaultTheme = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";
                String recoveredSavedTheme = prefs.getString("currentTheme", defaultTheme);
                String[] savedColors = recoveredSavedTheme.split(", ");
                int[] colorValues = new int[6];
                for(int i = 0; i < 6; i++)
                    colorValues[i] = Integer.parseInt(savedColors[i+1]);
                activeTheme = new ThemeConfig(savedColors[0], colorValues, Integer.parseInt(savedColors[7]));
                // The screen is repainted from savedTheme, which edits never touch.
                for(int i = 0; i < savedTheme.colors.length; i++)
                {
                    applyColor(i, savedTheme.colors[i]);
                }
                // If the bar moves, onProgressChanged writes the same saved size back into
                // activeTheme.
                seekBar.setProgress(savedTheme.textSize - 8);
                return true;
            // Reset uses the built-in default string; the stored preference changes only in
            // onPause.
            case 1:
                defaultTheme = "Default Theme, -1053719, -9614271, -7445933, -8825528, -16777216, -1, 16";
                savedColors = defaultTheme.split(", ");
                colorValues = new int[6];
                for(int i = 0; i < 6; i++)
                    colorValues[i] = Integer.parseInt(savedColors[i+1]);
                activeTheme = new ThemeConfig(savedColors[0], colorValues, Integer.parseInt(savedColors[7]));
                for(int i = 0; i < activeTheme.colors.length; i++)
                    applyColor(i, activeTheme.colors[i]);
                seekBar.setProgress(activeTheme.textSize - 8);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Saved as the name, the six colors and the text size joined by ", ", so the default theme
        // ends in ", 16".
        String toSave = activeTheme.name;
        for(int color : activeTheme.colors)
            toSave += ", " + color;
        toSave += ", " + activeTheme.textSize;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("currentTheme", toSave);
        editor.apply();
        super.onPause();
    }

    public final void applyColor(int i, int color)
    {
        // 0 paints the main view, 1 goes to r().l, 2 colors the status bar, 3 colors the highlight
        // sample with text in activeTheme.colors[5], and 4 rebuilds the adapter from activeTheme
        // without using color; other indexes do nothing.
        switch (i) {
            case 0:
                mainView.setBackgroundColor(color);
                break;
            case 1:
                r().l(new ColorDrawable(color));
                r().n(false);
                r().n(true);
                break;
            case 2:
                Window window = getWindow();
                // clear FLAG_TRANSLUCENT_STATUS flag:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // As in StoryViewer, the status bar color needs the flags above to take effect.
                window.setStatusBarColor(color);
                break;
            case 3:
                highlightText.setBackgroundColor(color);
                highlightText.setTextColor(activeTheme.colors[5]);
                break;
            case 4:
                ColorGroupAdapter colorGroupAdapter = new ColorGroupAdapter(context, colorGroups, colorShades, activeTheme);
                expandableList.setAdapter(colorGroupAdapter);
                break;
        }

    }
}
