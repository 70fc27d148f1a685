/*
 * Compiles a new transformer on every call, so a template changed in the install folder is used by
 * the next conversion; only the template stream it opens itself is closed afterwards.
 */
package com.dralevel.ta.result.converter;

import com.dralevel.ta.application.configuration.BaseConfig;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns an XML file into another file with one of the product's XSL templates: the copy in the
 * install's templates/xsl folder when there is one, else the one built in
 * (com/dralevel/ta/result/converter/xsl). Parameters are handed to the template by name.
 */
public final class XslTransformation {

    private XslTransformation() {
    }

    public static void transform(File xml, File output, String xslName, Map<String, String> params) throws Exception {
        File installed = new File(BaseConfig.getInstallDir(), "templates" + File.separator + "xsl" + File.separator + xslName);
        InputStream builtIn = null;
        StreamSource xsl;
        if (installed.isFile()) {
            xsl = new StreamSource(installed);
        } else {
            // The name is resolved against this class's package, and a missing resource fails with
            // IllegalArgumentException before any output file is touched.
            builtIn = XslTransformation.class.getResourceAsStream("xsl/" + xslName);
            if (builtIn == null) {
                throw new IllegalArgumentException("No XSL template " + xslName);
            }
            xsl = new StreamSource(builtIn);
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer(xsl);
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Entries with a null value are not handed to the template, and a null map
                    // means no parameters at all.
                    if (param.getValue() != null) {
                        transformer.setParameter(param.getKey(), param.getValue());
                    }
                }
            }
            // Missing parent folders are created so the output file can be opened.
            if (output.getParentFile() != null) {
                output.getParentFile().mkdirs();
            }
            transformer.transform(new StreamSource(xml), new StreamResult(output));
        } finally {
            // Only the resource stream is closed here; the installed template is given to
            // StreamSource as a File and opened by the transformer.
            if (builtIn != null) {
                builtIn.close();
            }
        }
    }
}
