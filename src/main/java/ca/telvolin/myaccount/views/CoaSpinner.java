/*
 * Spinner that acts like the platform one, except that choosing the already selected position
 * again still reports the selection to its listener; every constructor passes straight through.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CoaSpinner extends Spinner
{
    public CoaSpinner(Context context)
    {
        super(context);
    }


    public CoaSpinner(Context context, int mode)
    {
        super(context, mode);
    }


    public CoaSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public CoaSpinner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    public CoaSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public CoaSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode)
    {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }


    public CoaSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme)
    {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
    }


    // Re-selecting the current position still notifies the listener
    @Override
    public void setSelection(int position)
    {
        // With position 2 current, setSelection(2) selects it and then calls the listener by hand
        // with position 2, as the platform does not report an unchanged selection; setSelection(3)
        // goes only through the platform, which notifies the listener itself.
        if(position == getSelectedItemPosition())
        {
            super.setSelection(position);
            // With no listener set, re-selecting just keeps the selection.
            if (getOnItemSelectedListener() != null)
            {
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }
        else
        {
            super.setSelection(position);
        }
    }

}
