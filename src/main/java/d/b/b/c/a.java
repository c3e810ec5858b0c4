package d.b.b.c;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's story data out of its assets.
 */
public class a {
    /**
     * Copies the asset file asset/index to the file "t" in dir. A missing asset leaves no "t", so
     * the caller's read of it fails.
     */
    public static void l(Context context, String asset, String dir, int index) {
        try (InputStream in = context.getAssets().open(asset + "/" + index);
             OutputStream out = new FileOutputStream(dir + "t")) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
