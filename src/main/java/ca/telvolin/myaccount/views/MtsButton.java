/*
 * Button subclass that adds no behaviour, only the three standard constructors, so layouts can
 * name it as a view type.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MtsButton extends Button {


    public MtsButton(Context context)
    {
        super(context);
    }

    public MtsButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MtsButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

}
