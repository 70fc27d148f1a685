/*
 * Renders the report for a picture check as HTML in a read-only editor pane inside the tab's
 * viewport. updateUI passes the model to getReportString, which builds a tagged-field document
 * with FormattedText. The document has a metadata block that is recorded once and cached on the
 * model, then an expected/recorded/result section colored by pass or fail, then an optional note.
 * initUI must run before setContent or addMouseListener can reach the pane; until then both act
 * only on the tab itself.
 */
package com.dralevel.ta.checkpicture.ui.components.tab;

import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.checkpicture.util.PictureMessageHandler;
import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPStatus;

import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JEditorPane;

import org.apache.commons.lang.StringUtils;

public class TACPReportTab extends TACPAbstractTab {
    private static final long serialVersionUID = -1685200810764235153L;
    /**
     * Modified statuses that give the green passed result; any other status that has a report
     * message gets the red failed result.
     */
    private static final List<CPStatus> PASS_STATUS = Arrays.asList(CPStatus.PASSED_ADD_VARIATION,
                                                                    CPStatus.PASSED_NEW_BASELINE,
                                                                    CPStatus.PASSED_OVERRIDE_BASELINE,
                                                                    CPStatus.PASSED_WITHOUT_BASELINE,
                                                                    CPStatus.PASSED);
    /**
     * Null until initUI runs, which is why setContent and addMouseListener check it before use.
     */
    JEditorPane htmlPane;

    @Override
    public void initUI() {
        htmlPane = new JEditorPane();
        htmlPane.setEditable(false);
        htmlPane.setContentType("text/html");
        getViewport().add(htmlPane);
    }

    public void setContent(String content) {
        if (htmlPane != null) {
            htmlPane.setText(content);
        }
    }

    /**
     * The pane fills the viewport, so the listener is added to it as well as to the tab, so that
     * clicks over the report text also reach it.
     */
    @Override
    public void addMouseListener(MouseListener ml) {
        super.addMouseListener(ml);
        if (htmlPane != null) {
            htmlPane.addMouseListener(ml);
        }
    }

    @Override
    public void updateUI(CPModel model) {
        if (model == null) {
            return;
        }
        setContent(getReportString(model));
    }

    /**
     * Returns an empty string for any model that is not a picture check, which clears the pane
     * when passed through updateUI. The expected/recorded/result section is written only when the
     * report message is not blank, and the note only when the comment is not blank. For example, a
     * PASSED check with a blank message and the comment "ok" yields just the metadata block and a
     * note.
     */
    public String getReportString(CPModel model) {
        if (!(model instanceof CPPictureCheckModel)) {
            return "";
        }
        CPPictureCheckModel cpModel = (CPPictureCheckModel) model;
        final FormattedText ft = new FormattedText(true);
        ft.beginTaggedFields(0, 0);
        initFormattedText(ft, cpModel);
        String reportMessage = PictureMessageHandler.getReportMessage(cpModel);
        if (StringUtils.isNotBlank(reportMessage)) {
            if (PASS_STATUS.contains(cpModel.getModifiedStatus())) {
                updateFormattedTextPassed(ft, reportMessage);
            } else {
                updateFormattedTextFailed(ft, reportMessage);
            }
        }
        if (StringUtils.isNotBlank(cpModel.getComment())) {
            ft.printTagged(CPResource.getString("REPORT_NOTE"), cpModel.getComment(), "plain");
        }
        ft.endTaggedFields();
        return ft.toString();
    }

    /**
     * When the model holds no metadata yet, the property fields (result name, start time, window,
     * control, name, question, bounds) are printed while recording, and the recorded HTML is
     * stored on the model. When the model already holds non-blank metadata, that HTML is appended
     * instead, so later reports of the same model reuse the cached block.
     */
    private void initFormattedText(FormattedText ft, CPPictureCheckModel cpModel) {
        String htmlMetaData = cpModel.getHtmlMetaData();
        if (!StringUtils.isNotBlank(htmlMetaData) && !"".equals(htmlMetaData)) {
            ft.startRecording();
            ft.printTagged(CPResource.getString("REPORT_RESULT_NAME"), cpModel.getProperty("TestResultName"), "plain");
            ft.printTagged(CPResource.getString("REPORT_START_TIME"), cpModel.getProperty("StartTime"), "plain");
            ft.printTagged(CPResource.getString("REPORT_WINDOW"), cpModel.getProperty("EntityName"), "plain");
            ft.printTagged(CPResource.getString("REPORT_CONTROL"), cpModel.getProperty("ElementName"), "plain");
            ft.printTagged(CPResource.getString("REPORT_NAME"), cpModel.getProperty("TAName"), "plain");
            ft.printTagged(CPResource.getString("REPORT_QUESTION"), cpModel.getProperty("Question"), "plain");
            ft.printTagged(CPResource.getString("REPORT_LEFT"), cpModel.getProperty("Left"), "plain");
            ft.printTagged(CPResource.getString("REPORT_TOP"), cpModel.getProperty("Top"), "plain");
            ft.printTagged(CPResource.getString("REPORT_WIDTH"), cpModel.getProperty("Width"), "plain");
            ft.printTagged(CPResource.getString("REPORT_HEIGHT"), cpModel.getProperty("Height"), "plain");
            cpModel.setHtmlMetaData(ft.endRecording());
        } else {
            ft.addHTMLText(htmlMetaData);
        }
    }

    /**
     * Pairs the recorded message with the expected-conform text and ends with a red failed result.
     */
    private void updateFormattedTextFailed(FormattedText ft, String message) {
        ft.printTagged(CPResource.getString("REPORT_EXPECTED"),
                       CPResource.getString("REPORT_EXPECTED_CONFORM"),
                       "black");
        ft.printTagged(CPResource.getString("REPORT_RECORD"), message, "black");
        ft.printTaggedWithColor(CPResource.getString("REPORT_RESULT"),
                                CPResource.getString("REPORT_RESULT_FAILED"),
                                "rgb(255,0,0)",
                                "plain",
                                "plain",
                                100);
    }

    /**
     * Same layout as the failed section but with a green passed result; the expected line uses
     * printTagged's default style rather than "black".
     */
    private void updateFormattedTextPassed(FormattedText ft, String message) {
        ft.printTagged(CPResource.getString("REPORT_EXPECTED"), CPResource.getString("REPORT_EXPECTED_CONFORM"));
        ft.printTagged(CPResource.getString("REPORT_RECORD"), message, "black");
        ft.printTaggedWithColor(CPResource.getString("REPORT_RESULT"),
                                CPResource.getString("REPORT_RESULT_PASSED"),
                                "rgb(0,192,0)",
                                "plain",
                                "plain",
                                100);
    }
}
