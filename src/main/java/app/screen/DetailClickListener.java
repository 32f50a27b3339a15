/*
 * Handles the Detail screen's buttons by action index: 0 goes back, 1 copies owner.copyText to the
 * clipboard, 2 sends owner.whatsappText to one messaging app, and any other index shares copyText
 * through a chooser. Each branch returns early when the fragment is not active. The text branches
 * also return when there is no host activity or the text is null or empty, so they do nothing
 * until the fragment's text fields are filled.
 */
package app.screen;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import com.numatams.numatamsapps.doublediscountcalc.R;
import app.state.AppState;

public final class DetailClickListener
   implements View.OnClickListener {

   public final int action;
   public final DetailFragment owner;

   public DetailClickListener(DetailFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            if (!owner.isActive) return;

            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.navigateToBackTarget();
            }
            break;
         }
         case 1: {
            if (!owner.isActive || owner.getActivity() == null || owner.copyText == null || owner.copyText.equalsIgnoreCase(""))
               return;

            // getSystemService may return null, and then the copy is dropped without a toast.
            Object clipboardObj = owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardObj == null) return;

            // The clip label is the app name, and the toast confirms the copy only after
            // setPrimaryClip has run.
            ClipData clipData = ClipData.newPlainText(owner.getString(R.string.app_name), owner.copyText);
            ((ClipboardManager) clipboardObj).setPrimaryClip(clipData);
            Toast.makeText(owner.getActivity(), owner.getString(R.string.toast_detail_copied), Toast.LENGTH_SHORT).show();
            break;
         }
         case 2: {
            if (!owner.isActive || owner.getActivity() == null || owner.whatsappText == null
                  || owner.whatsappText.equalsIgnoreCase("")) return;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Restricting the intent to one package skips the chooser. If that app is not
            // installed, startActivity throws ActivityNotFoundException.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, owner.whatsappText);

            try {
               owner.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
               // The not-found toast uses AppState.mainActivity as its context and is skipped when
               // that is null. Any other exception is ignored.
               if (AppState.mainActivity != null)
                  Toast.makeText(AppState.mainActivity, owner.getString(R.string.toast_whatsapp_not_found), Toast.LENGTH_SHORT)
                     .show();
            } catch (Exception ignored) {}
            break;
         }
         default: {
            if (!owner.isActive || owner.getActivity() == null || owner.copyText == null || owner.copyText.equalsIgnoreCase(""))
               return;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, owner.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, owner.copyText);

            try{
               owner.startActivity(Intent.createChooser(intent, "Send"));
            } catch (Exception ignored) {}
            break;
         }
      }
   }
}
