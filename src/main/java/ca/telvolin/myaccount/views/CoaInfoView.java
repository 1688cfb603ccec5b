/*
 * Shows the default account as a styled text line with an icon and keeps it current. Attaching to
 * a window registers the view on the default EventBus and loads the account through asyncReload;
 * each DefaultAccountsChangedEvent repeats the load, and detaching unregisters. A successful load
 * sets the text from textForData and a spoken content description. asyncReload, textForData,
 * getIconDrawableRes and getPlaceholderTextRes are public hooks that init and reloadData call, so
 * a subclass can change the source, text, icon or placeholder.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.Callback;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.events.DefaultAccountsChangedEvent;
import ca.telvolin.myaccount.utils.FormatUtils;

import de.greenrobot.event.EventBus;

public class CoaInfoView extends MtsTextView
{
    public CoaInfoView(Context context)
    {
        super(context);
        if(!isInEditMode()) {
            init();
        }
    }


    public CoaInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(!isInEditMode()) {
            init();
        }
    }


    public CoaInfoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            init();
        }
    }


    private void init()
    {
        setText(getPlaceholderTextRes());
        setTextAppearance(getContext(), android.R.style.TextAppearance_Medium);
        setTextColor(getResources().getColor(R.color.mts_blue));

        // Converts dp to pixels for the screen density: at density 2.0, 8 dp gives 16 px and 10 dp
        // gives 20 px, so top and bottom padding become 32 px.
        final int iconPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        final int horizontalPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        setCompoundDrawablePadding(iconPadding);
        setCompoundDrawablesWithIntrinsicBounds(getIconDrawableRes(), 0, 0, 0);
        setPadding(horizontalPadding, iconPadding * 2, horizontalPadding, iconPadding * 2);
        setGravity(Gravity.LEFT);
    }


    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Registering before the first load means an account change that arrives while it runs
        // still triggers another reload.
        EventBus.getDefault().register(this);

        reloadData();
    }


    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus delivers this on the main thread, so the view can be updated directly.
     */
    public void onEventMainThread(DefaultAccountsChangedEvent event)
    {
        reloadData();
    }

    private void reloadData()
    {
        // Previews never start a load or reach the data manager.
        if(isInEditMode())
        {
            return;
        }

        asyncReload(new SimpleCallback<Account>()
        {
            @Override
            public void success(Account coa)
            {
                // Any exception while building the text or description is swallowed, leaving the
                // text that was already showing.
                try
                {
                    reloadUi(coa);
                    // Spaces between the digits so screen readers read the number digit by digit
                    String accountNumberContentDescription =
                            coa.getAccountId().replace("", " ").trim() +
                                    " Account Number. " +
                                    (coa.getAccountName() != null ? coa.getAccountName() : "");
                    setContentDescription(accountNumberContentDescription);
                }
                catch(Exception e)
                {
                    //Not required
                }

            }
        });
    }


    private void reloadUi(Account defaultAccount)
    {
        setText(textForData(defaultAccount));
    }


    public void asyncReload(Callback<Account> callback)
    {
        MtsDataManager.getDefaultAccount(getContext(), false, callback);
    }


    public CharSequence textForData(Account defaultAccount)
    {
        return FormatUtils.formatAccountString(defaultAccount.getAccountId(), defaultAccount.getAccountName());
    }


    public int getIconDrawableRes()
    {
        return R.drawable.blueuserguy;
    }


    public int getPlaceholderTextRes()
    {
        return R.string.empty_coa_info;
    }
}
