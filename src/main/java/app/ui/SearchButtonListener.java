/*
 * Click handler that runs SearchActivity.filterResults on each tap and keeps no state of its own
 * beyond the activity reference.
 */
package app.ui;

import android.view.View;

import net.welvitia.golpokothok.SearchActivity;

public final class SearchButtonListener implements View.OnClickListener {
    public final SearchActivity searchActivity;

    public SearchButtonListener(final SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.searchActivity.filterResults();
    }
}
