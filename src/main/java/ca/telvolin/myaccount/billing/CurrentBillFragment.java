/*
 * Shows the default account's current bill. On resume it fetches the account and subscribes to
 * account-change events. Each result either fills in the amount, label text and colour, payment
 * text and accessibility description, or hides the bill layout behind a missing-bill banner. Views
 * are bound in onViewCreated, which runs before onResume, so a fetch starts only after binding.
 * The event subscription lasts from onResume to onPause, so a change that arrives while paused
 * triggers no reload.
 */
package ca.telvolin.myaccount.billing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.utils.FormatUtils;

import de.greenrobot.event.EventBus;

public class CurrentBillFragment extends Fragment {


  @BindView(R.id.layout_bill_current)
  View layoutBillCurrent;
  @BindView(R.id.text_payments_type)
  TextView textPaymentsType;
  @BindView(R.id.text_amount_due_dollars)
  TextView textAmountDueDollars;
  @BindView(R.id.text_amount_due_cents)
  TextView textAmountDueCents;
  @BindView(R.id.label_amount_due)
  TextView labelAmountDue;
  @BindView(R.id.text_missing_bill_banner)
  TextView textMissingBillBanner;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_bill_current, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override
  public void onResume() {
    super.onResume();
    reloadData();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus calls this on the main thread while the fragment is registered, and it refetches so
   * the display follows the new default account.
   */
  public void onEventMainThread(DefaultAccountsChangedEvent event) {
    reloadData();
  }

  public void reloadData() {
    MtsDataManager.getDefaultAccount(getActivity(), new SimpleCallback<Account>() {
      @Override
      public void success(Account account) {
        // The callback can arrive after the fragment has detached. A null activity then skips the
        // UI work, whose getResources calls need an attached fragment.
        if (getActivity() != null) {
          reloadUi(account);
        }
      }
    });
  }

  private void reloadUi(Account account) {
    if (account.isBillAvailable()) {
      populateBillInfo(account);
    } else {
      hideBillInfo();
    }
  }

  @SuppressWarnings("deprecation")
  private void populateBillInfo(Account account) {

    layoutBillCurrent.setVisibility(View.VISIBLE);
    textPaymentsType.setVisibility(View.VISIBLE);

    labelAmountDue.setText(R.string.label_balance_due);
    labelAmountDue.setTextColor(getResources().getColor(R.color.text_black));

    String amountDue = FormatUtils.number(account.getDueAmount());
    String pmtType = account.getDueByMessage() == null ? "" : account.getDueByMessage();
    textPaymentsType.setText(pmtType);

    // A minus sign in the formatted amount marks a credit. The sign is dropped and the label turns
    // green and reads as credit, so "-12.50" is shown as 12.50.
    if (amountDue.contains("-")) {
      amountDue = amountDue.replace("-", "");
      labelAmountDue.setTextColor(getResources().getColor(R.color.bell_green));
      labelAmountDue.setText(R.string.label_credit);
    }
    else {
      // Either overdue text, matched case-insensitively, turns the label red. Otherwise only an
      // amountDue type resets the label's text and colour.
      if (pmtType.toString().equalsIgnoreCase("overdue") || pmtType.toString().equalsIgnoreCase("due immediately")) {
        labelAmountDue.setTextColor(getResources().getColor(R.color.error_red));
      }

      else {
        if ("amountDue".equals(account.getDueAmountType())) {
          labelAmountDue.setText(R.string.label_amount_due);
          labelAmountDue.setTextColor(getResources().getColor(R.color.text_black));
        }
      }
    }

    // format cost

    try {
      // The amount is split at the first dot, so "45.67" gives dollars "45" and cents ".67". With
      // no dot, indexOf returns -1, substring throws, and the catch blanks both fields.
      textAmountDueDollars.setText(amountDue.substring(0, amountDue.indexOf('.')));
      textAmountDueCents.setText(amountDue.substring(amountDue.indexOf('.')));
    } catch (Exception e) {
      textAmountDueDollars.setText("");
      textAmountDueCents.setText("");
    }
    // A message longer than this 27-character text moves the payment text below the dollars and
    // aligns it left.
    if (pmtType.length() > new String("Credit Balance - Do Not Pay").length()) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textPaymentsType
          .getLayoutParams();
      layoutParams.addRule(RelativeLayout.BELOW, R.id.text_amount_due_dollars);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      textPaymentsType.setGravity(Gravity.LEFT);
    }

    // This runs after the credit and due branches, so a missing invoice overrides whatever label
    // text they chose.
    if (account.getCurrentInvoice() == null) {
      labelAmountDue.setText(getString(R.string.text_no_invoice));
    }

    // This replaces the due-by message set earlier, though that message has already decided the
    // layout above.
    textPaymentsType.setText(
        account.hasPreAuth() ? R.string.label_billing_preauth : R.string.label_billing_one_time);

    textMissingBillBanner.setVisibility(View.GONE);
    // The description is built from the final label, the unsigned amount and the final payment
    // text, for screen readers.
    String desc = labelAmountDue.getText() + amountDue + "Dollars. " + textPaymentsType.getText();
    layoutBillCurrent.setContentDescription(desc);
  }

  private void hideBillInfo() {
    layoutBillCurrent.setVisibility(View.GONE);
    textMissingBillBanner.setVisibility(View.VISIBLE);
  }

}
