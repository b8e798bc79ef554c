/*
 * Binds the in-app purchase screen layout, whose root is a RelativeLayout, to final typed fields.
 * These cover option containers, badges, text buttons, images, and amount, day, extra and trial
 * text views. inflate loads R.layout.activity_in_app_perchase and delegates to bind. bind resolves
 * 40 children by id in a fixed order and calls the constructor only when all of them are present.
 * A missing child stops the search at that point and raises a NullPointerException carrying that
 * child's resource name, so later ids are never checked.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;

public final class ActivityInAppPerchaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * RlLife, RlMonth, RlWeek and RlYear are RelativeLayouts and are separate from the
     * LinearLayouts llLife, llMonth, llWeek and llYear. Both sets must exist in the layout with
     * these types or subclasses of them.
     */
    @NonNull
    public final RelativeLayout RlLife;

    @NonNull
    public final RelativeLayout RlMonth;

    @NonNull
    public final RelativeLayout RlWeek;

    @NonNull
    public final RelativeLayout RlYear;

    @NonNull
    public final TextView badgeLdiscount;

    @NonNull
    public final TextView badgeMdiscount;

    @NonNull
    public final TextView badgePopular;

    @NonNull
    public final TextView badgeWdiscount;

    @NonNull
    public final TextView badgeYdiscount;

    /**
     * btnPP, btnRestore and btnTU are declared as TextView, while btnPurchase is a Button. The
     * layout's view under each id must be that class or a subclass, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final TextView btnPP;

    @NonNull
    public final Button btnPurchase;

    @NonNull
    public final TextView btnRestore;

    @NonNull
    public final TextView btnTU;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final ImageView imgL;

    @NonNull
    public final ImageView imgM;

    @NonNull
    public final ImageView imgW;

    @NonNull
    public final ImageView imgY;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llLife;

    @NonNull
    public final LinearLayout llMonth;

    @NonNull
    public final LinearLayout llWeek;

    @NonNull
    public final LinearLayout llYear;

    /**
     * main and rootView refer to the same RelativeLayout. bind passes the root for both, so no
     * child with a separate main id is looked up.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final RelativeLayout mainADLay;

    @NonNull
    public final RelativeLayout rlBanner;

    /**
     * rltool is declared as a LinearLayout. Its id, R.id.rltool, differs in case from R.id.rlTool
     * in the guide binding, so the two are separate resources.
     */
    @NonNull
    public final LinearLayout rltool;

    @NonNull
    public final TextView txtLAmount;

    @NonNull
    public final TextView txtLExtra;

    @NonNull
    public final TextView txtMAmount;

    @NonNull
    public final TextView txtMDay;

    @NonNull
    public final TextView txtMExtra;

    @NonNull
    public final TextView txtMTrial;

    @NonNull
    public final TextView txtWAmount;

    @NonNull
    public final TextView txtWDay;

    @NonNull
    public final TextView txtWExtra;

    @NonNull
    public final TextView txtWTrial;

    @NonNull
    public final TextView txtYAmount;

    @NonNull
    public final TextView txtYDay;

    @NonNull
    public final TextView txtYExtra;

    @NonNull
    public final TextView txtYTrial;

    public ActivityInAppPerchaseBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout RlLife, @NonNull RelativeLayout RlMonth,
            @NonNull RelativeLayout RlWeek, @NonNull RelativeLayout RlYear,
            @NonNull TextView badgeLdiscount, @NonNull TextView badgeMdiscount,
            @NonNull TextView badgePopular, @NonNull TextView badgeWdiscount,
            @NonNull TextView badgeYdiscount, @NonNull TextView btnPP, @NonNull Button btnPurchase,
            @NonNull TextView btnRestore, @NonNull TextView btnTU, @NonNull ImageView icClose,
            @NonNull ImageView imgL, @NonNull ImageView imgM, @NonNull ImageView imgW,
            @NonNull ImageView imgY, @NonNull LinearLayout llBottom, @NonNull LinearLayout llLife,
            @NonNull LinearLayout llMonth, @NonNull LinearLayout llWeek,
            @NonNull LinearLayout llYear, @NonNull RelativeLayout main,
            @NonNull RelativeLayout mainADLay, @NonNull RelativeLayout rlBanner,
            @NonNull LinearLayout rltool, @NonNull TextView txtLAmount, @NonNull TextView txtLExtra,
            @NonNull TextView txtMAmount, @NonNull TextView txtMDay, @NonNull TextView txtMExtra,
            @NonNull TextView txtMTrial, @NonNull TextView txtWAmount, @NonNull TextView txtWDay,
            @NonNull TextView txtWExtra, @NonNull TextView txtWTrial, @NonNull TextView txtYAmount,
            @NonNull TextView txtYDay, @NonNull TextView txtYExtra, @NonNull TextView txtYTrial) {
        // Every field is final, so these references never change after construction. Re-binding
        // means creating a new instance.
        this.rootView = rootView;
        this.RlLife = RlLife;
        this.RlMonth = RlMonth;
        this.RlWeek = RlWeek;
        this.RlYear = RlYear;
        this.badgeLdiscount = badgeLdiscount;
        this.badgeMdiscount = badgeMdiscount;
        this.badgePopular = badgePopular;
        this.badgeWdiscount = badgeWdiscount;
        this.badgeYdiscount = badgeYdiscount;
        this.btnPP = btnPP;
        this.btnPurchase = btnPurchase;
        this.btnRestore = btnRestore;
        this.btnTU = btnTU;
        this.icClose = icClose;
        this.imgL = imgL;
        this.imgM = imgM;
        this.imgW = imgW;
        this.imgY = imgY;
        this.llBottom = llBottom;
        this.llLife = llLife;
        this.llMonth = llMonth;
        this.llWeek = llWeek;
        this.llYear = llYear;
        this.main = main;
        this.mainADLay = mainADLay;
        this.rlBanner = rlBanner;
        this.rltool = rltool;
        this.txtLAmount = txtLAmount;
        this.txtLExtra = txtLExtra;
        this.txtMAmount = txtMAmount;
        this.txtMDay = txtMDay;
        this.txtMExtra = txtMExtra;
        this.txtMTrial = txtMTrial;
        this.txtWAmount = txtWAmount;
        this.txtWDay = txtWDay;
        this.txtWExtra = txtWExtra;
        this.txtWTrial = txtWTrial;
        this.txtYAmount = txtYAmount;
        this.txtYDay = txtYDay;
        this.txtYExtra = txtYExtra;
        this.txtYTrial = txtYTrial;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInAppPerchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInAppPerchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to build layout parameters. Attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_in_app_perchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInAppPerchaseBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it names the first absent view.
        // Lookups follow the field order, not the order of views on screen.
        missingId: {
            id = R.id.RlLife;
            // findChildViewById returns null when no view under rootView has this id. A non-null
            // result is cast to RelativeLayout at this assignment.
            RelativeLayout RlLife = ViewBindings.findChildViewById(rootView, id);
            if (RlLife == null) {
                break missingId;
            }

            id = R.id.RlMonth;
            RelativeLayout RlMonth = ViewBindings.findChildViewById(rootView, id);
            if (RlMonth == null) {
                break missingId;
            }

            id = R.id.RlWeek;
            RelativeLayout RlWeek = ViewBindings.findChildViewById(rootView, id);
            if (RlWeek == null) {
                break missingId;
            }

            id = R.id.RlYear;
            RelativeLayout RlYear = ViewBindings.findChildViewById(rootView, id);
            if (RlYear == null) {
                break missingId;
            }

            id = R.id.badgeLdiscount;
            TextView badgeLdiscount = ViewBindings.findChildViewById(rootView, id);
            if (badgeLdiscount == null) {
                break missingId;
            }

            id = R.id.badgeMdiscount;
            TextView badgeMdiscount = ViewBindings.findChildViewById(rootView, id);
            if (badgeMdiscount == null) {
                break missingId;
            }

            // The layout id badge_popular is spelled differently from the field badgePopular.
            id = R.id.badge_popular;
            TextView badgePopular = ViewBindings.findChildViewById(rootView, id);
            if (badgePopular == null) {
                break missingId;
            }

            id = R.id.badgeWdiscount;
            TextView badgeWdiscount = ViewBindings.findChildViewById(rootView, id);
            if (badgeWdiscount == null) {
                break missingId;
            }

            id = R.id.badgeYdiscount;
            TextView badgeYdiscount = ViewBindings.findChildViewById(rootView, id);
            if (badgeYdiscount == null) {
                break missingId;
            }

            id = R.id.btnPP;
            TextView btnPP = ViewBindings.findChildViewById(rootView, id);
            if (btnPP == null) {
                break missingId;
            }

            // The layout id btn_purchase maps to the field btnPurchase. A view under this id that
            // is not a Button throws ClassCastException here instead of reaching the null check.
            id = R.id.btn_purchase;
            Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btnRestore;
            TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            id = R.id.btnTU;
            TextView btnTU = ViewBindings.findChildViewById(rootView, id);
            if (btnTU == null) {
                break missingId;
            }

            id = R.id.icClose;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.imgL;
            ImageView imgL = ViewBindings.findChildViewById(rootView, id);
            if (imgL == null) {
                break missingId;
            }

            id = R.id.imgM;
            ImageView imgM = ViewBindings.findChildViewById(rootView, id);
            if (imgM == null) {
                break missingId;
            }

            id = R.id.imgW;
            ImageView imgW = ViewBindings.findChildViewById(rootView, id);
            if (imgW == null) {
                break missingId;
            }

            id = R.id.imgY;
            ImageView imgY = ViewBindings.findChildViewById(rootView, id);
            if (imgY == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llLife;
            LinearLayout llLife = ViewBindings.findChildViewById(rootView, id);
            if (llLife == null) {
                break missingId;
            }

            id = R.id.llMonth;
            LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
            if (llMonth == null) {
                break missingId;
            }

            id = R.id.llWeek;
            LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break missingId;
            }

            id = R.id.llYear;
            LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
            if (llYear == null) {
                break missingId;
            }

            // main is the root cast to RelativeLayout, with no lookup and no null check. By this
            // point 23 lookups have already succeeded, so a root of another type fails here with
            // ClassCastException.
            RelativeLayout main = (RelativeLayout) rootView;

            // mainADLay and rlBanner are required like every other child. bind treats no view as
            // optional, so removing either one from the layout makes bind throw.
            id = R.id.mainADLay;
            RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
            if (mainADLay == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.rltool;
            LinearLayout rltool = ViewBindings.findChildViewById(rootView, id);
            if (rltool == null) {
                break missingId;
            }

            // Only the txtL group has just Amount and Extra views; the txtM, txtW and txtY groups
            // each add Day and Trial views. A layout change for one group must keep all the ids
            // that group uses here.
            id = R.id.txtLAmount;
            TextView txtLAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtLAmount == null) {
                break missingId;
            }

            id = R.id.txtLExtra;
            TextView txtLExtra = ViewBindings.findChildViewById(rootView, id);
            if (txtLExtra == null) {
                break missingId;
            }

            id = R.id.txtMAmount;
            TextView txtMAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtMAmount == null) {
                break missingId;
            }

            id = R.id.txtMDay;
            TextView txtMDay = ViewBindings.findChildViewById(rootView, id);
            if (txtMDay == null) {
                break missingId;
            }

            id = R.id.txtMExtra;
            TextView txtMExtra = ViewBindings.findChildViewById(rootView, id);
            if (txtMExtra == null) {
                break missingId;
            }

            id = R.id.txtMTrial;
            TextView txtMTrial = ViewBindings.findChildViewById(rootView, id);
            if (txtMTrial == null) {
                break missingId;
            }

            id = R.id.txtWAmount;
            TextView txtWAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtWAmount == null) {
                break missingId;
            }

            id = R.id.txtWDay;
            TextView txtWDay = ViewBindings.findChildViewById(rootView, id);
            if (txtWDay == null) {
                break missingId;
            }

            id = R.id.txtWExtra;
            TextView txtWExtra = ViewBindings.findChildViewById(rootView, id);
            if (txtWExtra == null) {
                break missingId;
            }

            id = R.id.txtWTrial;
            TextView txtWTrial = ViewBindings.findChildViewById(rootView, id);
            if (txtWTrial == null) {
                break missingId;
            }

            // This is the last group checked. txtYTrial is the final id, so it is reported missing
            // only when every other view is present.
            id = R.id.txtYAmount;
            TextView txtYAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtYAmount == null) {
                break missingId;
            }

            id = R.id.txtYDay;
            TextView txtYDay = ViewBindings.findChildViewById(rootView, id);
            if (txtYDay == null) {
                break missingId;
            }

            id = R.id.txtYExtra;
            TextView txtYExtra = ViewBindings.findChildViewById(rootView, id);
            if (txtYExtra == null) {
                break missingId;
            }

            id = R.id.txtYTrial;
            TextView txtYTrial = ViewBindings.findChildViewById(rootView, id);
            if (txtYTrial == null) {
                break missingId;
            }

            // Arguments follow constructor order. rootView is cast again and passed next to main,
            // so both fields hold the same object.
            return new ActivityInAppPerchaseBinding((RelativeLayout) rootView, RlLife, RlMonth,
                    RlWeek, RlYear, badgeLdiscount, badgeMdiscount, badgePopular, badgeWdiscount,
                    badgeYdiscount, btnPP, btnPurchase, btnRestore, btnTU, icClose, imgL, imgM, imgW,
                    imgY, llBottom, llLife, llMonth, llWeek, llYear, main, mainADLay, rlBanner,
                    rltool, txtLAmount, txtLExtra, txtMAmount, txtMDay, txtMExtra, txtMTrial,
                    txtWAmount, txtWDay, txtWExtra, txtWTrial, txtYAmount, txtYDay, txtYExtra,
                    txtYTrial);
        }
        // Example: if R.id.imgW is absent, the block breaks with id equal to R.id.imgW.
        // getResourceName returns its package:type/entry name, and the message is the fixed prefix
        // followed by that name, ending in id/imgW.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
