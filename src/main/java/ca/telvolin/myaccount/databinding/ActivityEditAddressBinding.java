/*
 * Finds the 22 required views of a ScrollView-rooted address-editing layout: one completion
 * button, nine edit fields, ten LinearLayout rows and two spinners. inflate builds the tree and
 * passes it to bind. bind looks each id up in a fixed order and calls the private constructor only
 * when all are found. A single missing id ends the search and throws with that resource name. The
 * fields are final, so a binding always reflects the tree it was made from.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;

public final class ActivityEditAddressBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * An MtsButton, unlike the text-view buttons in other bindings, so the layout element under
     * button_complete must be of that type.
     */
    @NonNull
    public final MtsButton buttonComplete;

    @NonNull
    public final MtsEditText editCity;

    /**
     * A separate view from spinCountry, with its own id. bind demands both, so the layout must
     * contain each even if a screen uses only one of them.
     */
    @NonNull
    public final MtsEditText editCountry;

    @NonNull
    public final MtsEditText editDaytimePhoneNumber;

    @NonNull
    public final MtsEditText editEmailAddress;

    @NonNull
    public final MtsEditText editLine1;

    @NonNull
    public final MtsEditText editLine2;

    @NonNull
    public final MtsEditText editPostalCode;

    /**
     * Distinct from editPostalCode, with its own id and its own row, llPostalZipCode. Both fields
     * are required by bind.
     */
    @NonNull
    public final MtsEditText editPostalOrZipCode;

    /**
     * Kept alongside spinProvince; as with the country pair, both views have to exist for bind to
     * succeed.
     */
    @NonNull
    public final MtsEditText editProvinceOrState;

    /**
     * The ll-prefixed rows are typed as LinearLayout. A layout element of another type under these
     * ids makes the implicit cast in bind throw ClassCastException instead of reporting a missing
     * view.
     */
    @NonNull
    public final LinearLayout llAddress1;

    @NonNull
    public final LinearLayout llAddress2;

    @NonNull
    public final LinearLayout llCityCommunity;

    @NonNull
    public final LinearLayout llCountry;

    @NonNull
    public final LinearLayout llDayTimePhone;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llPostalCode;

    @NonNull
    public final LinearLayout llPostalZipCode;

    @NonNull
    public final LinearLayout llProvinceState;

    /**
     * Named unlike the ll-prefixed rows but looked up and required in exactly the same way; its id
     * is postal_code_holder.
     */
    @NonNull
    public final LinearLayout postalCodeHolder;

    /**
     * Both spinners are plain platform Spinner views rather than custom view classes.
     */
    @NonNull
    public final Spinner spinCountry;

    @NonNull
    public final Spinner spinProvince;

    /**
     * Takes the root plus 22 views in the same order as the fields. Many parameters share a type;
     * swapping editLine1 and editLine2 in a call would still compile and silently bind the wrong
     * fields, so argument order must be checked by name.
     */
    private ActivityEditAddressBinding(@NonNull ScrollView rootView,
            @NonNull MtsButton buttonComplete, @NonNull MtsEditText editCity,
            @NonNull MtsEditText editCountry, @NonNull MtsEditText editDaytimePhoneNumber,
            @NonNull MtsEditText editEmailAddress, @NonNull MtsEditText editLine1,
            @NonNull MtsEditText editLine2, @NonNull MtsEditText editPostalCode,
            @NonNull MtsEditText editPostalOrZipCode, @NonNull MtsEditText editProvinceOrState,
            @NonNull LinearLayout llAddress1, @NonNull LinearLayout llAddress2,
            @NonNull LinearLayout llCityCommunity, @NonNull LinearLayout llCountry,
            @NonNull LinearLayout llDayTimePhone, @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llPostalCode, @NonNull LinearLayout llPostalZipCode,
            @NonNull LinearLayout llProvinceState, @NonNull LinearLayout postalCodeHolder,
            @NonNull Spinner spinCountry, @NonNull Spinner spinProvince) {
        // Each assignment copies a reference; the binding owns no views and holds the ones already
        // in the tree.
        this.rootView = rootView;
        this.buttonComplete = buttonComplete;
        this.editCity = editCity;
        this.editCountry = editCountry;
        this.editDaytimePhoneNumber = editDaytimePhoneNumber;
        this.editEmailAddress = editEmailAddress;
        this.editLine1 = editLine1;
        this.editLine2 = editLine2;
        this.editPostalCode = editPostalCode;
        this.editPostalOrZipCode = editPostalOrZipCode;
        this.editProvinceOrState = editProvinceOrState;
        this.llAddress1 = llAddress1;
        this.llAddress2 = llAddress2;
        this.llCityCommunity = llCityCommunity;
        this.llCountry = llCountry;
        this.llDayTimePhone = llDayTimePhone;
        this.llEmail = llEmail;
        this.llPostalCode = llPostalCode;
        this.llPostalZipCode = llPostalZipCode;
        this.llProvinceState = llProvinceState;
        this.postalCodeHolder = postalCodeHolder;
        this.spinCountry = spinCountry;
        this.spinProvince = spinProvince;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent supplies only layout parameters; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditAddressBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it holds the id whose view was not found.
        int id;
        // The 22 lookups run in field order and stop at the first null. If both edit_city and
        // spin_province were missing, the search breaks at edit_city and the message names only
        // that id.
        missingId: {
            id = R.id.button_complete;
            MtsButton buttonComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonComplete == null) {
                break missingId;
            }

            // Lookups go through ViewBindings.findChildViewById on the root, so each view must be
            // a descendant of that root.
            id = R.id.edit_city;
            MtsEditText editCity = ViewBindings.findChildViewById(rootView, id);
            if (editCity == null) {
                break missingId;
            }

            id = R.id.edit_country;
            MtsEditText editCountry = ViewBindings.findChildViewById(rootView, id);
            if (editCountry == null) {
                break missingId;
            }

            id = R.id.edit_daytime_phone_number;
            MtsEditText editDaytimePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (editDaytimePhoneNumber == null) {
                break missingId;
            }

            id = R.id.edit_email_address;
            MtsEditText editEmailAddress = ViewBindings.findChildViewById(rootView, id);
            if (editEmailAddress == null) {
                break missingId;
            }

            id = R.id.edit_line_1;
            MtsEditText editLine1 = ViewBindings.findChildViewById(rootView, id);
            if (editLine1 == null) {
                break missingId;
            }

            id = R.id.edit_line_2;
            MtsEditText editLine2 = ViewBindings.findChildViewById(rootView, id);
            if (editLine2 == null) {
                break missingId;
            }

            id = R.id.edit_postal_code;
            MtsEditText editPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (editPostalCode == null) {
                break missingId;
            }

            id = R.id.edit_postal_or_zip_code;
            MtsEditText editPostalOrZipCode = ViewBindings.findChildViewById(rootView, id);
            if (editPostalOrZipCode == null) {
                break missingId;
            }

            id = R.id.edit_province_or_state;
            MtsEditText editProvinceOrState = ViewBindings.findChildViewById(rootView, id);
            if (editProvinceOrState == null) {
                break missingId;
            }

            // From here on the lookups move from the edit fields to their LinearLayout rows, in
            // the same order as the declarations.
            id = R.id.llAddress1;
            LinearLayout llAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (llAddress1 == null) {
                break missingId;
            }

            id = R.id.llAddress2;
            LinearLayout llAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (llAddress2 == null) {
                break missingId;
            }

            id = R.id.llCityCommunity;
            LinearLayout llCityCommunity = ViewBindings.findChildViewById(rootView, id);
            if (llCityCommunity == null) {
                break missingId;
            }

            id = R.id.llCountry;
            LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
            if (llCountry == null) {
                break missingId;
            }

            id = R.id.llDayTimePhone;
            LinearLayout llDayTimePhone = ViewBindings.findChildViewById(rootView, id);
            if (llDayTimePhone == null) {
                break missingId;
            }

            id = R.id.llEmail;
            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.llPostalCode;
            LinearLayout llPostalCode = ViewBindings.findChildViewById(rootView, id);
            if (llPostalCode == null) {
                break missingId;
            }

            id = R.id.llPostalZipCode;
            LinearLayout llPostalZipCode = ViewBindings.findChildViewById(rootView, id);
            if (llPostalZipCode == null) {
                break missingId;
            }

            id = R.id.llProvinceState;
            LinearLayout llProvinceState = ViewBindings.findChildViewById(rootView, id);
            if (llProvinceState == null) {
                break missingId;
            }

            // Uses a snake_case id while the rows before it use camel case; the field name is the
            // same either way, but the resource id must match the layout exactly.
            id = R.id.postal_code_holder;
            LinearLayout postalCodeHolder = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeHolder == null) {
                break missingId;
            }

            // The spinners are looked up last, so a missing spinner is reported only when every
            // earlier view is present.
            id = R.id.spin_country;
            Spinner spinCountry = ViewBindings.findChildViewById(rootView, id);
            if (spinCountry == null) {
                break missingId;
            }

            id = R.id.spin_province;
            Spinner spinProvince = ViewBindings.findChildViewById(rootView, id);
            if (spinProvince == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; the root cast throws ClassCastException if
            // the root is not a ScrollView.
            return new ActivityEditAddressBinding((ScrollView) rootView, buttonComplete, editCity,
                    editCountry, editDaytimePhoneNumber, editEmailAddress, editLine1, editLine2,
                    editPostalCode, editPostalOrZipCode, editProvinceOrState, llAddress1, llAddress2,
                    llCityCommunity, llCountry, llDayTimePhone, llEmail, llPostalCode,
                    llPostalZipCode, llProvinceState, postalCodeHolder, spinCountry, spinProvince);
        }
        // getResourceName turns the stored numeric id into its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
