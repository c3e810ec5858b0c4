package app.ui;

import android.view.View;

import net.welvitia.golpokothok.StoryNamesActivity;

public final class ClearSearchListener2 implements View.OnClickListener {

    public final StoryNamesActivity activity;

    public ClearSearchListener2(StoryNamesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only empties the search box. Unlike SearchClickListener, it does not run a filter.
        activity.searchBox.setText("");
    }
}
