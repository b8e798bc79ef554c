/*
 * Binds the views of the compose_activity layout to typed, final fields, so callers reach each
 * child without their own findViewById calls and casts. A caller can pass a LayoutInflater to one
 * of the two inflate methods, which inflate R.layout.compose_activity and hand the root to bind.
 * Or it can pass an already inflated root straight to bind. bind looks up every child id inside
 * that root in a fixed order, stops at the first one that is absent, and throws
 * NullPointerException naming it; otherwise it passes all the views to the constructor. The
 * resulting object holds no other state, and getRoot returns the layout's ConstraintLayout root.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllEditText;
import messages.chatsms.freechatmsg.activity.widget.MsgAllSwitch;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

/**
 * Implements ViewBinding, so code written against any binding can reach the root through getRoot.
 * Every field is final and assigned once in the constructor, so an instance keeps pointing at the
 * same view objects for its whole life. To bind a different view tree, create a new instance
 * through bind or inflate rather than reusing this one.
 */
public final class ComposeActivityBinding implements ViewBinding {

/**
 * Root of the inflated tree, returned by getRoot. bind casts the root it is given to
 * ConstraintLayout, so a layout whose root is any other class fails at that cast before an
 * instance exists.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final LinearLayout aiLoader;

@NonNull
public final ImageView attach;

@NonNull
public final LinearLayout attaching;

@NonNull
public final View attachingBackground;

@NonNull
public final RecyclerView attachments;

/**
 * btn0 to btn9 are ten separate RelativeLayout fields, not a list or array, so code that needs
 * them by index must map each number to its field itself.
 */
@NonNull
public final RelativeLayout btn0;

@NonNull
public final RelativeLayout btn1;

@NonNull
public final RelativeLayout btn2;

@NonNull
public final RelativeLayout btn3;

@NonNull
public final RelativeLayout btn4;

@NonNull
public final RelativeLayout btn5;

@NonNull
public final RelativeLayout btn6;

@NonNull
public final RelativeLayout btn7;

@NonNull
public final RelativeLayout btn8;

@NonNull
public final RelativeLayout btn9;

@NonNull
public final ImageView btnClearNumber;

@NonNull
public final ImageView btnClose;

@NonNull
public final ImageView camera;

@NonNull
public final TextView cameraLabel;

@NonNull
public final RelativeLayout cardAi;

@NonNull
public final RecyclerView chips;

/**
 * A ConstraintLayout Group has no content of its own; changing its visibility changes the
 * visibility of the views it references. Setting one of those views' visibility directly can be
 * undone the next time the group applies its own, so visibility changes for them should go through
 * the group.
 */
@NonNull
public final Group composeBar;

@NonNull
public final View composeDivider;

@NonNull
public final ImageView contact;

@NonNull
public final TextView contactLabel;

/**
 * Same object as rootView: bind casts the root once and passes that one reference for both
 * constructor arguments. Both names therefore refer to the whole layout, not to a separate inner
 * container.
 */
@NonNull
public final ConstraintLayout contentView;

/**
 * Declared with the app's MsgAllTextView class, like several fields below, so bind throws
 * ClassCastException at this lookup if the layout puts a different view class under the id.
 */
@NonNull
public final MsgAllTextView counter;

@NonNull
public final ImageView gallery;

@NonNull
public final TextView galleryLabel;

@NonNull
public final ImageView img1;

@NonNull
public final ImageView img2;

@NonNull
public final ImageView img3;

@NonNull
public final ImageView img4;
@NonNull
public final ImageView isShedulebtn;

@NonNull
public final RelativeLayout layBottomAds;

@NonNull
public final LinearLayout layoutShakeAnimation;

@NonNull
public final LinearLayout ll;

@NonNull
public final LinearLayout ll2;

@NonNull
public final LinearLayout ll3;

@NonNull
public final LinearLayout ll4;

/**
 * loading and progressBar are two distinct ProgressBar views with different ids, so showing or
 * hiding one has no effect on the other.
 */
@NonNull
public final ProgressBar loading;

@NonNull
public final ImageView location;

@NonNull
public final TextView locationLabel;

@NonNull
public final RelativeLayout mainADLay;

@NonNull
public final RelativeLayout mainADLaySmall;

@NonNull
public final MsgAllEditText message;

@NonNull
public final View messageBackground;

@NonNull
public final RecyclerView messageList;

@NonNull
public final MsgAllTextView messagesEmpty;

@NonNull
public final RelativeLayout msgAi;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final LinearLayout replyDisabledText;

@NonNull
public final RelativeLayout rlBanner;

@NonNull
public final RelativeLayout rlLock;

@NonNull
public final RelativeLayout rlNativeSmall;

@NonNull
public final RecyclerView rvData;

@NonNull
public final ImageView schedule;

@NonNull
public final TextView scheduleLabel;

@NonNull
public final ImageView scheduledCancel;

/**
 * Another ConstraintLayout Group, with the same visibility rule as composeBar.
 */
@NonNull
public final Group scheduledGroup;

@NonNull
public final View scheduledSeparator;

@NonNull
public final MsgAllTextView scheduledTime;

@NonNull
public final MsgAllTextView scheduledTitle;

@NonNull
public final ImageView send;

/**
 * Also a Group; the sendAsGroup views it references follow its visibility in the same way.
 */
@NonNull
public final Group sendAsGroup;

@NonNull
public final View sendAsGroupBackground;

@NonNull
public final View sendAsGroupShadow;

@NonNull
public final MsgAllTextView sendAsGroupSummary;

@NonNull
public final MsgAllSwitch sendAsGroupSwitch;

@NonNull
public final MsgAllTextView sendAsGroupTitle;

@NonNull
public final RelativeLayout sendbtn;

@NonNull
public final RelativeLayout sim;

@NonNull
public final TextView simText;

/**
 * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a layout that uses the
 * platform class under this id fails the typed lookup in bind.
 */
@NonNull
public final Toolbar toolbar;

@NonNull
public final MsgAllTextView toolbarSubtitle;

@NonNull
public final MsgAllTextView toolbarTitle;

@NonNull
public final TextView txtAssist;

@NonNull
public final TextView txtChange;

@NonNull
public final TextView txtGenerate;

@NonNull
public final TextView txtPin;

@NonNull
public final TextView txtThink;

/**
 * Stores the views exactly as given, with no lookup and no checks. The NonNull marks are
 * annotations only and are not enforced at runtime, so a direct caller passing null gets an
 * instance with a null field. bind is the path that guarantees every argument was actually found
 * in the tree.
 */
public ComposeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aiLoader,
        @NonNull ImageView attach, @NonNull LinearLayout attaching,
        @NonNull View attachingBackground, @NonNull RecyclerView attachments,
        @NonNull RelativeLayout btn0, @NonNull RelativeLayout btn1, @NonNull RelativeLayout btn2,
        @NonNull RelativeLayout btn3, @NonNull RelativeLayout btn4, @NonNull RelativeLayout btn5,
        @NonNull RelativeLayout btn6, @NonNull RelativeLayout btn7, @NonNull RelativeLayout btn8,
        @NonNull RelativeLayout btn9, @NonNull ImageView btnClearNumber,
        @NonNull ImageView btnClose, @NonNull ImageView camera, @NonNull TextView cameraLabel,
        @NonNull RelativeLayout cardAi, @NonNull RecyclerView chips, @NonNull Group composeBar,
        @NonNull View composeDivider, @NonNull ImageView contact, @NonNull TextView contactLabel,
        @NonNull ConstraintLayout contentView, @NonNull MsgAllTextView counter,
        @NonNull ImageView gallery, @NonNull TextView galleryLabel, @NonNull ImageView img1,
        @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
        @NonNull ImageView isShedulebtn,
        @NonNull RelativeLayout layBottomAds, @NonNull LinearLayout layoutShakeAnimation,
        @NonNull LinearLayout ll, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
        @NonNull LinearLayout ll4, @NonNull ProgressBar loading, @NonNull ImageView location,
        @NonNull TextView locationLabel, @NonNull RelativeLayout mainADLay,
        @NonNull RelativeLayout mainADLaySmall, @NonNull MsgAllEditText message,
        @NonNull View messageBackground, @NonNull RecyclerView messageList,
        @NonNull MsgAllTextView messagesEmpty, @NonNull RelativeLayout msgAi,
        @NonNull ProgressBar progressBar, @NonNull LinearLayout replyDisabledText,
        @NonNull RelativeLayout rlBanner, @NonNull RelativeLayout rlLock,
        @NonNull RelativeLayout rlNativeSmall, @NonNull RecyclerView rvData,
        @NonNull ImageView schedule, @NonNull TextView scheduleLabel,
        @NonNull ImageView scheduledCancel, @NonNull Group scheduledGroup,
        @NonNull View scheduledSeparator, @NonNull MsgAllTextView scheduledTime,
        @NonNull MsgAllTextView scheduledTitle, @NonNull ImageView send,
        @NonNull Group sendAsGroup, @NonNull View sendAsGroupBackground,
        @NonNull View sendAsGroupShadow, @NonNull MsgAllTextView sendAsGroupSummary,
        @NonNull MsgAllSwitch sendAsGroupSwitch, @NonNull MsgAllTextView sendAsGroupTitle,
        @NonNull RelativeLayout sendbtn, @NonNull RelativeLayout sim, @NonNull TextView simText,
        @NonNull Toolbar toolbar, @NonNull MsgAllTextView toolbarSubtitle,
        @NonNull MsgAllTextView toolbarTitle, @NonNull TextView txtAssist,
        @NonNull TextView txtChange, @NonNull TextView txtGenerate, @NonNull TextView txtPin,
        @NonNull TextView txtThink) {
    // Plain assignments only; nothing here touches the view hierarchy, so constructing an instance
    // has no side effects on the views themselves.
    this.rootView = rootView;
    this.aiLoader = aiLoader;
    this.attach = attach;
    this.attaching = attaching;
    this.attachingBackground = attachingBackground;
    this.attachments = attachments;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClearNumber = btnClearNumber;
    this.btnClose = btnClose;
    this.camera = camera;
    this.cameraLabel = cameraLabel;
    this.cardAi = cardAi;
    this.chips = chips;
    this.composeBar = composeBar;
    this.composeDivider = composeDivider;
    this.contact = contact;
    this.contactLabel = contactLabel;
    this.contentView = contentView;
    this.counter = counter;
    this.gallery = gallery;
    this.galleryLabel = galleryLabel;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.isShedulebtn = isShedulebtn;
    this.layBottomAds = layBottomAds;
    this.layoutShakeAnimation = layoutShakeAnimation;
    this.ll = ll;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.loading = loading;
    this.location = location;
    this.locationLabel = locationLabel;
    this.mainADLay = mainADLay;
    this.mainADLaySmall = mainADLaySmall;
    this.message = message;
    this.messageBackground = messageBackground;
    this.messageList = messageList;
    this.messagesEmpty = messagesEmpty;
    this.msgAi = msgAi;
    this.progressBar = progressBar;
    this.replyDisabledText = replyDisabledText;
    this.rlBanner = rlBanner;
    this.rlLock = rlLock;
    this.rlNativeSmall = rlNativeSmall;
    this.rvData = rvData;
    this.schedule = schedule;
    this.scheduleLabel = scheduleLabel;
    this.scheduledCancel = scheduledCancel;
    this.scheduledGroup = scheduledGroup;
    this.scheduledSeparator = scheduledSeparator;
    this.scheduledTime = scheduledTime;
    this.scheduledTitle = scheduledTitle;
    this.send = send;
    this.sendAsGroup = sendAsGroup;
    this.sendAsGroupBackground = sendAsGroupBackground;
    this.sendAsGroupShadow = sendAsGroupShadow;
    this.sendAsGroupSummary = sendAsGroupSummary;
    this.sendAsGroupSwitch = sendAsGroupSwitch;
    this.sendAsGroupTitle = sendAsGroupTitle;
    this.sendbtn = sendbtn;
    this.sim = sim;
    this.simText = simText;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.txtAssist = txtAssist;
    this.txtChange = txtChange;
    this.txtGenerate = txtGenerate;
    this.txtPin = txtPin;
    this.txtThink = txtThink;
}

