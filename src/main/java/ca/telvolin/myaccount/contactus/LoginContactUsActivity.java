package ca.telvolin.myaccount.contactus;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.login.MyAccountTitleActivity;
import ca.telvolin.myaccount.views.TypefaceSpan;

/**
 * Contact Us before sign-in (from the login screen and the no-connection dialog); the contact list
 * comes from the dynamic elements, which need no sign-in.
 */
public class LoginContactUsActivity extends MyAccountTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getString(R.string.title_main_contact);
        Spannable sb = new SpannableString(title + ". heading");
        sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new RelativeSizeSpan((float)0), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(sb);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ContactFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
