package ca.telvolin.myaccount.utils;

/**
 * Canadian provinces and territories. The name is the two-letter code stored in an address;
 * toString gives the label shown in the spinner, which lists the constants in this order.
 */
public enum Province {
    AB("Alberta"),
    BC("British Columbia"),
    MB("Manitoba"),
    NB("New Brunswick"),
    NL("Newfoundland and Labrador"),
    NS("Nova Scotia"),
    NT("Northwest Territories"),
    NU("Nunavut"),
    ON("Ontario"),
    PE("Prince Edward Island"),
    QC("Quebec"),
    SK("Saskatchewan"),
    YT("Yukon");

    private final String label;

    Province(String label) {
        this.label = label;
    }

    /**
     * Matches the code case-insensitively after trimming; null or an unknown code gives defaultValue.
     */
    public static Province fromAbbreviation(String abbreviation, Province defaultValue) {
        if (abbreviation != null) {
            for (Province province : values()) {
                if (province.name().equalsIgnoreCase(abbreviation.trim())) {
                    return province;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return label;
    }
}
