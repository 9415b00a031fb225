package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import dunaroll.app.R;

/**
 * View binding of res/layout/fragment_sharing_map.xml (the sharing map), holding the views that
 * the map code looks up.
 */
public final class FragmentSharingMapBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final FrameLayout cardContainer;
  public final LottieAnimationView riderKeyTireIconAnimation;
  public final LottieAnimationView qrCodeScanLottie;
  public final TextView qrCodeScanResult;
  public final ImageView qrCodeScanResultIcon;
  public final ImageView filterButtonRight;
  public final ImageView filterButtonBottom;
  public final ImageView centerMe;
  public final TextView howToRideText;
  public final TextView qrScanText;
  /** The header over the map: the reservation's countdown (ReservationTimerLoop, HeaderVisibilityCollector). */
  public final LinearLayout topBar;
  public final TextView topBarText;
  public final View unlockingView;

  private FragmentSharingMapBinding(View root) {
    this.rootView = (ConstraintLayout) root;
    this.cardContainer = root.findViewById(R.id.cardContainer);
    this.riderKeyTireIconAnimation = root.findViewById(R.id.riderKeyTireIconAnimation);
    this.qrCodeScanLottie = root.findViewById(R.id.qrCodeScanLottie);
    this.qrCodeScanResult = root.findViewById(R.id.qrCodeScanResult);
    this.qrCodeScanResultIcon = root.findViewById(R.id.qrCodeScanResultIcon);
    this.filterButtonRight = root.findViewById(R.id.filterButtonRight);
    this.filterButtonBottom = root.findViewById(R.id.filterButtonBottom);
    this.centerMe = root.findViewById(R.id.centerMe);
    this.howToRideText = root.findViewById(R.id.howToRideText);
    this.qrScanText = root.findViewById(R.id.qrScanText);
    this.topBar = root.findViewById(R.id.topBar);
    this.topBarText = root.findViewById(R.id.topBarText);
    this.unlockingView = root.findViewById(R.id.unlockingView);
  }

  public static FragmentSharingMapBinding bind(View root) {
    return new FragmentSharingMapBinding(root);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
