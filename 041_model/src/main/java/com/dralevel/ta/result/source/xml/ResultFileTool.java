/*
 * Converts a result file from the command line: it reads the input through the registered
 * ResultSourceProvider into an XML_Result with the registered ResultParser, then pushes that model
 * into a writer chosen by the output name. The reader is closed before any output is opened, so
 * the whole model is held in memory between the two steps. Exit code 2 means wrong arguments and 1
 * means the input could not be read; write failures propagate out of main as exceptions.
 */
package com.dralevel.ta.result.source.xml;

import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.result.model.service.ResultParser;
import com.dralevel.ta.result.model.service.ResultSourceProvider;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLOutputFactory;

/**
 * Reads a result file (EXI, or XML text) into the result model (root Rslt) through the registered
 * ResultSourceProvider and ResultParser, and writes the model back out: as EXI when the output
 * name ends with ".exi", else as XML text ("-" for standard output).
 * <p>
 * usage: ResultFileTool &lt;input&gt; &lt;output.exi | output.xml | -&gt;
 */
public final class ResultFileTool {

    private ResultFileTool() {
    }

    public static void main(String[] args) throws Throwable {
        // Exactly two arguments are required; with any other count it prints usage and exits with
        // 2 before looking up any service.
        if (args.length != 2) {
            System.err.println("usage: ResultFileTool <input> <output.exi | output.xml | ->");
            System.exit(2);
        }
        ResultSourceProvider provider = ServiceFactory.instance().get(ResultSourceProvider.class);
        ResultParser parser = ServiceFactory.instance().get(ResultParser.class);
        XML_Result model;
        try (TAXMLStreamReader reader = provider.createReader(new File(args[0]))) {
            // The empty list is passed as the parser's third argument; the comparator passes a
            // list of names there instead.
            model = parser.parseSourceToModel(XML_Result.class, reader, Collections.<String>emptyList());
        } catch (Exception e) {
            // A JAXBException often wraps the real cause as its linked exception; that one is
            // printed instead when present so the message names the underlying error.
            Throwable cause = e instanceof JAXBException && ((JAXBException) e).getLinkedException() != null
                    ? ((JAXBException) e).getLinkedException() : e;
            System.err.println("Cannot read result " + args[0] + ": " + cause);
            System.exit(1);
            // Never reached at run time because exit does not return, but it lets the compiler see
            // model as assigned on every path that continues.
            return;
        }
        boolean toStdout = "-".equals(args[1]);
        // "-" means standard output; any other value is opened as a file, replacing its contents.
        OutputStream out = toStdout ? System.out : new FileOutputStream(args[1]);
        // The suffix test is case-sensitive: "out.EXI" or "-" get XML text in UTF-8, only names
        // ending in lowercase ".exi" get EXI.
        try (TAXMLStreamWriter writer = args[1].endsWith(".exi") ? provider.createWriter(out)
                : new ModelToXMLWriter(XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8"))) {
            parser.pushModelToWriter(model, writer);
        } finally {
            // Standard output is only flushed so it stays usable; a file stream is closed here
            // because closing the StAX writer leaves it open.
            if (toStdout) {
                out.flush();
            } else {
                out.close();
            }
        }
    }
}
