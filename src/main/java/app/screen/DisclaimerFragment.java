/*
 * Shows the disclaimer from fragment_disclaimer and binds its scroll view to a public field. The
 * back button gets an IndexedClickListener built with index 3 and this fragment, so that listener
 * decides what a tap does.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.numatams.numatamsapps.doublediscountcalc.R;
import app.base.BaseFragment;
import app.listener.IndexedClickListener;

public class DisclaimerFragment extends BaseFragment {

   //#region Constructor
   public DisclaimerFragment() { super("Disclaimer"); }
   //#endregion

   //#region Field
   public ScrollView scrollView;

   //#endregion

   //#region Event-Handler
   @Override
   public final void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      setScreenName("Disclaimer");

      View result = inflater.inflate(R.layout.fragment_disclaimer, container, false);

      scrollView = result.findViewById(R.id.scrollView);

      result.findViewById(R.id.imgbtnBack).setOnClickListener(new IndexedClickListener(3, this));

      return result;
   }
   //#endregion
}
