/*
 * Holds typed references to the views of the activity_call_end_detail_second layout, so callers
 * reach them as fields instead of repeating id lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both pass their root to bind, or hands an already
 * inflated root straight to bind. bind looks up each required child by id in a fixed order and
 * builds the instance only when every one is present. The first absent view ends the lookup with a
 * NullPointerException naming that id. Once built, every field is final and points into the same
 * view tree, whose top is returned by getRoot.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.SafeViewPager;

/**
 * Each field is assigned once in the constructor, so an instance is a fixed snapshot of one
 * inflated tree. If the views are inflated again, a new binding has to be built with bind.
 */
public final class ActivityCallEndDetailSecondBinding implements ViewBinding {
    /**
     * Top of the tree this binding was built from; getRoot returns it. It is the same object as
     * main, because bind casts the one root view to ConstraintLayout for both fields.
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
    public final ImageView btnWp;
    @NonNull
    public final ImageView btnWpb;
    @NonNull
    public final ImageView btntelegram;
    @NonNull
    public final ImageView callerAvatar;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView imgAppIntent;
    @NonNull
    public final LinearLayout llBtns;
    @NonNull
    public final LinearLayout lll;
    /**
     * Same object as rootView, kept as its own field so the root can also be reached under this
     * name.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final RelativeLayout mainADLay;
    @NonNull
    public final RelativeLayout rlNative;
    @NonNull
    public final LinearLayout rlTool;
    @NonNull
    public final AppCompatTextView txtCallType;
    @NonNull
    public final AppCompatTextView txtCallerName;
    @NonNull
    public final AppCompatTextView txtDuration;
    @NonNull
    public final AppCompatTextView txtTime;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;
    /**
     * bind's assignment casts the found view to SafeViewPager, so a view of any other class under
     * the viewPager id makes bind throw ClassCastException.
     */
    @NonNull
    public final SafeViewPager viewPager;

    public ActivityCallEndDetailSecondBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btn1, @NonNull LinearLayout btn2, @NonNull LinearLayout btn3, @NonNull LinearLayout btn4, @NonNull LinearLayout btn5, @NonNull ImageView btnWp, @NonNull ImageView btnWpb, @NonNull ImageView btntelegram, @NonNull ImageView callerAvatar, @NonNull CardView card, @NonNull ImageView imgAppIntent, @NonNull LinearLayout llBtns, @NonNull LinearLayout lll, @NonNull ConstraintLayout main, @NonNull RelativeLayout mainADLay, @NonNull RelativeLayout rlNative, @NonNull LinearLayout rlTool, @NonNull AppCompatTextView txtCallType, @NonNull AppCompatTextView txtCallerName, @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtTime, @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull SafeViewPager viewPager) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btnWp = btnWp;
        this.btnWpb = btnWpb;
        this.btntelegram = btntelegram;
        this.callerAvatar = callerAvatar;
        this.card = card;
        this.imgAppIntent = imgAppIntent;
        this.llBtns = llBtns;
        this.lll = lll;
        this.main = main;
        this.mainADLay = mainADLay;
        this.rlNative = rlNative;
        this.rlTool = rlTool;
        this.txtCallType = txtCallType;
        this.txtCallerName = txtCallerName;
        this.txtDuration = txtDuration;
        this.txtTime = txtTime;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.viewPager = viewPager;
    }

    /**
     * Satisfies ViewBinding by exposing the top view given to bind, the view a caller attaches to
     * a window or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut that inflates with a null parent and no attaching. The new tree is left detached,
     * and its root gets no layout params from a parent.
     */
    @NonNull
    public static ActivityCallEndDetailSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false, because the attach
     * branch calls parent.addView directly and would throw NullPointerException on a null parent.
     */
    @NonNull
    public static ActivityCallEndDetailSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so LayoutInflater uses parent only to build the
        // root's layout params. It then returns the inflated root itself rather than the parent,
        // and attaching happens below instead.
        View root = inflater.inflate(R.layout.activity_call_end_detail_second, parent, false);
        // Adding the root after inflation keeps root pointing at the new layout's top view, which
        // is the view bind must start from.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the 26 required child ids one by one, each lookup nested inside the success of the
     * previous one. The constructor is reached only when every lookup has returned a view.
     */
    @NonNull
    public static ActivityCallEndDetailSecondBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup. When a lookup returns null and control falls out
        // of the nesting, id still holds the id that failed, and the exception message at the end
        // is built from it.
        int id = R.id.btn1;
        // findChildViewById returns null when no descendant of rootView carries the id. A found
        // view is cast to the declared type on assignment.
        LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
        if (btn1 != null) {
            id = R.id.btn2;
            LinearLayout btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 != null) {
                id = R.id.btn3;
                LinearLayout btn3 = ViewBindings.findChildViewById(rootView, id);
                if (btn3 != null) {
                    id = R.id.btn4;
                    LinearLayout btn4 = ViewBindings.findChildViewById(rootView, id);
                    if (btn4 != null) {
                        id = R.id.btn5;
                        LinearLayout btn5 = ViewBindings.findChildViewById(rootView, id);
                        if (btn5 != null) {
                            id = R.id.btnWp;
                            ImageView btnWp = ViewBindings.findChildViewById(rootView, id);
                            if (btnWp != null) {
                                id = R.id.btnWpb;
                                ImageView btnWpb = ViewBindings.findChildViewById(rootView, id);
                                if (btnWpb != null) {
                                    id = R.id.btntelegram;
                                    ImageView btntelegram = ViewBindings.findChildViewById(rootView, id);
                                    if (btntelegram != null) {
                                        id = R.id.callerAvatar;
                                        ImageView callerAvatar = ViewBindings.findChildViewById(rootView, id);
                                        if (callerAvatar != null) {
                                            id = R.id.card;
                                            CardView card = ViewBindings.findChildViewById(rootView, id);
                                            if (card != null) {
                                                id = R.id.imgAppIntent;
                                                ImageView imgAppIntent = ViewBindings.findChildViewById(rootView, id);
                                                if (imgAppIntent != null) {
                                                    id = R.id.llBtns;
                                                    LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
                                                    if (llBtns != null) {
                                                        id = R.id.lll;
                                                        LinearLayout lll = ViewBindings.findChildViewById(rootView, id);
                                                        if (lll != null) {
                                                            // main is not looked up by id but taken as rootView
                                                            // itself. rootView must therefore be a
                                                            // ConstraintLayout, or this cast throws
                                                            // ClassCastException before mainADLay and the later
                                                            // views are checked.
                                                            ConstraintLayout main = (ConstraintLayout) rootView;
                                                            id = R.id.mainADLay;
                                                            RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
                                                            if (mainADLay != null) {
                                                                id = R.id.rlNative;
                                                                RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
                                                                if (rlNative != null) {
                                                                    id = R.id.rlTool;
                                                                    LinearLayout rlTool = ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlTool != null) {
                                                                        id = R.id.txtCallType;
                                                                        AppCompatTextView txtCallType = ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtCallType != null) {
                                                                            id = R.id.txtCallerName;
                                                                            AppCompatTextView txtCallerName = ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtCallerName != null) {
                                                                                id = R.id.txtDuration;
                                                                                AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
                                                                                if (txtDuration != null) {
                                                                                    id = R.id.txtTime;
                                                                                    AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (txtTime != null) {
                                                                                        id = R.id.view1;
                                                                                        View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (view1 != null) {
                                                                                            id = R.id.view2;
                                                                                            View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (view2 != null) {
                                                                                                id = R.id.view3;
                                                                                                View view3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (view3 != null) {
                                                                                                    id = R.id.view4;
                                                                                                    View view4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (view4 != null) {
                                                                                                        id = R.id.view5;
                                                                                                        View view5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (view5 != null) {
                                                                                                            id = R.id.viewPager;
                                                                                                            SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (viewPager != null) {
                                                                                                                // Reached only after all 26 lookups returned
                                                                                                                // non-null, so every @NonNull field of the new
                                                                                                                // instance is filled. rootView is cast again for the
                                                                                                                // constructor's first parameter.
                                                                                                                return new ActivityCallEndDetailSecondBinding((ConstraintLayout) rootView, btn1, btn2, btn3, btn4, btn5, btnWp, btnWpb, btntelegram, callerAvatar, card, imgAppIntent, llBtns, lll, main, mainADLay, rlNative, rlTool, txtCallType, txtCallerName, txtDuration, txtTime, view1, view2, view3, view4, view5, viewPager);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if btn1 through btnWpb are found but btntelegram is not, id still equals
        // R.id.btntelegram when control falls through, so the message ends with that resource's
        // full name from getResourceName. Only the first missing view in the order above is
        // reported, even if later ones are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
