/*
 * Handles the About screen's buttons by the action index chosen in AboutFragment: 0 goes back, 1
 * shares a text with the app name and a store link through a chooser, 2 opens the store listing,
 * and any other index opens the Disclaimer screen. Every branch first checks owner.isActive and
 * returns if it is false.
 */
package app.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import com.numatams.numatamsapps.doublediscountcalc.R;
import app.state.AppState;

public final class AboutClickListener
   implements View.OnClickListener {

   public final int action;
   public final AboutFragment owner;

   public AboutClickListener(AboutFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            // Navigation goes through the shared AppState.mainActivity, which may be null, and
            // then nothing happens.
            if (!owner.isActive) return;

            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.navigateToBackTarget();
            }
            break;
         }
         case 1: {
            if (!owner.isActive) return;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, owner.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, String.format(
               "%s - %s", owner.getString(R.string.app_name), "https://play.google.com/store/apps/details?id=com.example.sampledev.doublediscountcalc"));

            // A failure to start the chooser is swallowed, so the tap simply does nothing.
            try{
               owner.startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception ignored) {}
            break;
         }
         case 2: {
            if (!owner.isActive) return;

            String packageName = "com.example.sampledev.doublediscountcalc";
            // If no app handles the market: URI, startActivity throws and the exception is
            // ignored, with no browser fallback.
            try {
               owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Exception ignored) {}
            break;
         }
         default: {
            if (!owner.isActive) return;

            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.navigateTo("Disclaimer", true);
            }
            break;
         }
      }
   }
}
