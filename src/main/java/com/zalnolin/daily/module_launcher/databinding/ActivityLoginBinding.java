/*
 * Binds the ten required views of the activity_login layout, held under a ConstraintLayout root,
 * to public final fields. Inflating hands the root to bind, which looks each view up by id in
 * field order, from cb_privacy to verify_input. The instance is built through the private
 * constructor only when every view is found. Platform widgets such as the CheckBox, EditText and
 * FrameLayout are checked the same way as the VerifyCodeInput view from the common library.
 */
package com.zalnolin.daily.module_launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.lib_common.widget.VerifyCodeInput;
import com.zalnolin.daily.module_launcher.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etEdit;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  /**
   * A custom view class. The lookup's result is assigned to this type, so a verify_input view of a
   * different class fails with a ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final VerifyCodeInput verifyInput;

  /**
   * Private, so instances come only through bind or inflate, which ensures every field is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull EditText etEdit, @NonNull FrameLayout flInput, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llBottom, @NonNull TextView tvConfirm, @NonNull TextView tvHint,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTitle, @NonNull VerifyCodeInput verifyInput) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.etEdit = etEdit;
    this.flInput = flInput;
    this.ivLogo = ivLogo;
    this.llBottom = llBottom;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.verifyInput = verifyInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and its layout attributes that depend on a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build the root's layout params, with attach fixed to false. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw below with id still holding the
    // failed lookup. A layout missing several views therefore reports only the first one in this
    // order.
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_edit;
      EditText etEdit = ViewBindings.findChildViewById(rootView, id);
      if (etEdit == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verify_input;
      VerifyCodeInput verifyInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbPrivacy, etEdit, flInput,
          ivLogo, llBottom, tvConfirm, tvHint, tvPrivacy, tvTitle, verifyInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
