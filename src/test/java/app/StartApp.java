/*
 * Runs the activity through create, start and resume with native graphics. It walks the window's
 * visible view tree and prints each text field and label. It then draws the decor view into a
 * bitmap and writes that bitmap as a PNG.
 */
package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;

/**
 * Starts the app as a device would, prints the texts of the visible views and draws the screen to
 * target/screen.png. Run with: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

   @Test
   public void start() throws Exception {
      Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      View root = activity.getWindow().getDecorView();
      print(root);

      // setup has already measured and laid out the decor view, so its size becomes the bitmap
      // size.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
         // PNG is lossless, so the quality of 100 has no effect.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
   }

   private static void print(View view) {
      // A view that is not visible is skipped along with its whole subtree.
      if (view.getVisibility() != View.VISIBLE) return;
      // EditText is checked first because it is also a TextView and would otherwise print without
      // its hint.
      if (view instanceof EditText) {
         System.out.println(view.getClass().getSimpleName() + " [" + ((EditText) view).getText() + "] hint: " + ((EditText) view).getHint());
      } else if (view instanceof TextView) {
         System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
         }
      }
   }
}
