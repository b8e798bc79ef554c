/*
 * Binds the item_autodelete layout: a RelativeLayout root, also exposed as main, holding five
 * LinearLayout buttons, five ImageViews, an EditText, a save button and a TextView. The inflate
 * overloads create the tree and pass its root to bind, which resolves the children by ID one after
 * another. Binding stops at the first missing view with a NullPointerException carrying that
 * view's resource name, so a returned binding has every field set.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class ItemAutodeleteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * btn1 to btn5 are LinearLayout containers, not Button widgets.
   */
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

  /**
   * An AppCompatButton, unlike the btn1 to btn5 containers.
   */
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final EditText editNumber;

  /**
   * imgDaily, imgMonthly, imgNever, imgWeekly and imgYearly are looked up in alphabetical order,
   * not in the order their names suggest.
   */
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

  /**
   * Same instance as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txt2;

  public ItemAutodeleteBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btn1,
      @NonNull LinearLayout btn2, @NonNull LinearLayout btn3, @NonNull LinearLayout btn4,
      @NonNull LinearLayout btn5, @NonNull AppCompatButton btnSave, @NonNull EditText editNumber,
      @NonNull ImageView imgDaily, @NonNull ImageView imgMonthly, @NonNull ImageView imgNever,
      @NonNull ImageView imgWeekly, @NonNull ImageView imgYearly, @NonNull RelativeLayout main,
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
    this.main = main;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutodeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutodeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_autodelete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutodeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the missing view's ID; e.g. if btn1
    // through btnSave are found but editNumber is not, the error names editNumber.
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
      // The lookup result is assigned without a cast check here, so a view of another type under
      // this ID would fail at assignment rather than through the missing-ID path.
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

      // Cast only after the twelve child lookups succeed, so a missing child is reported before a
      // non-RelativeLayout root would throw ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      // txt2 is the last lookup, so it can only be reported missing when every other child was
      // found.
      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      return new ItemAutodeleteBinding((RelativeLayout) rootView, btn1, btn2, btn3, btn4, btn5,
          btnSave, editNumber, imgDaily, imgMonthly, imgNever, imgWeekly, imgYearly, main, txt2);
    }
    // Only the first missing ID in lookup order is reported, even if several later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
