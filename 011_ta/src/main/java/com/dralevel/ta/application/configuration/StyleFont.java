package com.dralevel.ta.application.configuration;

/** Enum of font styles */
public enum StyleFont
{
    NORMAL ("Normal"),
    LARGE ("Large");

    /**
     * ConfigUtils.getFontSize compares against this text, ignoring case.
     */
    private String description;

    private StyleFont (String description)
    {
        this.description = description;
    }

    /**
     * Gets description of style font.
     *
     * @return description of style font
     */
    public String getDescription ()
    {
        return description;
    }

    /**
     * Gets style font by description.
     *
     * @param description of style font
     * @return the StyleFont object that matches the input
     */
    public static StyleFont getStyleFontByDescription (String description)
    {
        // Matching ignores case, so "large" gives LARGE. Null or an unknown description falls back
        // to NORMAL and never returns null.
        if (description != null)
        {
            for (StyleFont font : StyleFont.values ())
            {
                if (description.equalsIgnoreCase (font.description))
                {
                    return font;
                }
            }
        }

        return NORMAL;
    }
}
