// Stand-in for a dialog class of an ads library: it holds the android.app.AlertDialog that
// com.google.android.gms.internal.ads.ym0.h() builds.
package e;

import android.app.AlertDialog;

public class k_2 {
   public final AlertDialog dialog;

   public k_2(AlertDialog dialog) {
      this.dialog = dialog;
   }

   public void show() {
      dialog.show();
   }
}
