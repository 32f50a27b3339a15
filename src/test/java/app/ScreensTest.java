/*
 * Drives the screens reached from Main through a Robolectric activity. It covers Detail filled
 * from a calculation, its copy, send and share actions, About with its version and links, the
 * Disclaimer and User Guide, and the back stack. screen() asserts that a tagged fragment is
 * visible before returning its view, and chosen() unwraps the intent inside a chooser.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import com.numatams.numatamsapps.doublediscountcalc.R;
import app.screen.DetailFragment;
import app.screen.MainFragment;
import app.state.AppState;

/** The Detail, About, Disclaimer and User Guide screens and the way back. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

   private MainActivity activity;

   @Before
   public void start() {
      // Statics are reset so that the number format and the result start plain in each test.
      AppState.resultText = "";
      AppState.numberFormat = null;
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
   }

   private View screen(String name) {
      assertTrue(name + " showing", activity.getFragmentManager().findFragmentByTag(name).isVisible());
      return activity.getFragmentManager().findFragmentByTag(name).getView();
   }

   private DetailFragment openDetail() {
      MainFragment main = (MainFragment) activity.getFragmentManager().findFragmentByTag("Main");
      // Only price and tax are typed; the discount fields keep the 25 and 10 that the Main screen
      // starts with.
      main.amountInput.setText("200");
      main.taxInput.setText("8");
      main.getView().findViewById(R.id.imgbtnShowDetailResult).performClick();
      return (DetailFragment) activity.getFragmentManager().findFragmentByTag("Detail");
   }

   private Intent chosen() {
      // Share and send wrap their intent in a chooser, and the real intent is the chooser's extra.
      Intent chooser = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
   }

   @Test
   public void detailShowsTheBreakdown() {
      DetailFragment detail = openDetail();
      // 25% of 200 is 50, leaving 150; 10% of 150 is 15, leaving 135; 8% of 135 is 10.8, giving
      // 145.8.
      assertEquals("Price: 200.0", detail.inputPriceLabel.getText().toString());
      assertEquals("Discount 1: 25.0% (-50.0)", detail.discountLabel1.getText().toString());
      assertEquals("After discount 1: 150.0", detail.priceAfterDiscount1Label.getText().toString());
      assertEquals("Discount 2: 10.0% (-15.0)", detail.discountLabel2.getText().toString());
      assertEquals("After discount 2: 135.0", detail.priceAfterDiscount2Label.getText().toString());
      assertEquals("Tax: 8.0% (+10.8)", detail.taxLabel.getText().toString());
      assertEquals("Final price: 145.8", detail.finalPriceLabel.getText().toString());
      // The copy text ends with the final price line after a newline.
      assertTrue(detail.copyText.endsWith("\nFinal price: 145.8"));
   }

   @Test
   public void detailCopiesSendsSharesAndCloses() {
      DetailFragment detail = openDetail();
      View root = detail.getView();
      root.findViewById(R.id.imgbtnCopyDetail).performClick();
      ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      assertEquals(detail.copyText, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      assertEquals(activity.getString(R.string.toast_detail_copied), ShadowToast.getTextOfLatestToast());

      // The send button targets the messaging app's package, with copyText as the message.
      root.findViewById(R.id.btnSendWaDetail).performClick();
      Intent sent = shadowOf(activity).getNextStartedActivity();
      assertEquals("com.whatsapp", sent.getPackage());
      assertEquals(detail.copyText, sent.getStringExtra(Intent.EXTRA_TEXT));

      root.findViewById(R.id.imgbtnSendDetail).performClick();
      assertEquals(detail.copyText, chosen().getStringExtra(Intent.EXTRA_TEXT));

      // Close pops Detail off the stack and returns to Main.
      root.findViewById(R.id.imgbtnClose).performClick();
      screen("Main");
   }

   @Test
   public void detailWithoutItsTextOrMessagingAppDoesNothingButTell() {
      DetailFragment detail = openDetail();
      View root = detail.getView();
      // With activity checks on, starting an intent that nothing can handle throws, and the screen
      // answers with the not-found toast.
      shadowOf(activity.getApplication()).checkActivities(true);
      root.findViewById(R.id.btnSendWaDetail).performClick();
      assertEquals(activity.getString(R.string.toast_whatsapp_not_found), ShadowToast.getTextOfLatestToast());

      ShadowToast.reset();
      // An empty copyText makes copy and send do nothing: no toast, no started intent and no clip.
      detail.copyText = "";
      root.findViewById(R.id.imgbtnCopyDetail).performClick();
      root.findViewById(R.id.imgbtnSendDetail).performClick();
      assertNull(ShadowToast.getLatestToast());
      assertNull(shadowOf(activity).getNextStartedActivity());
      assertFalse(((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
   }

   @Test
   public void aboutShowsTheVersionSharesRatesAndOpensTheDisclaimer() {
      activity.navigateTo("About", true);
      View root = screen("About");
      // The title carries the version name that onCreate read into AppState.
      assertEquals("Discount Calculator version 1.0", ((TextView) root.findViewById(R.id.lblTitle)).getText().toString());

      root.findViewById(R.id.btnShareApp).performClick();
      // The share text starts with the app name, and rating starts a market intent for the app's
      // id.
      assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).startsWith("Discount Calculator - https://"));
      root.findViewById(R.id.btnRateApp).performClick();
      assertEquals("market://details?id=com.example.sampledev.doublediscountcalc",
         shadowOf(activity).getNextStartedActivity().getDataString());

      // Each back button pops one entry: Disclaimer goes back to About, and About goes back to
      // Main.
      root.findViewById(R.id.btnDisclaimer).performClick();
      screen("Disclaimer").findViewById(R.id.imgbtnBack).performClick();
      screen("About").findViewById(R.id.imgbtnBack).performClick();
      screen("Main");
   }

   @Test
   public void userGuideCloseAndNextGoBack() {
      activity.navigateTo("UserGuide", true);
      // Both close and next on the User Guide pop back to Main.
      screen("UserGuide").findViewById(R.id.imgbtnClose).performClick();
      screen("Main");
      activity.navigateTo("UserGuide", true);
      screen("UserGuide").findViewById(R.id.btnNext).performClick();
      screen("Main");
   }

   @Test
   public void backReturnsToTheScreenBeforeAndLeftScreensIgnoreClicks() {
      activity.navigateTo("About", true);
      // About's back button is kept after Disclaimer replaces About. About is paused by then, so
      // the click is ignored and Disclaimer stays.
      View aboutBack = screen("About").findViewById(R.id.imgbtnBack);
      activity.navigateTo("Disclaimer", true);
      aboutBack.performClick();
      screen("Disclaimer");

      activity.onBackPressed();
      screen("About");
      activity.onBackPressed();
      screen("Main");
      // The stack is empty here, so Back finishes the activity.
      activity.onBackPressed();
      assertTrue(activity.isFinishing());
   }
}