/**
 * Returns the same object as the contentView field, typed as ConstraintLayout, so callers need no
 * cast.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * For when no parent is at hand: delegates with a null parent and no attach. Without a parent,
 * LayoutInflater has nothing to build layout params from, so the layout_ attributes on the root
 * tag of compose_activity are not turned into LayoutParams. The caller gets a detached tree to add
 * to a container itself.
 */
@NonNull
public static ComposeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Always inflates with attachToRoot false and, if asked, adds the root to the parent afterwards
 * with addView. Passing parent to inflate still lets the inflater build LayoutParams of the
 * parent's type from the root tag's attributes, and addView keeps them. attachToParent true
 * requires a non-null parent, because addView is called on it directly.
 */
@NonNull
public static ComposeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the layout's own root rather than the parent, which is
    // the view bind must search from and cast.
    View root = inflater.inflate(R.layout.compose_activity, parent, false);
    if (attachToParent) {
        // The view is added before bind runs, so if bind then throws for a missing id, the
        // inflated tree is already a child of parent.
        parent.addView(root);
    }
    // Whether attached or not, the binding is built from the inflated root, never from parent.
    return bind(root);
}

/**
 * Works on a view tree from any source, as long as its root is a ConstraintLayout and every id
 * looked up below exists with a view of the declared class. Each lookup searches inside rootView.
 * A missing id breaks out of the labelled block, and a view of the wrong class fails at its
 * assignment with ClassCastException, because the generic result is cast to the variable's type.
 */
