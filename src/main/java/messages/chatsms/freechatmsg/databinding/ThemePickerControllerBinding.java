/*
 * Binds the theme_picker_controller layout, whose LinearLayout root is exposed twice, as rootView
 * and as contentView. bind looks up two TextViews and an included view, which it wraps in its own
 * ThemePickerHsvBinding. It then finds a LinearLayout, a RecyclerView, two SafeViewPager instances
 * under separate IDs and a PagerTitleView, throwing on the first missing ID. Both inflate
 * overloads route through bind, so the nested binding is built on every path except a direct
 * constructor call.
 */
package messages.chatsms.freechatmsg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messages.chatsms.freechatmsg.R;
import messages.chatsms.freechatmsg.SafeViewPager;
import messages.chatsms.freechatmsg.activity.widget.PagerTitleView;

public final class ThemePickerControllerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnMatrial;

    @NonNull
    public final TextView btnMessage;

    @NonNull
    public final LinearLayout contentView;

    /**
     * A nested binding for the view under the hsvPicker ID rather than the view itself; it is
     * produced by ThemePickerHsvBinding.bind.
     */
    @NonNull
    public final ThemePickerHsvBinding hsvPicker;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final RecyclerView materialColors;

    /**
     * pager and viewPager are distinct views under different IDs, though both are SafeViewPager.
     */
    @NonNull
    public final SafeViewPager pager;

    @NonNull
    public final PagerTitleView tabs;

    @NonNull
    public final SafeViewPager viewPager;

    public ThemePickerControllerBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnMatrial, @NonNull TextView btnMessage,
            @NonNull LinearLayout contentView, @NonNull ThemePickerHsvBinding hsvPicker,
            @NonNull LinearLayout ll, @NonNull RecyclerView materialColors,
            @NonNull SafeViewPager pager, @NonNull PagerTitleView tabs,
            @NonNull SafeViewPager viewPager) {
        this.rootView = rootView;
        this.btnMatrial = btnMatrial;
        this.btnMessage = btnMessage;
        this.contentView = contentView;
        this.hsvPicker = hsvPicker;
        this.ll = ll;
        this.materialColors = materialColors;
        this.pager = pager;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemePickerControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemePickerControllerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters; the view is attached below, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.theme_picker_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemePickerControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnMatrial;
            TextView btnMatrial = ViewBindings.findChildViewById(rootView, id);
            if (btnMatrial == null) {
                break missingId;
            }

            id = R.id.btnMessage;
            TextView btnMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnMessage == null) {
                break missingId;
            }

            // contentView needs no lookup: it is the root cast to LinearLayout, so it and rootView
            // are one object.
            LinearLayout contentView = (LinearLayout) rootView;

            id = R.id.hsvPicker;
            // Found as a plain View because only the ID's presence is checked here; typing its
            // contents is left to the nested bind call below.
            View hsvPicker = ViewBindings.findChildViewById(rootView, id);
            if (hsvPicker == null) {
                break missingId;
            }
            // Runs only after the null check, so ThemePickerHsvBinding.bind never receives null
            // from here; an exception thrown inside it leaves this bind directly, not through the
            // missing-ID path.
            ThemePickerHsvBinding binding_hsvPicker = ThemePickerHsvBinding.bind(hsvPicker);

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.materialColors;
            RecyclerView materialColors = ViewBindings.findChildViewById(rootView, id);
            if (materialColors == null) {
                break missingId;
            }

            id = R.id.pager;
            SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            PagerTitleView tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.viewPager;
            SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ThemePickerControllerBinding((LinearLayout) rootView, btnMatrial, btnMessage,
                    contentView, binding_hsvPicker, ll, materialColors, pager, tabs, viewPager);
        }
        // Names the first absent ID in lookup order, which runs from btnMatrial to viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
