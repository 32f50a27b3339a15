/*
 * Builds the user guide screen by inflating its layout and keeping the scroll view and next button
 * in fields. Both the close image button and the next button get a GuideButtonListener bound to
 * this fragment, with codes 0 and 1 respectively.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.numatams.numatamsapps.doublediscountcalc.R;

import app.base.BaseFragment;

public class UserGuideFragment extends BaseFragment {

    public ScrollView guideScroll;
    public Button nextButton;
    
    public UserGuideFragment() {
        super("UserGuide");
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Sets the same "UserGuide" name that the constructor already passed to the superclass.
        setScreenName("UserGuide");
        //-----------
        //Load layout
        //-----------
        View rootView = inflater.inflate(R.layout.fragment_user_guide, container, false);
        
        //-----------------
        //Init all controls
        //-----------------        
        guideScroll = rootView.findViewById(R.id.scrollView);
        
        
        rootView.findViewById(R.id.imgbtnClose).setOnClickListener(new GuideButtonListener(this, 0));
        nextButton = rootView.findViewById(R.id.btnNext);
        // Code 1 reaches the listener's default branch, so next returns to the back target just as
        // close does.
        nextButton.setOnClickListener(new GuideButtonListener(this, 1));

        return rootView;
    }

}
