/*
 * Runs the double discount calculator screen. onCreateView inflates the layout, binds the amount,
 * first discount, second discount and tax fields and three collapsible preset panels, and gives
 * every control a listener that carries an integer code. It then restores the saved field values
 * from AppState.preferences and calls calculate. calculate applies the first discount, then the
 * second discount to the reduced price, then adds tax, and publishes each step and the formatted
 * total into static AppState fields. Whenever input is missing or rejected, resetCalcState zeroes
 * those fields so no stale result survives.
 */
package app.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.numatams.numatamsapps.doublediscountcalc.R;

import app.base.BaseFragment;
import app.state.AppState;

public class MainFragment extends BaseFragment {

    public AlertDialog infoDialog;
    
    public TextView resultView;
    /**
     * Set to amountInput each time the view is built.
     */
    public EditText focusedInput;

    public EditText amountInput;
    public EditText discount1Input;
    public EditText discount2Input;
    public EditText taxInput;
    /**
     * Loaded only when the fragment has an activity. It is played on resultView at the end of
     * every calculate call, on every outcome.
     */
    public Animation resultAnimation;
    
    public Button showDiscount1Button;
    public Button hideDiscount1Button;
    /**
     * Each panel pairs with a show and a hide button. The collapse methods leave the panel gone,
     * the show button visible and the hide button invisible.
     */
    public LinearLayout discount1Options;
    
    public Button showDiscount2Button;
    public Button hideDiscount2Button;
    public LinearLayout discount2Options;
    
    public Button showTaxButton;
    public Button hideTaxButton;
    public LinearLayout taxOptions;
    
    public String infoDialogMessage;

    /**
     * The "Main" name given to the superclass matches the name set again at the start of
     * onCreateView.
     */
    public MainFragment() {
        super("Main");
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        setScreenName("Main");
        //-----------
        //Load layout
        //-----------
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        
        //---------------
        //Init animations
        //---------------
        Activity ctx = getActivity();
        // getActivity returns null when the fragment is not attached. In that case loading is
        // skipped and resultAnimation keeps whatever value it already had.
        if (ctx != null) {
            resultAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_result);
        }
        
        //-----------------
        //Init all controls
        //-----------------        
        resultView = rootView.findViewById(R.id.lblResult);

        // None of these lookups is null-checked, so every id must exist in fragment_main, or the
        // listener wiring below throws a NullPointerException.
        amountInput = rootView.findViewById(R.id.txtInput);
        discount1Input = rootView.findViewById(R.id.txtDiscount1);
        discount2Input = rootView.findViewById(R.id.txtDiscount2);
        taxInput = rootView.findViewById(R.id.txtTax);
        

        showDiscount1Button = rootView.findViewById(R.id.btnShowDiscount1Options);
        hideDiscount1Button = rootView.findViewById(R.id.btnHideDiscount1Options);
        discount1Options = rootView.findViewById(R.id.linearLayoutDiscount1Options);        
        
        showDiscount2Button = rootView.findViewById(R.id.btnShowDiscount2Options);
        hideDiscount2Button = rootView.findViewById(R.id.btnHideDiscount2Options);
        discount2Options = rootView.findViewById(R.id.linearLayoutDiscount2Options);

        
        showTaxButton = rootView.findViewById(R.id.btnShowTaxOptions);
        hideTaxButton = rootView.findViewById(R.id.btnHideTaxOptions);
        taxOptions = rootView.findViewById(R.id.linearLayoutTaxOptions);        
        
        // infoDialog and infoDialogMessage are cleared on every view build, so nothing from an
        // earlier view carries over.
        infoDialog = null;
        infoDialogMessage = "";

