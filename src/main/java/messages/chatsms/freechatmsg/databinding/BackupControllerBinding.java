/*
 * Holds typed references to the views of the backup_controller layout, so callers avoid repeated
 * lookups. A caller gets an instance from inflate, which builds the layout and hands its root to
 * bind, or by calling bind on a root it already has. bind looks up each required child in a fixed
 * order. It calls the constructor only when every child is found; otherwise it throws, naming the
 * first missing id. The instance keeps no state beyond these final references, and getRoot returns
 * the top-level FrameLayout.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;
import messages.chatsms.freechatmsg.activity.widget.PreferenceView;

public final class BackupControllerBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed root to FrameLayout only after every child
   * is found, so a root of another type fails at that point with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout fab;

  @NonNull
  public final ImageView fabIcon;

  @NonNull
  public final ImageView fabIcon2;

  @NonNull
  public final MsgAllTextView fabLabel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final PreferenceView location;

  @NonNull
  public final RelativeLayout mainADLay;

  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressCancel;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final MsgAllTextView progressSummary;

  @NonNull
  public final MsgAllTextView progressTitle;

  @NonNull
  public final LinearLayout restore;

  @NonNull
  public final RelativeLayout rlBanner;

  /**
   * Stores the references as given. The NonNull annotations are only checked by tooling, so a
   * direct caller passing null gets no error here.
   */
  public BackupControllerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fab,
      @NonNull ImageView fabIcon, @NonNull ImageView fabIcon2, @NonNull MsgAllTextView fabLabel,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llNote,
      @NonNull PreferenceView location, @NonNull RelativeLayout mainADLay,
      @NonNull ConstraintLayout progress, @NonNull ProgressBar progressBar,
      @NonNull ImageView progressCancel, @NonNull ImageView progressIcon,
      @NonNull MsgAllTextView progressSummary, @NonNull MsgAllTextView progressTitle,
      @NonNull LinearLayout restore, @NonNull RelativeLayout rlBanner) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabIcon = fabIcon;
    this.fabIcon2 = fabIcon2;
    this.fabLabel = fabLabel;
    this.linearLayout = linearLayout;
    this.llNote = llNote;
    this.location = location;
    this.mainADLay = mainADLay;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressCancel = progressCancel;
    this.progressIcon = progressIcon;
    this.progressSummary = progressSummary;
    this.progressTitle = progressTitle;
    this.restore = restore;
    this.rlBanner = rlBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes have no parent to build
   * LayoutParams from.
   */
  @NonNull
  public static BackupControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies LayoutParams. If
    // attaching is asked for, the next line does it with addView; attachToParent true therefore
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.backup_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws while the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Each lookup searches the views below rootView, not rootView itself, and the view must be of
   * the declared type. A view of another type under the same id fails with ClassCastException at
   * the assignment.
   */
  @NonNull
  public static BackupControllerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling to the throw
    // below. Checks run top to bottom, so only the first missing view is reported. For example, if
    // progressBar is absent, fab through progress pass, id stays R.id.progressBar, and the message
    // ends with that entry's resource name.
    missingId: {
      id = R.id.fab;
      LinearLayout fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabIcon;
      ImageView fabIcon = ViewBindings.findChildViewById(rootView, id);
      if (fabIcon == null) {
        break missingId;
      }

      id = R.id.fabIcon2;
      ImageView fabIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (fabIcon2 == null) {
        break missingId;
      }

      id = R.id.fabLabel;
      MsgAllTextView fabLabel = ViewBindings.findChildViewById(rootView, id);
      if (fabLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.location;
      PreferenceView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mainADLay;
      RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
      if (mainADLay == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressCancel;
      ImageView progressCancel = ViewBindings.findChildViewById(rootView, id);
      if (progressCancel == null) {
        break missingId;
      }

      id = R.id.progressIcon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progressSummary;
      MsgAllTextView progressSummary = ViewBindings.findChildViewById(rootView, id);
      if (progressSummary == null) {
        break missingId;
      }

      id = R.id.progressTitle;
      MsgAllTextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.restore;
      LinearLayout restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.rlBanner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found. Argument order must match the
      // constructor's parameter order, since several arguments share a type and would be swapped
      // silently.
      return new BackupControllerBinding((FrameLayout) rootView, fab, fabIcon, fabIcon2, fabLabel,
          linearLayout, llNote, location, mainADLay, progress, progressBar, progressCancel,
          progressIcon, progressSummary, progressTitle, restore, rlBanner);
    }
    // getResourceName returns the package:type/entry form, so the message identifies which layout
    // entry was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
