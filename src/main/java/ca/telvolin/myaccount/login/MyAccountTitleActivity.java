/*
 * Sets up the action bar with up navigation and its content description, and shows the app name as
 * a bold title. The ". heading" suffix is colored and scaled to size 0, so it takes no visible
 * space. The content area gets a white background.
 */
package ca.telvolin.myaccount.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.TypefaceSpan;

public class MyAccountTitleActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This expects the theme to provide an action bar, because getSupportActionBar returns
		// null without one.
		ActionBar action = getSupportActionBar();
		action.setDisplayHomeAsUpEnabled(true);
		action.setHomeButtonEnabled(true);
		action.setHomeActionContentDescription(R.string.navigate_up_button_content_description);

		String title = getString(R.string.app_name);
		Spannable sb = new SpannableString(title + ". heading");
		sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new TypefaceSpan(this, "bell-slim-bold.otf"), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(getColor(R.color.bell_blue)), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.setSpan(new RelativeSizeSpan((float)0), title.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setTitle(sb);

		findViewById(android.R.id.content)
			.setBackgroundColor(getColor(android.R.color.white));
	}
}
