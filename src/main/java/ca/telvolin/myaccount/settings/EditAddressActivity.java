/*
 * Lets the user edit the account's mailing address as a Canadian or international address and
 * submit it. The MailingAddressChange from the launching intent is the shared model: bound
 * watchers copy each field into it through onEditX handlers, and the complete button is enabled
 * only while it is dirty. Choosing an address type swaps the visible field groups, refills them
 * from the model and rebuilds the Validator. Completing validates locally, then has the server
 * validate and apply the change in a background task; leaving with unsaved edits asks for
 * confirmation.
 */
package ca.telvolin.myaccount.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.MailingAddressChange;
import ca.telvolin.myaccount.api.model.MailingAddressValidation;
import ca.telvolin.myaccount.api.model.MailingType;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ButterKnifeUtils;
import ca.telvolin.myaccount.utils.EnumAdapter;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.utils.Province;
import ca.telvolin.myaccount.validation.Validator;
import ca.telvolin.myaccount.views.TypefaceSpan;

import java.util.Arrays;
import java.util.List;

public class EditAddressActivity extends AuthenticatedActivity {
	/**
	 * Key under which goTo stores the serialized change and onCreate reads it back.
	 */
	private final static String EXTRA_MAILING_ADDRESS_CHANGE = "extraMailingAddressChange";

	/**
	 * The change is built from the account before the activity starts, and the password travels as
	 * a second extra; onCreate reads both back by the same keys.
	 */
	public static void goTo(Context context, Account account, String password) {
		final Intent intent = new Intent(context, EditAddressActivity.class)
				.putExtra(EXTRA_MAILING_ADDRESS_CHANGE, new MailingAddressChange(account))
				.putExtra("paramPassword", password);
		context.startActivity(intent);
	}

	/**
	 * Filled by ButterKnife.bind in onCreate; null before that call and again after unbinding.
	 */
	protected EditText editCity;
	protected EditText editLine1;
	protected EditText editLine2;
	protected EditText editPostalCode;
	protected EditText editPostalOrZipCode;
	protected Spinner spinProvince;
	protected EditText editProvinceOrState;
	protected Spinner spinCountry;
	protected EditText editDaytimePhoneNumber;
	protected EditText editEmailAddress;
	protected EditText editCountry;
	protected Button buttonComplete;
	/**
	 * Toggled as groups: the Canadian group shows for Canadian addresses and the international
	 * group for international ones, never both.
	 */
	protected List<View> canadianOnlyFields;
	protected List<View> internationalOnlyFields;

	/**
	 * The model being edited; every field handler writes into it, and onComplete submits it as it
	 * stands.
	 */
	private MailingAddressChange change;
	private String password;
	private ErrorManager errorManager;
	private Validator validator;

	/**
	 * Wrapper layouts around each text field; they carry the click, long-click and accessibility
	 * handling set up in enhanceEditTextAccessibility.
	 */
	LinearLayout llEmail;
	LinearLayout llDayTimePhone;
	LinearLayout llAddress1;
	LinearLayout llAddress2;
	LinearLayout llCityCommunity;
	LinearLayout llPostalCode;
	LinearLayout llPostalZipCode;
	LinearLayout llProvinceState;
	LinearLayout llCountry;

	/**
	 * Latest text of each field, written by the XChanged handlers after every edit and read when
	 * building accessibility descriptions; empty until that field's text first changes.
	 */
	private String llEmailText = "";
	private String llDayTimePhoneText = "";
	private String llAddress1Text = "";
	private String llAddress2Text = "";
	private String llCityCommunityText = "";
	private String llPostalCodeText = "";
	private String llPostalZipCodeText = "";
	private String llProvinceStateText = "";
	private String llCountryText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind below, which looks the views up in it.
		setContentView(R.layout.activity_edit_address);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setHomeActionContentDescription("Back to Settings");