        //-------------------------------------------------------
        //Setup the initial focused input, listeners, and watchers
        //-------------------------------------------------------
        focusedInput = amountInput;
        // focusedInput starts as the amount field. This clearing is overwritten by the saved
        // amount restored below.
        focusedInput.setText("");
        // Listener codes are unique only within one listener class. The same number in different
        // classes selects different handlers. For example, CalcClickListener 7 is discount 1
        // preset 1, CalcButtonListener 7 is the show-discount-2 button, and MenuClickListener 7 is
        // the hide-tax button.
        amountInput.setOnClickListener(new CalcClickListener(this, 0));
        // Each field's long-click and focus listeners carry the code of the following field in the
        // order amount, discount 1, discount 2, tax. Tax wraps back to 0.
        amountInput.setOnLongClickListener(new CalcLongClickListener(this, 1));
        amountInput.addTextChangedListener(new CalcTextWatcher(this, 0));
        amountInput.setOnFocusChangeListener(new CalcFocusListener(this, 1));
        
        discount1Input.setText("");
        discount1Input.setOnClickListener(new CalcClickListener(this, 1));
        discount1Input.setOnLongClickListener(new CalcLongClickListener(this, 2));
        discount1Input.addTextChangedListener(new CalcTextWatcher(this, 1));
        discount1Input.setOnFocusChangeListener(new CalcFocusListener(this, 2));
        
        discount2Input.setText("");
        discount2Input.setOnClickListener(new CalcClickListener(this, 2));
        discount2Input.setOnLongClickListener(new CalcLongClickListener(this, 3));
        discount2Input.addTextChangedListener(new CalcTextWatcher(this, 2));
        discount2Input.setOnFocusChangeListener(new CalcFocusListener(this, 3));
        
        taxInput.setText("");
        taxInput.setOnClickListener(new CalcClickListener(this, 3));
        taxInput.setOnLongClickListener(new CalcLongClickListener(this, 0));
        taxInput.addTextChangedListener(new CalcTextWatcher(this, 3));
        taxInput.setOnFocusChangeListener(new CalcFocusListener(this, 0));
        
        // CalcClickListener codes 0 to 3 belong to the four fields and 4 to the clear button. 15
        // and 26 go to the discount 1 show and hide buttons, which is why the preset codes below
        // skip those two numbers.
        rootView.findViewById(R.id.imgbtnClear).setOnClickListener(new CalcClickListener(this, 4));
        showDiscount1Button.setOnClickListener(new CalcClickListener(this, 15));
        hideDiscount1Button.setOnClickListener(new CalcClickListener(this, 26));
        // The discount 2 show and hide buttons use CalcButtonListener 7 and 18, and the tax show
        // button uses 29. The preset codes below skip these numbers.
        showDiscount2Button.setOnClickListener(new CalcButtonListener(this, 7));
        hideDiscount2Button.setOnClickListener(new CalcButtonListener(this, 18));
        showTaxButton.setOnClickListener(new CalcButtonListener(this, 29));
        // MenuClickListener codes 7 to 10 go to the hide-tax button and the three image buttons,
        // so the tax presets that use this class stop at 6.
        hideTaxButton.setOnClickListener(new MenuClickListener(this, 7));
        rootView.findViewById(R.id.imgbtnAbout).setOnClickListener(new MenuClickListener(this, 8));
        rootView.findViewById(R.id.imgbtnNumatams).setOnClickListener(new MenuClickListener(this, 9));
        rootView.findViewById(R.id.imgbtnUserGuide).setOnClickListener(new MenuClickListener(this, 10));

        rootView.findViewById(R.id.imgbtnShowDetailResult)
        .setOnClickListener(new CalcClickListener(this, 5));
        
