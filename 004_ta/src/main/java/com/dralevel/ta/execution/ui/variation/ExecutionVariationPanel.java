/*
 * Builds a titled Swing panel with three rows and checks its input before a run: a keyword field,
 * a read-only version field with a picker button, and a time-traveling checkbox with a timestamp
 * field and picker button. The two buttons and the checkbox each ask the IExecutionValidator for a
 * Server, store the answer in the shared server field, and stop when it is null. The pickers get
 * this panel as their observer, and notify writes their results back into the fields; when all
 * picked versions carry the same revision, it also fills the timestamp. Callers attach key and
 * document listeners through the setters and call validateData, which returns an empty string when
 * the input is acceptable.
 */
package com.dralevel.ta.execution.ui.variation;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.Setting;
import com.dralevel.ta.common.model.variation.SelectedVersionResult;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.diagnostics.Diagnostics;
import com.dralevel.ta.execution.ui.common.ExecutionUIUtils;
import com.dralevel.ta.execution.ui.resource.MessageExecutionKeys;
import com.dralevel.ta.execution.ui.resource.MessageExecutionResource;
import com.dralevel.ta.execution.ui.resource.UIKeys;
import com.dralevel.ta.execution.ui.resource.UIResource;
import com.dralevel.ta.execution.ui.variation.validator.IExecutionValidator;
import com.dralevel.ta.model.difftool.HistoryInfo;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.timetraveling.dialog.SelectTimestampDialog;
import com.dralevel.ta.toolkit.swing.ComponentTitledBorder;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.TACheckBox;
import com.dralevel.ta.toolkit.swing.TATextField;
import com.dralevel.ta.toolkit.swing.layout.TALayout;
import com.dralevel.ta.toolkit.swing.observer.IObserver;
import com.dralevel.ta.variation.dialogs.SelectVersionDialog;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.collections4.CollectionUtils;

public class ExecutionVariationPanel extends JPanel implements IObserver<Object> {
    private static final long serialVersionUID = 1655311578568899432L;

    private static final int HORIZONTAL_GAP = 5;

    private JLabel lblKeyword;
    private TATextField txtKeyword;
    private JLabel lblVersion;
    private TATextField txtVersion;
    private TAButton btnSelectVersion;
    private TACheckBox chkTimeTraveling;
    private TATextField txtTimeTraveling;
    private TAButton btnSelectTimestamp;
    /**
     * The validator's answer replaces this value each time a picker button or the checkbox is
     * used, and getTimestampFromVersion reads the revision setting type from it.
     */
    private Server server;
    /**
     * Parent window for both picker dialogs and for the warning shown when time traveling cannot
     * be turned on.
     */
    private Window owner;
    /**
     * Supplies the Server on demand, and a null answer cancels the action that asked for it.
     */
    private IExecutionValidator variationValidator;
    /**
     * Goes on the keyword, version and time-traveling fields and on the version button, but not on
     * the checkbox or the timestamp button.
     */
    private KeyListener keyListener;
    /**
     * Goes on the documents of the three text fields. It is also called directly with a null event
     * when the checkbox toggles or a timestamp is suggested, so it must accept a null event.
     */
    private DocumentListener documentListener;

    /**
     * Create the panel.
     */
    public ExecutionVariationPanel(Server server, Window ownerWindow, IExecutionValidator variationValidator) {
        this.server = server;
        this.owner = ownerWindow;
        this.variationValidator = variationValidator;

        // Both listeners start out null, so no key or document listener is attached until one of
        // the setters runs.
        initializeUI();
    }

    /**
     * Add the key and document listeners to the input controls
     */
    public void addListenerIfNeeded() {
        // Each call removes the current listeners before adding them, so a listener that is
        // already set stays registered only once whenever this runs, for example from the
        // other setter.
        if (keyListener != null) {
            removeKeyListenerFromControls(keyListener);
            txtKeyword.addKeyListener(keyListener);
            txtVersion.addKeyListener(keyListener);
            txtTimeTraveling.addKeyListener(keyListener);
            btnSelectVersion.addKeyListener(keyListener);
        }

        if (documentListener != null) {
            removeDocumentListenerFromFields(documentListener);
            txtKeyword.getDocument().addDocumentListener(documentListener);
            txtVersion.getDocument().addDocumentListener(documentListener);
            txtTimeTraveling.getDocument().addDocumentListener(documentListener);
        }
    }

