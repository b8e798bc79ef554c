/*
 * Binds the fragment_fifth layout, a FrameLayout root with a TextView and a RecyclerView, to typed
 * fields. It uses the same inflate-then-bind path, in which bind throws a NullPointerException
 * naming the first missing id.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class FragmentFifthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final RecyclerView rvGames;

  public FragmentFifthBinding(@NonNull FrameLayout rootView, @NonNull TextView nodata,
      @NonNull RecyclerView rvGames) {
    this.rootView = rootView;
    this.nodata = nodata;
    this.rvGames = rvGames;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFifthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fifth, parent, false);
    // This requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFifthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids must be present. nodata is checked first, so a layout missing both reports
      // nodata.
      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
      if (rvGames == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. The RecyclerView is handed over
      // as found, with no adapter or layout manager set here.
      return new FragmentFifthBinding((FrameLayout) rootView, nodata, rvGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
