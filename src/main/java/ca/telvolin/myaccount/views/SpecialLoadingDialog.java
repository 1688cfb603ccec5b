/*
 * Shows a loading dialog that cannot be canceled, with the splash drawable as its window
 * background. A flag picks one of two styles. show() builds the dialog, discards any exception
 * from showing it, and returns the dialog either way. Closing it is left to the caller.
 */
package ca.telvolin.myaccount.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.utils.ImageUtils;

public class SpecialLoadingDialog extends Dialog {

    public static SpecialLoadingDialog show(Context context, boolean forSpecialNotification) {
        SpecialLoadingDialog dialog = new SpecialLoadingDialog(context, forSpecialNotification);
        // If show() throws, the exception is dropped and the returned dialog may not be on screen.
        try {
            dialog.show();
        } catch (Exception e) {
        }

        return dialog;
    }

    /**
     * Private, so instances come only from show().
     */
    private SpecialLoadingDialog(Context context, boolean forSpecialNotification) {
        super(context, forSpecialNotification ? R.style.SpecialLoadingDialog : R.style.LoadingDialog);
        getWindow().setBackgroundDrawable(ImageUtils.getSplashDrawable(getContext()));
        // Back presses cannot close it, so the caller must call dismiss().
        setCancelable(false);
        setContentView(R.layout.dialog_special);
        // Pads the content by the system bar insets and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                Insets inst = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(inst.left, inst.top, inst.right, inst.bottom);
                return insets;
            }
        });
    }
}
