/*
 * Builds the About screen from fragment_about, wires its four buttons to AboutClickListener with
 * indexes 0 to 3, and shows the versioned title.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.numatams.numatamsapps.doublediscountcalc.R;
import app.base.BaseFragment;
import app.state.AppState;

public class AboutFragment extends BaseFragment {

   //#region Constructor
   public AboutFragment() { super("About"); }
   //#endregion

   //#region Event-Handler
   @Override
   public final void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      setScreenName("About");

      View result = inflater.inflate(R.layout.fragment_about, container, false);

      // The index passed here selects the branch in AboutClickListener.onClick (0 back, 1 share, 2
      // rate), so changing an index changes what the button does.
      result.findViewById(R.id.imgbtnBack).setOnClickListener(new AboutClickListener(this, 0));
      result.findViewById(R.id.btnShareApp).setOnClickListener(new AboutClickListener(this, 1));
      result.findViewById(R.id.btnRateApp).setOnClickListener(new AboutClickListener(this, 2));
      // Index 3 reaches the listener's default branch, which opens the disclaimer. After wiring,
      // the title label is set to app_name_version and AppState.appVersion joined by one space.
      result.findViewById(R.id.btnDisclaimer).setOnClickListener(new AboutClickListener(this, 3));

      ((TextView)result.findViewById(R.id.lblTitle))
         .setText(String.format("%s %s", getString(R.string.app_name_version), AppState.appVersion));

      return result;
   }
   //#endregion
}
