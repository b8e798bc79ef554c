/*
 * Gives typed access to the twenty-three child views of the fragment_fourth layout and its
 * FrameLayout root. inflate builds the tree without attaching it and passes it to bind. bind looks
 * up each child in field order and either returns a binding whose fields are all non-null or
 * throws naming the first missing ID. The binding only holds references: it sets no adapters,
 * listeners, text or visibility, so the code using it must configure every view itself.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class FragmentFourthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * btn1 to btn6 are FrameLayouts, not Button widgets. Any response to taps comes from listeners
   * the caller sets on them.
   */
  @NonNull
  public final FrameLayout btn1;

  @NonNull
  public final FrameLayout btn2;

  @NonNull
  public final FrameLayout btn3;

  @NonNull
  public final FrameLayout btn4;

  @NonNull
  public final FrameLayout btn5;

  @NonNull
  public final FrameLayout btn6;

  /**
   * btnAdd, btnCancel and btnSave are TextViews, so, as with the FrameLayouts above, they act only
   * through listeners set by the caller.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * bind leaves this EditText's content as the layout declares. Reading or clearing it is up to
   * the caller.
   */
  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final NestedScrollView nested;

  /**
   * bind does not touch this view's visibility, so it appears or hides as the layout declares
   * until the caller toggles it.
   */
  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * This class sets no LayoutManager or adapter on rvDate, rvHour or rvMinute, and a RecyclerView
   * without a LayoutManager lays out no items, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvHour;

  @NonNull
  public final RecyclerView rvMinute;

  /**
   * Like the three lists above, it shows nothing until the caller assigns a LayoutManager and an
   * adapter.
   */
  @NonNull
  public final RecyclerView rvReminders;

  /**
   * The constructor stores the references as given, with no checks. Only bind ensures they come
   * from one tree and are non-null.
   */
  public FragmentFourthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btn1, @NonNull FrameLayout btn2, @NonNull FrameLayout btn3, @NonNull FrameLayout btn4, @NonNull FrameLayout btn5, @NonNull FrameLayout btn6, @NonNull TextView btnAdd, @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull EditText edtTitle, @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView img6, @NonNull NestedScrollView nested, @NonNull TextView noData, @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvDate, @NonNull RecyclerView rvHour, @NonNull RecyclerView rvMinute, @NonNull RecyclerView rvReminders) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtTitle = edtTitle;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.nested = nested;
    this.noData = noData;
    this.rlMain = rlMain;
    this.rvDate = rvDate;
    this.rvHour = rvHour;
    this.rvMinute = rvMinute;
    this.rvReminders = rvReminders;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes become no LayoutParams until a container adds
    // the FrameLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. With attachToParent true it is added just
    // below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All twenty-three lookups run in the order of the fields, and id is overwritten before each
      // one, so the exit below can name whichever ID failed first.
      id = R.id.btn1;
      FrameLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      FrameLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      FrameLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      FrameLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      FrameLayout btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      FrameLayout btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rvDate;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rvHour;
      RecyclerView rvHour = ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rvMinute;
      RecyclerView rvMinute = ViewBindings.findChildViewById(rootView, id);
      if (rvMinute == null) {
        break missingId;
      }

      id = R.id.rvReminders;
      RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvReminders == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded, so a root of
      // another type throws ClassCastException only when all twenty-three children exist.
      return new FragmentFourthBinding((FrameLayout) rootView, btn1, btn2, btn3, btn4, btn5, btn6, btnAdd, btnCancel, btnSave, edtTitle, img1, img2, img3, img4, img5, img6, nested, noData, rlMain, rvDate, rvHour, rvMinute, rvReminders);
    }
    // For example, if rvHour is absent, every lookup before it succeeds and the message reads
    // "Missing required view with ID: <package>:id/rvHour".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
