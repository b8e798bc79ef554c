/*
 * Binds the views of the main_activity layout to typed final fields, so callers can reach each
 * widget without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated tree straight to bind.
 * bind looks up every required id under the root in a fixed order and casts each hit to its
 * declared type. It binds the nested drawer view through DrawerViewBinding and hands all results
 * to the constructor, which only stores them. If any lookup returns null, bind stops at the first
 * gap and throws a NullPointerException naming that resource id, so bind returns a binding only
 * when every lookup has succeeded.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.activity.widget.MsgAllEditText;
import messages.chatsms.freechatmsg.activity.widget.MsgAllTextView;

/**
 * Holds one final reference per widget, set once in the constructor and never reassigned. A
 * binding reflects the single tree it was built from, so inflating the layout again produces new
 * views that need a new binding from bind.
 */
public final class MainActivityBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind fills it by casting the view it
     * was given, so it is the same object as drawerLayout.
     */
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Typed only as View, so bind accepts any view class under this id and the assignment carries
     * no narrowing cast that could fail.
     */
    @NonNull
    public final View bottom;

    /**
     * btn0 through btn9 are ten RelativeLayouts, looked up and stored in ascending order. This
     * class attaches no behavior to them and only keeps the references.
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

    /**
     * Declared as a LottieAnimationView, so the layout must put that class, or a subclass of it,
     * under this id. Any other view there fails the cast in bind with a ClassCastException instead
     * of the missing-id error.
     */
    @NonNull
    public final LottieAnimationView  btnAppern;

    @NonNull
    public final ImageView btnCancelDefualt;

    @NonNull
    public final ImageView btnClearNumber;

    @NonNull
    public final RelativeLayout btnMenuSSQ;

    @NonNull
    public final RelativeLayout btnSetD;

    @NonNull
    public final AppCompatButton  btnSubmit;

    @NonNull
    public final ImageView  cancel;

    @NonNull
    public final ImageView  compose;

    /**
     * Holds a nested binding object rather than a view. DrawerViewBinding.bind builds it from the
     * view found under R.id.drawer, and it is the way to reach that view's own children.
     */
    @NonNull
    public final DrawerViewBinding drawer;

    /**
     * Same object as rootView, exposed under a second name. bind takes it from a cast of the root
     * and not from an id lookup, so no R.id entry is needed for it.
     */
    @NonNull
    public final DrawerLayout  drawerLayout;

    /**
     * A plain EditText, unlike toolbarSearch, which uses the app's own MsgAllEditText type. Each
     * field's declared class must match what the layout places under that id.
     */
    @NonNull
    public final EditText  edtAns;

    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final ImageView  gotoTop;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    @NonNull
    public final ImageView  imgOtp;

    @NonNull
    public final ImageView  imgSback;

    /**
     * Typed TextView although the neighboring lay-prefixed fields are LinearLayouts. The cast in
     * bind follows this declared type, not the name.
     */
    @NonNull
    public final TextView  layAll;

    @NonNull
    public final RelativeLayout layBottomAds;

    @NonNull
    public final LinearLayout  layfilter;

    @NonNull
    public final LinearLayout  layoffer;

    @NonNull
    public final LinearLayout  layotp;

    @NonNull
    public final LinearLayout layoutShakeAnimation;

    @NonNull
    public final LinearLayout laypersonal;

    @NonNull
    public final LinearLayout laytranslction;

    /**
     * One of two ProgressBar fields, the other being syncingProgress. Each is resolved by its own
     * id, so the two can be shown or hidden independently.
     */
    @NonNull
    public final ProgressBar listLoading;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final LinearLayout ll4;

    @NonNull
    public final LottieAnimationView logo;

    @NonNull
    public final RelativeLayout mainADLay;

    @NonNull
    public final RelativeLayout mainADLayNative;

    @NonNull
    public final LottieAnimationView noAds;

    @NonNull
    public final TextView progressPercentage;

    @NonNull
    public final RecyclerView  recyclerView;

    @NonNull
    public final RecyclerView  recyclerView2;

    @NonNull
    public final RelativeLayout  rlBanner;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlLock;

    @NonNull
    public final RelativeLayout rlNative;

    @NonNull
    public final RelativeLayout  rlSecurity;

    @NonNull
    public final LinearLayout shimmerContainer;

    /**
     * Uses the app's MsgAllTextView class, so the view under this id must be that class or a
     * subclass. A plain TextView there would fail the cast in bind.
     */
    @NonNull
    public final MsgAllTextView syncingLabel;

    @NonNull
    public final ProgressBar syncingProgress;

    @NonNull
    public final ImageView toggleBack;

    @NonNull
    public final ImageView  togglehome;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Declared with the custom MsgAllEditText type, which brings the same cast requirement as
     * syncingLabel and toolbarTitle.
     */
    @NonNull
    public final MsgAllEditText toolbarSearch;

    @NonNull
    public final MsgAllTextView toolbarTitle;

    @NonNull
    public final TextView  txtChange;

    @NonNull
    public final TextView  txtExtra;

    @NonNull
    public final TextView txtOffer;

    @NonNull
    public final TextView  txtOtp;

    @NonNull
    public final TextView txtPersonal;

    @NonNull
    public final TextView  txtPin;

    @NonNull
    public final TextView txtQue;

    @NonNull
    public final TextView  txtTranslction;

    public MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull View bottom,
                                @NonNull RelativeLayout btn0, @NonNull RelativeLayout btn1, @NonNull RelativeLayout btn2,
                                @NonNull RelativeLayout btn3, @NonNull RelativeLayout btn4, @NonNull RelativeLayout btn5,
                                @NonNull RelativeLayout btn6, @NonNull RelativeLayout btn7, @NonNull RelativeLayout btn8,
                                @NonNull RelativeLayout btn9, @NonNull LottieAnimationView  btnAppern, @NonNull ImageView btnCancelDefualt,
                                @NonNull ImageView btnClearNumber, @NonNull RelativeLayout btnMenuSSQ,
                                @NonNull RelativeLayout btnSetD, @NonNull AppCompatButton  btnSubmit, @NonNull ImageView  cancel,
                                @NonNull ImageView  compose,
                                @NonNull DrawerViewBinding drawer,
                                @NonNull DrawerLayout  drawerLayout,
                                @NonNull EditText  edtAns,
                                @NonNull RelativeLayout empty, @NonNull ImageView  gotoTop, @NonNull ImageView img1,
                                @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
                                @NonNull ImageView  imgOtp, @NonNull ImageView  imgSback,
                                @NonNull TextView  layAll, @NonNull RelativeLayout layBottomAds,
                                @NonNull LinearLayout  layfilter, @NonNull LinearLayout  layoffer,
                                @NonNull LinearLayout  layotp,
                                @NonNull LinearLayout layoutShakeAnimation, @NonNull LinearLayout laypersonal,
                                @NonNull LinearLayout laytranslction, @NonNull ProgressBar listLoading,
                                @NonNull LinearLayout ll, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
                                @NonNull LinearLayout ll4, @NonNull LottieAnimationView logo, @NonNull RelativeLayout mainADLay,
                                @NonNull RelativeLayout mainADLayNative, @NonNull LottieAnimationView noAds,
                                @NonNull TextView progressPercentage, @NonNull RecyclerView  recyclerView,
                                @NonNull RecyclerView  recyclerView2,
                                @NonNull RelativeLayout  rlBanner,
                                @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlLock, @NonNull RelativeLayout rlNative,
                                @NonNull RelativeLayout  rlSecurity,
                                @NonNull LinearLayout shimmerContainer, @NonNull MsgAllTextView syncingLabel,
                                @NonNull ProgressBar syncingProgress, @NonNull ImageView toggleBack,
                                @NonNull ImageView  togglehome, @NonNull Toolbar toolbar,
                                @NonNull MsgAllEditText toolbarSearch, @NonNull MsgAllTextView toolbarTitle,
                                @NonNull TextView  txtChange, @NonNull TextView  txtExtra, @NonNull TextView txtOffer,
                                @NonNull TextView  txtOtp, @NonNull TextView txtPersonal, @NonNull TextView  txtPin,
                                @NonNull TextView txtQue, @NonNull TextView  txtTranslction) {
        // Plain field assignments in declaration order. Any field added or removed needs a
        // matching change to the parameter list and to the argument list in bind.
        this.rootView = rootView;
        this.bottom = bottom;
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
        this.btnAppern = btnAppern;
        this.btnCancelDefualt = btnCancelDefualt;
        this.btnClearNumber = btnClearNumber;
        this.btnMenuSSQ = btnMenuSSQ;
        this.btnSetD = btnSetD;
        this.btnSubmit = btnSubmit;
        this.cancel = cancel;
        this.compose = compose;
        // Receives the nested DrawerViewBinding built in bind, not the raw drawer view that was
        // found by id.
        this.drawer = drawer;
        // Receives the same DrawerLayout instance as rootView, because bind derives both from the
        // root it was given.
        this.drawerLayout = drawerLayout;
        this.edtAns = edtAns;
        this.empty = empty;
        this.gotoTop = gotoTop;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.imgOtp = imgOtp;
        this.imgSback = imgSback;
        this.layAll = layAll;
        this.layBottomAds = layBottomAds;
        this.layfilter = layfilter;
        this.layoffer = layoffer;
        this.layotp = layotp;
        this.layoutShakeAnimation = layoutShakeAnimation;
        this.laypersonal = laypersonal;
        this.laytranslction = laytranslction;
        this.listLoading = listLoading;
        this.ll = ll;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.logo = logo;
        this.mainADLay = mainADLay;
        this.mainADLayNative = mainADLayNative;
        this.noAds = noAds;
        this.progressPercentage = progressPercentage;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.rlBanner = rlBanner;
        this.rlBottom = rlBottom;
        this.rlLock = rlLock;
        this.rlNative = rlNative;
        this.rlSecurity = rlSecurity;
        this.shimmerContainer = shimmerContainer;
        this.syncingLabel = syncingLabel;
        this.syncingProgress = syncingProgress;
        this.toggleBack = toggleBack;
        this.togglehome = togglehome;
        this.toolbar = toolbar;
        this.toolbarSearch = toolbarSearch;
        this.toolbarTitle = toolbarTitle;
        this.txtChange = txtChange;
        this.txtExtra = txtExtra;
        this.txtOffer = txtOffer;
        this.txtOtp = txtOtp;
        this.txtPersonal = txtPersonal;
        this.txtPin = txtPin;
        this.txtQue = txtQue;
        this.txtTranslction = txtTranslction;
    }

    /**
     * Implements ViewBinding with the covariant DrawerLayout return type, so a caller gets the
     * drawer typed as DrawerLayout without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the stored reference. No lookup or inflation happens here, so repeated calls
        // give the same view.
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. With a null parent, LayoutInflater does not build
     * layout params for the root from its layout_ attributes.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always tells LayoutInflater not to attach, because with attachToRoot true inflate returns
     * the parent and not the layout root that bind needs. Passing parent still lets the inflater
     * build the root's layout params from it. When attachToParent is true, the root is then added
     * to parent by hand.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        // Requires a non-null parent when attachToParent is true, because otherwise addView runs
        // on null and throws a NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a required id is missing, the exception is
        // thrown while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Works on any already inflated main_activity tree. A null lookup result breaks out of the
     * labeled block to the error path at the end. Reaching the constructor call therefore means
     * every lookup succeeded.
     */
    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the id that failed. The
        // error path reads it to name the missing view.
        int id;
        // Label of the block that holds every lookup. break missingId skips the return and lands
        // on the throw below. The local String of the same name further down does not clash,
        // because Java keeps labels and variables in separate namespaces.
        missingId:
        {
            id = R.id.bottom;
            // findChildViewById searches below rootView and returns null when nothing matches. Its
            // generic return type lets each result go straight into a typed local. This local is
            // View, so no cast can fail here.
            View bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                // For example, if the layout lacks R.id.bottom, id already equals R.id.bottom when
                // this break runs, and the thrown message ends with that id's resource name.
                break missingId;
            }

            id = R.id.btn0;
            // From here on, each local's declared type narrows the generic result. A view of
            // another class under the id throws ClassCastException at the assignment and does not
            // reach the missing-id path.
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

            id = R.id.btnAppern;
            // The generic lookup performs the cast to LottieAnimationView at this assignment. A
            // wrong view class therefore fails here and not later when the field is used.
            LottieAnimationView btnAppern = ViewBindings.findChildViewById(rootView, id);
            if (btnAppern == null) {
                break missingId;
            }

            id = R.id.btnCancelDefualt;
            ImageView btnCancelDefualt = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelDefualt == null) {
                break missingId;
            }

            id = R.id.btnClearNumber;
            ImageView btnClearNumber = ViewBindings.findChildViewById(rootView, id);
            if (btnClearNumber == null) {
                break missingId;
            }

            id = R.id.btnMenuSSQ;
            RelativeLayout btnMenuSSQ = ViewBindings.findChildViewById(rootView, id);
            if (btnMenuSSQ == null) {
                break missingId;
            }

            id = R.id.btnSetD;
            RelativeLayout btnSetD = ViewBindings.findChildViewById(rootView, id);
            if (btnSetD == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.compose;
            ImageView compose = ViewBindings.findChildViewById(rootView, id);
            if (compose == null) {
                break missingId;
            }

            // The drawer view is looked up like the others, and its null check keeps the nested
            // bind call below from receiving null.
            id = R.id.drawer;
            View drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }
            // DrawerViewBinding.bind resolves the drawer's own children. It runs before the
            // remaining lookups here, so whatever it checks is checked first.
            DrawerViewBinding binddrawer = DrawerViewBinding.bind(drawer);

            // The drawer layout is the root view itself
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // The cast just above makes a root that is not a DrawerLayout fail with
            // ClassCastException at that point, before the lookups from here on run. The lookup
            // order only decides which missing id is reported when several are absent.
            id = R.id.edtAns;
            EditText edtAns = ViewBindings.findChildViewById(rootView, id);
            if (edtAns == null) {
                break missingId;
            }

            // Each remaining block follows the same pattern: assign id, look up, and break on
            // null. The message after a break always matches the last id assigned.
            id = R.id.empty;
            RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }



            id = R.id.gotoTop;
            ImageView gotoTop = ViewBindings.findChildViewById(rootView, id);
            if (gotoTop == null) {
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

            id = R.id.imgOtp;
            ImageView imgOtp = ViewBindings.findChildViewById(rootView, id);
            if (imgOtp == null) {
                break missingId;
            }

            id = R.id.imgSback;
            ImageView imgSback = ViewBindings.findChildViewById(rootView, id);
            if (imgSback == null) {
                break missingId;
            }

            // The assignment casts the found view to TextView, which matches the field type and
            // not the lay prefix shared with the LinearLayout fields.
            id = R.id.layAll;
            TextView layAll = ViewBindings.findChildViewById(rootView, id);
            if (layAll == null) {
                break missingId;
            }

            id = R.id.layBottomAds;
            RelativeLayout layBottomAds = ViewBindings.findChildViewById(rootView, id);
            if (layBottomAds == null) {
                break missingId;
            }

            id = R.id.layfilter;
            LinearLayout layfilter = ViewBindings.findChildViewById(rootView, id);
            if (layfilter == null) {
                break missingId;
            }

            id = R.id.layoffer;
            LinearLayout layoffer = ViewBindings.findChildViewById(rootView, id);
            if (layoffer == null) {
                break missingId;
            }

            id = R.id.layotp;
            LinearLayout layotp = ViewBindings.findChildViewById(rootView, id);
            if (layotp == null) {
                break missingId;
            }

            id = R.id.layoutShakeAnimation;
            LinearLayout layoutShakeAnimation = ViewBindings.findChildViewById(rootView, id);
            if (layoutShakeAnimation == null) {
                break missingId;
            }

            id = R.id.laypersonal;
            LinearLayout laypersonal = ViewBindings.findChildViewById(rootView, id);
            if (laypersonal == null) {
                break missingId;
            }

            id = R.id.laytranslction;
            LinearLayout laytranslction = ViewBindings.findChildViewById(rootView, id);
            if (laytranslction == null) {
                break missingId;
            }

            id = R.id.listLoading;
            ProgressBar listLoading = ViewBindings.findChildViewById(rootView, id);
            if (listLoading == null) {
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

            id = R.id.logo;
            LottieAnimationView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.mainADLay;
            RelativeLayout mainADLay = ViewBindings.findChildViewById(rootView, id);
            if (mainADLay == null) {
                break missingId;
            }

            id = R.id.mainADLayNative;
            RelativeLayout mainADLayNative = ViewBindings.findChildViewById(rootView, id);
            if (mainADLayNative == null) {
                break missingId;
            }

            id = R.id.noAds;
            LottieAnimationView noAds = ViewBindings.findChildViewById(rootView, id);
            if (noAds == null) {
                break missingId;
            }

            id = R.id.progressPercentage;
            TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
            if (progressPercentage == null) {
                break missingId;
            }

            // Two RecyclerView lookups follow, each under its own id. Both must exist even if only
            // one is shown at a time.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerView2;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.rlBanner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlLock;
            RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
            if (rlLock == null) {
                break missingId;
            }

            id = R.id.rlNative;
            RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
            if (rlNative == null) {
                break missingId;
            }

            id = R.id.rlSecurity;
            RelativeLayout rlSecurity = ViewBindings.findChildViewById(rootView, id);
            if (rlSecurity == null) {
                break missingId;
            }

            id = R.id.shimmerContainer;
            LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            // The result is cast to MsgAllTextView, the same requirement noted on the syncingLabel
            // field.
            id = R.id.syncingLabel;
            MsgAllTextView syncingLabel = ViewBindings.findChildViewById(rootView, id);
            if (syncingLabel == null) {
                break missingId;
            }

            id = R.id.syncingProgress;
            ProgressBar syncingProgress = ViewBindings.findChildViewById(rootView, id);
            if (syncingProgress == null) {
                break missingId;
            }

            id = R.id.toggleBack;
            ImageView toggleBack = ViewBindings.findChildViewById(rootView, id);
            if (toggleBack == null) {
                break missingId;
            }

            id = R.id.togglehome;
            ImageView togglehome = ViewBindings.findChildViewById(rootView, id);
            if (togglehome == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarSearch;
            // The result is cast to MsgAllEditText. A standard EditText under toolbarSearch would
            // throw ClassCastException here.
            MsgAllEditText toolbarSearch = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            MsgAllTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.txtChange;
            TextView txtChange = ViewBindings.findChildViewById(rootView, id);
            if (txtChange == null) {
                break missingId;
            }

            id = R.id.txtExtra;
            TextView txtExtra = ViewBindings.findChildViewById(rootView, id);
            if (txtExtra == null) {
                break missingId;
            }

            id = R.id.txtOffer;
            TextView txtOffer = ViewBindings.findChildViewById(rootView, id);
            if (txtOffer == null) {
                break missingId;
            }

            id = R.id.txtOtp;
            TextView txtOtp = ViewBindings.findChildViewById(rootView, id);
            if (txtOtp == null) {
                break missingId;
            }

            id = R.id.txtPersonal;
            TextView txtPersonal = ViewBindings.findChildViewById(rootView, id);
            if (txtPersonal == null) {
                break missingId;
            }

            id = R.id.txtPin;
            TextView txtPin = ViewBindings.findChildViewById(rootView, id);
            if (txtPin == null) {
                break missingId;
            }

            id = R.id.txtQue;
            TextView txtQue = ViewBindings.findChildViewById(rootView, id);
            if (txtQue == null) {
                break missingId;
            }

            // This is the last required lookup. If all earlier ones succeeded and this one fails,
            // the message names txtTranslction.
            id = R.id.txtTranslction;
            TextView txtTranslction = ViewBindings.findChildViewById(rootView, id);
            if (txtTranslction == null) {
                break missingId;
            }

            // Casts the root to DrawerLayout a second time for the first argument. Both casts
            // target the same object, so the rootView and drawerLayout fields end up identical.
            // binddrawer fills the drawer parameter, and the argument order mirrors the
            // constructor's parameter list exactly.
            return new MainActivityBinding((DrawerLayout) rootView, bottom, btn0, btn1, btn2,
                    btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnAppern, btnCancelDefualt,
                    btnClearNumber, btnMenuSSQ, btnSetD, btnSubmit, cancel, compose, binddrawer,
                    drawerLayout, edtAns, empty, gotoTop,
                    img1, img2, img3, img4, imgOtp, imgSback, layAll, layBottomAds, layfilter,
                    layoffer,
                    layotp, layoutShakeAnimation, laypersonal,
                    laytranslction, listLoading, ll, ll2, ll3, ll4, logo, mainADLay, mainADLayNative,
                    noAds, progressPercentage, recyclerView, recyclerView2, rlBanner, rlBottom, rlLock, rlNative,
                    rlSecurity, shimmerContainer, syncingLabel, syncingProgress, toggleBack, togglehome,
                    toolbar, toolbarSearch, toolbarTitle, txtChange, txtExtra, txtOffer, txtOtp,
                    txtPersonal, txtPin, txtQue, txtTranslction);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing required view as a NullPointerException, and no binding is returned.
        // The text is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
