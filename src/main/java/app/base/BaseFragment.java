/*
 * Base for every screen. Subclasses build their view in the two-argument onCreateView, and resume
 * and pause keep isActive in step with whether the screen is on show.
 */
package app.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen of the app under a name. isActive holds only while the screen is showing, so listeners
 * ignore clicks that arrive after it is left.
 */
public abstract class BaseFragment extends Fragment {

   public String screenName;
   public boolean isActive;

   public BaseFragment(String name) {
      screenName = name;
   }

   public final void setScreenName(String name) {
      screenName = name;
   }

   public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

   /**
    * Final, so subclasses cannot bypass it, and the saved-state bundle is not passed on to them.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return onCreateView(inflater, container);
   }

   @Override
   public void onResume() {
      super.onResume();
      isActive = true;
   }

   @Override
   public void onPause() {
      isActive = false;
      super.onPause();
   }
}
