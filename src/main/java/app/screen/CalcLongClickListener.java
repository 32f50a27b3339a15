/*
 * Closes every option panel of the Main screen on a long press of the attached view. Index 0, 2
 * and any other index return true, consuming the press, while index 1 returns false so the
 * platform's own long-click handling continues.
 */
package app.screen;

import android.view.View;

public final class CalcLongClickListener
   implements View.OnLongClickListener {

   public final int action;
   public final MainFragment owner;

   public CalcLongClickListener(MainFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final boolean onLongClick(View view) {
      switch (action) {
         case 0:
            owner.hideAllOptions();
            return true;
         case 1:
            owner.hideAllOptions();
            return false;
         case 2:
            owner.hideAllOptions();
            return true;
         default:
            owner.hideAllOptions();
            return true;
      }
   }
}