    /**
     * Initializes the user interface
     */
    private void initializeUI() {
        this.setName(NamingConventionUtilities.generateControlName(TAControlEnum.PANEL, "Execution variation"));

        setLayout(new TALayout());
        setBorder(new ComponentTitledBorder(
                UIResource.getInstance().getString(UIKeys.BORDER_TITLE_VARIATION_SPECIFICATION)));
        // Shared row insets: nothing above, 4 on the left and right, 2 below.
        Insets insets = new Insets(0, 4, 2, 4);

        JPanel keywordPanel = createKeyWordPanel();
        // The rows are added keyword first, then version, then time traveling, with the second
        // singleRow argument rising 1, 2, 3.
        add(keywordPanel, TALayout.singleRow(0, 1, insets));

        JPanel versionPanel = createVersionPanel();
        add(versionPanel, TALayout.singleRow(0, 2, insets));

        add(createTimeTravelingPanel(), TALayout.singleRow(0, 3, insets));

    }

    /**
     * Create keyword panel
     * 
     * @return keywordPanel
     */
    private JPanel createKeyWordPanel() {
        JPanel keywordPanel = new JPanel();
        // Both columns prefer zero width and grow in the ratio 27 to 73, so the label takes about
        // 27 percent of the row; in a 400-pixel row that is roughly 108 pixels for the label and
        // 292 for the field, before gaps.
        keywordPanel.setLayout(new MigLayout("fill, insets 1", "[0:0,grow 27,fill][0:0,grow 73,fill]", "[]"));

        lblKeyword = new JLabel(UIResource.getInstance().getString(UIKeys.LABEL_KEYWORD));
        keywordPanel.add(lblKeyword);
        txtKeyword = new TATextField("");
        keywordPanel.add(txtKeyword);

        lblKeyword.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Keyword"));
        txtKeyword.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Keyword"));

        return keywordPanel;
    }

