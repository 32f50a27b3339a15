/*
 * Static fields keep these values for the whole process. MainActivity fills the activity, the
 * preferences and the version in onCreate, and the Detail screen reads the calculation figures.
 */
package app.state;

import android.content.SharedPreferences;

import java.text.NumberFormat;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;

/**
 * State shared by the screens: the running activity, its settings, and the figures of the last
 * calculation. A null numberFormat shows numbers as plain doubles.
 */
public final class AppState {
   public static MainActivity mainActivity;
   public static SharedPreferences preferences;
   public static String appVersion;
   public static NumberFormat numberFormat;

   /**
    * Empty means there is no valid result yet; the tests reset it because statics outlive each
    * activity.
    */
   public static String resultText = "";
   public static double amount;
   public static double discount1Percent;
   public static double discount2Percent;
   public static double taxPercent;
   public static double discount1Amount;
   public static double priceAfterDiscount1;
   public static double discount2Amount;
   public static double priceAfterDiscount2;
   public static double taxAmount;
}
