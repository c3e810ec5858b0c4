/*
 * Click handler that resets MainActivity's search input to empty text on each tap; it holds no
 * state beyond the activity reference.
 */
package app.ui;

import android.view.View;

import net.welvitia.golpokothok.MainActivity;

public final class ClearSearchListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ClearSearchListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.searchInput.setText("");
    }
}
