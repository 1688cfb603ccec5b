/*
 * Lets a user change their password. onCreate binds three fields, links them to error keys in an
 * ErrorManager and registers rules with a Validator. onContinueClicked runs every rule, builds a
 * PasswordReset from the fields and starts ResetPasswordTask, which calls the API behind a
 * progress dialog. On success a dialog appears, and dismissing it posts a LogoutEvent and
 * finishes. Leaving by back or up does the same.
 */
package ca.telvolin.myaccount.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.PasswordReset;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.events.LogoutEvent;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.validation.Validator;

import de.greenrobot.event.EventBus;

public class ResetPasswordActivity extends AppCompatActivity {
	EditText editOldPassword;
	EditText editPassword;
	EditText editPasswordConfirm;

	private ErrorManager errorManager;
	private Validator validator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the password entry out of screenshots and non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_reset_password);

		ButterKnife.bind(this);

		errorManager = new ErrorManager(this)
			.put("newPassword", editPassword)
			.put("confirmPassword", editPasswordConfirm)
			.put("oldPassword", editOldPassword)
			.setDefaultFieldErrorHandler(new ErrorManager.DialogErrorHandler(this));

		validator = new Validator(this)
			.required(editOldPassword, R.string.error_password_required)
			.pattern(editOldPassword, R.string.register_error_invalid_password, FormatUtils.PASSWORD_PATTERN)
			.confirms(editPasswordConfirm, editPassword, R.string.register_error_password_mismatch)
			.required(editPassword, R.string.error_password_required)
			.pattern(editPassword, R.string.register_error_invalid_password, FormatUtils.PASSWORD_PATTERN)
			.checkPassword(editPassword, R.string.register_error_password_must_contain)
			.fireOnInteractionDone();
	}

	@Override
	protected void onResume() {
		super.onResume();

		AnalyticsUtils.screen(this, "Change Password");
	}

	public void onContinueClicked() {
		// Nothing is sent unless every rule passes.
		if (!validator.validateAll())
			return;

		PasswordReset model = getModel();
		// Each valid tap creates a new task. It gets the activity for its progress dialog and the
		// error manager for failed responses.
		new ResetPasswordTask(this, errorManager, model).execute();
	}

	private PasswordReset getModel() {
		PasswordReset reset = new PasswordReset();
		reset.setOldPassword(editOldPassword.getText().toString());
		reset.setNewPassword(editPassword.getText().toString());
		reset.setConfirmPassword(editPassword.getText().toString());
		return reset;
	}

	private void onPasswordResetSuccessful() {
		Dialog d = new AlertDialog.Builder(this)
			.setMessage(getString(R.string.message_dialog_reset_password_success))
			.setPositiveButton(android.R.string.ok, null)
			.create();

		// Logout and finish run in the dismiss listener, so they happen whether OK is tapped or
		// the dialog is cancelled.
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				EventBus.getDefault().post(new LogoutEvent());
				finish();
			}
		});

		d.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up is routed through onBackPressed so that it logs out as well.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		EventBus.getDefault().post(new LogoutEvent());
		finish();
	}

	private class ResetPasswordTask extends AsyncApiProgressTask<Void> {
		private PasswordReset reset;

		private ResetPasswordTask(Activity contextActivity, ErrorManager errorManager, PasswordReset reset) {
			super(contextActivity, errorManager);

			this.reset = reset;
		}

		@Override
		public CharSequence getDialogMessage() {
			return "Resetting Password...";
		}

		@Override
		public Response<Void> doInBackground() throws Exception {
			return getApiService().resetPassword(reset);
		}

		@Override
		public void onApiSuccess(Void none) {
			onPasswordResetSuccessful();
		}
	}
}