    /**
     * Create version panel
     * 
     * @return versionPanel
     */
    private JPanel createVersionPanel() {
        // Version
        JPanel versionPanel = new JPanel();
        // Uses the same 27 to 73 split as the keyword row but without fill or outer insets, so the
        // input panel stretches through its own growx constraint.
        versionPanel.setLayout(new MigLayout("insets 0", "[0:0,grow 27][0:0,grow 73]", "[]"));

        lblVersion = new JLabel(UIResource.getInstance().getString(UIKeys.LABEL_VERSION));
        versionPanel.add(lblVersion, "");

        JPanel versionInputPanel = new JPanel(new TALayout());

        txtVersion = new TATextField("");
        btnSelectVersion = new TAButton(UIResource.getInstance().getString(UIKeys.BUTTON_TITLE_SELECT_VERSION));
        // The 130-pixel width and the OS-dependent height go through FlatLaf's UIScale, so at a
        // factor of 1.5 a Windows button asks for 195 by 30.
        btnSelectVersion.setPreferredSize(UIScale.scale(new Dimension(130, getButtonHeightByOS())));

        versionInputPanel.add(txtVersion,
                TALayout.singleRow(0, 0, new Insets(0, 0, 0, 4)));
        versionInputPanel.add(btnSelectVersion);

        versionPanel.add(versionInputPanel, "growx");
        // The field is read-only, so its text changes only when notify receives a
        // SelectedVersionResult.
        txtVersion.setEditable(false);

        lblVersion.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "Version"));
        txtVersion.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Version"));
        btnSelectVersion.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Version"));

        this.btnSelectVersion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The answer overwrites the server field even when it is null. The dialog opens
                // only for a non-null server and starts from the current version text.
                server = variationValidator.checkAndGetRepositoryInformation();

                if (server != null) {
                    // Create and display select version dialog
                    SelectVersionDialog versionDialog = new SelectVersionDialog(server, txtVersion.getText(),
                            owner);
                    // Because this panel is registered as the observer, the dialog's result comes
                    // back through notify.
                    versionDialog.register(ExecutionVariationPanel.this);
                    versionDialog.setVisible(true);
                }
            }
        });

        return versionPanel;
    }

    /**
     * Gets height of button by Os
     * 
     * @return height of button by os
     */
    protected int getButtonHeightByOS() {
        // Returns the unscaled height, 20 on Windows and 18 on other systems; callers scale it
        // afterwards.
        if (OSUtils.isWindows()) {
            return 20;
        }
        return 18;
    }

    /**
     * Create the time travelling mode panel.
     * 
     * @return the time travelling mode panel.
     */
    private JPanel createTimeTravelingPanel() {
        JPanel timeTravelingPanel = new JPanel();
        timeTravelingPanel.setLayout(new MigLayout("fill, insets 0", "[0:0,grow 27,fill][0:0,grow 73,fill]", "[]"));

        chkTimeTraveling = new TACheckBox(UIResource.getInstance().getString(UIKeys.CHECKBOX_TITLE_TIME_TRAVELING));
        timeTravelingPanel.add(chkTimeTraveling);

        JPanel timeTravelingInputPanel = new JPanel(new TALayout());
        txtTimeTraveling = new TATextField("");

        timeTravelingInputPanel.add(txtTimeTraveling,
                TALayout.singleRow(0, 0, new Insets(0, 0, 0, 4)));
        // The timestamp field and button start disabled, and only the checkbox handler enables
        // them, once the server passes its checks.
        txtTimeTraveling.setEnabled(false);

        btnSelectTimestamp = new TAButton(UIResource.getInstance().getString(UIKeys.BUTTON_TITLE_SELECT_TIMESTAMP));
        // The button is 140 wide, against 130 for the version button, and uses the same OS height
        // and scaling.
        btnSelectTimestamp.setPreferredSize(UIScale.scale(new Dimension(140, this.getButtonHeightByOS())));
        btnSelectTimestamp.setEnabled(false);
        timeTravelingInputPanel.add(btnSelectTimestamp);

        chkTimeTraveling.setName(NamingConventionUtilities.generateControlName(TAControlEnum.CHECKBOX, "Time traveling"));
        txtTimeTraveling.setName(NamingConventionUtilities.generateControlName(TAControlEnum.TEXTFIELD, "Time traveling"));
        btnSelectTimestamp.setName(NamingConventionUtilities.generateControlName(TAControlEnum.BUTTON, "Time traveling"));

        timeTravelingPanel.add(timeTravelingInputPanel, "growx");

        // Add action button
        // button Select Time Stamp
        btnSelectTimestamp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Works like the version button, except that this dialog gets no starting
                // timestamp from the field.
                server = variationValidator.checkAndGetRepositoryInformation();

                if (server != null) {
                    // Create and show SelectTimestampDialog
                    SelectTimestampDialog selectTimestampDialog = new SelectTimestampDialog(owner, server);
                    selectTimestampDialog.register(ExecutionVariationPanel.this);
                    selectTimestampDialog.setVisible(true);
                }
            }
        });

        // checkBox Time Traveling
        chkTimeTraveling.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (chkTimeTraveling.isSelected()) {
                    // There are three outcomes: a null server only clears the tick; a server whose
                    // isNewVersion is false warns the user and clears the tick; any other server
                    // enables the field and the button.
                    server = variationValidator.checkAndGetRepositoryInformation();
                    if (server != null) {
                        if (server.isNewVersion()) {
                            txtTimeTraveling.setEnabled(true);
                            btnSelectTimestamp.setEnabled(true);
                        } else {
                            Diagnostics.warnUser(Resource.getString("MSG_EXC_WARNING_RS_NOT_UPDATED"), owner);
                            chkTimeTraveling.setSelected(false);
                        }
                    } else {
                        chkTimeTraveling.setSelected(false);
                    }
                } else {
                    // Clearing the tick disables the controls but leaves any timestamp text in
                    // place, and validateTimeTraveling ignores that text while the box is
                    // unticked.
                    txtTimeTraveling.setEnabled(false);
                    btnSelectTimestamp.setEnabled(false);
                }

                if (documentListener != null) {
                    // A tick change alters no document, so the listener is called directly with a
                    // null event. This also runs when the tick was just reverted above.
                    documentListener.changedUpdate(null);
                }
            }
        });

        return timeTravelingPanel;
    }

    /**
     * Update the fields with the result of the version or timestamp dialog
     */
    @Override
    public void notify(Object object) {

        // A SelectedVersionResult fills the version field and then tries to derive a timestamp
        // from the selected versions.
        if (object instanceof SelectedVersionResult) {
            SelectedVersionResult selectedVersionResult = (SelectedVersionResult) object;
            txtVersion.setText(selectedVersionResult.getVariationOutput());
            suggestTimeTravelingRevision(selectedVersionResult.getSelectedVersions());
        } else if (object instanceof List) {
            List<?> historyInfos = (List<?>) object;
            if (CollectionUtils.isNotEmpty(historyInfos) && historyInfos.get(0) instanceof HistoryInfo) {
                HistoryInfo historyInfo = (HistoryInfo) historyInfos.get(0);
                // Uses the same pattern as getTimestampFromVersion, so picked and suggested
                // timestamps have one form.
                txtTimeTraveling.setText(DateUtils.toStringFormat(historyInfo.getDate(),
                        "MM/dd/yyyy HH:mm:ss.SSS"));
            }
        }
    }

    /**
     * Suggests the revision of the selected version for the time
     * traveling revision
     * 
     * @param version
     *            the list of selected versions.
     */
    private void suggestTimeTravelingRevision(final List<Entity> version) {
        // Return if the list is empty
        if (CollectionUtils.isEmpty(version)) {
            return;
        }

        // Get the revision of the first version
        String revision = getTimestampFromVersion(version.get(0));

        // Return if the first revision is empty
        if (StringUtils.isBlank(revision)) {
            return;
        } else {
            // compare the first revision with other revision
            for (Entity entity : version) {
                // The loop starts with the first entity again, which matches itself. An entity
                // with no revision setting, or with a different revision, ends the suggestion; for
                // example revisions A, A, A give A, while A, A, B give one space.
                String entityRevision = getTimestampFromVersion(entity);

                if (entityRevision != null && entityRevision.equals(revision)) {
                    continue;
                }
                // If the entity's revision is different than the first revision,
                // give up
                txtTimeTraveling.setText(" ");
                return;
            }

            // Reached only when every entity carries the same revision text.
            txtTimeTraveling.setText(revision);

            if (documentListener != null) {
                // The listener is called directly only on this success path, not when the
                // suggestion is dropped.
                documentListener.changedUpdate(null);
            }
        }
    }

    private String getTimestampFromVersion(final Entity version) {
        // Needs the server field to be set, because the revision setting type comes from it; after
        // a version pick it holds the server returned when the dialog was opened.
        Setting revision = version.findSetting(server.getTypes().sAssignedRevision);

        if (revision != null) {
            // The raw value is parsed as a decimal long, and text that is not one makes
            // Long.valueOf throw NumberFormatException; the result is formatted in the JVM's
            // default time zone.
            Long revisionInLong = Long.valueOf(revision.getRawValue());
            return DateUtils.toStringFormat(revisionInLong.longValue(), "MM/dd/yyyy HH:mm:ss.SSS",
                    TimeZone.getDefault().toZoneId());
        }

        // A missing revision setting gives null, which suggestTimeTravelingRevision treats as a
        // mismatch.
        return null;
    }

    /**
     * Validate data before running.
     * The message is empty if everything is ok
     * 
     * @return an error message if failed otherwise an empty String
     */
    public String validateData() {
        // Keywords are checked first and time traveling only when they pass, so at most one
        // message comes back and the keyword message wins.
        String message = validateKeywords();
        if (StringUtils.isBlank(message)) {
            message = validateTimeTraveling();
        }
        return message;
    }

    /**
     * Validate time traveling
     * 
     * @return an error message if failed otherwise an empty String
     */
    private String validateTimeTraveling() {
        String messageError = "";
        boolean timeTravelingMode = chkTimeTraveling.isSelected();
        // The trimmed text matters only while the box is ticked; an unticked box passes whatever
        // the field holds.
        String timeTravelingRevision = txtTimeTraveling.getText().trim();

        if (timeTravelingMode) {
            // The text is rejected whenever DateUtils.convertToTimeTravelingDate returns null for
            // it.
            if (timeTravelingRevision == null || DateUtils.convertToTimeTravelingDate(timeTravelingRevision) == null) {
                messageError = MessageExecutionResource.getInstance().getString(MessageExecutionKeys.MSG_TIME_INVALID);
            }
        }
        return messageError;
    }

    /**
     * Validate keyword
     * 
     * @return an error message if failed otherwise an empty String
     */
    private String validateKeywords() {
        String message = "";
        // ExecutionUIUtils.validateKeywords judges the trimmed keyword text, and a false result
        // yields the MSG_INVALID_KEYWORDS message.
        if (!ExecutionUIUtils.validateKeywords(txtKeyword.getText().trim())) {
            message = MessageExecutionResource.getInstance().getString(MessageExecutionKeys.MSG_INVALID_KEYWORDS);
        }
        return message;
    }

    /**
     * @return the txtKeyword
     */
    public TATextField getTxtKeyword() {
        return txtKeyword;
    }

    /**
     * @return the txtVersion
     */
    public TATextField getTxtVersion() {
        return txtVersion;
    }

    public TAButton getBtnSelectVersion() {
        return btnSelectVersion;
    }

    /**
     * @return checked time travelling
     */
    public TACheckBox getChkTimeTraveling() {
        return chkTimeTraveling;
    }

    /**
     * @return txt Time Travelling
     */
    public TATextField getTxtTimeTraveling() {
        return txtTimeTraveling;
    }

    /**
     * @return select Time Stamp
     */
    public TAButton getBtnSelectTimestamp() {
        return btnSelectTimestamp;
    }

    /**
     * @return the keyListener
     */
    public KeyListener getKeyListener() {
        return this.keyListener;
    }

    /**
     * @param keyListener the key listener to add to the input controls
     */
    public void setKeyListener(KeyListener keyListener) {
        // Setting a listener attaches it at once, and a replaced listener is removed from the
        // controls.
        if (this.keyListener != null) {
            removeKeyListenerFromControls(this.keyListener);
        }
        // Passing null removes the old listener and attaches nothing, because addListenerIfNeeded
        // skips a null listener.
        this.keyListener = keyListener;
        this.addListenerIfNeeded();
    }

    /**
     * Removing a key listener that was never registered does nothing in AWT, so this can run
     * before the listener has been added anywhere.
     */
    private void removeKeyListenerFromControls(KeyListener listener) {
        txtKeyword.removeKeyListener(listener);
        txtVersion.removeKeyListener(listener);
        txtTimeTraveling.removeKeyListener(listener);
        btnSelectVersion.removeKeyListener(listener);
    }

    /**
     * Mirrors removeKeyListenerFromControls for the three text fields' documents; the version
     * button has no document and is left out.
     */
    private void removeDocumentListenerFromFields(DocumentListener listener) {
        txtKeyword.getDocument().removeDocumentListener(listener);
        txtVersion.getDocument().removeDocumentListener(listener);
        txtTimeTraveling.getDocument().removeDocumentListener(listener);
    }

    /**
     * @return the documentListener
     */
    public DocumentListener getDocumentListener() {
        return this.documentListener;
    }

    /**
     * @param documentListener the document listener to add to the text fields
     */
    public void setDocumentListener(DocumentListener documentListener) {
        // Setting a listener attaches it at once, and a replaced listener is removed from the
        // text fields.
        if (this.documentListener != null) {
            removeDocumentListenerFromFields(this.documentListener);
        }
        // Passing null detaches the old listener and also stops the direct null-event calls from
        // the checkbox and the timestamp suggestion.
        this.documentListener = documentListener;
        this.addListenerIfNeeded();
    }
}
