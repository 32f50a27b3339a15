/*
 * Handles clicks on the Main screen's inputs, result and first-discount options, choosing a branch
 * by the action index set at attach time. Indexes 0 to 3 only close every option panel, 4 clears
 * the amount and moves focus and the keyboard there, and 5 opens the Detail screen or explains why
 * it cannot. Indexes 15 and 26 open and collapse the first-discount panel, and the rest pass the
 * clicked view to MainFragment's first- or second-discount option handler. The clear and result
 * branches read state shared through MainFragment fields and AppState.
 */
package app.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import com.numatams.numatamsapps.doublediscountcalc.R;
import app.state.AppState;

public final class CalcClickListener
   implements View.OnClickListener {

   public final int action;
   public final MainFragment owner;

   public CalcClickListener(MainFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0:
            owner.hideAllOptions();
            break;
         case 1:
            owner.hideAllOptions();
            break;
         case 2:
            owner.hideAllOptions();
            break;
         case 3:
            owner.hideAllOptions();
            break;
         case 4: {
            // When the fragment is not active the whole branch is skipped, so the text is not
            // cleared and the panels stay as they are.
            if (!owner.isActive) break;

            // The text is reset only when non-empty, so clicking with an already empty amount does
            // not notify the field's text watchers again.
            if (owner.amountInput.getText().toString().length() > 0) {
               owner.amountInput.setText("");
            }
            EditText focused = owner.focusedInput;
            EditText price = owner.amountInput;
            // Focus and keyboard move only when focusedInput, which CalcFocusListener records,
            // holds another field or null. If the amount already had focus, only the text is
            // cleared.
            if (focused != price) {
               price.requestFocus();
               MainActivity activity = AppState.mainActivity;
               if (activity != null) {
                  EditText input = owner.amountInput;
                  if (input != null) {
                     // cancel any pending keyboard task before showing the keyboard
                     View contentView = activity.contentView;
                     if (contentView != null) {
                        contentView.removeCallbacks(activity.pendingKeyboardTask);
                     }
                     ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                  }
               }
            }
            owner.hideAllOptions();
            break;
         }
         case 5: {
            // Both the active check and a non-null main activity are required, because the
            // navigation and the dialog below use that activity.
            if (!owner.isActive || AppState.mainActivity == null) break;

            // Any non-empty resultText opens the Detail screen, and the dialog path runs only when
            // it is empty.
            if (!AppState.resultText.equalsIgnoreCase("")) {
               AppState.mainActivity.navigateTo("Detail", true);
               break;
            }

            // The label text is compared, ignoring case, with three string resources. For example,
            // a label still showing lbl_result_default yields the incomplete-input message.
            String result = owner.resultView.getText().toString();
            String message;
            if (result.equalsIgnoreCase(owner.getString(R.string.lbl_result_default))) {
               message = owner.getString(R.string.text_dialog_check_detail_result_incomplete_input);
            } else if (result.equalsIgnoreCase(owner.getString(R.string.lbl_result_invalid_input))) {
               message = owner.getString(R.string.text_dialog_check_detail_result_invalid_input);
            } else if (result.equalsIgnoreCase(owner.getString(R.string.lbl_result_error))) {
               message = owner.getString(R.string.text_dialog_check_detail_result_error);
            } else {
               // A label matching none of the three leaves message null, so the click does
               // nothing.
               message = null;
            }

            if (message != null) {
               // rebuild the dialog only when the message changed
               if (owner.infoDialog == null || !message.equalsIgnoreCase(owner.infoDialogMessage)) {
                  owner.infoDialogMessage = message;
                  // The built dialog is cached in owner.infoDialog with its text in
                  // owner.infoDialogMessage, so a repeated click with the same message shows the
                  // cached instance.
                  AlertDialog.Builder builder = new AlertDialog.Builder(AppState.mainActivity);
                  builder.setTitle(R.string.app_name);
                  builder.setMessage(message);
                  builder.setPositiveButton(R.string.text_dialog_check_detail_result_close, null);
                  owner.infoDialog = builder.create();
               }
               owner.infoDialog.show();
            }
            break;
         }
         case 6:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 7:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 8:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 9:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 10:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 11:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 12:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 13:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 14:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         // Opens the first-discount panel the way CalcButtonListener opens the other two: hide the
         // keyboard, collapse the other two panels, swap the show and hide buttons, then show the
         // options.
         case 15: {
            MainActivity activity = AppState.mainActivity;
            if (activity != null) {
               activity.hideKeyboard();
            }
            owner.collapseDiscount2Options();
            owner.collapseTaxOptions();
            owner.hideDiscount1Button.setVisibility(View.VISIBLE);
            owner.showDiscount1Button.setVisibility(View.INVISIBLE);
            owner.discount1Options.setVisibility(View.VISIBLE);
            break;
         }
         // Indexes 6 to 14, 16 to 25 and 27 all pass the clicked view to the first-discount
         // handler.
         case 16:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 17:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 18:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 19:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 20:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 21:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 22:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 23:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 24:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 25:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         case 26:
            owner.collapseDiscount1Options();
            break;
         case 27:
            MainFragment.onDiscount1OptionClick(owner, view);
            break;
         // Index 28 and every index outside 0 to 28 go to the second-discount handler instead.
         case 28:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
         default:
            MainFragment.onDiscount2OptionClick(owner, view);
            break;
      }
   }
}
