/*
 * Saves and recalculates after each edit of a Main screen field: index 0 is the amount, 1 the
 * first discount, 2 the second discount, and any other index the tax. Each branch stores the
 * field's raw text under its own fixed preference key, then calls calculate. Only afterTextChanged
 * does any work.
 */
package app.screen;

import android.text.Editable;
import android.text.TextWatcher;

public final class CalcTextWatcher
   implements TextWatcher {

   public final int action;
   public final MainFragment owner;

   public CalcTextWatcher(MainFragment fragment, int actionId) {
      action = actionId;
      owner = fragment;
   }

   @Override
   public final void afterTextChanged(Editable edt) {
      switch (action) {
         case 0:
            MainFragment.savePreference("638317517525900000", owner.amountInput.getText().toString());
            owner.calculate();
            break;
         case 1:
            MainFragment.savePreference("638317517580800000", owner.discount1Input.getText().toString());
            owner.calculate();
            break;
         case 2:
            MainFragment.savePreference("638329616040550000", owner.discount2Input.getText().toString());
            owner.calculate();
            break;
         default:
            MainFragment.savePreference("638317517641180000", owner.taxInput.getText().toString());
            owner.calculate();
            break;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int after, int before) {}

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int after) {}
}
