/*
 * Starts the real activity under Robolectric and drives the Main screen through its fields and
 * buttons. Each test types into the four inputs or clicks views, then checks the result text, the
 * AppState figures, the option panels, the keyboard shadow, dialogs or started intents. The result
 * is read right after typing, so the screen recalculates on every text change. Statics are reset
 * before each start so that no test sees an earlier test's result.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import com.numatams.numatamsapps.doublediscountcalc.R;
import app.screen.MainFragment;
import app.state.AppState;

/** The Main screen of the started app. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

   private MainActivity activity;
   private MainFragment main;

   @Before
   public void start() {
      // AppState is static and outlives each activity, and a null format keeps results as plain
      // doubles.
      AppState.resultText = "";
      AppState.numberFormat = null;
      // setup runs create, start and resume, so Main can be found by its tag and is active.
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      main = (MainFragment) activity.getFragmentManager().findFragmentByTag("Main");
   }

   private void type(String amount, String discount1, String discount2, String tax) {
      main.amountInput.setText(amount);
      main.discount1Input.setText(discount1);
      main.discount2Input.setText(discount2);
      main.taxInput.setText(tax);
   }

   private String result() {
      return main.resultView.getText().toString();
   }

   private boolean keyboardShown() {
      // Reads the shadow's record of show and hide calls on the input method service.
      return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
   }

   @Test
   public void calculateCompoundsDiscountsThenAddsTax() {
      // 200 less 25% is 150, less 10% is 135, and plus 8% tax is 145.8.
      type("200", "25", "10", "8");
      assertEquals("145.8", result());
      assertEquals(150, AppState.priceAfterDiscount1, 1e-9);
      assertEquals(135, AppState.priceAfterDiscount2, 1e-9);
      assertEquals("145.8", AppState.resultText);
   }

   @Test
   public void calculateShowsEachFailureAndClearsState() {
      // An empty tax field leaves the default text. A lone dot or a discount of 101 is invalid
      // input. A price that is not a number is an error that clears the stored result and amount.
      type("200", "25", "10", "");
      assertEquals(activity.getString(R.string.lbl_result_default), result());
      type("200", ".", "10", "8");
      assertEquals(activity.getString(R.string.lbl_result_invalid_input), result());
      type("200", "25", "101", "8");
      assertEquals(activity.getString(R.string.lbl_result_invalid_input), result());
      type("abc", "25", "10", "8");
      assertEquals(activity.getString(R.string.lbl_result_error), result());
      assertEquals("", AppState.resultText);
      assertEquals(0, AppState.amount, 0);
   }

   @Test
   public void inputsComeBackOnTheNextStart() {
      // A second activity of the same class finds the four values typed into the first.
      type("80", "5", "15", "7");
      main = (MainFragment) Robolectric.buildActivity(MainActivity.class).setup().get()
         .getFragmentManager().findFragmentByTag("Main");
      assertEquals("80", main.amountInput.getText().toString());
      assertEquals("5", main.discount1Input.getText().toString());
      assertEquals("15", main.discount2Input.getText().toString());
      assertEquals("7", main.taxInput.getText().toString());
   }

   @Test
   public void quickPanelsOpenOneAtATimeAndClose() {
      // Opening a panel does not show the keyboard, and opening the second discount panel closes
      // the first.
      main.showDiscount1Button.performClick();
      assertEquals(View.VISIBLE, main.discount1Options.getVisibility());
      assertFalse(keyboardShown());

      main.showDiscount2Button.performClick();
      assertEquals(View.GONE, main.discount1Options.getVisibility());
      assertEquals(View.VISIBLE, main.discount2Options.getVisibility());
      main.hideDiscount2Button.performClick();
      assertEquals(View.GONE, main.discount2Options.getVisibility());

      main.showTaxButton.performClick();
      assertEquals(View.VISIBLE, main.taxOptions.getVisibility());
      // The tax button turns INVISIBLE, not GONE, while its panel is open, and it returns when the
      // panel is hidden.
      assertEquals(View.INVISIBLE, main.showTaxButton.getVisibility());
      main.hideTaxButton.performClick();
      assertEquals(View.GONE, main.taxOptions.getVisibility());
      assertEquals(View.VISIBLE, main.showTaxButton.getVisibility());

      main.showTaxButton.performClick();
      // Clicking an input field also closes an open panel.
      main.discount2Input.performClick();
      assertEquals(View.GONE, main.taxOptions.getVisibility());
   }

   @Test
   public void optionButtonsPutTheirNumberInTheField() {
      View root = main.getView();
      main.showDiscount1Button.performClick();
      // Button ids are not the values they put: discount-1 option 19 puts 100 and discount-2
      // option 2 puts 15. Picking an option closes its panel.
      root.findViewById(R.id.btnDiscount1Option19).performClick();
      assertEquals("100", main.discount1Input.getText().toString());
      assertEquals(View.GONE, main.discount1Options.getVisibility());

      root.findViewById(R.id.btnDiscount2Option2).performClick();
      assertEquals("15", main.discount2Input.getText().toString());
      root.findViewById(R.id.btnTaxOption8).performClick();
      assertEquals("8", main.taxInput.getText().toString());
      root.findViewById(R.id.btnTaxOption15).performClick();
      assertEquals("15", main.taxInput.getText().toString());
   }

   @Test
   public void leavingAnEmptyDiscountOrTaxFieldPutsZero() {
      // Losing focus turns an empty or blank discount or tax field into 0, but the price field
      // stays empty.
      main.discount2Input.requestFocus();
      main.discount2Input.setText("");
      main.taxInput.requestFocus();
      assertEquals("0", main.discount2Input.getText().toString());
      main.taxInput.setText(" ");
      main.amountInput.requestFocus();
      assertEquals("0", main.taxInput.getText().toString());
      main.amountInput.setText("");
      main.discount1Input.requestFocus();
      assertEquals("", main.amountInput.getText().toString());
   }

   @Test
   public void clearEmptiesThePriceAndShowsTheKeyboard() {
      type("200", "25", "10", "8");
      // The tax field has focus and a panel is open, so the clear button must close the panel and
      // move focus and the keyboard to the price field.
      main.taxInput.requestFocus();
      main.showTaxButton.performClick();
      assertFalse(keyboardShown());

      main.getView().findViewById(R.id.imgbtnClear).performClick();
      assertEquals("", main.amountInput.getText().toString());
      assertTrue(main.amountInput.hasFocus());
      assertTrue(keyboardShown());
      assertEquals(View.GONE, main.taxOptions.getVisibility());
   }

   @Test
   public void showDetailWithoutResultShowsADialogRebuiltOnlyForANewMessage() {
      // With nothing typed, the button shows a dialog titled with the app name and a close button.
      View detailButton = main.getView().findViewById(R.id.imgbtnShowDetailResult);
      detailButton.performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertTrue(dialog.isShowing());
      assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
      assertEquals(activity.getString(R.string.text_dialog_check_detail_result_incomplete_input),
         shadowOf(dialog).getMessage().toString());
      assertEquals(activity.getString(R.string.text_dialog_check_detail_result_close),
         dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

      // After dismissal, the same message reuses the cached dialog and shows it again. Only a new
      // message, here the error for the price abc, builds a new dialog.
      dialog.dismiss();
      AlertDialog cached = main.infoDialog;
      detailButton.performClick();
      assertSame(cached, main.infoDialog);
      assertTrue(dialog.isShowing());

      type("abc", "25", "10", "8");
      detailButton.performClick();
      assertNotSame(cached, main.infoDialog);
      assertEquals(activity.getString(R.string.text_dialog_check_detail_result_error),
         shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
   }

   @Test
   public void showDetailWithResultOpensDetail() {
      // A valid result opens Detail instead of the dialog.
      type("200", "25", "10", "8");
      main.getView().findViewById(R.id.imgbtnShowDetailResult).performClick();
      assertTrue(activity.getFragmentManager().findFragmentByTag("Detail").isVisible());
   }

   @Test
   public void menuOpensAboutThePageAndTheUserGuide() {
      View root = main.getView();
      root.findViewById(R.id.imgbtnNumatams).performClick();
      Intent page = shadowOf(activity).getNextStartedActivity();
      // The page opens through a view intent, not inside the app.
      assertEquals(Intent.ACTION_VIEW, page.getAction());
      assertEquals("http://facebook.com/sampledev.apps", page.getDataString());

      root.findViewById(R.id.imgbtnAbout).performClick();
      assertTrue(activity.getFragmentManager().findFragmentByTag("About").isVisible());
      activity.navigateToBackTarget();

      // Main's view is fetched again because going back rebuilt it after About replaced it.
      main.getView().findViewById(R.id.imgbtnUserGuide).performClick();
      assertTrue(activity.getFragmentManager().findFragmentByTag("UserGuide").isVisible());
   }
}
