/*
 * Keeps the selected locale in one shared instance. loadData scans a config file for the language
 * line and passes its value to getLocaleSelection(String), which turns setting text into a Locale.
 * The field is volatile, so a locale set by loadData is seen by other threads calling
 * getLocaleSelection().
 */
package com.dralevel.ta.language;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Holds the language the user selected ("selected language" in ta.config.ini); English until
 * loadData finds another one.
 */
public final class LanguageManager {
    private static final LanguageManager INSTANCE = new LanguageManager();

    private volatile Locale localeSelection = Locale.ENGLISH;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public Locale getLocaleSelection() {
        return localeSelection;
    }

    /**
     * The locale for a language setting: "ja", "ja_JP" or "Japanese" give Locale.JAPAN, another
     * "xx" or "xx_YY" gives that locale, blank or "English" gives English.
     */
    public Locale getLocaleSelection(String lang) {
        if (lang == null || lang.trim().isEmpty() || "english".equalsIgnoreCase(lang.trim())) {
            return Locale.ENGLISH;
        }
        // Dashes become underscores first, so "ja-JP" hits the Japanese case and "pt-BR" parses
        // like "pt_BR".
        String value = lang.trim().replace('-', '_');
        if ("japanese".equalsIgnoreCase(value) || "ja".equalsIgnoreCase(value) || "ja_jp".equalsIgnoreCase(value)) {
            return Locale.JAPAN;
        }
        String[] parts = value.split("_", 2);
        // Splits once at the first underscore: "pt_br" gives language "pt" and country "BR", while
        // "de" gives a language-only Locale.
        return parts.length == 2 ? new Locale(parts[0].toLowerCase(), parts[1].toUpperCase()) : new Locale(parts[0].toLowerCase());
    }

    /** Reads the "selected language" key of a key = value file; a missing file keeps the current language. */
    public void loadData(String configFile) {
        File file = configFile == null ? null : new File(configFile);
        if (file == null || !file.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] token = line.split("=", 2);
                // Lines without "=" or with another key are ignored. The key matches ignoring case
                // and outer spaces, and the value is trimmed inside getLocaleSelection.
                if (token.length == 2 && "selected language".equalsIgnoreCase(token[0].trim())) {
                    // No break follows, so when the key appears twice the last line wins.
                    localeSelection = getLocaleSelection(token[1]);
                }
            }
        } catch (IOException e) {
            // A read error is logged, and any locale already set by earlier lines stays.
            LoggerUtils.getLogger(LanguageManager.class).error("Cannot read " + configFile, e);
        }
    }
}
