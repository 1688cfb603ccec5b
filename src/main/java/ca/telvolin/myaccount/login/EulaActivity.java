package ca.telvolin.myaccount.login;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;

/**
 * Shows the EULA (End User License Agreement). A user must explicitly
 * accept this before using the app.
 */
public class EulaActivity extends MyAccountTitleActivity
{
    /**
     * Version of the EULA, stored through
     * {@link PrefsUtils#setEulaAccepted(android.content.Context, int)} once the user accepts it.
     */
    public static final int EULA_VERSION = 2;

    /**
     * Bound by EulaActivity$$ViewBinder during ButterKnife.bind, so it is null until then and
     * after unbinding.
     */
    @BindView(R.id.web_view_eula)
    WebView webViewEula;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The secure flag is set right after super.onCreate and before any content exists, so no
        // frame of the agreement is ever captured without it.
        super.onCreate(savedInstanceState);

        // Make it secure from screenshots, recent apps, etc.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_eula);
        ButterKnife.bind(this);

        // Loaded from the bundled assets, so the agreement text shows without a network
        // connection.
        webViewEula.loadUrl("file:///android_asset/terms/eula.html");

        ActionBar actionbar = getSupportActionBar();
        // Up navigation is turned off along with the back button, so the only way out of this
        // screen is to accept.
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setHomeButtonEnabled(false);
        SpannableString title = new SpannableString(getString(R.string.title_activity_eula));
        // The span covers the whole title, from 0 to its length, so every character gets the bold
        // face.
        title.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(title);

        // On SDK 35+ pad the content below the system bars and the action bar
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(android.R.id.content),
                new OnApplyWindowInsetsListener()
                {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View iView, WindowInsetsCompat insets)
                    {
                        // Get the system bars insets
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                        // Below SDK 35 this listener leaves the padding untouched, and the insets
                        // are still returned unconsumed.
                        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) && getSupportActionBar() != null)
                        {
                            // The bar height is 0 until the bar has been laid out, so the first
                            // insets pass can arrive before it is measured.
                            int mActionBarHeight = getSupportActionBar().getHeight();

                            // Fall back to the theme's action bar size before the bar is laid out
                            if (mActionBarHeight == 0)
                            {
                                TypedValue iTypedValue = new TypedValue();
                                // If the attribute can't be resolved the height stays 0, and the
                                // content is padded only by the system bars.
                                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, iTypedValue, true))
                                {
                                    mActionBarHeight = TypedValue.complexToDimensionPixelSize(
                                            iTypedValue.data, getResources().getDisplayMetrics());
                                }
                            }

                            // Apply the padding
                            iView.setPadding(systemBars.left,
                                    (systemBars.top + mActionBarHeight),
                                    systemBars.right,
                                    systemBars.bottom);
                        }

                        // The insets are returned unconsumed, so child views still receive them.
                        return insets;
                    }
                });
    }

    @OnClick(R.id.button_eula_accept)
    public void onEulaAccept()
    {
        // The version is stored so a later EULA_VERSION bump can ask for acceptance again.
        PrefsUtils.setEulaAccepted(this, EULA_VERSION);
        // RESULT_OK tells the caller the agreement was accepted; leaving by any other route gives
        // the caller no OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The analytics name is fixed text, so renaming the screen's title does not change it.
        AnalyticsUtils.screen(this, "Service Agreement");
    }

    /**
     * Disable back button pressing.
     */
    @Override
    public void onBackPressed()
    {
        // Do nothing
    }
}
