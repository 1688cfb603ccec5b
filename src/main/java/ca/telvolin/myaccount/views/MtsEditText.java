/*
 * Text field that loads its typeface from app assets, choosing the Arial or bellSlim family from
 * the font attribute of the MtsTextView styleable, and regular or bold from the typeface already
 * set. Each constructor stores the context before calling setFont, which reads attributes and
 * assets through it; layout previews skip this. setFont also fixes the hint colour.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import ca.telvolin.myaccount.R;

public class MtsEditText extends EditText {

    static final String ARIAL = "arial";
    static final String BELL_SLIM = "bellSlim";

    String fontName = ARIAL;
    /**
     * Must be set before setFont runs, because the font loaders read attributes and assets through
     * it.
     */
    Context context;

    public MtsEditText(Context context)
    {
        super(context);
        this.context = context;
        if(!isInEditMode())
        {
            // Without attributes the font stays the Arial default.
            setFont(null);
        }
    }


    public MtsEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        if(!isInEditMode()) {
            setFont(attrs);
        }
    }


    public MtsEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        if(!isInEditMode()) {
            setFont(attrs);
        }
    }

    public void setFont(AttributeSet attrs)
    {
        if(attrs != null)
        {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MtsTextView);
            int indexCount = ta.getIndexCount();
            for(int i=0; i < indexCount; i++)
            {
                // First attribute of the MtsTextView styleable is the font name
                if(ta.getIndex(i) == 0)
                {
                    String fontName = ta.getString(i);
                    // Matching ignores case, so "BellSlim" also selects it; any other name keeps
                    // Arial.
                    if(fontName.equalsIgnoreCase(BELL_SLIM))
                    {
                        this.fontName = BELL_SLIM;
                    }
                    // Stops after the font attribute, since only that one value is read.
                    break;
                }
            }
            // Returns the TypedArray to the platform; it must not be read after this.
            ta.recycle();
        }

        if(getTypeface()!=null) {
            // Only exactly BOLD picks the bold file; BOLD_ITALIC or ITALIC fall to regular.
            if(getTypeface().getStyle() != Typeface.BOLD)
            {
                setFontRegular();
            }
            else
            {
                setFontBold();
            }
        }
        else
        {
            setFontRegular();
        }

        setHintTextColor(Color.parseColor("#111111"));
    }


    private void setFontRegular()
    {
        if(fontName.equalsIgnoreCase(BELL_SLIM))
        {
            // Each call builds a new Typeface from the asset file.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-regular.otf"));
        }
        else
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arial-regular.otf"));
        }
    }


    private void setFontBold()
    {
        if(fontName.equalsIgnoreCase(BELL_SLIM))
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-bold.otf"));
        }
        else
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arial-bold.otf"));
        }
    }
}
