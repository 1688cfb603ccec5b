/*
 * Modal loading dialog over a dimmed screen that the user cannot dismiss; the static show creates,
 * displays and returns it so the caller can dismiss it later.
 */
package ca.telvolin.myaccount.views;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import ca.telvolin.myaccount.R;

public class LoadingDialog extends Dialog
{
    public static LoadingDialog show(Context context)
    {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();

        return dialog;
    }


    public LoadingDialog(Context context)
    {
        super(context, R.style.LoadingDialog);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the window behind at 0.7, on a scale where 0 is no dimming and 1 is fully dark.
        getWindow().setDimAmount(0.7f);
        // The back key cannot close it, so it stays until dismiss is called.
        setCancelable(false);
        setContentView(R.layout.dialog_loading);
    }

}
