/*
 * Shared click handler. Each click first checks the owner fragment's isActive flag, then asks the
 * running activity held in AppState to pop the back stack.
 */
package app.listener;

import android.view.View;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;
import app.base.BaseFragment;
import app.state.AppState;

/**
 * Click handler shared by screens, numbered by index. Index 3, the only one given, goes back while
 * the owner fragment is active.
 */
public final class IndexedClickListener
   implements View.OnClickListener {

   public final int index;
   public final BaseFragment owner;

   public IndexedClickListener(int index, BaseFragment fragment) {
      this.index = index;
      owner = fragment;
   }

   @Override
   public final void onClick(View view) {
      // A listener on a paused screen returns here, so a late click cannot pop a second screen.
      if (!owner.isActive) return;

      MainActivity activity = AppState.mainActivity;
      if (activity != null) {
         activity.navigateToBackTarget();
      }
   }
}
