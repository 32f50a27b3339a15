/*
 * Handles clicks on the user guide screen's buttons. Whatever its action code, a click asks the
 * MainActivity stored in AppState to go to its back target. It only does so while the owning
 * fragment's isActive flag is set and that activity reference is non-null; otherwise the click is
 * ignored.
 */
package app.screen;

import android.view.View;

import com.numatams.numatamsapps.doublediscountcalc.MainActivity;

import app.state.AppState;

public final class GuideButtonListener implements View.OnClickListener {
    public final int action;
    public final UserGuideFragment owner;
    
    public GuideButtonListener(UserGuideFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        MainActivity activity = null;
        
        // Code 0 and every other code run identical steps, so the close and next buttons behave
        // the same.
        switch(action) {
            case 0:
                if (owner.isActive) {
                    activity = AppState.mainActivity;
                    if (activity != null) {
                        activity.navigateToBackTarget();
                    }
                }
                break;
            default:
                if (owner.isActive) {
                    activity = AppState.mainActivity;
                    if (activity != null) {
                        activity.navigateToBackTarget();
                    }
                }
                break;
        }
    }

}
