/*
 * Hosts the signed-in main screen: a navigation drawer whose fragment picks sections, and a
 * content frame where navigateTo swaps in section fragments and titles the action bar. onCreate
 * sets up the drawer and action bar, fetches accounts to refresh the drawer, loads the profile for
 * the security-question dialog, and schedules background refresh. Deep links, the contact and
 * confirm callbacks, and new intents all reach sections through doNavigateTo, which delegates to
 * the navigation fragment. The drawer toggle created in onCreate is shared by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected.
 */
package ca.telvolin.myaccount.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.BackgroundRefreshReceiver;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.coaaccount.MainSelectCoaFragment;
import ca.telvolin.myaccount.coaaccount.SelectCoaActivity;
import ca.telvolin.myaccount.faq.MainFaqFragment;
import ca.telvolin.myaccount.utils.AsyncApiTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.PrefsUtils;
import ca.telvolin.myaccount.views.TypefaceSpan;
import ca.telvolin.myaccount.views.UpdateSecurityQuestionDialog;

public class MainActivity extends AuthenticatedActivity implements NavigationFragment.NavigationCallbacks, MainFaqFragment.FaqCallbacks, MainSummaryFragment.MainSummaryCallbacks, MainSelectCoaFragment.SelectAccountsCallback {

	@SuppressWarnings("unused")
	private static final String TAG = MainActivity.class.getName();
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private NavigationFragment navigationFragment;

	private long timeOfLastExitAttempt = Long.MIN_VALUE;
	private Toast doubleTapToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before the content view is set, because features must be
		// requested first. The progress spinner then starts hidden.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentViewWithOfflineBanner(R.layout.activity_main);
		setSupportProgressBarIndeterminateVisibility(false);

		// When no account is chosen yet, the selection screen is launched on top. This activity is
		// not finished, so the setup below still runs and it stays beneath that screen.
		if (!PrefsUtils.isAccountSet(this)) {
			final Intent intent = new Intent(this, SelectCoaActivity.class);
			startActivity(intent);
		}

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Both accessibility strings are the same resource. Registering the toggle as a drawer
		// listener keeps the indicator in step with the drawer, and syncState matches it to the
		// drawer's current state.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.hamburger_menu_string, R.string.hamburger_menu_string);
		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.setDrawerIndicatorEnabled(true);
		drawerToggle.syncState();

		// There is no null check here, so the theme must provide a support action bar.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setHomeActionContentDescription(R.string.navigate_up_button_content_description);

		// The fragment is declared in the layout, so it exists here and can be used by the
		// accounts callback and doNavigateTo.
		navigationFragment = (NavigationFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_navigation);

		MtsDataManager.getAccounts(this, new SimpleCallback<ContractAccountList>() {
			@Override
			public void success(final ContractAccountList result) {
				// The result may arrive after the activity has begun finishing. Returning early
				// keeps it from touching a closing screen's navigation fragment.
				if (isFinishing()) {
					return;
				}
				PrefsUtils.setHasMultipleAccounts(getApplicationContext(), result.getContractAccounts());
				navigationFragment.refreshNavigationAdapter();
			}
		});

		loadDataToShowUpdateSecurityQuestionDialog();

		BackgroundRefreshReceiver.setupAlarm(this, true);

