package c.b.e.a;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

/** Stand-in for the drawer arrow drawable: a plain white square; its level holds the arrow's position. */
public class d_2 extends ShapeDrawable {
    public d_2(Context context) {
        super(new RectShape());
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        setIntrinsicWidth(size);
        setIntrinsicHeight(size);
        getPaint().setColor(0xFFFFFFFF);
    }
}
