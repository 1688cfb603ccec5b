/*
 * Shows a bottom sheet that loads tailored marketing messages into a list and asks the user to
 * accept or decline them. onCreateView inflates the layout, starts an asynchronous fetch of the
 * messages and wires the two buttons. onCreateDialog sizes the sheet when it is shown and moves
 * the button holder as the sheet slides. setupRatio stores the sizing in static fields that
 * onSlide then reads, so the slide math relies on the sheet having been shown first. Either button
 * sends the choice through setMarketingPreference, which dismisses the sheet after success, or
 * after the user acknowledges an error.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.MarketingPreferenceChange;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.TailoredMarketingMessage;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.AsyncApiProgressTask;
import ca.telvolin.myaccount.utils.ErrorManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TailoredMarketingBottomSheet extends BottomSheetDialogFragment {
    /**
     * Pixel heights written by setupRatio and read by onSlide; because they are static, every
     * instance of the sheet shares them.
     */
    private static int buttonHeight;
    private static int expandedHeight;
    private static int collapsedMargin;
    /**
     * Layout params of the button holder, captured in setupRatio and changed on each slide; null
     * until the dialog has been shown.
     */
    private ConstraintLayout.LayoutParams buttonLayoutParams;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tailored_marketing_lightbox, container, false);
        setStyle(STYLE_NO_FRAME, 0);
        RecyclerView rv = rootView.findViewById(R.id.sheet_recyclerview);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached only when the fetch succeeds, so until then the list stays empty
        // while the accept and decline buttons still work.
        MtsDataManager.getTailoredMarketingMessage(getActivity().getApplicationContext(), new SimpleCallback<TailoredMarketingMessage>() {
            @Override
            public void success(TailoredMarketingMessage message) {
                super.success(message);
                TailoredMessagingLightboxAdapter adapter = new TailoredMessagingLightboxAdapter(TailoredMarketingBottomSheet.this.getActivity(), message.marketingInterceptMessage);
                rv.setAdapter(adapter);
            }
        });

        // Accept sends consent as true and decline sends it as false; both end in the same
        // save-and-dismiss flow.
        rootView.findViewById(R.id.accept).setOnClickListener(view -> {
            setMarketingPreference(true);
        });
        rootView.findViewById(R.id.decline).setOnClickListener(view -> {
            setMarketingPreference(false);
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated view sits inside the sheet's container, and clearing that container's tint
        // and colour leaves only the layout's own background visible.
        View parent = (View) view.getParent();
        parent.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        parent.setBackgroundTintList(ColorStateList.valueOf(android.graphics.Color.TRANSPARENT));
        parent.setBackgroundColor(Color.TRANSPARENT);

        AnalyticsUtils.screen(getActivity(), "Tailored Marketing Lightbox");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show event because that is when the sheet container can be found in
        // the dialog; it must run before any slide so that buttonLayoutParams is set.
        dialog.setOnShowListener(dialogInterface -> {
            setupRatio((BottomSheetDialog) dialogInterface);
        });
        ((BottomSheetDialog)dialog).getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if(slideOffset > 0) {
                    // Moves the top margin linearly from collapsedMargin at offset 0 to
                    // expandedHeight minus buttonHeight at offset 1, so the buttons follow the
                    // visible bottom edge. With expandedHeight 1800, buttonHeight 200 and
                    // collapsedMargin 1365, an offset of 0.5 gives 0.5 × 235 + 1365 = 1482.
                    buttonLayoutParams.topMargin = (int) (slideOffset * (expandedHeight - buttonHeight - collapsedMargin) + collapsedMargin);
                } else {
                    // Offsets at or below zero keep the collapsed position.
                    buttonLayoutParams.topMargin = collapsedMargin;
                }
                rootView.findViewById(R.id.buttonHolder).setLayoutParams(buttonLayoutParams);
            }
        });
        return dialog;
    }

    private void setupRatio(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(ca.telvolin.myaccount.R.id.design_bottom_sheet);
        // If the container is not found, no sizing happens and buttonLayoutParams stays unset.
        if (bottomSheet == null) {
            return;
        }
        buttonLayoutParams = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.buttonHolder).getLayoutParams();
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The sheet takes 90% of the window, so a 2000 px window gives 1800 px, which also becomes
        // expandedHeight.
        int windowHeight = getBottomSheetDialogDefaultHeight();
        layoutParams.height = windowHeight;

        int collapsedHeight = expandedHeight = layoutParams.height;
        double ratio = 1.15;
        // The compound division truncates back to int: 1800 / 1.15 ≈ 1565.2 gives a peek height of
        // 1565 px.
        collapsedHeight /= ratio;
        bottomSheet.setLayoutParams(layoutParams);
        // Starting collapsed at that peek, the sheet can be dragged up to its full height but
        // cannot be hidden.
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(collapsedHeight);
        BottomSheetBehavior.from(bottomSheet).setHideable(false);

        //Calculate top margin of button holder based on collapsed and expanded margins
        buttonHeight = rootView.findViewById(R.id.buttonHolder).getHeight();
        // Setting the holder's top to the peek minus its own height puts its bottom on the peek
        // line; with buttonHeight 200 the margin is 1565 − 200 = 1365.
        collapsedMargin = collapsedHeight - buttonHeight;
        buttonLayoutParams.topMargin = collapsedMargin;
        rootView.findViewById(R.id.buttonHolder).setLayoutParams(buttonLayoutParams);

        // Set bottom margin of the list from the button holder height
        ConstraintLayout.LayoutParams recyclerViewLayoutParams = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.sheet_recyclerview).getLayoutParams();
        // The list's bottom margin works out to about the holder height less 60 px, so a 200 px
        // holder gives roughly 140.
        float listBottomMargin = buttonHeight - 60;
        recyclerViewLayoutParams.bottomMargin = (int) ((listBottomMargin / buttonHeight) * buttonHeight);
        rootView.findViewById(R.id.sheet_recyclerview).setLayoutParams(recyclerViewLayoutParams);
    }

    private int getBottomSheetDialogDefaultHeight() {
        // Multiplying before dividing keeps integer precision: 2000 × 90 / 100 = 1800.
        return getWindowHeight() * 90 / 100;
    }
    private int getWindowHeight() {
        // Calculate window height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            rootView = null;
        }
    }

    /**
     * Sends the consent choice, with interceptPage set, through an AsyncApiProgressTask. The
     * request runs in doInBackground, and the result comes back in onApiSuccess or onApiError.
     */
    private void setMarketingPreference(final boolean newPreference) {
        new AsyncApiProgressTask<MarketingPreferenceChange>(getContext(), new ErrorManager(getContext())) {
            @Override
            public CharSequence getDialogMessage() {
                return getContext().getString(R.string.saving_preferences);
            }

            @Override
            public Response<MarketingPreferenceChange> doInBackground() {
                MarketingPreferenceChange info = new MarketingPreferenceChange();
                info.consented = newPreference;
                info.interceptPage = true;
                return getApiService().updateMarketingPreferences(info);
            }

            @Override
            public void onApiSuccess(MarketingPreferenceChange result) {
                TailoredMarketingBottomSheet.this.dismiss();
            }

            @Override
            public void onApiError(ErrorResponse error) {
                // On failure an alert explains that saving failed, and its OK button also
                // dismisses the sheet, so the sheet closes whether or not the save succeeded.
                new AlertDialog.Builder(new ContextThemeWrapper(TailoredMarketingBottomSheet.this.getActivity(), R.style.Theme_AppCompat_Light))
                        .setTitle(R.string.title_dialog_error)
                        .setMessage(R.string.tm_save_error)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TailoredMarketingBottomSheet.this.dismiss();
                            }
                        })
                        .create().show();
            }
        }.execute();
    }
}