		// Apply edge-to-edge behavior, but compensate for the action bar on SDK 35 and above.
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.drawer_layout), (v, insets) -> {
			// The drawer root takes the left, top and right system-bar insets as padding but never
			// the bottom. Returning the insets unconsumed lets the content view's listener still
			// receive them.
			Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, 0);
			return insets;
		});

		ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
			Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());

			// Only on SDK 35 and above, with an action bar present, is the content view padded; on
			// older versions its padding is left as it is.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && getSupportActionBar() != null) {
				int actionBarHeight = getSupportActionBar().getHeight();
				// The bar can report zero height before layout, so the theme's actionBarSize
				// attribute is resolved instead. If resolution fails, the height stays zero.
				if (actionBarHeight == 0) {
					// look up the attribute directly in this case and convert to pixels
					TypedValue tv = new TypedValue();
					if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
						actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
					}
				}

				// Trim 15px off the action bar height.
				actionBarHeight -= 15;

				// For example, a 63px status bar and a 147px action bar give a top padding of 63 +
				// 147 - 15 = 195px, with bottom padding kept at zero.
				v.setPadding(
						systemBarsInsets.left,
						systemBarsInsets.top + actionBarHeight,
						systemBarsInsets.right,
						0
				);
			}
			return insets;
		});
	}

	private void loadDataToShowUpdateSecurityQuestionDialog() {
		new GetProfileTask(this) {

			@Override
			public void onApiSuccess(Profile result) {
				showUpdateSecurityQuestionDialog(result);
			}
		}.execute();
	}

	private void showUpdateSecurityQuestionDialog(Profile userProfile) {
		UpdateSecurityQuestionDialog.show(this, userProfile);
	}

	/**
	 * Being static, the task keeps no hidden reference to the enclosing activity, only the one
	 * passed to its constructor.
	 */
	static private class GetProfileTask extends AsyncApiTask<Profile> {
		public GetProfileTask(Activity activity) {
			super(activity, null);
		}

		@Override
		public Response<Profile> doInBackground() throws Exception {
			return getApiService().profile();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Without a stored token the activity closes instead of handling the link or navigating.
		if (!PrefsUtils.hasToken(this)) {
			finish();
			return;
		}

		// Only VIEW intents with the app's own scheme are treated as links, and the host picks the
		// action. Any other intent, or a link with an unknown host, falls through to the summary
		// section.
		if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getScheme().equals("myaccount.telvolin.ca")) {
			if (intent.getData().getHost().equals("contact+us")) {
				onContactUsClicked();
				return;
			} else if (intent.getData().getHost().equals("navigate")) {
				// The navigate host opens its url query parameter in another app only when the
				// online check passes. Whether or not it opens, the method returns without showing
				// the summary.
				if (ErrorManager.checkOnlineNotifyOtherwise(this)) {
					final String url = intent.getData().getQueryParameter("url");
					if (url != null) {
						// Hand off this URL to android.
						this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}
				return;
			}
		}

		doNavigateTo(NavigationFragment.Item.SUMMARY);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();

		// A link that starts the activity is routed as one that reaches it running, after the
		// navigation fragment has opened the first section.
		if (savedInstanceState == null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			onNewIntent(getIntent());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button to open or close the drawer; other items go to the
		// superclass.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onNavigationItemSelected() {

		drawerLayout.closeDrawers();
	}

	@Override
	public void navigateTo(Fragment fragment) {

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.replace(R.id.content_frame, fragment);
		ft.commit();

		// The title comes from the fragment's Titleable string resource. A fragment without that
		// interface makes this method throw IllegalArgumentException.
		if (!(fragment instanceof Titleable)) throw new IllegalArgumentException(fragment.getClass().getName() + " needs to implement " + Titleable.class.getName());

		final String title = getString(((Titleable) fragment).getTitleRes());

		// The suffix stays in the title text even though it is drawn at zero size. For "Summary"
		// (7 characters) the string is 16 long, and the color and size spans cover indexes 7 to
		// 16.
		final SpannableString s = new SpannableString(title + ". heading");
		s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Title in brand font, suffix in bell-blue.
		s.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		s.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Hide the ". heading" part visually.
		s.setSpan(new RelativeSizeSpan(0), title.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		setTitle(s);
	}

	@Override
	public void onContactUsClicked() {
		doNavigateTo(NavigationFragment.Item.CONTACT);
	}

	@Override
	public void onConfirmSelection() {
		doNavigateTo(NavigationFragment.Item.SUMMARY);
	}

	@Override
	public void doNavigateTo(NavigationFragment.Item item) {
		// Section changes are routed through the navigation fragment rather than replacing
		// fragments here.
		navigationFragment.navigateTo(item);
	}

	@Override
	public void onBackPressed() {

		// When other activities sit below this one in the task, back behaves normally and any
		// pending exit confirmation is reset.
		if (!isTaskRoot()) {
			timeOfLastExitAttempt = Long.MIN_VALUE;
			doubleTapToast = null;
			super.onBackPressed();
			return;
		}

		// A second press within 3500 ms exits. A press at 10000 followed by one at 12000 passes,
		// since 13500 > 12000, while one at 14000 fails and restarts the window. Long.MIN_VALUE
		// plus 3500 stays far below any clock time, so the first press never exits and
		// doubleTapToast is always set before cancel is called.
		if (timeOfLastExitAttempt + 3500 > System.currentTimeMillis()) {
			doubleTapToast.cancel();
			super.onBackPressed();
		} else {
			timeOfLastExitAttempt = System.currentTimeMillis();
			doubleTapToast = Toast.makeText(this, R.string.toast_back_to_exit_confirmation, Toast.LENGTH_LONG);
			doubleTapToast.show();
		}
	}

}
