/*
 * Parses the application version file of the install directory into a DOM. It takes the first
 * Version element and copies the trimmed text of each part into a new ApplicationInfo.
 */
package com.dralevel.ta.common.a;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.ApplicationInfo;
import com.dralevel.ta.common.VersionFile;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads ApplicationVersion.xml of the install directory: the first Version element with its
 * Major, Minor, Update and BuildNumber; the version is "major.minor".
 */
public class ApplicationInfoReader {

    public ApplicationInfo read() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // A file with a DOCTYPE declaration fails to parse instead of being processed.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document document = factory.newDocumentBuilder()
                .parse(new File(BaseConfig.getInstallDir(), VersionFile.APPLICATION_FILE));
        // Without any Version element this is null, and the first text call throws.
        Element version = (Element) document.getElementsByTagName(VersionFile.VERSION_TAG_NAME).item(0);
        ApplicationInfo info = new ApplicationInfo();
        info.setMajor(text(version, VersionFile.MAJOR_TAG_NAME));
        info.setMinor(text(version, VersionFile.MINOR_TAG_NAME));
        info.setUpdate(text(version, VersionFile.UPDATE_NUMBER_TAG_NAME));
        info.setBuildNumber(text(version, VersionFile.BUILD_NUMBER_TAG_NAME));
        // For example, Major 7 and Minor 2 give "7.2"; update and build number stay separate.
        info.setVersion(info.getMajor() + "." + info.getMinor());
        return info;
    }

    private String text(Element parent, String tag) {
        // Searches all descendants, not only direct children; a missing tag gives "" and only the
        // first match counts.
        return parent.getElementsByTagName(tag).getLength() == 0 ? "" : parent.getElementsByTagName(tag).item(0).getTextContent().trim();
    }
}
