/*
 * Carries the flags, optional texts and style objects one PC screen is built from. It has ten
 * read-only constructor values, a replaceable u style object, and three optional parts (two style
 * objects and a PurposeData) assigned after construction. equals, hashCode and toString are
 * written out by hand and all cover the same fourteen properties. Two instances therefore match
 * only when every one of them matches, nested objects included.
 */
package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.t
import com.lansano.otpublishers.headless.UI.UIProperty.u
import com.lansano.otpublishers.headless.UI.UIProperty.z

class PcData(
    val useRTL: Boolean,

    /* whether the PC uses the IAB v2 tempalate */
    val isIabV2Template: Boolean,

    val consentText: String?,

    val legIntText: String?,

    /* Illustrations Text */
    val illustrationsTitleText: String?,

    val allowAllConsentText: String?,

    val sdkLevelOptOutShow: Boolean,

    val sdkListLabel: String?,

    val buttonBorderShow: Boolean,

    val showOTLogo: Boolean,

    var pcUIProperty: u,
) {
    /**
     * This starts null and is assigned after construction, like the two properties below. Null and
     * assigned values hash differently, so assign all three before the instance is used as a hash
     * key.
     */
    var pcDetailProperty: t? = null

    var illustrationProperty: z? = null

    var purposeData: PurposeData? = null

    /**
     * Kotlin classes are final by default, so the is check admits only PcData itself and equality
     * stays symmetric. Nested objects are compared with ==, which uses their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PcData) return false

        if (useRTL != other.useRTL) return false
        if (isIabV2Template != other.isIabV2Template) return false
        if (consentText != other.consentText) return false
        if (legIntText != other.legIntText) return false
        if (illustrationsTitleText != other.illustrationsTitleText) return false
        if (allowAllConsentText != other.allowAllConsentText) return false
        if (sdkLevelOptOutShow != other.sdkLevelOptOutShow) return false
        if (sdkListLabel != other.sdkListLabel) return false
        if (buttonBorderShow != other.buttonBorderShow) return false
        if (showOTLogo != other.showOTLogo) return false
        if (pcUIProperty != other.pcUIProperty) return false
        if (pcDetailProperty != other.pcDetailProperty) return false
        if (illustrationProperty != other.illustrationProperty) return false
        if (purposeData != other.purposeData) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold in the same order as equals: booleans add 1 or 0, and null
        // texts add 0. Example: useRTL true, isIabV2Template false and consentText null give 1,
        // then 31, then 961.
        var result = if (useRTL) 1 else 0
        result = 31 * result + (if (isIabV2Template) 1 else 0)
        result = 31 * result + (consentText?.hashCode() ?: 0)
        result = 31 * result + (legIntText?.hashCode() ?: 0)
        result = 31 * result + (illustrationsTitleText?.hashCode() ?: 0)
        result = 31 * result + (allowAllConsentText?.hashCode() ?: 0)
        result = 31 * result + (if (sdkLevelOptOutShow) 1 else 0)
        result = 31 * result + (sdkListLabel?.hashCode() ?: 0)
        result = 31 * result + (if (buttonBorderShow) 1 else 0)
        result = 31 * result + (if (showOTLogo) 1 else 0)
        result = 31 * result + pcUIProperty.hashCode()
        result = 31 * result + (pcDetailProperty?.hashCode() ?: 0)
        result = 31 * result + (illustrationProperty?.hashCode() ?: 0)
        result = 31 * result + (purposeData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label reads PCData with a capital C, unlike the class name, so searches through
        // logged output must use that spelling.
        return "PCData(" +
            "useRTL=$useRTL, " +
            "isIabV2Template=$isIabV2Template, " +
            "consentText=$consentText, " +
            "legIntText=$legIntText, " +
            "illustrationsTitleText=$illustrationsTitleText, " +
            "allowAllConsentText=$allowAllConsentText, " +
            "sdkLevelOptOutShow=$sdkLevelOptOutShow, " +
            "sdkListLabel=$sdkListLabel, " +
            "buttonBorderShow=$buttonBorderShow, " +
            "showOTLogo=$showOTLogo, " +
            "pcUIProperty=$pcUIProperty, " +
            "pcDetailProperty=$pcDetailProperty, " +
            "illustrationProperty=$illustrationProperty, " +
            "purposeData=$purposeData)"
    }
}