		String str = getString(R.string.title_edit_address);
		// The suffix is given zero relative size further down, so only the title is drawn while
		// the text set as the title still includes the suffix.
		SpannableString ss = new SpannableString(str + ". heading");
		ss.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Span ends are exclusive; the first span covers the whole string, while this one and the
		// next cover only the suffix starting at str.length().
		ss.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), str.length(), ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new RelativeSizeSpan(0.0f), str.length(), ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setTitle(ss);

		// Read before binding because createUi, called below, fills the fields from change.
		change = (MailingAddressChange) getIntent().getSerializableExtra(EXTRA_MAILING_ADDRESS_CHANGE);
		password = getIntent().getStringExtra("paramPassword");

		// Must precede the setup calls below, which use the bound fields; binding also attaches
		// the watchers, so the setText calls inside createUi already run the edit handlers. The
		// returned Unbinder is not kept.
		ButterKnife.bind(this);

		// Set up the error messages to display
		setupErrorManager();

		// Set up any spinners; this also binds the validation for the current type.
		createUi();

		// Runs after binding because it installs handlers on the bound wrapper layouts.
		enhanceEditAccountFields();

		// On API level 35 and above the content root is padded by the system bar insets, with the
		// action bar height added to the top; on older levels the padding is left untouched. The
		// insets are returned unconsumed either way.
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
			Insets mainsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			if (Build.VERSION.SDK_INT >= 35) {
				if (getSupportActionBar() != null) { 
					int actionBarHeight = getSupportActionBar().getHeight();
			
					// The bar reports height 0 before it has been laid out, so the theme's
					// actionBarSize attribute is resolved and converted to pixels instead; if that
					// lookup fails the top gets only the system bar inset.
					if (actionBarHeight == 0) {
						TypedValue tv = new TypedValue();
						if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
							actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
						}
					}
						v.setPadding(mainsets.left, mainsets.top + actionBarHeight, mainsets.right, mainsets.bottom);
				}
			}
			return insets;
		});
	}

	/*
	 * Sets up the province and country spinners and shows the fields for the current address type.
	 */
	private void createUi() {
		// Set up the provinces spinner.
		EnumAdapter<Province> provinceAdapter = new EnumAdapter<>(this, Province.class);
		// updateUiAfterMailingTypeChange later selects a province by its ordinal, so the adapter's
		// positions are taken to follow the enum's declaration order.
		spinProvince.setAdapter(provinceAdapter);

		// Set up the countries spinner
		EnumAdapter<MailingType> countryAdapter = new EnumAdapter<>(this, MailingType.class);
		spinCountry.setAdapter(countryAdapter);
		// Selecting the current type makes the spinner call onCountryChanged, which does nothing
		// because the type already matches.
		spinCountry.setSelection(countryAdapter.getPosition(change.getAddressType()));

		// Update the fields based on the country (Canadian vs other).
		updateUiAfterMailingTypeChange(change.getAddressType());
	}



	/**
	 * Each wrapper is paired with its field and hint, covering Canadian-only and
	 * international-only fields alike whatever is currently visible.
	 */
	private void enhanceEditAccountFields() {
		enhanceEditTextAccessibility(llEmail, editEmailAddress, R.string.hint_email_address);
		enhanceEditTextAccessibility(llDayTimePhone, editDaytimePhoneNumber, R.string.hint_daytime_phone_number);
		enhanceEditTextAccessibility(llAddress1, editLine1, R.string.hint_line_1);
		enhanceEditTextAccessibility(llAddress2, editLine2, R.string.hint_line_2);
		enhanceEditTextAccessibility(llCityCommunity, editCity, R.string.hint_city);
		enhanceEditTextAccessibility(llPostalCode, editPostalCode, R.string.hint_postal_code);
		enhanceEditTextAccessibility(llPostalZipCode, editPostalOrZipCode, R.string.hint_postal_or_zip_code);
		enhanceEditTextAccessibility(llProvinceState, editProvinceOrState, R.string.hint_province_or_state);
		enhanceEditTextAccessibility(llCountry, editCountry, R.string.hint_country);
	}

	/**
	 * Makes the wrapper layout stand in for its EditText: taps and long presses on the wrapper are
	 * forwarded to the field, and the wrapper's description tracks the field's text.
	 */
	public void enhanceEditTextAccessibility(final View v, final EditText text, final int stringRez) {
		// Initial description built from the hint; the delegate below replaces it when an
		// accessibility event is populated.
		v.setContentDescription(getString(stringRez) + " \n\n Double tab to edit text \n Double tab and hold to long press");
		// Tapping the wrapper shows the keyboard and moves focus to the field inside.
		v.setOnClickListener(view -> {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			MtsApplication.showKeyboard(imm);
			text.requestFocus();
		});

		// The long press is posted to the EditText's queue rather than run directly; the listener
		// returns post's result, true when the runnable was queued, which marks the long click as
		// handled.
		v.setOnLongClickListener(view -> {
			return text.post(() -> {
				text.performLongClick();
			});
		});

		ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
			@Override
			public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
				super.onInitializeAccessibilityNodeInfo(view, info);

				// With both actions removed and the node marked not clickable or long-clickable,
				// accessibility services see no click or long-click action on the wrapper.
				info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
				info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK);
				info.setClickable(false);
				info.setLongClickable(false);
			}

			// Runs each time an event is populated for the wrapper, so the description uses the
			// cached text current at that moment; after typing a city, for example, the city
			// wrapper's description is built from that city text.
			@Override
			public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
				// Matched by identity against the bound wrappers; any wrapper not listed,
				// llCountry included, falls through to the country text.
				if (v == llEmail) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llEmailText));
				}
				else if (v == llDayTimePhone) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llDayTimePhoneText));
				}
				else if (v == llAddress1) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llAddress1Text));
				}
				else if (v == llAddress2) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llAddress2Text));
				}
				else if (v == llCityCommunity) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llCityCommunityText));
				}
				else if (v == llPostalCode) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llPostalCodeText));
				}
				else if (v == llPostalZipCode) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llPostalZipCodeText));
				}
				else if (v == llProvinceState) {
					v.setContentDescription(getString(R.string.edit_text_content_description, llProvinceStateText));
				}
				else {
					v.setContentDescription(getString(R.string.edit_text_content_description, llCountryText));
				}

				return super.dispatchPopulateAccessibilityEvent(view, event);
			}
		});

	}

	/**
	 * Handlers named XChanged run from afterTextChanged and only cache text for the accessibility
	 * descriptions; they never touch the change.
	 */
	public void onCityChanged(CharSequence s) {
		llCityCommunityText = s.toString();
	}

	public void onAddress1Changed(CharSequence s) {
		llAddress1Text = s.toString();
	}

	public void onAddress2Changed(CharSequence s) {
		llAddress2Text = s.toString();
	}

	public void onCountryChanged(CharSequence s) {
		llCountryText = s.toString();
	}

	public void onProvinceOrStateChanged(CharSequence s) {
		llProvinceStateText = s.toString();
	}

	public void onPostalCodeChanged(CharSequence s) {
		llPostalCodeText = s.toString();
	}

	public void onPostalOrZipCodeChanged(CharSequence s) {
		llPostalZipCodeText = s.toString();
	}

	public void onDaytimePhoneNumberChanged(CharSequence s) {
		llDayTimePhoneText = s.toString();
	}

	public void onEmailChanged(CharSequence s) {
		llEmailText = s.toString();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The action bar's up button goes through onBackPressed, so it gets the same
		// unsaved-changes check.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// Other items are reported as unhandled.
		return false;
	}

	/*
	 * Sets up the field error manager. Since each address type has different fields but both have edit_line_1, etc., we
	 * use dots in the field and then specify more than one prefix.
	 */
	private void setupErrorManager() {
		errorManager = new ErrorManager(this);
		// Server errors may name fields under either address prefix, so both map to the same
		// views, except the postal code: each type has its own postal code field. The unprefixed
		// phone and email keys are put twice with the same view, which does no harm.
		List<String> fieldNames = Arrays.asList("internationalMailingAddress", "mailingAddress");
		for (String fieldName : fieldNames) {
			// Province and country errors are shown as toasts rather than attached to a field.
			errorManager
					.put(fieldName + ".city", editCity)
					.put(fieldName + ".line1", editLine1)
					.put(fieldName + ".line2", editLine2)
					.put(fieldName + ".postalCode", "mailingAddress".equals(fieldName) ? editPostalCode : editPostalOrZipCode)
					.put("daytimePhoneNumber", editDaytimePhoneNumber)
					.put("emailAddress", editEmailAddress)
					.put(fieldName + ".province", new ErrorManager.ToastErrorHandler(this))
					.put(fieldName + ".country", new ErrorManager.ToastErrorHandler(this));
		}
	}

	/*
	 * Builds the validation rules for the fields of the given address type and turns on interactive validation.
	 */
	private void bindValidator(MailingType mailingType) {
		// Only CANADIAN and INTERNATIONAL build rules. The Canadian postal code is both required
		// and matched against POSTAL_CODE_FORMAT with one message, while the international rules
		// check email and phone format but only the presence of the rest. fireOnInteractionDone
		// then turns on interactive validation for the rules just built.
		switch (mailingType) {
			case CANADIAN:
				validator = new Validator(this)
						.required(editLine1, R.string.edit_line_1_error)
						.required(editCity, R.string.edit_city_error)
						.required(editPostalCode, R.string.edit_postal_code_error)
						.pattern(editPostalCode, R.string.edit_postal_code_error, FormatUtils.POSTAL_CODE_FORMAT);
				break;
			case INTERNATIONAL:
				validator = new Validator(this)
						.required(editEmailAddress, R.string.error_email_address_required)
						.pattern(editEmailAddress, R.string.edit_email_address_error, FormatUtils.EMAIL_ADDRESS_FORMAT)
						.required(editDaytimePhoneNumber, R.string.edit_daytime_phone_number_error)
						.pattern(editDaytimePhoneNumber, R.string.edit_daytime_phone_number_error, FormatUtils.INTERNATIONAL_PHONE_NUMBER_FORMAT)
						.required(editLine1, R.string.edit_line_1_error)
						.required(editCity, R.string.edit_city_error)
						.required(editPostalOrZipCode, R.string.edit_postal_code_error)
						.required(editProvinceOrState, R.string.edit_province_or_state_error)
						.required(editCountry, R.string.edit_country_error);
				break;
		}

		// Add the interactivity
		validator.fireOnInteractionDone();
	}

	/**
	 * The selected item is a MailingType. Comparing it with the stored type stops the programmatic
	 * selection in createUi, or picking the same type again, from refilling the fields.
	 */
	public void onCountryChanged() {
		final MailingType newAddressType = (MailingType) spinCountry.getSelectedItem();
		if (newAddressType != change.getAddressType()) {
			change.setAddressType(newAddressType);
			updateUiAfterMailingTypeChange(newAddressType);
		}
	}

	/**
	 * Handlers named onEditX run on every text change, including setText calls from this class;
	 * each copies its field into the change, with empty text stored as null, then refreshes the
	 * button.
	 */
	public void onEditLine1() {
		change.getEditMailingAddress().setLine1(nullifyText(editLine1));
		updateSaveButtonEnabled();
	}

	public void onEditLine2() {
		change.getEditMailingAddress().setLine2(nullifyText(editLine2));
		updateSaveButtonEnabled();
	}

	public void onEditCity() {
		change.getEditMailingAddress().setCity(nullifyText(editCity));
		updateSaveButtonEnabled();
	}

	/**
	 * Both postal fields write the same postalCode property; only the one for the current type is
	 * visible.
	 */
	public void onEditPostalCode() {
		change.getEditMailingAddress().setPostalCode(nullifyText(editPostalCode));
		updateSaveButtonEnabled();
	}

	public void onEditPostalOrZipCode() {
		change.getEditMailingAddress().setPostalCode(nullifyText(editPostalOrZipCode));
		updateSaveButtonEnabled();
	}

	/**
	 * Email and phone are stored on the change itself, not on its edit mailing address.
	 */
	public void onEditEmailAddress() {
		change.setEmailAddress(nullifyText(editEmailAddress));
		updateSaveButtonEnabled();
	}

	public void onEditDaytimePhoneNumber() {
		change.setDaytimePhoneNumber(nullifyText(editDaytimePhoneNumber));
		updateSaveButtonEnabled();
	}

	public void onEditCountry() {
		change.getEditMailingAddress().setCountry(nullifyText(editCountry));
		updateSaveButtonEnabled();
	}

	/**
	 * Stores the enum constant's name; a Canadian address takes its province from this spinner and
	 * an international one from the text field, both into the same property.
	 */
	public void onProvinceChange() {
		change.getEditMailingAddress().setProvince(((Province) spinProvince.getSelectedItem()).name());
		updateSaveButtonEnabled();
	}

	public void onEditProvinceOrState() {
		change.getEditMailingAddress().setProvince(nullifyText(editProvinceOrState));
		updateSaveButtonEnabled();
	}

	/**
	 * When we have {@link String#isEmpty() empty} strings, we'll send {@code null} to the API.
	 *
	 * @param textView the text view that's being modified
	 * @return {@code null} if the text is empty or as it's typed
	 */
	private static String nullifyText(EditText textView) {
		// Only the exact empty string becomes null; whitespace such as " " is kept as typed.
		final String string = textView.getText().toString();
		return "".equals(string) ? null : string;
	}

	private static int visibilityFlag(boolean visible) {
		// GONE rather than INVISIBLE, so hidden fields take no layout space.
		return (visible ? View.VISIBLE : View.GONE);
	}

	/*
	 * Updates the display to match the selected address type. This method is called from createUi() and onCountryChanged().
	 */
	private void updateUiAfterMailingTypeChange(MailingType type) {
		// Any type other than INTERNATIONAL is treated as Canadian here.
		final boolean international = (type == MailingType.INTERNATIONAL);

		// Update the validator
		if (validator != null) {
			// Null only on the first call from createUi. Interactive validation is switched off
			// before the fields are refilled, and bindValidator at the end turns it on again with
			// the new type's rules.
			validator.removeInteractivity();
		}

		// Update the text fields.
		editLine1.setText(change.getEditMailingAddress().getLine1());
		// Each setText in this method runs the field's watcher, so the change is rewritten with
		// the same values, empty ones as null, and the cached accessibility text follows.
		editLine2.setText(change.getEditMailingAddress().getLine2());
		editCity.setText(change.getEditMailingAddress().getCity());
		ButterKnife.apply(internationalOnlyFields, ButterKnifeUtils.VISIBILITY, visibilityFlag(international));
		ButterKnife.apply(canadianOnlyFields, ButterKnifeUtils.VISIBILITY, visibilityFlag(!international));

		if (international) {
			// Clearing the field runs onEditCountry, which sets the address country to null; the
			// international rules then require a country to be typed.
			editCountry.setText("");
			editProvinceOrState.setText(change.getEditMailingAddress().getInternationalProvince());
			editEmailAddress.setText(change.getEmailAddress());
			editDaytimePhoneNumber.setText(change.getDaytimePhoneNumber());
			editPostalOrZipCode.setText(change.getEditMailingAddress().getPostalCode());
		} else {
			// A stored province that fromAbbreviation cannot match falls back to MB, and its
			// ordinal is used as the spinner position. When that changes the selection,
			// onProvinceChange stores the province's name.
			Province province = Province.fromAbbreviation(change.getEditMailingAddress().getProvince(), Province.MB);
			spinProvince.setSelection(province.ordinal());
			editPostalCode.setText(change.getEditMailingAddress().getPostalCode());
		}

		(international ? editEmailAddress : editLine1).requestFocus();
		// Focus has just moved to the first field of the shown group; the rules are built last,
		// after every field holds its new value.
		bindValidator(type);
	}

	private void updateSaveButtonEnabled() {
		// Follows the model, not the validator: the button is enabled exactly while the change is
		// dirty, even if some field is invalid.
		buttonComplete.setEnabled(change.isDirty());
	}

	public void onComplete() {
		// Failed local validation stops here and nothing is sent.
		if (!validator.validateAll()) {
			return;
		}

		new AsyncApiProgressTask<MailingAddressChange>(this, errorManager) {
			@Override
			public CharSequence getDialogMessage() {
				return getContext().getString(R.string.message_dialog_updating_address);
			}

			@Override
			public Response<MailingAddressChange> doInBackground() throws Exception {
				// The activity's change is sent as it stands; the server validates it before any
				// update.
				final MailingAddressChange prepared = EditAddressActivity.this.change;
				final Response<MailingAddressValidation> response = getApiService().validateMailingAddressChange(prepared);
				// A validation error becomes this task's error response and the update is skipped;
				// otherwise the update sends the validated change returned by the server, not the
				// local one.
				return response.isError()
						? Response.<MailingAddressChange>error(response.getError())
						: getApiService().updateMailingAddress(response.getContent().getValidatedChange());
			}

			@Override
			public void onApiSuccess(MailingAddressChange response) {
				// Cached account data is flushed after every successful update, before the screen
				// closes.
				MtsDataManager.flushAccounts(getContext());
				// Decided by the type in the server's response: international updates show a
				// confirmation and close only when it is dismissed, while the others close at
				// once.
				if (response.getAddressType() == MailingType.INTERNATIONAL) {
					new AlertDialog.Builder(EditAddressActivity.this)
							.setTitle(R.string.title_edit_address)
							.setMessage(EditAddressActivity.this.getString(R.string.message_dialog_intl_address_change_success))
							.setPositiveButton(android.R.string.ok, null)
							.show()
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									EditAddressActivity.this.finish();
								}
							});
				} else {
					EditAddressActivity.this.finish();
				}
			}
		}.execute();
	}

	@Override
	public void onBackPressed() {
		// With no edits the screen closes normally. Otherwise a dialog asks first: OK calls the
		// superclass directly so this check is not repeated, and Cancel only closes the dialog.
		if (!change.isDirty()) {
			super.onBackPressed();
		} else {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.message_dialog_confirm_leave_no_save))
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							EditAddressActivity.super.onBackPressed();
						}
					})
					.show();
		}
	}
}
