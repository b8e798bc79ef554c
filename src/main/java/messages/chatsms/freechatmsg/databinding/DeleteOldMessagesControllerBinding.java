/*
 * Inflates or binds the delete_old_messages_controller layout and holds typed references to its
 * ConstraintLayout root and sixteen child views. Both inflate methods end in bind, and a caller
 * that already has the view tree can call bind directly. bind looks up each child by resource id
 * in a fixed order and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once in
 * the constructor, so the binding keeps pointing at one inflated tree.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class DeleteOldMessagesControllerBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout. getRoot returns it, and
   * it is the view to place into a window or parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final LinearLayout btn3;

  @NonNull
  public final LinearLayout btn4;

  @NonNull
  public final LinearLayout btn5;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final ImageView imgDaily;

  @NonNull
  public final ImageView imgMonthly;

  @NonNull
  public final ImageView imgNever;

  @NonNull
  public final ImageView imgWeekly;

  @NonNull
  public final ImageView imgYearly;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txt2;

  /**
   * The constructor only stores the references and checks nothing. The non-null guarantee on each
   * field comes from bind, which calls this constructor only after every lookup has succeeded.
   */
  public DeleteOldMessagesControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btn1, @NonNull LinearLayout btn2, @NonNull LinearLayout btn3,
      @NonNull LinearLayout btn4, @NonNull LinearLayout btn5, @NonNull AppCompatButton btnSave,
      @NonNull EditText editNumber, @NonNull ImageView imgDaily, @NonNull ImageView imgMonthly,
      @NonNull ImageView imgNever, @NonNull ImageView imgWeekly, @NonNull ImageView imgYearly,
      @NonNull LinearLayout ll, @NonNull LinearLayout ll2, @NonNull TextView txt,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnSave = btnSave;
    this.editNumber = editNumber;
    this.imgDaily = imgDaily;
    this.imgMonthly = imgMonthly;
    this.imgNever = imgNever;
    this.imgWeekly = imgWeekly;
    this.imgYearly = imgYearly;
    this.ll = ll;
    this.ll2 = ll2;
    this.txt = txt;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteOldMessagesControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout size attributes have no parent to build
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteOldMessagesControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply LayoutParams, but attaching is left false so that
    // inflate returns the layout's own root rather than the parent, which is the view bind has to
    // search.
    View root = inflater.inflate(R.layout.delete_old_messages_controller, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteOldMessagesControllerBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, so after a break it still names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and lands on
    // the throw below. The lookups run in a fixed order, so if btn3 and txt were both absent, the
    // error would name btn3.
    missingId: {
      id = R.id.btn1;
      LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      LinearLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      LinearLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      LinearLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      LinearLayout btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.imgDaily;
      ImageView imgDaily = ViewBindings.findChildViewById(rootView, id);
      if (imgDaily == null) {
        break missingId;
      }

      id = R.id.imgMonthly;
      ImageView imgMonthly = ViewBindings.findChildViewById(rootView, id);
      if (imgMonthly == null) {
        break missingId;
      }

      id = R.id.imgNever;
      ImageView imgNever = ViewBindings.findChildViewById(rootView, id);
      if (imgNever == null) {
        break missingId;
      }

      id = R.id.imgWeekly;
      ImageView imgWeekly = ViewBindings.findChildViewById(rootView, id);
      if (imgWeekly == null) {
        break missingId;
      }

      id = R.id.imgYearly;
      ImageView imgYearly = ViewBindings.findChildViewById(rootView, id);
      if (imgYearly == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type fails this cast with a
      // ClassCastException rather than the missing-id error.
      return new DeleteOldMessagesControllerBinding((ConstraintLayout) rootView, btn1, btn2, btn3,
          btn4, btn5, btnSave, editNumber, imgDaily, imgMonthly, imgNever, imgWeekly, imgYearly, ll,
          ll2, txt, txt2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/btnSave,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
