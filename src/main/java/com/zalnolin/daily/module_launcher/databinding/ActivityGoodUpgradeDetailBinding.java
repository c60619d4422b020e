/*
 * Binds the five required views of the activity_good_upgrade_detail layout, held under a
 * ConstraintLayout root, to public final fields. The inflate overloads build the tree and pass its
 * root to bind. bind finds banner, tv_buy, tv_goods_detail, tv_price and tv_title in that order
 * and constructs the binding only when all five exist; otherwise it throws, naming the first
 * missing id.
 */
package com.zalnolin.daily.module_launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.base.widget.banner.Banner;
import com.zalnolin.daily.module_launcher.R;

public final class ActivityGoodUpgradeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Banner widget from the shared base module. Because the lookup's generic result is
   * assigned to this type, a view with id banner of another class fails with a ClassCastException
   * instead of being reported as missing.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoodsDetail;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ActivityGoodUpgradeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull TextView tvBuy, @NonNull TextView tvGoodsDetail,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvBuy = tvBuy;
    this.tvGoodsDetail = tvGoodsDetail;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodUpgradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodUpgradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the root still gets layout params from parent while
    // both paths end in bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_good_upgrade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodUpgradeDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_goods_detail;
      TextView tvGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDetail == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGoodUpgradeDetailBinding((ConstraintLayout) rootView, banner, tvBuy,
          tvGoodsDetail, tvPrice, tvTitle);
    }
    // Example: with banner and tv_buy present but tv_goods_detail absent, the third check breaks
    // out and this line names tv_goods_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