        // Discount 1 presets 0 to 19 take CalcClickListener codes 6 to 14, 16 to 25 and 27,
        // stepping around 15 and 26.
        rootView.findViewById(R.id.btnDiscount1Option0)
        .setOnClickListener(new CalcClickListener(this, 6));
        rootView.findViewById(R.id.btnDiscount1Option1)
        .setOnClickListener(new CalcClickListener(this, 7));
        rootView.findViewById(R.id.btnDiscount1Option2)
        .setOnClickListener(new CalcClickListener(this, 8));
        rootView.findViewById(R.id.btnDiscount1Option3)
        .setOnClickListener(new CalcClickListener(this, 9));
        rootView.findViewById(R.id.btnDiscount1Option4)
        .setOnClickListener(new CalcClickListener(this, 10));
        rootView.findViewById(R.id.btnDiscount1Option5)
        .setOnClickListener(new CalcClickListener(this, 11));
        rootView.findViewById(R.id.btnDiscount1Option6)
        .setOnClickListener(new CalcClickListener(this, 12));
        rootView.findViewById(R.id.btnDiscount1Option7)
        .setOnClickListener(new CalcClickListener(this, 13));
        rootView.findViewById(R.id.btnDiscount1Option8)
        .setOnClickListener(new CalcClickListener(this, 14));
        rootView.findViewById(R.id.btnDiscount1Option9)
        .setOnClickListener(new CalcClickListener(this, 16));
        rootView.findViewById(R.id.btnDiscount1Option10)
        .setOnClickListener(new CalcClickListener(this, 17));
        rootView.findViewById(R.id.btnDiscount1Option11)
        .setOnClickListener(new CalcClickListener(this, 18));
        rootView.findViewById(R.id.btnDiscount1Option12)
        .setOnClickListener(new CalcClickListener(this, 19));
        rootView.findViewById(R.id.btnDiscount1Option13)
        .setOnClickListener(new CalcClickListener(this, 20));
        rootView.findViewById(R.id.btnDiscount1Option14)
        .setOnClickListener(new CalcClickListener(this, 21));
        rootView.findViewById(R.id.btnDiscount1Option15)
        .setOnClickListener(new CalcClickListener(this, 22));
        rootView.findViewById(R.id.btnDiscount1Option16)
        .setOnClickListener(new CalcClickListener(this, 23));
        rootView.findViewById(R.id.btnDiscount1Option17)
        .setOnClickListener(new CalcClickListener(this, 24));
        rootView.findViewById(R.id.btnDiscount1Option18)
        .setOnClickListener(new CalcClickListener(this, 25));
        rootView.findViewById(R.id.btnDiscount1Option19)
        .setOnClickListener(new CalcClickListener(this, 27));
        // The discount 2 presets begin with the last free CalcClickListener codes, 28 and 29. They
        // continue in CalcButtonListener from 0, skipping 7 and 18.
        rootView.findViewById(R.id.btnDiscount2Option0)
        .setOnClickListener(new CalcClickListener(this, 28));
        rootView.findViewById(R.id.btnDiscount2Option1)
        .setOnClickListener(new CalcClickListener(this, 29));
        rootView.findViewById(R.id.btnDiscount2Option2)
        .setOnClickListener(new CalcButtonListener(this, 0));
        rootView.findViewById(R.id.btnDiscount2Option3)
        .setOnClickListener(new CalcButtonListener(this, 1));
        rootView.findViewById(R.id.btnDiscount2Option4)
        .setOnClickListener(new CalcButtonListener(this, 2));
        rootView.findViewById(R.id.btnDiscount2Option5)
        .setOnClickListener(new CalcButtonListener(this, 3));
        rootView.findViewById(R.id.btnDiscount2Option6)
        .setOnClickListener(new CalcButtonListener(this, 4));
        rootView.findViewById(R.id.btnDiscount2Option7)
        .setOnClickListener(new CalcButtonListener(this, 5));
        rootView.findViewById(R.id.btnDiscount2Option8)
        .setOnClickListener(new CalcButtonListener(this, 6));
        rootView.findViewById(R.id.btnDiscount2Option9)
        .setOnClickListener(new CalcButtonListener(this, 8));
        rootView.findViewById(R.id.btnDiscount2Option10)
        .setOnClickListener(new CalcButtonListener(this, 9));
        rootView.findViewById(R.id.btnDiscount2Option11)
        .setOnClickListener(new CalcButtonListener(this, 10));
        rootView.findViewById(R.id.btnDiscount2Option12)
        .setOnClickListener(new CalcButtonListener(this, 11));
        rootView.findViewById(R.id.btnDiscount2Option13)
        .setOnClickListener(new CalcButtonListener(this, 12));
        rootView.findViewById(R.id.btnDiscount2Option14)
        .setOnClickListener(new CalcButtonListener(this, 13));
        rootView.findViewById(R.id.btnDiscount2Option15)
        .setOnClickListener(new CalcButtonListener(this, 14));
        rootView.findViewById(R.id.btnDiscount2Option16)
        .setOnClickListener(new CalcButtonListener(this, 15));
        rootView.findViewById(R.id.btnDiscount2Option17)
        .setOnClickListener(new CalcButtonListener(this, 16));
        rootView.findViewById(R.id.btnDiscount2Option18)
        .setOnClickListener(new CalcButtonListener(this, 17));
        rootView.findViewById(R.id.btnDiscount2Option19)
        .setOnClickListener(new CalcButtonListener(this, 19));
        // Tax presets 0 to 8 take CalcButtonListener 20 to 28. Presets 9 to 15 continue with
        // MenuClickListener 0 to 6.
        rootView.findViewById(R.id.btnTaxOption0)
        .setOnClickListener(new CalcButtonListener(this, 20));
        rootView.findViewById(R.id.btnTaxOption1)
        .setOnClickListener(new CalcButtonListener(this, 21));
        rootView.findViewById(R.id.btnTaxOption2)
        .setOnClickListener(new CalcButtonListener(this, 22));
        rootView.findViewById(R.id.btnTaxOption3)
        .setOnClickListener(new CalcButtonListener(this, 23));
        rootView.findViewById(R.id.btnTaxOption4)
        .setOnClickListener(new CalcButtonListener(this, 24));
        rootView.findViewById(R.id.btnTaxOption5)
        .setOnClickListener(new CalcButtonListener(this, 25));
        rootView.findViewById(R.id.btnTaxOption6)
        .setOnClickListener(new CalcButtonListener(this, 26));
        rootView.findViewById(R.id.btnTaxOption7)
        .setOnClickListener(new CalcButtonListener(this, 27));
        rootView.findViewById(R.id.btnTaxOption8)
        .setOnClickListener(new CalcButtonListener(this, 28));
        rootView.findViewById(R.id.btnTaxOption9)
        .setOnClickListener(new MenuClickListener(this, 0));
        rootView.findViewById(R.id.btnTaxOption10)
        .setOnClickListener(new MenuClickListener(this, 1));
        rootView.findViewById(R.id.btnTaxOption11)
        .setOnClickListener(new MenuClickListener(this, 2));
        rootView.findViewById(R.id.btnTaxOption12)
        .setOnClickListener(new MenuClickListener(this, 3));
        rootView.findViewById(R.id.btnTaxOption13)
        .setOnClickListener(new MenuClickListener(this, 4));
        rootView.findViewById(R.id.btnTaxOption14)
        .setOnClickListener(new MenuClickListener(this, 5));
        rootView.findViewById(R.id.btnTaxOption15)
        .setOnClickListener(new MenuClickListener(this, 6));
        
