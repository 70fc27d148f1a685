/*
 * Checks the LanguageManager singleton. getLocaleSelection maps a language setting to a Locale,
 * and loadData reads the selected language from an ini file. Because the instance is shared across
 * tests, the second test restores the locale it found.
 */
package com.dralevel.ta.language;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LanguageManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void languageSettingsGiveTheirLocale() {
        LanguageManager lm = LanguageManager.getInstance();
        // The language code and the English name both map to Locale.JAPAN, which is ja_JP.
        assertEquals(Locale.JAPAN, lm.getLocaleSelection("ja"));
        assertEquals(Locale.JAPAN, lm.getLocaleSelection("Japanese"));
        // A null setting falls back to English.
        assertEquals(Locale.ENGLISH, lm.getLocaleSelection(null));
        // A language_country string gives a Locale with both parts.
        assertEquals(new Locale("vi", "VN"), lm.getLocaleSelection("vi_VN"));
    }

    @Test
    public void loadDataReadsTheSelectedLanguage() throws Exception {
        File config = tmp.newFile("ta.config.ini");
        // A minimal config: an [all] section holding the selected language entry.
        Files.write(config.toPath(), "[all]\nsupport remote session = false\nselected language = ja\n".getBytes("UTF-8"));
        LanguageManager lm = LanguageManager.getInstance();
        Locale before = lm.getLocaleSelection();
        try {
            lm.loadData(config.getPath());
            assertEquals(Locale.JAPAN, lm.getLocaleSelection());
        } finally {
            File back = tmp.newFile("back.ini");
            // Locale.toString gives forms such as en or ja_JP, which are written back as the
            // selected language. The assertion after finally checks that this restore worked.
            Files.write(back.toPath(), ("selected language = " + before).getBytes("UTF-8"));
            lm.loadData(back.getPath());
        }
        assertEquals(before, lm.getLocaleSelection());
    }
}
