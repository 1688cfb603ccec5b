/*
 * Shows the extra content of a marketing message in a rounded-corner alert dialog with an optional
 * heading, an HTML body and a close button. The content travels through the fragment arguments, so
 * onCreateDialog reads it from there both on first show and after recreation.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.MarketingMessageContent;

public class TailoredMarketingDialog extends DialogFragment {

    /**
     * Bundle key under which the serialized content is stored in the arguments.
     */
    private static final String ARG_CONTENT = "content";

    /**
     * Filled from the arguments in onCreateDialog; neither constructor sets it.
     */
    MarketingMessageContent modalContent;

    /**
     * Used when the fragment is recreated; the content comes back from the arguments.
     */
    public TailoredMarketingDialog() {
    }

    /**
     * The content is kept in the arguments, so it is saved across fragment recreation.
     */
    public TailoredMarketingDialog(MarketingMessageContent content) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONTENT, content);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the no-argument constructor was used and no arguments were
        // set later.
        modalContent = (MarketingMessageContent) requireArguments().getSerializable(ARG_CONTENT);
        View rootView = getLayoutInflater().inflate(R.layout.tailored_marketing_dialog, null);
        // A blank or whitespace-only heading hides the header with INVISIBLE, so the header still
        // takes its space in the layout. A non-blank heading is also given a content description
        // ending in the word heading.
        if (modalContent.heading.trim().length() > 0) {
            ((TextView) (rootView.findViewById(R.id.header))).setText(modalContent.heading);
            rootView.findViewById(R.id.header).setContentDescription(modalContent.heading + " heading");
        } else {
            rootView.findViewById(R.id.header).setVisibility(View.INVISIBLE);
        }
        ((TextView) (rootView.findViewById(R.id.content))).setText(Html.fromHtml(modalContent.message));

        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return new AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                .setView(rootView)
                .create();
    }

}
