/*
 * Shows the signed-in user's name, user name, email and sign-in phone, and opens the screens that
 * change them. Each onResume disables the two edit buttons and starts a profile task and an
 * authenticator task side by side. The profile result is stored and re-enables those buttons, so
 * their click handlers have a profile to pass along with the password from the arguments. The
 * binding is dropped in onDestroyView, and both tasks check it before touching views because they
 * can finish after the view is gone.
 */
package ca.telvolin.myaccount.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.WebViewActivity;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Authenticator;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfile;
import ca.telvolin.myaccount.databinding.FragmentSettingsMyaccountBinding;
import ca.telvolin.myaccount.register.EnterUserDetailsFragment;
import ca.telvolin.myaccount.tailoredmarketing.UpdateTailoredMarketingActivity;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;

/**
 * The My Account tab of the settings: shows the profile and leads to its edit screens. The edit
 * buttons stay disabled until the profile has loaded.
 */
public class MyAccountFragment extends Fragment {

    private FragmentSettingsMyaccountBinding binding;
    /**
     * Null until the first GetProfileTask succeeds; it is kept across resumes, so after the first
     * load it holds the last profile shown.
     */
    private Profile profile;
    private String password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        binding = FragmentSettingsMyaccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set by MainSettingsFragment; null after a recent sign-in.
        password = getArguments().getString("paramPassword");

        MtsApplication.removeDoubleTapToActivate(binding.llFirstLastName);
        MtsApplication.removeDoubleTapToActivate(binding.llUserName);
        MtsApplication.removeDoubleTapToActivate(binding.llEmail);
        MtsApplication.removeDoubleTapToActivate(binding.llPhoneNumber);
        // The consent identifier comes from the OneTrust SDK, which this build does not have.
        binding.llOneTrust.setVisibility(View.GONE);

        binding.buttonEditAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only while the button is enabled, and setEditEnabled enables it only
                // after showProfile has set profile.
                EditMyAccountActivity.goTo(MyAccountFragment.this, profile, password);
            }
        });
        binding.buttonEditSecurityQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSecurityQuestionActivity.goTo(MyAccountFragment.this, profile, password);
            }
        });
        binding.buttonEditPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not governed by setEditEnabled: the phone screen loads its own copy of the
                // number, so it needs no profile from here.
                startActivity(new Intent(getActivity(), ChangeAuth0PhoneActivity.class));
            }
        });
        binding.buttonEditPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.goTo(getActivity(), EnterUserDetailsFragment.PRIVACY_URL);
            }
        });
        binding.buttonEditTmPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marketing profile is fetched fresh on every tap rather than kept alongside
                // the account profile.
                MtsDataManager.getTailoredMarketingProfile(getActivity(), new SimpleCallback<TailoredMarketingProfile>() {
                    @Override
                    public void success(TailoredMarketingProfile result) {
                        // The callback can arrive after the fragment was detached, when
                        // getActivity is null and no screen can be started from it.
                        if (getActivity() == null) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), UpdateTailoredMarketingActivity.class).putExtra("profile", result));
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "My Account");
        // Reloaded on every resume, so an edit made in another screen shows on return.
        setEditEnabled(false);
        // The two calls are independent, so either may finish first; only the profile result
        // re-enables editing.
        new GetProfileTask(getActivity()).execute();
        new GetAuthenticatorTask(getActivity()).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding marks the view as gone; both task callbacks test it for null before
        // writing to views.
        binding = null;
    }

    /**
     * Only the two buttons that pass profile are toggled; the phone, privacy and marketing buttons
     * stay usable throughout.
     */
    private void setEditEnabled(boolean enabled) {
        binding.buttonEditAccountInfo.setEnabled(enabled);
        binding.buttonEditSecurityQuestion.setEnabled(enabled);
    }

    private void showProfile(Profile profile) {
        this.profile = profile;
        binding.textName.setText(profile.getFirstName() + " " + profile.getLastName());
        binding.textUsername.setText(profile.getUserName());
        binding.textEmailOnlineBill.setText(profile.getEmail());
        setEditEnabled(true);
    }

    private class GetProfileTask extends AsyncApiTask<Profile> {
        private GetProfileTask(Activity activity) {
            super(activity, null);
        }

        @Override
        public Response<Profile> doInBackground() throws Exception {
            return getApiService().profile();
        }

        @Override
        public void onApiSuccess(Profile result) {
            if (binding != null) {
                showProfile(result);
            }
        }
    }

    /**
     * The phone that receives the sign-in codes. Errors stay silent: without a phone the row stays
     * empty, and the profile call already reports a lost session.
     */
    private class GetAuthenticatorTask extends AsyncApiTask<Authenticator> {
        private GetAuthenticatorTask(Activity activity) {
            // Unlike GetProfileTask, which passes null, this task gets an ErrorManager built with
            // true.
            super(activity, new ErrorManager(activity, true));
        }

        @Override
        public Response<Authenticator> doInBackground() throws Exception {
            return getApiService().authenticator();
        }

        @Override
        public void onApiSuccess(Authenticator result) {
            // Needs both a live view and a phone number; otherwise the row keeps whatever text it
            // already had.
            if (binding != null && result.getPhoneNumber() != null) {
                binding.textPhoneNumber.setText(FormatUtils.formatPhoneNumber(result.getPhoneNumber()));
            }
        }
    }
}
