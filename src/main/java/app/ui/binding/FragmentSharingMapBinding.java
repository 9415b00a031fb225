/*
 * Gathers the sharing map's views once, by id, under an already inflated root, so the map code
 * reads fields instead of searching the view tree each time. Instances are made only through bind,
 * which runs the private constructor; nothing here inflates a layout. Every field is final and set
 * in that single pass, so a binding belongs to one view tree, and a re-created view needs a fresh
 * bind. getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import dunaroll.app.R;

/**
 * View binding of res/layout/fragment_sharing_map.xml (the sharing map), holding the views that
 * the map code looks up.
 */
public final class FragmentSharingMapBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to its layout type rather than looked up.
   */
  public final ConstraintLayout rootView;
  public final FrameLayout cardContainer;
  public final LottieAnimationView riderKeyTireIconAnimation;
  public final LottieAnimationView qrCodeScanLottie;
  /**
   * Also reachable as textView, which holds this same instance.
   */
  public final TextView qrCodeScanResult;
  public final ImageView qrCodeScanResultIcon;
  public final ImageView filterButtonRight;
  public final ImageView filterButtonBottom;
  public final ImageView centerMe;
  /** The centre-me button beside the bottom filter button (SharingMapFragment.initCenterMeSlide). */
  public final ImageView centerMeSlide;
  public final TextView howToRideText;
  public final TextView qrScanText;
  /** The header over the map: the reservation's countdown (ReservationTimerLoop, HeaderVisibilityCollector). */
  public final LinearLayout topBar;
  public final TextView topBarText;
  /**
   * Typed as plain View, so a view of any class under this id is assigned without a cast failure;
   * bottomNavigationSpace is typed the same way.
   */
  public final View unlockingView;
  /** The panels that the map's layout steps style and place (ApplyStylingContinuation and the steps beside it). */
  public final Guideline guidelines;
  /** The status bar's inset, below which the header keeps (SharingMapFragment.initLayout). */
  public final Guideline topInset;
  public final View bottomNavigationSpace;
  public final LinearLayout scanButton;
  public final TextView scanButtonText;
  public final CardView actionCard;
  public final ImageView iconImage;
  public final CardView howItWorksCard;
  public final ImageView howItWorksIcon;
  public final CardView primaryCard;
  public final ImageView primaryIcon;
  public final CardView secondaryCard;
  public final ImageView secondaryIcon;
  public final LinearLayout bottomPanel;
  public final CardView controlsCard;
  public final ImageView controlsIcon;
  public final TextView titleText;
  public final ImageView accentButton;
  /** The scan result's text, in whose colour the scan animation over it is drawn (ZoneSelectionBinder), by the name it reads. */
  public final TextView textView;

  /**
   * Each findViewById searches root and its descendants. An id that is absent from the inflated
   * tree yields null, and the field keeps that null. A view of another class under an id fails the
   * implicit cast with a ClassCastException.
   */
  private FragmentSharingMapBinding(View root) {
    // The root must be a ConstraintLayout; any other root makes this cast throw before any field
    // is looked up.
    this.rootView = (ConstraintLayout) root;
    this.cardContainer = root.findViewById(R.id.cardContainer);
    this.riderKeyTireIconAnimation = root.findViewById(R.id.riderKeyTireIconAnimation);
    this.qrCodeScanLottie = root.findViewById(R.id.qrCodeScanLottie);
    this.qrCodeScanResult = root.findViewById(R.id.qrCodeScanResult);
    this.qrCodeScanResultIcon = root.findViewById(R.id.qrCodeScanResultIcon);
    this.filterButtonRight = root.findViewById(R.id.filterButtonRight);
    this.filterButtonBottom = root.findViewById(R.id.filterButtonBottom);
    this.centerMe = root.findViewById(R.id.centerMe);
    this.centerMeSlide = root.findViewById(R.id.centerMeSlide);
    this.howToRideText = root.findViewById(R.id.howToRideText);
    this.qrScanText = root.findViewById(R.id.qrScanText);
    this.topBar = root.findViewById(R.id.topBar);
    this.topBarText = root.findViewById(R.id.topBarText);
    this.unlockingView = root.findViewById(R.id.unlockingView);
    this.guidelines = root.findViewById(R.id.guidelines);
    this.topInset = root.findViewById(R.id.topInset);
    this.bottomNavigationSpace = root.findViewById(R.id.bottomNavigationSpace);
    this.scanButton = root.findViewById(R.id.scanButton);
    this.scanButtonText = root.findViewById(R.id.scanButtonText);
    this.actionCard = root.findViewById(R.id.actionCard);
    this.iconImage = root.findViewById(R.id.iconImage);
    this.howItWorksCard = root.findViewById(R.id.howItWorksCard);
    this.howItWorksIcon = root.findViewById(R.id.howItWorksIcon);
    this.primaryCard = root.findViewById(R.id.primaryCard);
    this.primaryIcon = root.findViewById(R.id.primaryIcon);
    this.secondaryCard = root.findViewById(R.id.secondaryCard);
    this.secondaryIcon = root.findViewById(R.id.secondaryIcon);
    this.bottomPanel = root.findViewById(R.id.bottomPanel);
    this.controlsCard = root.findViewById(R.id.controlsCard);
    this.controlsIcon = root.findViewById(R.id.controlsIcon);
    this.titleText = root.findViewById(R.id.titleText);
    this.accentButton = root.findViewById(R.id.accentButton);
    // No lookup here: textView is the same object as qrCodeScanResult, so a change through either
    // name shows on one view. Because this line reads the field assigned above, it has to stay
    // after that assignment.
    this.textView = this.qrCodeScanResult;
  }

  /**
   * The only way to create this binding, since the constructor is private. Each call does a full
   * lookup pass and returns a new instance.
   */
  public static FragmentSharingMapBinding bind(View root) {
    return new FragmentSharingMapBinding(root);
  }

  /**
   * Returns the stored root, typed as the plain View that the ViewBinding interface declares.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
