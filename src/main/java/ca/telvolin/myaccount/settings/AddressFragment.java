/*
 * Shows the mailing address of the default account in six labels, and enables an edit button only
 * for eligible accounts. Each onResume fetches the account through MtsDataManager. The callback
 * caches the account, fills the labels and sets the button state. A click passes the cached
 * account and the password from the fragment arguments to EditAddressActivity. Views are bound in
 * onCreateView, which runs before onResume, so the fields are set before any refresh starts.
 */
package ca.telvolin.myaccount.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.MailingAddress;
import ca.telvolin.myaccount.api.model.MailingType;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;

import java.util.Arrays;

/**
 * This fragment shows the address of a given account
 *
 */
public class AddressFragment extends Fragment {

    protected TextView textCountry;
    protected TextView textAddressLine1;
    protected TextView textAddressLine2;
    protected TextView textAddressCity;
    protected TextView textAddressPostalCode;
    protected TextView textProvince;
    protected TextView buttonEditAddressInfo;

    private Account account;
    private String password;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_address, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the fragment arguments, so arguments must have been set; the password is used only
        // when forwarding to the edit screen.
        password = getArguments().getString("paramPassword");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume means that returning from the edit screen reloads the account
        // and shows the current address.
        refreshUi();
    }

    private void updateEditAddressInfoButtonEnabled() {
        // Stays disabled while no account has loaded, as well as for accounts that are not
        // eligible.
        if (account != null && account.isEligibleToEditMailingAddress()) {
            buttonEditAddressInfo.setEnabled(true);
        } else {
            buttonEditAddressInfo.setEnabled(false);
        }
    }

    public void onEditAddressInfoClicked() {
        // Uses the account cached by the most recent successful refresh.
        EditAddressActivity.goTo(getActivity(), account, password);
    }

    /**
     * Refresh all the UI fields.
     */
    private void refreshUi() {
        MtsDataManager.getDefaultAccount(getActivity(), new SimpleCallback<Account>() {
            @Override
            public void success(Account account) {
                // Stored on the fragment so the click handler and the button check both see the
                // account that was last loaded.
                AddressFragment.this.account = account;
                updateLabels(account);
                updateEditAddressInfoButtonEnabled();
            }
        });
    }

    private void updateLabels(final Account account) {

        MailingAddress address = account.getMailingAddress();

        // Only Canadian mailing addresses show a country; for any other type the empty string
        // hides the country label.
        String country = account.getMailingType() == MailingType.CANADIAN ? "Canada" : "";
        setTextOrElseHide(textCountry, country);
        setTextOrElseHide(textAddressLine1, address.getLine1());
        setTextOrElseHide(textAddressLine2, address.getLine2());
        setTextOrElseHide(textAddressCity, address.getCity());
        setTextOrElseHide(textAddressPostalCode, address.getPostalCode());
        // Canadian addresses use getProvince and others use getInternationalProvince; for example,
        // a non-Canadian account with an empty international province hides this label.
        setTextOrElseHide(textProvince, account.getMailingType() == MailingType.CANADIAN ?
                address.getProvince() : address.getInternationalProvince());
    }

    private static void setTextOrElseHide(final TextView textView, final String text, final View... viewsToHide) {
        // Null and empty both count as missing: text "" gives GONE and clears the label, while
        // "Winnipeg" gives VISIBLE with that text.
        boolean hasText = !TextUtils.isEmpty(text);
        int visibility = hasText ? View.VISIBLE : View.GONE;
        textView.setText(hasText ? text : "");
        textView.setVisibility(visibility);
        // Applies the same visibility to every extra view passed in; each call in this file passes
        // none, so the list is empty here.
        ButterKnife.apply(Arrays.asList(viewsToHide), ButterKnifeUtils.VISIBILITY, visibility);
    }
}
