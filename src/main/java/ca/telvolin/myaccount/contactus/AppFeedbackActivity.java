package ca.telvolin.myaccount.contactus;

import android.os.Bundle;
import android.view.MenuItem;

import ca.telvolin.myaccount.databinding.ActivityAppFeedbackBinding;
import ca.telvolin.myaccount.login.MyAccountTitleActivity;

/**
 * Hosts AppFeedbackFragment, the feedback web page; reachable before sign-in through Contact Us.
 */
public class AppFeedbackActivity extends MyAccountTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityAppFeedbackBinding binding = ActivityAppFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.frameFeedback.getId(), new AppFeedbackFragment())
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
