/*
 * Button handler that empties the search activity's input and then runs its filter again, so the
 * result list matches the now empty query.
 */
package app.ui;

import android.view.View;

import net.welvitia.golpokothok.SearchActivity;

public final class SearchClearListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchClearListener(SearchActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchInput.setText("");
        activity.filterResults();
    }
}
