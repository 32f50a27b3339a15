// Stand-in for a class of an ads library that this app uses as its dialog builder. Not the
// library's code: it builds a real android.app.AlertDialog from what the caller sets.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.DialogParams;

public class ym0 {
   public final Context context;
   /** The DialogParams that m() starts and the caller fills. */
   public Object l;
   private int title;
   private int buttonText;
   private DialogInterface.OnClickListener buttonListener;

   public ym0(Context context) {
      this.context = context;
   }

   public void m() {
      l = new DialogParams();
   }

   public void q(int title) {
      this.title = title;
   }

   public void o(int buttonText, DialogInterface.OnClickListener listener) {
      this.buttonText = buttonText;
      buttonListener = listener;
   }

   public e.k_2 h() {
      return new e.k_2(new AlertDialog.Builder(context)
         .setTitle(title)
         .setMessage(((DialogParams) l).message)
         .setPositiveButton(buttonText, buttonListener)
         .create());
   }
}
