/*
 * Shows the contact screen: a list of phone, email and website rows fetched from the server,
 * framed by a fixed header and a footer of social buttons. onViewCreated binds the views, attaches
 * the adapter and adds the header and footer. Every onResume shows the progress bar and requests
 * the data again, and the callback rebuilds the adapter's rows. Row clicks launch each item's
 * intent, with a connectivity check only for web addresses. Footer clicks go through
 * ContactFooterInjector, which has its own binding, and onDestroyView releases both bindings.
 */
package ca.telvolin.myaccount.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.model.ContactUs;
import ca.telvolin.myaccount.api.model.DynamicElementsResponse;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.Link;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.ErrorManager;

public class ContactFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(android.R.id.list)
    ListView list;

    @BindView(android.R.id.progress)
    ProgressBar progress;

    /**
     * Created in onViewCreated and refilled on each successful load. It holds only ContactItem
     * rows; the header and footer views are added to the list directly.
     */
    ContactAdapter adapter;

    private Unbinder unbinder;
    /**
     * Unbinds the footer's click bindings, which are made against a ContactFooterInjector rather
     * than this fragment.
     */
    private Unbinder footerUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        list.setOnItemClickListener(this);

        adapter = new ContactAdapter(view.getContext());
        list.setAdapter(adapter);

        // Add header
        View header = View.inflate(view.getContext(), R.layout.contact_header, null);
        // Header and footer are added with isSelectable false, so they do not trigger onItemClick,
        // and every clicked position maps to a ContactItem.
        list.addHeaderView(header, null, false);

        // Add footer
        View socialView = View.inflate(view.getContext(), R.layout.item_contact_social, null);
        ViewCompat.setAccessibilityDelegate(
                socialView.findViewById(R.id.button_twitter),
                new AccessibilityDelegateCompat(){
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        // Reports the button's class to accessibility services as "Link", so
                        // screen readers announce it as a link instead of its own view class.
                        info.setClassName("Link");
                    }
                });
        ViewCompat.setAccessibilityDelegate(
                socialView.findViewById(R.id.button_facebook),
                new AccessibilityDelegateCompat(){
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        info.setClassName("Link");
                    }
                });
        ViewCompat.setAccessibilityDelegate(
                socialView.findViewById(R.id.button_youtube),
                new AccessibilityDelegateCompat(){
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        info.setClassName("Link");
                    }
                });
        ViewCompat.setAccessibilityDelegate(
                socialView.findViewById(R.id.button_threads),
                new AccessibilityDelegateCompat(){
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        info.setClassName("Link");
                    }
                });
        ViewCompat.setAccessibilityDelegate(
                socialView.findViewById(R.id.button_instagram),
                new AccessibilityDelegateCompat(){
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        info.setClassName("Link");
                    }
                });

        // The footer is bound to a separate injector object whose methods handle the button
        // clicks. Its unbinder is kept so onDestroyView can detach the listeners.
        footerUnbinder = ButterKnife.bind(new ContactFooterInjector(this), socialView);

        list.addFooterView(socialView, null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both unbinders run on each view destruction. Afterwards list and progress are null,
        // which is how the data callbacks detect a destroyed view.
        footerUnbinder.unbind();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItemAtPosition goes through the list's own adapter, which counts the header row, so
        // position 1 returns the first ContactItem.
        final ContactAdapter.ContactItem item = (ContactAdapter.ContactItem) adapterView.getItemAtPosition(position);
        AnalyticsUtils.click(getActivity(), "Contact Us", String.valueOf(item.getTitle()));

        Intent intent = item.getIntent();
        if (intent != null && intent.getScheme() != null) {
            // The prefix covers both http and https, and these need a network check. tel: and
            // mailto: rows start at once without one.
            if (intent.getScheme().startsWith("http")){
                if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())){
                    startActivity(intent);
                }
            }
            else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsUtils.screen(getActivity(), "Contact Us");

        // Progress replaces the list until the request finishes. This repeats on every resume, so
        // the rows are refetched each time the screen returns.
        progress.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);

        MtsDataManager.getDynamicElements(getActivity(), new Callback<DynamicElementsResponse>() {
            @Override
            public void success(DynamicElementsResponse response) {
                // The callback can arrive after the fragment is detached or its view is destroyed;
                // views and getString are skipped then.
                if (getActivity() == null || list == null){
                    return;
                }

                progress.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);

                ContactUs contactUs = response.getContactUs();

                // When the response has no contact data, the list is shown again but keeps its
                // previous rows.
                if (contactUs == null){
                    return;
                }

                // Clearing first stops rows from piling up, since this runs after every resume's
                // request.
                adapter.clear();

                // Rows are built in a fixed order: two phone rows, the email row, the section
                // header, then one LINK row per server link. Each LINK row has the shared website
                // label as its subtitle.
                adapter.add(new ContactAdapter.ContactItem(contactUs.getManitoba(), null, getString(R.string.label_contact_manitoba), R.drawable.icon_phone, telUri(contactUs.getManitoba()), ContactAdapter.RowType.CONTACT_ITEM));
                adapter.add(new ContactAdapter.ContactItem(contactUs.getTollFree(), null, getString(R.string.label_contact_toll_free), R.drawable.icon_phone, telUri(contactUs.getTollFree()), ContactAdapter.RowType.CONTACT_ITEM));
                adapter.add(new ContactAdapter.ContactItem(contactUs.getEmail(), null, getString(R.string.label_contact_email), R.drawable.icon_envelope, "mailto:" + contactUs.getEmail(), ContactAdapter.RowType.CONTACT_ITEM));

                String websiteLabel = getString(R.string.label_contact_website);
                // The header row uses the same text for title and header and gets an empty uri, so
                // its intent has no scheme and onItemClick ignores it.
                adapter.add(new ContactAdapter.ContactItem(getString(R.string.website_links), getString(R.string.website_links), "", "", ContactAdapter.RowType.LINK_HEADER));
                for (Link link : contactUs.getLinks()) {
                    adapter.add(new ContactAdapter.ContactItem(link.getLabel(), null, websiteLabel, link.getUrl(), ContactAdapter.RowType.LINK));
                }
            }

            private String telUri(String number){
                // Letters are mapped to their keypad digits before dialing, e.g. "204-555-CALL"
                // becomes "204-555-2255".
                return "tel:" + PhoneNumberUtils.convertKeypadLettersToDigits(number);
            }

            @Override
            public void error(ErrorResponse error) {
                // Same guard as success: views may already be unbound when the request fails. The
                // rows stay as they were; only the progress bar is swapped back for the list.
                if (getActivity() == null || list == null){
                    return;
                }

                progress.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }

            @Override
            public void exception(Exception e) {
                // Exceptions are handled the same way as server errors, with no message shown from
                // here.
                if (getActivity() == null || list == null){
                    return;
                }

                progress.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Receives the footer's click bindings on behalf of the fragment. Each handler checks
     * connectivity through ErrorManager, which may notify the user, and starts an activity through
     * the fragment only when it reports online.
     */
    public static class ContactFooterInjector {
        private final ContactFragment fragment;

        public ContactFooterInjector(ContactFragment fragment) {
            this.fragment = fragment;
        }

        @OnClick(R.id.button_twitter)
        public void onTwitterClicked() {
            if (ErrorManager.checkOnlineNotifyOtherwise(fragment.getActivity())){
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_telco")));
            }
        }

        @OnClick(R.id.button_facebook)
        public void onFacebookClicked() {
            if (ErrorManager.checkOnlineNotifyOtherwise(fragment.getActivity())){
                try {
                    // Tries the app-specific uri first. If starting it throws, for example when
                    // nothing handles that scheme, the web page address is opened instead.
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/123456789012345")));
                }
                catch (Exception e){
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/123456789012345?ref=embed_page")));
                }
            }
        }

        @OnClick(R.id.button_youtube)
        public void onYoutubeClicked() {
            if (ErrorManager.checkOnlineNotifyOtherwise(fragment.getActivity())){
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/ExampleTelco?feature=watch")));
            }
        }

        @OnClick(R.id.button_threads)
        public void onThreadsClicked() {
            if (ErrorManager.checkOnlineNotifyOtherwise(fragment.getActivity())){
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.threads.net/@example_telco")));
            }
        }

        @OnClick(R.id.button_instagram)
        public void onInstagramClicked() {
            if (ErrorManager.checkOnlineNotifyOtherwise(fragment.getActivity())){
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_telco/")));
            }
        }

        @OnClick(R.id.app_feedback)
        public void onFeedbackClicked() {
            if (ErrorManager.checkOnlineNotifyOtherwise(fragment.getActivity())) {
                // Unlike the other footer buttons, this opens a screen inside the app, yet it
                // still requires the device to be online.
                Intent intent = new Intent(fragment.getContext(), AppFeedbackActivity.class);
                fragment.startActivity(intent);
            }
        }
    }
}
