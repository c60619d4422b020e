/*
 * Binds the views of the activity_checkout layout to typed, final fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from the layout and
 * hands its root to bind. bind resolves each required child by id in a fixed order and calls the
 * private constructor only once every one is found. Two fields hold nested
 * IncludeLayoutCheckoutBinding objects built from included sub-layouts rather than plain views. A
 * missing view stops binding with an exception that names its resource id.
 */
package com.zalnolin.daily.module_launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolin.daily.module_launcher.R;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPoint;

  @NonNull
  public final TextView currentPointTitle;

  /**
   * Both include fields use the same binding type, and each is built by calling that type's bind
   * on a different root view found in bind below.
   */
  @NonNull
  public final IncludeLayoutCheckoutBinding includeWechat;

  @NonNull
  public final IncludeLayoutCheckoutBinding includeZfb;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlPoint;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCashDetail;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNoDetail;

  @NonNull
  public final TextView tvPointPay;

  /**
   * Private, so instances come only from bind, after every view has been found; each field is
   * final and never reassigned.
   */
  private ActivityCheckoutBinding(@NonNull LinearLayout rootView, @NonNull TextView currentPoint,
      @NonNull TextView currentPointTitle, @NonNull IncludeLayoutCheckoutBinding includeWechat,
      @NonNull IncludeLayoutCheckoutBinding includeZfb, @NonNull ImageView ivArrow,
      @NonNull ImageView ivPoint, @NonNull View line, @NonNull RelativeLayout rlPoint,
      @NonNull TextView tvCash, @NonNull TextView tvCashDetail, @NonNull TextView tvNo,
      @NonNull TextView tvNoDetail, @NonNull TextView tvPointPay) {
    this.rootView = rootView;
    this.currentPoint = currentPoint;
    this.currentPointTitle = currentPointTitle;
    this.includeWechat = includeWechat;
    this.includeZfb = includeZfb;
    this.ivArrow = ivArrow;
    this.ivPoint = ivPoint;
    this.line = line;
    this.rlPoint = rlPoint;
    this.tvCash = tvCash;
    this.tvCashDetail = tvCashDetail;
    this.tvNo = tvNo;
    this.tvNoDetail = tvNoDetail;
    this.tvPointPay = tvPointPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is not attached, and its parent-dependent layout attributes
    // are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with attach
    // fixed to false. addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set. Lookups run in the order below, so when several views are missing
    // only the first is reported.
    missingId: {
      id = R.id.current_point;
      TextView currentPoint = ViewBindings.findChildViewById(rootView, id);
      if (currentPoint == null) {
        break missingId;
      }

      id = R.id.current_point_title;
      TextView currentPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentPointTitle == null) {
        break missingId;
      }

      id = R.id.include_wechat;
      View includeWechat = ViewBindings.findChildViewById(rootView, id);
      if (includeWechat == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding as soon as it is found, so any exception
      // from that bind comes out of this call before the later views are looked up.
      IncludeLayoutCheckoutBinding binding_includeWechat = IncludeLayoutCheckoutBinding.bind(includeWechat);

      id = R.id.include_zfb;
      View includeZfb = ViewBindings.findChildViewById(rootView, id);
      if (includeZfb == null) {
        break missingId;
      }
      IncludeLayoutCheckoutBinding binding_includeZfb = IncludeLayoutCheckoutBinding.bind(includeZfb);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_point;
      RelativeLayout rlPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlPoint == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_cash_detail;
      TextView tvCashDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCashDetail == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_no_detail;
      TextView tvNoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDetail == null) {
        break missingId;
      }

      id = R.id.tv_point_pay;
      TextView tvPointPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPointPay == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of another type fails
      // here with a ClassCastException, even though all lookups succeeded.
      return new ActivityCheckoutBinding((LinearLayout) rootView, currentPoint, currentPointTitle,
          binding_includeWechat, binding_includeZfb, ivArrow, ivPoint, line, rlPoint, tvCash,
          tvCashDetail, tvNo, tvNoDetail, tvPointPay);
    }
    // Reached only through a break. Example: if every view up to rl_point is found but tv_cash is
    // absent, id equals R.id.tv_cash and the message ends with a name of the form
    // package:id/tv_cash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
