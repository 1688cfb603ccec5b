/*
 * Styles consent views: setRtlDirection may switch a view to right-to-left, and applyLogoStyle
 * shows or hides a logo TextView, then applies color, size, typeface and alignment from a u
 * object, where a typeface registered in an optional OTConfiguration wins. Both functions keep no
 * state and do not depend on each other.
 */
package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.Internal.Helper.K
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.d
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.Helper.j
import com.lansano.otpublishers.headless.UI.UIProperty.C
import com.lansano.otpublishers.headless.UI.UIProperty.i
import com.lansano.otpublishers.headless.UI.UIProperty.u

/**
 * UI style helper for the RTL layout direction and the OneTrust logo view.
 */
object UiStyleHelper {

    /**
     * Sets the RTL layout direction on [view] if [useRTL] is `true`.
     */
    @JvmStatic
    fun setRtlDirection(logTag: String, useRTL: Boolean, view: View) {
        OTLogger.a(logTag, 3, "useRTL: $useRTL")
        // This only ever sets RTL. A false flag leaves the view's current direction alone, so a
        // recycled view that was set to RTL earlier stays RTL.
        if (useRTL) {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

    /**
     * Applies the OneTrust logo style from the PC template to [viewOtLogo].
     */
    @JvmStatic
    fun applyLogoStyle(
        viewOtLogo: TextView,
        configuration: OTConfiguration?,
        pcUIProperty: u?
    ) {
        // A missing property object and a false j flag both hide the logo with GONE, which also
        // frees its layout space. Nothing else is styled in either case.
        if (pcUIProperty == null) {
            viewOtLogo.visibility = View.GONE
            return
        }

        if (!pcUIProperty.j) {
            viewOtLogo.visibility = View.GONE
        } else {
            viewOtLogo.visibility = View.VISIBLE
            val textProperty: C = pcUIProperty.z
            viewOtLogo.setTextColor(b.a(Color.GRAY, textProperty.c))
            // Assigning textSize goes through TextView.setTextSize(float), so the number is read
            // in sp. A null value keeps the current size.
            if (textProperty.a.b != null)
                textProperty.a.b?.let {
                    viewOtLogo.textSize = it.toFloat()
                }

            val fontProperty: i = textProperty.a

            // A typeface registered in the configuration for this font name takes precedence
            val fontName = fontProperty.d
            // The lookup is skipped, giving null, when there is no configuration or d.d returns
            // true for fontName. A null result falls through to the name-based branches below.
            val otTypeFace =
                if (!d.d(fontName) && configuration != null) configuration.getOtTypeFaceMap(fontName) else null
            if (otTypeFace != null) {
                viewOtLogo.setTypeface(otTypeFace)
            } else {
                // Both fallbacks use the style from i.a. A family name that d.d accepts goes to
                // Typeface.create; otherwise the view and the style go to j.a.
                val fontStyle = i.a(viewOtLogo, fontProperty.c)
                if (!d.d(fontProperty.a)) {
                    viewOtLogo.setTypeface(Typeface.create(fontProperty.a, fontStyle))
                } else {
                    j.a(viewOtLogo, fontStyle)
                }
            }

            // VIEW_END resolves against the view's layout direction, so when K.b returns true the
            // text sits at the right in LTR and at the left in RTL.
            if (K.b(viewOtLogo.context)) {
                viewOtLogo.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            } else {
                viewOtLogo.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
    }
}
