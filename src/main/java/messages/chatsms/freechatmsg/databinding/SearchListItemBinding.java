/*
 * Binds a search result row that has avatars, a title, a snippet and a date, plus a results header
 * built from a title, a separator and a ConstraintLayout Group. Both inflate overloads end in
 * bind, which finds all seven children by id, casts the root to ConstraintLayout and builds the
 * binding. A missing child ends binding with an exception that names its resource.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.GroupAvatarView;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GroupAvatarView avatars;

  @NonNull
  public final MsgAllTextView date;

  /**
   * A Group draws nothing itself. Changing its visibility changes the visibility of every view it
   * references in the same ConstraintLayout, so the header can be toggled as one unit.
   */
  @NonNull
  public final Group resultsHeader;

  /**
   * Typed as a plain View, so any view class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View resultsSeparator;

  @NonNull
  public final MsgAllTextView resultsTitle;

  @NonNull
  public final MsgAllTextView snippet;

  @NonNull
  public final MsgAllTextView title;

  public SearchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupAvatarView avatars, @NonNull MsgAllTextView date, @NonNull Group resultsHeader,
      @NonNull View resultsSeparator, @NonNull MsgAllTextView resultsTitle,
      @NonNull MsgAllTextView snippet, @NonNull MsgAllTextView title) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.date = date;
    this.resultsHeader = resultsHeader;
    this.resultsSeparator = resultsSeparator;
    this.resultsTitle = resultsTitle;
    this.snippet = snippet;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the row is not attached and its root layout attributes have
    // no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView below. This requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in field order and stop at the first null. For example, if avatars and
    // date are found but resultsHeader is not, id still holds R.id.resultsHeader when control
    // leaves the block.
    missingId: {
      id = R.id.avatars;
      GroupAvatarView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = R.id.date;
      MsgAllTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.resultsHeader;
      Group resultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeader == null) {
        break missingId;
      }

      id = R.id.resultsSeparator;
      View resultsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (resultsSeparator == null) {
        break missingId;
      }

      id = R.id.resultsTitle;
      MsgAllTextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsTitle == null) {
        break missingId;
      }

      id = R.id.snippet;
      MsgAllTextView snippet = ViewBindings.findChildViewById(rootView, id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      MsgAllTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a ConstraintLayout, which the Group also needs in
      // order to work on its sibling views.
      return new SearchListItemBinding((ConstraintLayout) rootView, avatars, date, resultsHeader,
          resultsSeparator, resultsTitle, snippet, title);
    }
    // Converts the failing id into its full resource name and raises NullPointerException with
    // that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
