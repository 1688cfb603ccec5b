/*
 * Hosts the online-billing sign-up flow. On first creation it places the sign-up fragment in the
 * area below the offline banner. When that fragment reports success through
 * OnlineBillingSignUpCallbacks, it swaps in a success fragment whose button closes the activity.
 * The window is marked secure, the action bar gets a styled title and an up arrow that acts as
 * back, and an insets listener pads the content root on newer platform levels so it clears the
 * system bars and the action bar.
 */
package ca.telvolin.myaccount.billing;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class OnlineBillingSignUpActivity extends AuthenticatedActivity implements OnlineBillingSignUpFragment.OnlineBillingSignUpCallbacks
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays
        // while billing details are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        addOfflineBanner();

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);

        SpannableString s = new SpannableString(getString(R.string.title_activity_signup_online_billing));
        s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(s);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so adding another here would stack a duplicate.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_below_banner, new OnlineBillingSignUpFragment()).commit();
        }

        // Apply window insets for edge-to-edge display
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            
            // Below API 35 the listener leaves the padding untouched and only passes the insets
            // through.
            if (Build.VERSION.SDK_INT >= 35 && getSupportActionBar() != null)
            {
                int actionBarHeight = getSupportActionBar().getHeight();
                // Before the first layout the action bar can report a height of 0, so the theme's
                // actionBarSize is used instead, converted to pixels; for example, 56dp at density
                // 3.0 gives 168 px.
                if (actionBarHeight == 0)
                {
                    TypedValue typedValue = new TypedValue();
                    if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
                    {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
                    }
                }

                // Top padding adds the action bar height to the status bar inset; for example, a
                // 63 px inset plus a 168 px bar gives 231 px.
                v.setPadding(systemBars.left, systemBars.top + actionBarHeight, systemBars.right, systemBars.bottom);
            }
            return insets;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The up arrow behaves exactly like back, so it returns to the previous screen rather
            // than to a declared parent.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSignUpSuccessful()
    {
        // Called from the sign-up task after the API reports success. Accounts are flushed and the
        // keyboard hidden before the success screen replaces the form.
        MtsDataManager.flushAccounts(this);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // commitAllowingStateLoss lets the swap go through even if the callback arrives after
        // state was saved, at the risk of the swap being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_below_banner, new OnlineBillingSuccessFragment())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    /**
     * Static so the framework can recreate it through its no-argument constructor.
     */
    public static class OnlineBillingSuccessFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return inflater.inflate(R.layout.fragment_signup_online_billing_succes, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState)
        {
            super.onViewCreated(view, savedInstanceState);

            // Wires button_continue to onOkClicked; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onResume()
        {
            super.onResume();
            AnalyticsUtils.screen(getActivity(), "Online Bill Sign Up - Successful");
        }

        public void onOkClicked()
        {
           // Finishing the host ends the whole flow and returns to whatever started the activity.
           getActivity().finish();
        }
    }
}
