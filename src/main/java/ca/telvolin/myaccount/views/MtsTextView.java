/*
 * Base text view that loads its typeface from assets, picking one of four families from the font
 * attribute of its styleable and regular or bold from the typeface set at inflation. The
 * constructors store the context before calling setFont, which reads attributes and assets through
 * it; layout previews skip font loading. Subclasses in this package, such as CoaInfoView and
 * LastUpdatedView, apply their own styling after these constructors have set the font.
 */
package ca.telvolin.myaccount.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ca.telvolin.myaccount.R;

public class MtsTextView extends TextView {

    static final String ARIAL = "arial";
    static final String BELL_SLIM = "bellSlim";
    static final String BELL_SLIM_MEDIUM = "bellSlimMedium";
    static final String BELL_SLIM_SEMI_BOLD = "bellSlimSemiBold";
    /**
     * Defaults to Arial; setFont overwrites it only when the attribute names a recognised family.
     */
    String fontName = ARIAL;
    /**
     * Set in each constructor before setFont, which reads attributes and assets through it.
     */
    Context context;

    public MtsTextView(Context context) {
        super(context);
        this.context = context;
        if(!isInEditMode()) {
            setFont(null);
        }
    }

    public MtsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(!isInEditMode()) {
            setFont(attrs);
        }
    }

    public MtsTextView(Context context, AttributeSet attrs, int defStyle) {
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
                    // Matching ignores case; an unrecognised name leaves fontName at Arial.
                    if(fontName.equalsIgnoreCase(BELL_SLIM))
                    {
                        this.fontName = BELL_SLIM;
                    }
                    else if(fontName.equalsIgnoreCase(BELL_SLIM_MEDIUM))
                    {
                        this.fontName = BELL_SLIM_MEDIUM;
                    }
                    else if(fontName.equalsIgnoreCase(BELL_SLIM_SEMI_BOLD))
                    {
                        this.fontName = BELL_SLIM_SEMI_BOLD;
                    }
                    // Only the first font attribute found is read.
                    break;
                }
            }
            // Returns the TypedArray to the platform; it must not be read after this.
            ta.recycle();
        }

        if(getTypeface()!=null) {
            // A layout with textStyle bold gives BOLD and loads the bold file; bold|italic gives
            // BOLD_ITALIC, which is not BOLD, so the regular file is used.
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
            // A view with no typeface at all is treated as regular.
            setFontRegular();
        }
    }


    private void setFontRegular()
    {
        if(fontName.equalsIgnoreCase(BELL_SLIM))
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-regular.otf"));
        }
        else
        if(fontName.equalsIgnoreCase(BELL_SLIM_MEDIUM))
        {
            // The medium and semi-bold families have one file each, so setFontBold loads the same
            // file as this branch.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-medium.otf"));
        }
        else
        if(fontName.equalsIgnoreCase(BELL_SLIM_SEMI_BOLD))
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-semi-bold.otf"));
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
        if(fontName.equalsIgnoreCase(BELL_SLIM_MEDIUM))
        {
            // Same file as the regular path, because there is no separate bold medium file.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-medium.otf"));
        }
        else
        if(fontName.equalsIgnoreCase(BELL_SLIM_SEMI_BOLD))
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bell-slim-semi-bold.otf"));
        }
        else
        {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arial-bold.otf"));
        }
    }
}
