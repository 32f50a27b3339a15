/*
 * Hosts every screen in one container. navigateTo maps a name to a new fragment, replaces the
 * current fragment with it under that name as its tag, and runs the transaction at once. onCreate
 * registers the activity, its private preferences and its version in AppState, and on a fresh
 * start it shows Main and posts the keyboard task. Back pops the fragment back stack until the
 * stack is empty, then leaves the activity. Opening Detail fills it from the AppState figures of
 * the last calculation.
 */
package com.numatams.numatamsapps.doublediscountcalc;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseFragment;
import app.screen.AboutFragment;
import app.screen.DetailFragment;
import app.screen.DisclaimerFragment;
import app.screen.MainFragment;
import app.screen.UserGuideFragment;
import app.state.AppState;

/**
 * The app's one activity. It shows each screen as a fragment in its container, under the screen's
 * name, and goes back through the fragment back stack.
 */
public class MainActivity extends Activity {

   public View contentView;

   /** Shows the keyboard on the price field of the Main screen. */
   public final Runnable pendingKeyboardTask = new Runnable() {
      @Override
      public void run() {
         Fragment main = getFragmentManager().findFragmentByTag("Main");
         if (main instanceof MainFragment && ((MainFragment) main).amountInput != null) {
            EditText input = ((MainFragment) main).amountInput;
            input.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
               .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
         }
      }
   };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      contentView = findViewById(R.id.container);

      // Listeners reach this activity through AppState, so it is set before any screen is shown.
      AppState.mainActivity = this;
      AppState.preferences = getPreferences(MODE_PRIVATE);
      // If the package lookup fails, appVersion keeps its earlier value.
      try {
         AppState.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException ignored) {}

      // After recreation the fragment manager restores the screens, so adding Main again would
      // stack a second copy.
      if (savedInstanceState == null) {
         navigateTo("Main", false);
         contentView.post(pendingKeyboardTask);
      }
   }

   public void hideKeyboard() {
      ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
         .hideSoftInputFromWindow(contentView.getWindowToken(), 0);
   }

   /**
    * Shows the screen of that name ("Main", "Detail", "About", "Disclaimer" or "UserGuide"). With
    * addToBackStack, navigateToBackTarget() and Back return to the screen shown before.
    */
   public void navigateTo(String name, boolean addToBackStack) {
      BaseFragment fragment;
      // Any other name falls through to Main but keeps the given name as its tag:
      // navigateTo("Foo", false) shows Main tagged "Foo".
      switch (name) {
         case "Detail": fragment = new DetailFragment(); break;
         case "About": fragment = new AboutFragment(); break;
         case "Disclaimer": fragment = new DisclaimerFragment(); break;
         case "UserGuide": fragment = new UserGuideFragment(); break;
         default: fragment = new MainFragment(); break;
      }
      FragmentTransaction transaction = getFragmentManager().beginTransaction()
         .replace(R.id.container, fragment, name);
      if (addToBackStack) {
         transaction.addToBackStack(name);
      }
      transaction.commit();
      // Runs the commit now, so the new fragment's views exist before showDetail fills them.
      getFragmentManager().executePendingTransactions();

      if (fragment instanceof DetailFragment) {
         showDetail((DetailFragment) fragment);
      }
   }

   public void navigateToBackTarget() {
      // Pops the top entry at once; with an empty stack nothing changes.
      getFragmentManager().popBackStackImmediate();
   }

   @Override
   public void onBackPressed() {
      // With no entries left, the default Back finishes the activity.
      if (getFragmentManager().getBackStackEntryCount() > 0) {
         navigateToBackTarget();
      } else {
         super.onBackPressed();
      }
   }

   /** Fills the Detail screen with the breakdown of the last calculation, which copy and send use. */
   private void showDetail(DetailFragment detail) {
      // Each line goes to the label at the same index in labels below; both arrays hold seven
      // entries in this order.
      String[] lines = {
         getString(R.string.lbl_detail_price, format(AppState.amount)),
         getString(R.string.lbl_detail_discount1, format(AppState.discount1Percent), format(AppState.discount1Amount)),
         getString(R.string.lbl_detail_price_after_discount1, format(AppState.priceAfterDiscount1)),
         getString(R.string.lbl_detail_discount2, format(AppState.discount2Percent), format(AppState.discount2Amount)),
         getString(R.string.lbl_detail_price_after_discount2, format(AppState.priceAfterDiscount2)),
         getString(R.string.lbl_detail_tax, format(AppState.taxPercent), format(AppState.taxAmount)),
         getString(R.string.lbl_detail_final_price, AppState.resultText)
      };
      TextView[] labels = {
         detail.inputPriceLabel, detail.discountLabel1, detail.priceAfterDiscount1Label, detail.discountLabel2,
         detail.priceAfterDiscount2Label, detail.taxLabel, detail.finalPriceLabel
      };
      for (int i = 0; i < labels.length; i++) {
         labels[i].setText(lines[i]);
      }
      // The lines are joined with newlines, so the last line is the final price; both fields hold
      // the same string.
      detail.copyText = TextUtils.join("\n", lines);
      detail.whatsappText = detail.copyText;
   }

   /** Shows a number as calculate() shows the result. */
   private static String format(double value) {
      // With no format set, 200 shows as "200.0" and 145.8 as "145.8".
      return AppState.numberFormat == null ? String.valueOf(value) : AppState.numberFormat.format(value);
   }
}
