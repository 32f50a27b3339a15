/*
 * Routes clicks on the Main screen's second-discount and tax option views to MainFragment, using
 * the action index set when the listener is attached. Most indexes hand the clicked view to
 * MainFragment.onDiscount2OptionClick or onTaxOptionClick, so the view, not the index, tells the
 * options apart. Index 7 opens the second-discount panel, 18 collapses it, and the default branch
 * opens the tax panel. The panel-opening branches collapse the other two panels first, so only the
 * opened one stays expanded.
 */
package app.screen;

import android.view.View;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import app.state.AppState;

public final class CalcButtonListener
   implements View.OnClickListener {

   /**
    * Set once at construction. Values 0 to 28 have their own cases, and anything else falls to the
    * default branch.
    */
   public final int action;
   public final MainFragment owner;

   public CalcButtonListener(MainFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         // Indexes 0 to 6, 8 to 17 and 19 all share this handler.
         case 0:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 1:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 2:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 3:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 4:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 5:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 6:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 7: {
            // Hiding the keyboard is skipped when AppState.mainActivity is null, but the panel
            // changes below still run.
            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.hideKeyboard();
            }
            owner.collapseDiscount1Options();
            owner.collapseTaxOptions();
            // The hide button becomes visible and the show button INVISIBLE, which keeps its
            // layout space.
            owner.hideDiscount2Button.setVisibility(View.VISIBLE);
            owner.showDiscount2Button.setVisibility(View.INVISIBLE);
            owner.discount2Options.setVisibility(View.VISIBLE);
            break;
         }
         case 8:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 9:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 10:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 11:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 12:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 13:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 14:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 15:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 16:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 17:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         case 18:
            owner.collapseDiscount2Options();
            break;
         case 19:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         // Indexes 20 to 28 go to the tax option handler.
         case 20:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 21:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 22:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 23:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 24:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 25:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 26:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 27:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 28:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         // Mirrors index 7 for the tax panel but collapses both discount panels instead. Any index
         // below 0 or above 28 lands here.
         default: {
            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.hideKeyboard();
            }
            owner.collapseDiscount1Options();
            owner.collapseDiscount2Options();
            owner.hideTaxButton.setVisibility(View.VISIBLE);
            owner.showTaxButton.setVisibility(View.INVISIBLE);
            owner.taxOptions.setVisibility(View.VISIBLE);
            break;
         }
      }
   }
}
