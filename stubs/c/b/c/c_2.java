package c.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.e.a.d_2;

/**
 * Stand-in for the drawer toggle: the toolbar's navigation icon opens or closes the drawer, and
 * the toggle follows the drawer as its listener.
 */
public class c_2 implements DrawerLayout.DrawerListener {
    public final ToolbarDelegate a;
    public final DrawerLayout b;
    public final d_2 c;
    public final int d;
    public final int e;
    public boolean f;

    /** Sets the toolbar's navigation icon and its description. */
    public static class ToolbarDelegate {
        public final Toolbar toolbar;

        public ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** The navigation icon of a toolbar always shows. */
        public boolean b() {
            return true;
        }

        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        a = new ToolbarDelegate(toolbar);
        b = drawer;
        c = new d_2(activity);
        d = openRes;
        e = closeRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.n(Gravity.START)) b.b(Gravity.START);
                else b.openDrawer(Gravity.START);
            }
        });
    }

    /** Sets the arrow's position, 0 for the closed drawer and 1 for the open one. */
    public void e(float position) {
        c.setLevel((int) (position * 10000));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1.0F);
        a.toolbar.setNavigationContentDescription(e);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0.0F);
        a.toolbar.setNavigationContentDescription(d);
    }
}
