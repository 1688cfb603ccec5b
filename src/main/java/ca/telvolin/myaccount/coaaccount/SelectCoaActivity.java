/*
 * Hosts MainSelectCoaFragment as a required step. It hides the action bar's home and up buttons
 * and ignores back presses, so the screen ends only when the fragment calls onConfirmSelection,
 * which returns RESULT_OK and finishes. From API level VANILLA_ICE_CREAM on, it also pads the
 * content view to clear the system bars and the action bar.
 */
package ca.telvolin.myaccount.coaaccount;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ca.telvolin.myaccount.AuthenticatedActivity;
import ca.telvolin.myaccount.R;

/**
 * Activity for displaying the account selection to the user
 *
 */
public class SelectCoaActivity extends AuthenticatedActivity implements MainSelectCoaFragment.SelectAccountsCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coa);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // The fragment is added only on first creation; a recreated activity keeps its restored
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.select_coa_container, new MainSelectCoaFragment())
                    .commit();
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Below that level, or without an action bar, no padding is applied. A height of 0
                // means the bar is not laid out yet, so the theme's actionBarSize is used instead;
                // e.g. 56dp at density 2.0 gives 112 pixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && getSupportActionBar() != null) {
                    int top = getSupportActionBar().getHeight();

                    if (top == 0) {
                        final TypedValue value = new TypedValue();
                        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                            top = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
                        }
                    }

                    v.setPadding(systemBars.left, systemBars.top + top, systemBars.right, systemBars.bottom);
                }
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public void onConfirmSelection() {
        // Tells the caller that a selection was saved before this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ignore back presses.
    }
}
