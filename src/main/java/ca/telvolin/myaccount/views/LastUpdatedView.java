/*
 * Small centred grey text of at most two lines that shows a last-updated label built from a Date;
 * styling is skipped in layout previews.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import ca.telvolin.myaccount.R;

import java.util.Date;

public class LastUpdatedView extends MtsTextView
{
    public LastUpdatedView(Context context)
    {
        super(context);
        if(!isInEditMode()) {
            init();
        }
    }


    public LastUpdatedView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if(!isInEditMode()) {
            init();
        }
    }


    public LastUpdatedView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if(!isInEditMode()) {
            init();
        }
    }


    private void init()
    {
        setTextAppearance(getContext(), android.R.style.TextAppearance_Small);
        setTextColor(getContext().getResources().getColor(R.color.mts_gray));
        setGravity(Gravity.CENTER);
        setMaxLines(2);
    }


    public void setLastUpdated(Date date)
    {
        setText(formatDate(date));
    }


    private String formatDate(Date date)
    {
        Context context = getContext();
        // The Date is a format argument to label_last_updated, so how it appears depends on that
        // string's placeholder; a %s placeholder would print Date.toString().
        return context.getString(R.string.label_last_updated, date);
    }
}
