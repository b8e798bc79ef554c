/*
 * Gives typed references to the views of the activity_act_subscription_ab layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree from the layout resource, attach it
 * only when asked, and hand the root to bind. bind resolves nineteen child views by id, one after
 * another, and then casts the root for the main field. The result is an immutable holder that
 * callers keep in place of repeated findViewById calls. The holder is created only when every
 * required view is present; otherwise an exception naming the first missing id is thrown.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import messages.chatsms.freechatmsg.R;

public final class ActivityActSubscriptionAbBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnPP;

    @NonNull
    public final FrameLayout btnPurchase;

    @NonNull
    public final TextView btnRestore;

    @NonNull
    public final TextView btnTU;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView img0;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llfe;

    /**
     * This is the same object as rootView, because bind assigns both from the layout root.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RelativeLayout mainADLay;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final TextView txt2;

    @NonNull
    public final TextView txt3;

    @NonNull
    public final TextView txtPer;

    /**
     * Typed as plain View, so whatever widget carries this id in the layout is accepted without a
     * cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityActSubscriptionAbBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnPP, @NonNull FrameLayout btnPurchase, @NonNull TextView btnRestore,
            @NonNull TextView btnTU, @NonNull ImageView icClose, @NonNull ImageView img,
            @NonNull ImageView img0, @NonNull ImageView img1, @NonNull ImageView img2,
            @NonNull ImageView img3, @NonNull LinearLayout llBottom, @NonNull LinearLayout llfe,
            @NonNull ConstraintLayout main, @NonNull RelativeLayout mainADLay,
            @NonNull RelativeLayout rlBanner, @NonNull TextView txt2, @NonNull TextView txt3,
            @NonNull TextView txtPer, @NonNull View view, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnPP = btnPP;
        this.btnPurchase = btnPurchase;
        this.btnRestore = btnRestore;
        this.btnTU = btnTU;
        this.icClose = icClose;
        this.img = img;
        this.img0 = img0;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.llBottom = llBottom;
        this.llfe = llfe;
        this.main = main;
        this.mainADLay = mainADLay;
        this.rlBanner = rlBanner;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txtPer = txtPer;
        this.view = view;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout params are not generated from any container and
     * the tree is left unattached. The caller must add getRoot() to a window or parent.
     */
    @NonNull
    public static ActivityActSubscriptionAbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActSubscriptionAbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself. The
        // optional attach is then done by hand. A null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_act_subscription_ab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActSubscriptionAbBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup first records its id in id, so a break out of this block leaves id naming
        // the view that was absent. Checks run in the order written: if both img2 and txtPer are
        // missing, only img2 is reported.
        missingId: {
            id = R.id.btnPP;
            TextView btnPP = ViewBindings.findChildViewById(rootView, id);
            if (btnPP == null) {
                break missingId;
            }

            // The layout id is written with an underscore, and the field takes its camel-case
            // form, btnPurchase. Renaming the id in the layout changes this R.id constant.
            id = R.id.btn_purchase;
            FrameLayout btnPurchase = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img0;
            ImageView img0 = ViewBindings.findChildViewById(rootView, id);
            if (img0 == null) {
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

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llfe;
            LinearLayout llfe = ViewBindings.findChildViewById(rootView, id);
            if (llfe == null) {
                break missingId;
            }

            // The root is cast, not looked up. A layout whose root is not a ConstraintLayout fails
            // here with ClassCastException rather than the missing-view error.
            ConstraintLayout main = (ConstraintLayout) rootView;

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

            id = R.id.txt2;
            TextView txt2 = ViewBindings.findChildViewById(rootView, id);
            if (txt2 == null) {
                break missingId;
            }

            id = R.id.txt3;
            TextView txt3 = ViewBindings.findChildViewById(rootView, id);
            if (txt3 == null) {
                break missingId;
            }

            id = R.id.txtPer;
            TextView txtPer = ViewBindings.findChildViewById(rootView, id);
            if (txtPer == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // This is the last check. Control reaches the constructor only when all nineteen
            // lookups have returned a view.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The arguments are positional and must follow the constructor's parameter order.
            // Swapping two of the same type, such as img0 and img1, still compiles but binds each
            // field to the wrong view.
            return new ActivityActSubscriptionAbBinding((ConstraintLayout) rootView, btnPP,
                    btnPurchase, btnRestore, btnTU, icClose, img, img0, img1, img2, img3, llBottom,
                    llfe, main, mainADLay, rlBanner, txt2, txt3, txtPer, view, viewPager);
        }
        // Reached only after a break. The numeric id is turned into its package:type/entry
        // resource name for the message, so the failing view can be found in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
