/*
 * Inflates or wraps R.layout.fragment_fragmnet_material and holds direct references to its
 * LinearLayout root, the btnApply Button and the rvColors RecyclerView. Both inflate overloads end
 * in bind, which looks up each child by ID and only then calls the constructor, so a returned
 * binding has every field set. If a view is absent, bind throws a NullPointerException naming the
 * first missing ID rather than returning a partial binding.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import messages.chatsms.freechatmsg.R;

public final class FragmentFragmnetMaterialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final RecyclerView rvColors;

  public FragmentFragmnetMaterialBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply, @NonNull RecyclerView rvColors) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rvColors = rvColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFragmnetMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragmnetMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; the parent only lends layout params, and
    // attaching happens below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fragmnet_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragmnetMaterialBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID being sought, so after a break it names the missing view: if btnApply is
    // found but rvColors is not, the message names rvColors.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      return new FragmentFragmnetMaterialBinding((LinearLayout) rootView, btnApply, rvColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
