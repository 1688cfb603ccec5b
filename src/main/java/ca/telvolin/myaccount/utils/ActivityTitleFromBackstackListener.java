/*
 * Keeps the activity's action bar title in step with the fragment back stack. The title is the
 * name of the top back stack entry or, when the stack is empty or that name is empty, the default
 * string resource. It is wrapped in a span that applies a font asset across the whole title.
 */
package ca.telvolin.myaccount.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ca.telvolin.myaccount.views.TypefaceSpan;

public class ActivityTitleFromBackstackListener implements FragmentManager.OnBackStackChangedListener {

    private final AppCompatActivity activity;
    private final int defaultTextResource;

    public ActivityTitleFromBackstackListener(AppCompatActivity activity, int defaultTextResource) {
        this.activity = activity;
        this.defaultTextResource = defaultTextResource;
    }

    @Override
    public void onBackStackChanged() {
        final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        String title = null;
        if(supportFragmentManager.getBackStackEntryCount() >= 1) {
            // The top entry sits at index count minus one. With an empty stack, title stays null.
            title = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1).getName();
        }
        // isEmpty is true for both null and "", so both fall back to the default text.
        if(TextUtils.isEmpty(title)) {
            title = activity.getString(defaultTextResource);
        }
        final SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new TypefaceSpan(activity, "bell-slim-bold.otf"), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.getSupportActionBar().setTitle(spannableString);
    }
}
