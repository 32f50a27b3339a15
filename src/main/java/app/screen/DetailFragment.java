/*
 * Shows the calculation breakdown. onCreateView inflates fragment_detail, binds the scroll view
 * and seven labels to public fields, and attaches DetailClickListener indexes 0 to 3 to the close,
 * copy, messaging-send and share buttons. Both text fields start as null each time the view is
 * created, and the copy and send actions do nothing while they are null or empty.
 */
package app.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.numatams.numatamsapps.doublediscountcalc.R;
import app.base.BaseFragment;

public class DetailFragment extends BaseFragment {

   //#region Constructor
   public DetailFragment() { super("Detail"); }
   //#endregion

   //#region Field
   public TextView inputPriceLabel;
   public TextView discountLabel1;
   public TextView priceAfterDiscount1Label;
   public TextView discountLabel2;
   public TextView priceAfterDiscount2Label;
   public TextView taxLabel;
   public TextView finalPriceLabel;
   public ScrollView scrollView;

   /**
    * Text for the send action at index 2; while it is null or empty, that button does nothing.
    */
   public String whatsappText;
   /**
    * Text used by both the copy action (index 1) and the share action (default branch).
    */
   public String copyText;
   //#endregion

   //#region Event-Handler
   @Override
   public final void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
      setScreenName("Detail");

      View result = inflater.inflate(R.layout.fragment_detail, container, false);
      // Reset here so text from an earlier view is not copied or sent before new values are set.
      copyText = null;
      whatsappText = null;

      scrollView = result.findViewById(R.id.scrollView);
      inputPriceLabel = result.findViewById(R.id.lblDetailInputPrice);
      discountLabel1 = result.findViewById(R.id.lblDetailDiscount1);
      priceAfterDiscount1Label = result.findViewById(R.id.lblDetailPriceAfterDiscount1);
      discountLabel2 = result.findViewById(R.id.lblDetailDiscount2);
      priceAfterDiscount2Label = result.findViewById(R.id.lblDetailPriceAfterDiscount2);
      taxLabel = result.findViewById(R.id.lblDetailTax);
      finalPriceLabel = result.findViewById(R.id.lblDetailFinalPrice);

      result.findViewById(R.id.imgbtnClose).setOnClickListener(new DetailClickListener(this, 0));
      result.findViewById(R.id.imgbtnCopyDetail).setOnClickListener(new DetailClickListener(this, 1));
      result.findViewById(R.id.btnSendWaDetail).setOnClickListener(new DetailClickListener(this, 2));
      result.findViewById(R.id.imgbtnSendDetail).setOnClickListener(new DetailClickListener(this, 3));

      return result;
   }
   //#endregion
}