@NonNull
public static ComposeActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so its last value, the id being looked up when the
    // block was left, is still in scope for the exception message at the end.
    int id;
    // Any missing child view leaves this block and reports the id that was not found
    missingId: {
    // Lookups run in this fixed order and stop at the first absence, so when several ids are
    // missing the message names only the earliest one. For example, if both attach and txtThink
    // are gone, it reports attach.
    id = R.id.ai_loader;
    LinearLayout aiLoader = ViewBindings.findChildViewById(rootView, id);
    if (aiLoader == null) {
        break missingId;
    }

    id = R.id.attach;
    ImageView attach = ViewBindings.findChildViewById(rootView, id);
    if (attach == null) {
        break missingId;
    }

    id = R.id.attaching;
    LinearLayout attaching = ViewBindings.findChildViewById(rootView, id);
    if (attaching == null) {
        break missingId;
    }

    id = R.id.attachingBackground;
    View attachingBackground = ViewBindings.findChildViewById(rootView, id);
    if (attachingBackground == null) {
        break missingId;
    }

    id = R.id.attachments;
    RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
    if (attachments == null) {
        break missingId;
    }

    id = R.id.btn0;
    RelativeLayout btn0 = ViewBindings.findChildViewById(rootView, id);
    if (btn0 == null) {
        break missingId;
    }

    id = R.id.btn1;
    RelativeLayout btn1 = ViewBindings.findChildViewById(rootView, id);
    if (btn1 == null) {
        break missingId;
    }

    id = R.id.btn2;
    RelativeLayout btn2 = ViewBindings.findChildViewById(rootView, id);
    if (btn2 == null) {
        break missingId;
    }

    id = R.id.btn3;
    RelativeLayout btn3 = ViewBindings.findChildViewById(rootView, id);
    if (btn3 == null) {
        break missingId;
    }

    id = R.id.btn4;
    RelativeLayout btn4 = ViewBindings.findChildViewById(rootView, id);
    if (btn4 == null) {
        break missingId;
    }

    id = R.id.btn5;
    RelativeLayout btn5 = ViewBindings.findChildViewById(rootView, id);
    if (btn5 == null) {
        break missingId;
    }

    id = R.id.btn6;
    RelativeLayout btn6 = ViewBindings.findChildViewById(rootView, id);
    if (btn6 == null) {
        break missingId;
    }

    id = R.id.btn7;
    RelativeLayout btn7 = ViewBindings.findChildViewById(rootView, id);
    if (btn7 == null) {
        break missingId;
    }

    id = R.id.btn8;
    RelativeLayout btn8 = ViewBindings.findChildViewById(rootView, id);
    if (btn8 == null) {
        break missingId;
    }

    id = R.id.btn9;
    RelativeLayout btn9 = ViewBindings.findChildViewById(rootView, id);
    if (btn9 == null) {
        break missingId;
    }

    id = R.id.btnClearNumber;
    ImageView btnClearNumber = ViewBindings.findChildViewById(rootView, id);
    if (btnClearNumber == null) {
        break missingId;
    }

    id = R.id.btnClose;
    ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
        break missingId;
    }

    id = R.id.camera;
    ImageView camera = ViewBindings.findChildViewById(rootView, id);
    if (camera == null) {
        break missingId;
    }

    id = R.id.cameraLabel;
    TextView cameraLabel = ViewBindings.findChildViewById(rootView, id);
    if (cameraLabel == null) {
        break missingId;
    }

    id = R.id.cardAi;
    RelativeLayout cardAi = ViewBindings.findChildViewById(rootView, id);
    if (cardAi == null) {
        break missingId;
    }

    id = R.id.chips;
    RecyclerView chips = ViewBindings.findChildViewById(rootView, id);
    if (chips == null) {
        break missingId;
    }

    id = R.id.composeBar;
    // A Group is found like any other view: it is itself a View inside the ConstraintLayout, even
    // though it draws nothing.
    Group composeBar = ViewBindings.findChildViewById(rootView, id);
    if (composeBar == null) {
        break missingId;
    }

    id = R.id.composeDivider;
    View composeDivider = ViewBindings.findChildViewById(rootView, id);
    if (composeDivider == null) {
        break missingId;
    }

    id = R.id.contact;
    ImageView contact = ViewBindings.findChildViewById(rootView, id);
    if (contact == null) {
        break missingId;
    }

    id = R.id.contactLabel;
    TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
    if (contactLabel == null) {
        break missingId;
    }

    // Not a lookup: the root itself serves as contentView, so no id is checked here and id keeps
    // the value from contactLabel. The cast throws ClassCastException if the root is not a
    // ConstraintLayout. Because it sits in the middle of the sequence, a layout missing attach
    // reports the NullPointerException first, while one with every id from ai_loader through
    // contactLabel present reaches the cast.
    ConstraintLayout contentView = (ConstraintLayout) rootView;

    id = R.id.counter;
    MsgAllTextView counter = ViewBindings.findChildViewById(rootView, id);
    if (counter == null) {
        break missingId;
    }

    id = R.id.gallery;
    ImageView gallery = ViewBindings.findChildViewById(rootView, id);
    if (gallery == null) {
        break missingId;
    }

    id = R.id.galleryLabel;
    TextView galleryLabel = ViewBindings.findChildViewById(rootView, id);
    if (galleryLabel == null) {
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

    // The field keeps the exact spelling of its id, so code reaching this view must use
    // isShedulebtn as written.
    id = R.id.isShedulebtn;
    ImageView isShedulebtn = ViewBindings.findChildViewById(rootView, id);
    if (isShedulebtn == null) {
        break missingId;
    }

    id = R.id.layBottomAds;
    RelativeLayout layBottomAds = ViewBindings.findChildViewById(rootView, id);
    if (layBottomAds == null) {
        break missingId;
    }

    id = R.id.layoutShakeAnimation;
    LinearLayout layoutShakeAnimation = ViewBindings.findChildViewById(rootView, id);
    if (layoutShakeAnimation == null) {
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

    id = R.id.ll3;
    LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
    if (ll3 == null) {
        break missingId;
    }

    id = R.id.ll4;
    LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
    if (ll4 == null) {
        break missingId;
    }

    id = R.id.loading;
    ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
        break missingId;
    }

    id = R.id.location;
    ImageView location = ViewBindings.findChildViewById(rootView, id);
    if (location == null) {
        break missingId;
    }

    id = R.id.locationLabel;
    TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
    if (locationLabel == null) {
        break missingId;
    }

    id = R.id.mainADLay;
    RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
    if (mainADLay == null) {
        break missingId;
    }

    id = R.id.mainADLaySmall;
    RelativeLayout mainADLaySmall = ViewBindings.findChildViewById(rootView, id);
    if (mainADLaySmall == null) {
        break missingId;
    }

    // The text field is a MsgAllEditText, so the lookup fails with ClassCastException if the
    // layout declares a plain EditText under this id.
    id = R.id.message;
    MsgAllEditText message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
        break missingId;
    }

    id = R.id.messageBackground;
    View messageBackground = ViewBindings.findChildViewById(rootView, id);
    if (messageBackground == null) {
        break missingId;
    }

    id = R.id.messageList;
    RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
    if (messageList == null) {
        break missingId;
    }

    id = R.id.messagesEmpty;
    MsgAllTextView messagesEmpty = ViewBindings.findChildViewById(rootView, id);
    if (messagesEmpty == null) {
        break missingId;
    }

    id = R.id.msgAi;
    RelativeLayout msgAi = ViewBindings.findChildViewById(rootView, id);
    if (msgAi == null) {
        break missingId;
    }

    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
        break missingId;
    }

    id = R.id.replyDisabledText;
    LinearLayout replyDisabledText = ViewBindings.findChildViewById(rootView, id);
    if (replyDisabledText == null) {
        break missingId;
    }

    id = R.id.rlBanner;
    RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
    if (rlBanner == null) {
        break missingId;
    }

    id = R.id.rlLock;
    RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
    if (rlLock == null) {
        break missingId;
    }

    id = R.id.rlNativeSmall;
    RelativeLayout rlNativeSmall = ViewBindings.findChildViewById(rootView, id);
    if (rlNativeSmall == null) {
        break missingId;
    }

    id = R.id.rvData;
    RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
    if (rvData == null) {
        break missingId;
    }

    id = R.id.schedule;
    ImageView schedule = ViewBindings.findChildViewById(rootView, id);
    if (schedule == null) {
        break missingId;
    }

    id = R.id.scheduleLabel;
    TextView scheduleLabel = ViewBindings.findChildViewById(rootView, id);
    if (scheduleLabel == null) {
        break missingId;
    }

    id = R.id.scheduledCancel;
    ImageView scheduledCancel = ViewBindings.findChildViewById(rootView, id);
    if (scheduledCancel == null) {
        break missingId;
    }

    id = R.id.scheduledGroup;
    Group scheduledGroup = ViewBindings.findChildViewById(rootView, id);
    if (scheduledGroup == null) {
        break missingId;
    }

    id = R.id.scheduledSeparator;
    View scheduledSeparator = ViewBindings.findChildViewById(rootView, id);
    if (scheduledSeparator == null) {
        break missingId;
    }

    id = R.id.scheduledTime;
    MsgAllTextView scheduledTime = ViewBindings.findChildViewById(rootView, id);
    if (scheduledTime == null) {
        break missingId;
    }

    id = R.id.scheduledTitle;
    MsgAllTextView scheduledTitle = ViewBindings.findChildViewById(rootView, id);
    if (scheduledTitle == null) {
        break missingId;
    }

    id = R.id.send;
    ImageView send = ViewBindings.findChildViewById(rootView, id);
    if (send == null) {
        break missingId;
    }

    id = R.id.sendAsGroup;
    Group sendAsGroup = ViewBindings.findChildViewById(rootView, id);
    if (sendAsGroup == null) {
        break missingId;
    }

    id = R.id.sendAsGroupBackground;
    View sendAsGroupBackground = ViewBindings.findChildViewById(rootView, id);
    if (sendAsGroupBackground == null) {
        break missingId;
    }

    id = R.id.sendAsGroupShadow;
    View sendAsGroupShadow = ViewBindings.findChildViewById(rootView, id);
    if (sendAsGroupShadow == null) {
        break missingId;
    }

    id = R.id.sendAsGroupSummary;
    MsgAllTextView sendAsGroupSummary = ViewBindings.findChildViewById(rootView, id);
    if (sendAsGroupSummary == null) {
        break missingId;
    }

    id = R.id.sendAsGroupSwitch;
    MsgAllSwitch sendAsGroupSwitch = ViewBindings.findChildViewById(rootView, id);
    if (sendAsGroupSwitch == null) {
        break missingId;
    }

    id = R.id.sendAsGroupTitle;
    MsgAllTextView sendAsGroupTitle = ViewBindings.findChildViewById(rootView, id);
    if (sendAsGroupTitle == null) {
        break missingId;
    }

    id = R.id.sendbtn;
    RelativeLayout sendbtn = ViewBindings.findChildViewById(rootView, id);
    if (sendbtn == null) {
        break missingId;
    }

    id = R.id.sim;
    RelativeLayout sim = ViewBindings.findChildViewById(rootView, id);
    if (sim == null) {
        break missingId;
    }

    id = R.id.simText;
    TextView simText = ViewBindings.findChildViewById(rootView, id);
    if (simText == null) {
        break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
        break missingId;
    }

    id = R.id.toolbarSubtitle;
    MsgAllTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (toolbarSubtitle == null) {
        break missingId;
    }

    id = R.id.toolbarTitle;
    MsgAllTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
    if (toolbarTitle == null) {
        break missingId;
    }

    id = R.id.txtAssist;
    TextView txtAssist = ViewBindings.findChildViewById(rootView, id);
    if (txtAssist == null) {
        break missingId;
    }

    id = R.id.txtChange;
    TextView txtChange = ViewBindings.findChildViewById(rootView, id);
    if (txtChange == null) {
        break missingId;
    }

    id = R.id.txtGenerate;
    TextView txtGenerate = ViewBindings.findChildViewById(rootView, id);
    if (txtGenerate == null) {
        break missingId;
    }

    id = R.id.txtPin;
    TextView txtPin = ViewBindings.findChildViewById(rootView, id);
    if (txtPin == null) {
        break missingId;
    }

    // Last lookup; getting past it means every id above was found, so the return below is the only
    // way out of the block without an exception.
    id = R.id.txtThink;
    TextView txtThink = ViewBindings.findChildViewById(rootView, id);
    if (txtThink == null) {
        break missingId;
    }

    // Passes contentView twice, once as rootView and once as contentView, which is why both fields
    // hold the same object. Arguments are positional and must line up with the constructor's
    // parameter list. Neighbours such as btn0 to btn9, or the many TextView and MsgAllTextView
    // values, share a type, so a shifted argument still compiles and binds the wrong view.
    return new ComposeActivityBinding(contentView, aiLoader, attach, attaching,
            attachingBackground, attachments, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8,
            btn9, btnClearNumber, btnClose, camera, cameraLabel, cardAi, chips, composeBar,
            composeDivider, contact, contactLabel, contentView, counter, gallery, galleryLabel,
            img1, img2, img3, img4, isShedulebtn, layBottomAds, layoutShakeAnimation, ll, ll2, ll3,
            ll4, loading, location, locationLabel, mainADLay, mainADLaySmall, message,
            messageBackground, messageList, messagesEmpty, msgAi, progressBar, replyDisabledText,
            rlBanner, rlLock, rlNativeSmall, rvData, schedule, scheduleLabel, scheduledCancel,
            scheduledGroup, scheduledSeparator, scheduledTime, scheduledTitle, send, sendAsGroup,
            sendAsGroupBackground, sendAsGroupShadow, sendAsGroupSummary, sendAsGroupSwitch,
            sendAsGroupTitle, sendbtn, sim, simText, toolbar, toolbarSubtitle, toolbarTitle,
            txtAssist, txtChange, txtGenerate, txtPin, txtThink);
    }

    // Reached only through break missingId. getResourceName turns the numeric id into its full
    // resource name of package, type and entry, so the message shows which view is missing rather
    // than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
