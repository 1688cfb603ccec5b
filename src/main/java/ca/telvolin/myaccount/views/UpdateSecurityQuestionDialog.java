/*
 * Asks the user once to update their security question. show() records the given profile in a
 * static field and returns null for a null profile. It shows the dialog only if a stored
 * preference says the message was not seen yet, marking it seen first. OK opens the
 * security-question editor with the recorded profile and closes the dialog. Cancel only closes it.
 */
package ca.telvolin.myaccount.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.settings.EditSecurityQuestionActivity;
import ca.telvolin.myaccount.utils.PrefsUtils;

public class UpdateSecurityQuestionDialog extends Dialog {

    /**
     * Static, so it holds whichever profile was last passed to show() and is shared by every
     * instance. Building the dialog directly does not set it.
     */
    private static Profile curProfile;

    public static UpdateSecurityQuestionDialog show(Context context, Profile profile) {
        curProfile = profile;
        if (curProfile == null) {
            return null;
        }

        // The flag is set before showing, so later calls return null even if this dialog is closed
        // without a choice.
        if (!PrefsUtils.isUpdateSecurityQuestionMessageSeen(context)) {
            PrefsUtils.setSeenSecurityQuestionUpdateMessage(context, true);
            UpdateSecurityQuestionDialog dialog = new UpdateSecurityQuestionDialog(context);
            dialog.show();
            return dialog;
        }

        return null;
    }

    public UpdateSecurityQuestionDialog(Context context) {
        super(context);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.7f);
        setCancelable(true);
        this.setTitle(R.string.title_dialog_security_question);

        View view = View.inflate(getContext(), R.layout.dialog_security_question, null);
        setContentView(view);

        ButterKnife.bind(this, view);

        // Marks the message seen here too, so a dialog built directly also counts as seen.
        PrefsUtils.setSeenSecurityQuestionUpdateMessage(context, true);
    }

    @OnClick(R.id.button_ok)
    public void onOkClicked() {
        // Passes the static profile, then dismisses after the editor has been started.
        EditSecurityQuestionActivity.goTo(getContext(), curProfile);
        dismiss();
    }

    @OnClick(R.id.button_cancel)
    public void onCancelClicked() {
        dismiss();
    }
}
