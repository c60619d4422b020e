/*
 * Binds the layout_include_marketing_line_item layout, a LinearLayout root with twelve required
 * TextViews, to public final fields. Inflation passes the root to bind, which looks up each
 * TextView by id in a fixed order and creates the binding only after all twelve are found. Every
 * field, including tv_empty, tv_empty2 and tv_empty3, is required in the same way. Removing any of
 * these ids from the layout makes bind throw with that id's name.
 */
package com.zalnolin.daily.module_launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnolin.daily.module_launcher.R;

public final class LayoutIncludeMarketingLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvEmpty3;

  @NonNull
  public final TextView tvMyActivity;

  @NonNull
  public final TextView tvMyAsset;

  @NonNull
  public final TextView tvMyBrokerage;

  @NonNull
  public final TextView tvMyFunTicket;

  @NonNull
  public final TextView tvMyOrderDetail;

  @NonNull
  public final TextView tvMyTeam;

  @NonNull
  public final TextView tvPointMarket;

  @NonNull
  public final TextView tvQr;

  /**
   * Takes the twelve views in the same order bind finds them. It is private, so instances come
   * only from bind, with every field non-null.
   */
  private LayoutIncludeMarketingLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCoupon, @NonNull TextView tvEmpty, @NonNull TextView tvEmpty2,
      @NonNull TextView tvEmpty3, @NonNull TextView tvMyActivity, @NonNull TextView tvMyAsset,
      @NonNull TextView tvMyBrokerage, @NonNull TextView tvMyFunTicket,
      @NonNull TextView tvMyOrderDetail, @NonNull TextView tvMyTeam, @NonNull TextView tvPointMarket,
      @NonNull TextView tvQr) {
    this.rootView = rootView;
    this.tvCoupon = tvCoupon;
    this.tvEmpty = tvEmpty;
    this.tvEmpty2 = tvEmpty2;
    this.tvEmpty3 = tvEmpty3;
    this.tvMyActivity = tvMyActivity;
    this.tvMyAsset = tvMyAsset;
    this.tvMyBrokerage = tvMyBrokerage;
    this.tvMyFunTicket = tvMyFunTicket;
    this.tvMyOrderDetail = tvMyOrderDetail;
    this.tvMyTeam = tvMyTeam;
    this.tvPointMarket = tvPointMarket;
    this.tvQr = tvQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which is the root view that was inflated
    // or bound.
    return rootView;
  }

  @NonNull
  public static LayoutIncludeMarketingLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent, the root's parent-dependent layout attributes are not
    // applied, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludeMarketingLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, and parent only supplies layout params. The addView
    // below does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_include_marketing_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludeMarketingLineItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups follow field order from tv_coupon to tv_qr. Any null breaks out to the throw with id
    // still holding the failed id, so the views after it are not looked up.
    missingId: {
      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty2;
      TextView tvEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      id = R.id.tv_empty3;
      TextView tvEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty3 == null) {
        break missingId;
      }

      id = R.id.tv_my_activity;
      TextView tvMyActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvMyActivity == null) {
        break missingId;
      }

      id = R.id.tv_my_asset;
      TextView tvMyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAsset == null) {
        break missingId;
      }

      id = R.id.tv_my_brokerage;
      TextView tvMyBrokerage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBrokerage == null) {
        break missingId;
      }

      id = R.id.tv_my_fun_ticket;
      TextView tvMyFunTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFunTicket == null) {
        break missingId;
      }

      id = R.id.tv_my_order_detail;
      TextView tvMyOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrderDetail == null) {
        break missingId;
      }

      id = R.id.tv_my_team;
      TextView tvMyTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTeam == null) {
        break missingId;
      }

      id = R.id.tv_point_market;
      TextView tvPointMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvPointMarket == null) {
        break missingId;
      }

      id = R.id.tv_qr;
      TextView tvQr = ViewBindings.findChildViewById(rootView, id);
      if (tvQr == null) {
        break missingId;
      }

      // Runs only after all twelve checks pass; the cast requires the root view passed to bind to
      // be a LinearLayout.
      return new LayoutIncludeMarketingLineItemBinding((LinearLayout) rootView, tvCoupon, tvEmpty,
          tvEmpty2, tvEmpty3, tvMyActivity, tvMyAsset, tvMyBrokerage, tvMyFunTicket,
          tvMyOrderDetail, tvMyTeam, tvPointMarket, tvQr);
    }
    // Example: if the first four views are found and tv_my_activity is missing, the fifth check
    // breaks out. The message then reads Missing required view with ID: followed by a name of the
    // form package:id/tv_my_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
