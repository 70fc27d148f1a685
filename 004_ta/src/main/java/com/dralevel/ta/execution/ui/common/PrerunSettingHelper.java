package com.dralevel.ta.execution.ui.common;

import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequestList;
import com.dralevel.ta.execution.ui.model.ResultStatus;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;

/**
 * Reads and writes the pre-run setting list as XML through JAXB. It never throws: writes report
 * through ResultStatus, and reads return an empty list or null.
 */
public final class PrerunSettingHelper {
    /** The logger of this class. */
    private static final Logger logger = LoggerUtils.getLogger("PrerunSettingHelper");

    private PrerunSettingHelper() {
    }

    /**
     * Gets the full path prerun setting file.
     * 
     * @param absolutePath
     *            the absolute path
     * @return the full path prerun setting file
     */
    public static String getFullPathPrerunSettingFile(String absolutePath) {
        // Example: "/proj" gives "/proj/prerun_setting.xml"; the separator depends on the
        // platform. A null path is appended as the text "null".
        StringBuffer absolutePathFile = new StringBuffer("");
        absolutePathFile.append(absolutePath);
        absolutePathFile.append(File.separator);
        absolutePathFile.append(Constants.PRERUN_SETTING_FILE_NAME);

        return absolutePathFile.toString();
    }

    /**
     * Write file.
     *
     * @param absolutePathFile the absolute path file
     * @param prerunSettingRequestList the prerun setting request list
     * @return the result status
     */
    public static ResultStatus writeFile(String absolutePathFile, List<PrerunSettingRequest> prerunSettingRequestList) {
        // Wraps the plain list in the root object that JAXB marshals.
        PrerunSettingRequestList requestList = new PrerunSettingRequestList();
        requestList.setPrerunSettingRequestList(prerunSettingRequestList);
        return writeFile(absolutePathFile, requestList);
    }

    /**
     * Write file.
     * 
     * @param absolutePathFile
     *            the absolute path file
     * @param requestList
     *            the request list
     * @return the result status
     */
    public static ResultStatus writeFile(String absolutePathFile, PrerunSettingRequestList requestList) {
        // A null or empty path fails without touching the file system.
        if (StringUtils.isEmpty(absolutePathFile)) {
            return new ResultStatus(false, "Absolute path prerun_setting.xml file is empty.");
        }

        return marshaller(requestList, PrerunSettingRequestList.class, new File(absolutePathFile));
    }

    /**
     * Marshaller.
     *
     * @param <T> the generic type
     * @param object the object
     * @param clazz the clazz
     * @param file the file
     * @return the result status
     */
    private static <T> ResultStatus marshaller(T object, Class<T> clazz, File file) {
        // The status starts as success and is changed only when marshalling throws.
        ResultStatus status = new ResultStatus(true, "SUCCESSFUL");
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
            Marshaller marshaller = jaxbContext.createMarshaller();
            // Writes indented XML.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.marshal(object, file);
        } catch (Exception ex) {
            logger.error("Cannot write pre-run setting file, caused by ", ex);
            status.setSuccess(false);
            status.setMessage("Cannot write pre-run setting file " + ex.getMessage());
        }
        return status;
    }

    /**
     * Read file.
     *
     * @param absolutePathFile the absolute path file
     * @return the prerun setting request list
     */
    public static PrerunSettingRequestList readFile(String absolutePathFile) {
        // A missing path and a missing file both give an empty list, not null.
        if (StringUtils.isEmpty(absolutePathFile)) {
            logger.warn("Absolute path prerun_setting.xml file is empty.");
            return new PrerunSettingRequestList();
        }

        File prerunSettingFile = new File(absolutePathFile);
        if (!prerunSettingFile.exists()) {
            logger.warn("Prerun setting file " + absolutePathFile + " is not exists.");
            return new PrerunSettingRequestList();
        }

        // Unlike the checks above, an unreadable or malformed file gives null, so callers must
        // handle both null and an empty list.
        return unmarshaller(PrerunSettingRequestList.class, new File(absolutePathFile));
    }

    /**
     * Unmarshaller.
     *
     * @param <T> the generic type
     * @param clazz the clazz
     * @param file the file
     * @return the t
     */
    @SuppressWarnings("unchecked")
    private static <T> T unmarshaller(Class<T> clazz, File file) {
        T result = null;
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Parse without DTDs or external entities
            XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
            // Keeps the settings file from pulling in outside content or declaring its own
            // entities.
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            // Closing the XMLStreamReader does not close the underlying stream, so the
            // try-with-resources is still needed for the file.
            try (InputStream in = new FileInputStream(file)) {
                XMLStreamReader reader = xmlInputFactory.createXMLStreamReader(in);
                try {
                    result = (T) unmarshaller.unmarshal(reader);
                } finally {
                    reader.close();
                }
            }
        } catch (Exception ex) {
            String message = "Cannot read file " + file.getAbsolutePath();
            logger.error(message, ex);

            // Any parse, I/O or JAXB failure ends up as null.
            result = null;
        }
        return result;
    }

}
