/*
 * Tracks which Main screen field has focus and refills blank ones. Gaining focus stores the field
 * in owner.focusedInput and closes every option panel. Losing focus puts "0" into an empty or
 * whitespace-only tax, first-discount or second-discount field. Index 0 is tax, 1 the amount, 2
 * the first discount, and any other index the second discount.
 */
package app.screen;

import android.view.View;
import android.widget.EditText;

public final class CalcFocusListener
   implements View.OnFocusChangeListener {

   public final int action;
   public final MainFragment owner;

   public CalcFocusListener(MainFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch (action) {
         // On focus gain, the field becomes focusedInput, which the clear action in
         // CalcClickListener compares with amountInput.
         case 0: {
            // The text is trimmed before the empty check, so a field holding only spaces also
            // becomes "0".
            EditText input = owner.taxInput;
            if (hasFocus) {
               owner.focusedInput = input;
               owner.hideAllOptions();
            } else if (input.getText().toString().trim().equalsIgnoreCase("")) {
               owner.taxInput.setText("0");
            }
            break;
         }
         // The amount field is never refilled when it loses focus, so it can stay empty after the
         // clear action.
         case 1:
            if (hasFocus) {
               owner.focusedInput = owner.amountInput;
               owner.hideAllOptions();
            }
            break;
         case 2: {
            EditText input = owner.discount1Input;
            if (hasFocus) {
               owner.focusedInput = input;
               owner.hideAllOptions();
            } else if (input.getText().toString().trim().equalsIgnoreCase("")) {
               owner.discount1Input.setText("0");
            }
            break;
         }
         default: {
            EditText input = owner.discount2Input;
            if (hasFocus) {
               owner.focusedInput = input;
               owner.hideAllOptions();
            } else if (input.getText().toString().trim().equalsIgnoreCase("")) {
               owner.discount2Input.setText("0");
            }
            break;
         }
      }
   }
}