        // All panels start collapsed and the shared AppState results start zeroed before any field
        // receives its restored value.
        collapseDiscount1Options();
        collapseDiscount2Options();
        collapseTaxOptions();
        resetCalcState();
        
        // When no entry is stored, the defaults are an empty amount, 25 and 10 for the two
        // discounts, and 0 for tax. With the default empty amount, calculate shows the default
        // label. The text watchers are already attached, so each of these setText calls passes
        // through them.
        amountInput.setText(AppState.preferences.getString("638317517525900000", ""));
        discount1Input.setText(AppState.preferences.getString("638317517580800000", "25"));
        discount2Input.setText(AppState.preferences.getString("638329616040550000", "10"));
        taxInput.setText(AppState.preferences.getString("638317517641180000", "0"));
        
        // This call makes the result label and AppState agree with the restored fields before the
        // view is returned.
        calculate();
        
        return rootView;
    }
    
    /**
     * Does nothing when AppState.preferences is null. apply() updates the in-memory preferences at
     * once and writes to storage in the background, so a later getString on the same preferences
     * already sees the value.
     */
    public static void savePreference(String key, String value) {
        SharedPreferences preferences = AppState.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
    
    /**
     * Uses the clicked button's label minus its last character as the new discount. For example, a
     * label "25%" puts "25" into discount1Input. v must be a Button, and an empty label makes
     * endIndex -1, so subSequence throws. The panel is collapsed after the field is filled.
     */
    public static void onDiscount1OptionClick(MainFragment owner, View v) {
        Button button = (Button)v;
        CharSequence temp = button.getText();
        int endIndex = temp.length()-1;
        CharSequence discount1 = temp.subSequence(0, endIndex);
        owner.discount1Input.setText(discount1);
        owner.collapseDiscount1Options();
    }
    
    /**
     * Same steps as the discount 1 helper, but fills discount2Input and collapses the discount 2
     * panel.
     */
    public static void onDiscount2OptionClick(MainFragment owner, View v) {
        Button button = (Button)v;
        CharSequence temp = button.getText();
        int endIndex = temp.length()-1;
        CharSequence discount2 = temp.subSequence(0, endIndex);
        owner.discount2Input.setText(discount2);
        owner.collapseDiscount2Options();
    }
    
    /**
     * Same steps again, filling taxInput and collapsing the tax panel. A label "8%" yields "8".
     */
    public static void onTaxOptionClick(MainFragment owner, View v) {
        Button button = (Button)v;
        CharSequence temp = button.getText();
        int endIndex = temp.length()-1;
        CharSequence tax = temp.subSequence(0, endIndex);
        owner.taxInput.setText(tax);
        owner.collapseTaxOptions();
    }
    
    /**
     * Gets its result in three stages: a check for empty fields, a check for a lone separator, and
     * then parsing with range checks. Only a full pass writes the result and the per-step figures.
     * Every other exit shows a message string and calls resetCalcState.
     */
    public final void calculate() {
        //==========================
        //Parsing and validating...
        //==========================
        if (amountInput.length() == 0 || discount1Input.length() == 0 || discount2Input.length() == 0 || taxInput.length() == 0) {
            // An empty field gives the default label rather than an error message, and nothing is
            // parsed.
            resultView.setText(R.string.lbl_result_default);
            resetCalcState();
        }
        else {
            String amountStr = amountInput.getText().toString();
            String discount1Str = discount1Input.getText().toString();
            String discount2Str = discount2Input.getText().toString();
            String taxStr = taxInput.getText().toString();
            
            // A lone "." or "," counts as invalid input. Without this check, Double.parseDouble
            // would throw on it, and the user would see the general error text instead.
            if (amountStr.equalsIgnoreCase(".") || amountStr.equalsIgnoreCase(",") || discount1Str.equalsIgnoreCase(".") || discount1Str.equalsIgnoreCase(",") || discount2Str.equalsIgnoreCase(".") || discount2Str.equalsIgnoreCase(",") || taxStr.equalsIgnoreCase(".") || taxStr.equalsIgnoreCase(",")) {
                resultView.setText(R.string.lbl_result_invalid_input);
                resetCalcState();
            }
            else {
                // error starts true and is cleared only after all three percentages pass. Any exit
                // part-way through leaves it set.
                boolean error = true;
                double A = 0;
                double B = 0;
                double C = 0;
                double D = 0;
                double sum = 0;
                
                try {
                    A = Double.parseDouble(amountStr);
                    // The amount is stored before the percentages are checked. A later failure
                    // reaches resetCalcState, which zeroes it again.
                    AppState.amount = A;
                    B = Double.parseDouble(discount1Str);
                    // Each percentage is checked only against an upper bound of 100. The nesting
                    // stops parsing at the first value above 100, so later values stay 0.
                    if (B > 100) {
                        error = true;
                    }
                    else {
                        C = Double.parseDouble(discount2Str);
                        if (C > 100) {
                            error = true;
                        }
                        else {
                            D = Double.parseDouble(taxStr);
                            if (D > 100) {
                                error = true;
                            }
                            else {
                                //Discount calculation
                                double discountRemove = A*B/100;
                                sum = A-discountRemove;
                                AppState.discount1Amount = discountRemove;
                                AppState.priceAfterDiscount1 = sum;
                            
                                discountRemove = sum*C/100;
                                sum = sum-discountRemove;
                                AppState.discount2Amount = discountRemove;
                                AppState.priceAfterDiscount2 = sum;
                            
                                //Tax is added on top of the discounted price
                                discountRemove = sum*D/100;
                                sum = sum+discountRemove;
                                AppState.taxAmount = discountRemove;
                            
                                AppState.discount1Percent = B;
                                AppState.discount2Percent = C;
                                AppState.taxPercent = D;
                            
                                error = false;
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    error = true;
                }
                
                if (error) {
                    // B, C and D stay 0 until they are parsed, so this is true only when a parsed
                    // percentage exceeded 100. A parse failure, with every parsed value at or
                    // below 100, shows the general error text instead.
                    if (B > 100 || C > 100 || D > 100) {
                        resultView.setText(R.string.lbl_result_invalid_input);
                    }
                    else {
                        resultView.setText(R.string.lbl_result_error);
                    }
                    resetCalcState();
                }
                else {
                    String outputStr = null;
                    // Without a configured format, the total is shown in Double's plain
                    // String.valueOf form.
                    if (AppState.numberFormat == null) {
                        outputStr = String.valueOf(sum);
                    }
                    else {
                        outputStr = AppState.numberFormat.format(sum);
                    }
                    // resultText is written only on success. Every failure path empties it through
                    // resetCalcState.
                    AppState.resultText = outputStr;
                    
                    resultView.setText(outputStr);
                }
            }
        }
        // Sits outside every branch, so the default, invalid and error texts animate just like a
        // result.
        resultView.startAnimation(resultAnimation);
    }
    
    /**
     * Collapses all three panels, the same three calls made while the view is built.
     */
    public final void hideAllOptions() {
        collapseDiscount1Options();
        collapseDiscount2Options();
        collapseTaxOptions();
    }
    
    /**
     * GONE removes the panel from the layout. INVISIBLE hides the hide button but keeps its space.
     */
    public final void collapseDiscount1Options() {
        discount1Options.setVisibility(View.GONE);
        showDiscount1Button.setVisibility(View.VISIBLE);
        hideDiscount1Button.setVisibility(View.INVISIBLE);
    }    
    
    public final void collapseDiscount2Options() {
        discount2Options.setVisibility(View.GONE);
        showDiscount2Button.setVisibility(View.VISIBLE);
        hideDiscount2Button.setVisibility(View.INVISIBLE);
    }
    
    public final void collapseTaxOptions() {
        taxOptions.setVisibility(View.GONE);
        showTaxButton.setVisibility(View.VISIBLE);
        hideTaxButton.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Touches only static AppState fields, so it works without a view. calculate calls it on every
     * failure path and onCreateView calls it before restoring fields.
     */
    public static void resetCalcState() {
        AppState.amount = 0;
        AppState.discount1Percent = 0;
        AppState.discount2Percent = 0;
        AppState.taxPercent = 0;
        AppState.discount1Amount = 0;
        AppState.priceAfterDiscount1 = 0;
        AppState.discount2Amount = 0;
        AppState.priceAfterDiscount2 = 0;
        AppState.taxAmount = 0;
        AppState.resultText = "";
    }

}
