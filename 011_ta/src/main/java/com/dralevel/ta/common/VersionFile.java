/*
 * Loads version information from files in the install directory into static fields of BaseConfig.
 * readVersion runs the application reader and then the automation reader; each skips its work when
 * its BaseConfig value is already non-blank, and each logs failures rather than throwing. The
 * automation file is parsed here with DOM, taking the first Version element's Major, Minor, Update
 * and BuildNumber plus an optional Platform. The application values come from
 * ApplicationInfoReader instead. readVersionEx and writeVersion separately read an additional-info
 * line and write the collected version strings.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.a.ApplicationInfoReader;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VersionFile {
    public static final String APPLICATION_FILE = "ApplicationVersion.xml";
    public static final String AUTOMATION_FILE = "AutomationVersion.xml";
    public static final String VERSION_FILE_ADD_INFO = "additionalinfo.txt";
    public static final String DATE_TAG_NAME = "date";
    public static final String BUILD_NUMBER_TAG_NAME = "BuildNumber";
    public static final String MAJOR_TAG_NAME = "Major";
    public static final String UPDATE_NUMBER_TAG_NAME = "Update";
    public static final String MINOR_TAG_NAME = "Minor";
    public static final String PLATFORM_TAG_NAME = "Platform";
    public static final String VERSION_TAG_NAME = "Version";

    /**
     * Both paths are taken from BaseConfig.getInstallDir() when the object is created, not when
     * the readers run.
     */
    private File applicationFile = new File(BaseConfig.getInstallDir(), APPLICATION_FILE);
    private File automationFile = new File(BaseConfig.getInstallDir(), AUTOMATION_FILE);


    public void readApplicationFile() {
        try {
            // Nothing is read if the application version file is absent. The early return keeps a
            // non-blank buildVersion from being overwritten, so repeated calls read only once,
            // unless the reader returned a blank version.
            if (applicationFile.exists()) {
                if (!StringUtils.isBlank(BaseConfig.buildVersion)) {
                    return;
                }
                ApplicationInfoReader xdfReader = new ApplicationInfoReader();

                ApplicationInfo appInfo = xdfReader.read();

                String clientVersion = String.format("%s.%s.%s", appInfo.getVersion(), appInfo.getUpdate(),
                        appInfo.getBuildNumber());

                BaseConfig.buildVersion = appInfo.getVersion();
                BaseConfig.clientBuildVersion = clientVersion;

                VersionInfo versionInfo = new VersionInfo();
                versionInfo.setBuildNumber(appInfo.getBuildNumber());
                versionInfo.setMajor(appInfo.getMajor());
                versionInfo.setMinor(appInfo.getMinor());
                versionInfo.setUpdate(appInfo.getUpdate());
                BaseConfig.buildVersionInfo = versionInfo;
            }
        } catch (Exception ex) {
            LoggerUtils.getLogger("com.dralevel.ta.common.VersionFile").error("VersionFile.readApplicationFile", ex);
        }
    }

    public void readAutomationFile() {
        try {
            if (automationFile.exists()) {
                if (!StringUtils.isBlank(BaseConfig.automationBuildVersion)) {
                    return;
                }

                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                // no external entities or DTDs are loaded while parsing
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                documentBuilderFactory.setExpandEntityReferences(false);
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.parse(automationFile);

                // Merges adjacent text nodes across the whole tree before any tag is read.
                document.getDocumentElement().normalize();

                NodeList nodeList = document.getElementsByTagName(VERSION_TAG_NAME);
                AutomationInfo appInfo = new AutomationInfo();
                // Throws NullPointerException when the file has no Version element; the catch
                // below logs it and automationBuildVersion stays unset.
                buildCommonInfor(nodeList, appInfo);

                NodeList nodePlatformList = document.getElementsByTagName(PLATFORM_TAG_NAME);
                // Only the first Platform element in the document counts, wherever it sits;
                // getElementsByTagName doesn't return null, so the check that matters is the one
                // on item(0).
                if (nodePlatformList != null) {
                    Node platformNode = nodePlatformList.item(0);
                    if (platformNode != null) {
                        String platform = platformNode.getTextContent();
                        platform = (platform != null) ? platform : "";
                        appInfo.setPlatform(platform);
                    }
                }

                String automationVersion = "";
                if (StringUtils.isBlank(appInfo.getPlatform())) {
                    automationVersion = String.format("%s.%s.%s",
                            appInfo.getVersion(), appInfo.getUpdate(), appInfo.getBuildNumber());
                } else {
                    automationVersion = String.format("%s.%s.%s_%s",
                            appInfo.getVersion(), appInfo.getUpdate(), appInfo.getBuildNumber(),
                            appInfo.getPlatform());
                }
                BaseConfig.automationBuildVersion = automationVersion;

            }
        } catch (Exception ex) {
            LoggerUtils.getLogger("com.dralevel.ta.common.VersionFile").error("VersionFile.readAutomationFile", ex);
        }
    }

    public void readVersion() {
        BufferedReader br = null;

        try {

            // Application first, then automation; each reader catches its own exceptions, so a
            // failure in the first doesn't stop the second.
            readApplicationFile();
            readAutomationFile();

        } catch (Exception ex) {
            LoggerUtils.getLogger("com.dralevel.ta.common.VersionFile").error("VersionFile.readVersion", ex);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void buildCommonInfor(NodeList nodeList, AbstractAppInfo appInfo) {
        // Only the first node of the list is used. A missing Version element, or a missing
        // BuildNumber, Update, Major or Minor child, ends in a NullPointerException for the
        // caller's catch.
        Node node = nodeList.item(0);

        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Element element = (Element) node;

            NodeList nodeList2 = element.getElementsByTagName(BUILD_NUMBER_TAG_NAME);
            NodeList nodeList3 = element.getElementsByTagName(UPDATE_NUMBER_TAG_NAME);
            NodeList nodeList4 = element.getElementsByTagName(MAJOR_TAG_NAME);
            NodeList nodeList5 = element.getElementsByTagName(MINOR_TAG_NAME);

            String buildNumber = ((nodeList2.item(0).getTextContent() != null) ? nodeList2.item(0).getTextContent() : "");
            String update = ((nodeList3.item(0).getTextContent() != null) ? nodeList3.item(0).getTextContent() : "");
            String major = nodeList4.item(0).getTextContent();
            String minor = nodeList5.item(0).getTextContent();

            // Major 3 and minor 1 give 3.1; when both are null the result is a lone dot, which the
            // setter call below turns into an empty version.
            String version = String.format("%s.%s", (major != null) ? major : "", (minor != null) ? minor : "");

            appInfo.setBuildNumber(buildNumber);
            appInfo.setUpdate(update);
            appInfo.setVersion(version.equals(".") ? "" : version);
            appInfo.setMajor(major);
            appInfo.setMinor(minor);
        }
    }

    /**
     * Stores only the first line of the additional-info file in BaseConfig.additionalInfo. An
     * empty file sets it to null, and a missing file leaves it unchanged.
     */
    public void readVersionEx() {
        try {
            File verEx = new File(BaseConfig.getInstallDir(), VERSION_FILE_ADD_INFO);
            if (verEx.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(verEx));
                BaseConfig.additionalInfo = br.readLine();
                br.close();
            }
        } catch (IOException ex) {
            LoggerUtils.getLogger("com.dralevel.ta.common.VersionFile").error("VersionFile.readVersionEx", ex);
        }
    }

    /**
     * Replaces the whole application version file with three plain-text lines: build version,
     * client build version and automation build version, in that order. A null value is printed as
     * the text null.
     */
    public void writeVersion() {
        try {
            PrintStream ps = new PrintStream(new FileOutputStream(this.applicationFile));
            ps.println(BaseConfig.buildVersion);
            ps.println(BaseConfig.clientBuildVersion);
            ps.println(BaseConfig.automationBuildVersion);
            ps.close();
        } catch (IOException ex) {
            LoggerUtils.getLogger("com.dralevel.ta.common.VersionFile").error("VersionFile.writeVersion", ex);
        }
    }


}
