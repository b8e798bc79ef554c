/*
 * Binds the drawer_view layout, whose root is a RelativeLayout, to typed fields: sixteen
 * LinearLayouts, five ImageViews and one TextView. Both inflate overloads create the tree without
 * letting the inflater attach it, then pass it to bind, which performs the lookups and constructs
 * the object. A layout that lacks any of the twenty-two ids fails fast in bind with a
 * NullPointerException instead of producing a binding with null fields. Code reading these fields
 * therefore needs no null checks of its own.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class DrawerViewBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout archived;

  @NonNull
  public final ImageView archivedIcon;

  @NonNull
  public final LinearLayout backup;

  @NonNull
  public final LinearLayout blocking;

  @NonNull
  public final LinearLayout dataprivate;

  @NonNull
  public final ImageView dataprivateIcon;

  /**
   * This is the only TextView among the bound children.
   */
  @NonNull
  public final TextView draftCounter;

  @NonNull
  public final ImageView draftIcon;

  @NonNull
  public final LinearLayout drafts;

  @NonNull
  public final LinearLayout draftscount;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout inbox;

  @NonNull
  public final ImageView inboxIcon;

  @NonNull
  public final LinearLayout invite;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final LinearLayout markallRead;

  @NonNull
  public final LinearLayout recyclebin;

  @NonNull
  public final LinearLayout scheduled;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final ImageView upgradeBtn;

  /**
   * The parameter order must match the argument order in bind's constructor call. Many parameters
   * share the type LinearLayout, so a swapped pair would still compile but would bind fields to
   * the wrong views.
   */
  public DrawerViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout archived,
      @NonNull ImageView archivedIcon, @NonNull LinearLayout backup,
      @NonNull LinearLayout blocking, @NonNull LinearLayout dataprivate,
      @NonNull ImageView dataprivateIcon, @NonNull TextView draftCounter,
      @NonNull ImageView draftIcon, @NonNull LinearLayout drafts,
      @NonNull LinearLayout draftscount, @NonNull LinearLayout faq, @NonNull LinearLayout guide,
      @NonNull LinearLayout help, @NonNull LinearLayout inbox, @NonNull ImageView inboxIcon,
      @NonNull LinearLayout invite, @NonNull LinearLayout language,
      @NonNull LinearLayout markallRead, @NonNull LinearLayout recyclebin,
      @NonNull LinearLayout scheduled, @NonNull LinearLayout settings,
      @NonNull ImageView upgradeBtn) {
    this.rootView = rootView;
    this.archived = archived;
    this.archivedIcon = archivedIcon;
    this.backup = backup;
    this.blocking = blocking;
    this.dataprivate = dataprivate;
    this.dataprivateIcon = dataprivateIcon;
    this.draftCounter = draftCounter;
    this.draftIcon = draftIcon;
    this.drafts = drafts;
    this.draftscount = draftscount;
    this.faq = faq;
    this.guide = guide;
    this.help = help;
    this.inbox = inbox;
    this.inboxIcon = inboxIcon;
    this.invite = invite;
    this.language = language;
    this.markallRead = markallRead;
    this.recyclebin = recyclebin;
    this.scheduled = scheduled;
    this.settings = settings;
    this.upgradeBtn = upgradeBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent and does not attach, so the returned root has no
    // LayoutParams from a parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. With true, LayoutInflater would return parent instead
    // of the layout root, and bind would then search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.drawer_view, parent, false);
    // Attaching by hand after inflation keeps the returned root as the layout's own root. A null
    // parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can read the last id tried.
    int id;
    missingId: {
      // The search covers the root's descendants but not the root itself. A root that is not a
      // ViewGroup yields null for every id.
      id = R.id.archived;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. If
      // the id exists but belongs to another kind of view, this line throws ClassCastException
      // instead of reaching the null check.
      LinearLayout archived = ViewBindings.findChildViewById(rootView, id);
      if (archived == null) {
        break missingId;
      }

      id = R.id.archivedIcon;
      ImageView archivedIcon = ViewBindings.findChildViewById(rootView, id);
      if (archivedIcon == null) {
        break missingId;
      }

      id = R.id.backup;
      LinearLayout backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.blocking;
      LinearLayout blocking = ViewBindings.findChildViewById(rootView, id);
      if (blocking == null) {
        break missingId;
      }

      id = R.id.dataprivate;
      LinearLayout dataprivate = ViewBindings.findChildViewById(rootView, id);
      if (dataprivate == null) {
        break missingId;
      }

      id = R.id.dataprivateIcon;
      ImageView dataprivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dataprivateIcon == null) {
        break missingId;
      }

      id = R.id.draftCounter;
      TextView draftCounter = ViewBindings.findChildViewById(rootView, id);
      if (draftCounter == null) {
        break missingId;
      }

      id = R.id.draftIcon;
      ImageView draftIcon = ViewBindings.findChildViewById(rootView, id);
      if (draftIcon == null) {
        break missingId;
      }

      id = R.id.drafts;
      LinearLayout drafts = ViewBindings.findChildViewById(rootView, id);
      if (drafts == null) {
        break missingId;
      }

      id = R.id.draftscount;
      LinearLayout draftscount = ViewBindings.findChildViewById(rootView, id);
      if (draftscount == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.guide;
      LinearLayout guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.inbox;
      LinearLayout inbox = ViewBindings.findChildViewById(rootView, id);
      if (inbox == null) {
        break missingId;
      }

      id = R.id.inboxIcon;
      ImageView inboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (inboxIcon == null) {
        break missingId;
      }

      id = R.id.invite;
      LinearLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.markallRead;
      LinearLayout markallRead = ViewBindings.findChildViewById(rootView, id);
      if (markallRead == null) {
        break missingId;
      }

      id = R.id.recyclebin;
      LinearLayout recyclebin = ViewBindings.findChildViewById(rootView, id);
      if (recyclebin == null) {
        break missingId;
      }

      id = R.id.scheduled;
      LinearLayout scheduled = ViewBindings.findChildViewById(rootView, id);
      if (scheduled == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.upgradeBtn;
      ImageView upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      // This is reached only when all twenty-two lookups succeeded, and the cast requires the root
      // to be a RelativeLayout.
      return new DrawerViewBinding((RelativeLayout) rootView, archived, archivedIcon, backup,
          blocking, dataprivate, dataprivateIcon, draftCounter, draftIcon, drafts, draftscount, faq,
          guide, help, inbox, inboxIcon, invite, language, markallRead, recyclebin, scheduled,
          settings, upgradeBtn);
    }
    // The message is built from the id left by the failed lookup. For example, a layout missing
    // upgradeBtn but having every other id reports upgradeBtn's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
