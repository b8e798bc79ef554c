/*
 * Gives typed access to the views of the activity_caller_setting layout: LinearLayouts, text
 * views, a back image, a header RelativeLayout and six SwitchCompat views. inflate builds the tree
 * from the layout resource and hands its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind requires all eighteen child ids to be present, checks them in a fixed
 * order, and throws a NullPointerException naming the first missing id. The finished binding holds
 * final fields that all point into the one tree returned by getRoot.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

/**
 * Holds no state beyond the final view references. Nothing here reads or writes the switches'
 * checked state; that is left to the code holding the binding.
 */
public final class ActivityCallerSettingBinding implements ViewBinding {
    /**
     * Top view of the tree, also stored as main, because bind uses the single root for both
     * fields.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout btnAns;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnComplete;
    @NonNull
    public final TextView btnLicenses;
    @NonNull
    public final LinearLayout btnLocation;
    @NonNull
    public final LinearLayout btnMissed;
    @NonNull
    public final TextView btnPP;
    @NonNull
    public final LinearLayout btnReminder;
    @NonNull
    public final LinearLayout btnUnknown;
    @NonNull
    public final TextView btnVersion;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final RelativeLayout rlTool;
    /**
     * Each SwitchCompat field must be a SwitchCompat or a subclass in the layout, since the
     * assignment in bind casts to this type and throws ClassCastException otherwise.
     */
    @NonNull
    public final SwitchCompat switchComplete;
    @NonNull
    public final SwitchCompat switchLocation;
    @NonNull
    public final SwitchCompat switchMissed;
    @NonNull
    public final SwitchCompat switchNoAns;
    @NonNull
    public final SwitchCompat switchReminder;
    @NonNull
    public final SwitchCompat switchUnknown;
    @NonNull
    public final TextView txtLocation;

    /**
     * Stores the references without checking them; bind is the path that guarantees none is null.
     */
    public ActivityCallerSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAns, @NonNull ImageView btnBack, @NonNull LinearLayout btnComplete, @NonNull TextView btnLicenses, @NonNull LinearLayout btnLocation, @NonNull LinearLayout btnMissed, @NonNull TextView btnPP, @NonNull LinearLayout btnReminder, @NonNull LinearLayout btnUnknown, @NonNull TextView btnVersion, @NonNull ConstraintLayout main, @NonNull RelativeLayout rlTool, @NonNull SwitchCompat switchComplete, @NonNull SwitchCompat switchLocation, @NonNull SwitchCompat switchMissed, @NonNull SwitchCompat switchNoAns, @NonNull SwitchCompat switchReminder, @NonNull SwitchCompat switchUnknown, @NonNull TextView txtLocation) {
        this.rootView = rootView;
        this.btnAns = btnAns;
        this.btnBack = btnBack;
        this.btnComplete = btnComplete;
        this.btnLicenses = btnLicenses;
        this.btnLocation = btnLocation;
        this.btnMissed = btnMissed;
        this.btnPP = btnPP;
        this.btnReminder = btnReminder;
        this.btnUnknown = btnUnknown;
        this.btnVersion = btnVersion;
        this.main = main;
        this.rlTool = rlTool;
        this.switchComplete = switchComplete;
        this.switchLocation = switchLocation;
        this.switchMissed = switchMissed;
        this.switchNoAns = switchNoAns;
        this.switchReminder = switchReminder;
        this.switchUnknown = switchUnknown;
        this.txtLocation = txtLocation;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout for callers.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the tree detached for the caller to place,
     * for example with setContentView.
     */
    @NonNull
    public static ActivityCallerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called
     * without a check.
     */
    @NonNull
    public static ActivityCallerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching and makes it return the layout's root
        // rather than parent, which is the view bind must start from. A non-null parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_caller_setting, parent, false);
        // The attach step happens after inflation, so the method still returns a binding rooted at
        // the new view rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the 18 required children in declaration order, nesting each check inside the
     * previous success, and only then calls the constructor.
     */
    @NonNull
    public static ActivityCallerSettingBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the failure message at the end can name the id that
        // was not found.
        int id = R.id.btnAns;
        LinearLayout btnAns = ViewBindings.findChildViewById(rootView, id);
        if (btnAns != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btnComplete;
                LinearLayout btnComplete = ViewBindings.findChildViewById(rootView, id);
                if (btnComplete != null) {
                    id = R.id.btnLicenses;
                    TextView btnLicenses = ViewBindings.findChildViewById(rootView, id);
                    if (btnLicenses != null) {
                        id = R.id.btnLocation;
                        LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
                        if (btnLocation != null) {
                            id = R.id.btnMissed;
                            LinearLayout btnMissed = ViewBindings.findChildViewById(rootView, id);
                            if (btnMissed != null) {
                                id = R.id.btnPP;
                                TextView btnPP = ViewBindings.findChildViewById(rootView, id);
                                if (btnPP != null) {
                                    id = R.id.btnReminder;
                                    LinearLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
                                    if (btnReminder != null) {
                                        id = R.id.btnUnknown;
                                        LinearLayout btnUnknown = ViewBindings.findChildViewById(rootView, id);
                                        if (btnUnknown != null) {
                                            id = R.id.btnVersion;
                                            TextView btnVersion = ViewBindings.findChildViewById(rootView, id);
                                            if (btnVersion != null) {
                                                // The root is cast, not searched. A root that isn't
                                                // a ConstraintLayout throws ClassCastException here,
                                                // after the ten lookups above have already passed.
                                                ConstraintLayout main = (ConstraintLayout) rootView;
                                                id = R.id.rlTool;
                                                RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
                                                if (rlTool != null) {
                                                    id = R.id.switchComplete;
                                                    SwitchCompat switchComplete = ViewBindings.findChildViewById(rootView, id);
                                                    if (switchComplete != null) {
                                                        id = R.id.switchLocation;
                                                        SwitchCompat switchLocation = ViewBindings.findChildViewById(rootView, id);
                                                        if (switchLocation != null) {
                                                            id = R.id.switchMissed;
                                                            SwitchCompat switchMissed = ViewBindings.findChildViewById(rootView, id);
                                                            if (switchMissed != null) {
                                                                id = R.id.switchNoAns;
                                                                SwitchCompat switchNoAns = ViewBindings.findChildViewById(rootView, id);
                                                                if (switchNoAns != null) {
                                                                    id = R.id.switchReminder;
                                                                    SwitchCompat switchReminder = ViewBindings.findChildViewById(rootView, id);
                                                                    if (switchReminder != null) {
                                                                        id = R.id.switchUnknown;
                                                                        SwitchCompat switchUnknown = ViewBindings.findChildViewById(rootView, id);
                                                                        if (switchUnknown != null) {
                                                                            id = R.id.txtLocation;
                                                                            TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
                                                                            if (txtLocation != null) {
                                                                                // Every lookup succeeded, so all @NonNull fields
                                                                                // receive real views.
                                                                                return new ActivityCallerSettingBinding((ConstraintLayout) rootView, btnAns, btnBack, btnComplete, btnLicenses, btnLocation, btnMissed, btnPP, btnReminder, btnUnknown, btnVersion, main, rlTool, switchComplete, switchLocation, switchMissed, switchNoAns, switchReminder, switchUnknown, txtLocation);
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
        // Example: if every view up to switchMissed is present but switchNoAns is absent, id
        // equals R.id.switchNoAns at fall-through and the message carries that resource name.
        // Later missing views go unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
