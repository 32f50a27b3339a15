/*
 * Handles Main screen menu and tax option clicks by action index: 0 to 6 pass the clicked view to
 * MainFragment.onTaxOptionClick, and 7 collapses the tax panel. Index 8 opens the About screen, 9
 * opens a web page in an external app, and any other index opens the UserGuide screen.
 */
package app.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import app.state.AppState;

public final class MenuClickListener
   implements View.OnClickListener {

   public final int action;
   public final MainFragment owner;

   public MenuClickListener(MainFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 1:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 2:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 3:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 4:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 5:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 6:
            MainFragment.onTaxOptionClick(owner, view);
            break;
         case 7:
            owner.collapseTaxOptions();
            break;
         case 8: {
            // The three navigation branches do nothing while the fragment is inactive, and the two
            // screen changes also need a non-null AppState.mainActivity.
            if (!owner.isActive) break;

            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.navigateTo("About", true);
            }
            break;
         }
         case 9: {
            if (!owner.isActive) break;

            // Any exception from startActivity, such as when no app can open the link, is
            // swallowed.
            try {
               owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/sampledev.apps")));
            } catch (Exception ignored) {}
            break;
         }
         default: {
            if (!owner.isActive) break;

            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.navigateTo("UserGuide", true);
            }
            break;
         }
      }
   }
}
