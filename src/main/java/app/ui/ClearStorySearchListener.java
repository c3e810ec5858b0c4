package app.ui;

import android.view.View;

import net.welvitia.golpokothok.StoryNamesActivity;

public final class ClearStorySearchListener implements View.OnClickListener {

    public final StoryNamesActivity activity;

    public ClearStorySearchListener(StoryNamesActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only empties the search box. Unlike SearchClearListener, it does not run a filter.
        activity.searchBox.setText("");
    }
}
