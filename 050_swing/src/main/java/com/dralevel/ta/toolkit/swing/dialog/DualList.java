package com.dralevel.ta.toolkit.swing.dialog;

import com.formdev.flatlaf.util.UIScale;
import com.dralevel.ta.core.naming.utilities.NamingConventionUtilities;
import com.dralevel.ta.naming.TAControlEnum;
import com.dralevel.ta.toolkit.swing.TAButton;
import com.dralevel.ta.toolkit.swing.icons.ResourceLoader;
import com.dralevel.ta.toolkit.swing.layout.TALayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Two side-by-side lists with buttons that move items between them: source on the left,
 * destination on the right. This panel is the single ActionListener for every button it creates.
 */
@SuppressWarnings("Duplicates")
public class DualList extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
     * constant for caption on button moving to right
     **/
    private final String CAPTION_MOVE_TO_RIGHT = ">";
    /**
     * constant for caption on button moving all to right
     **/
    private final String CAPTION_MOVE_ALL_TO_RIGHT = ">>";
    /**
     * constant for caption on button moving to left
     **/
    private final String CAPTION_MOVE_TO_LEFT = "<";
    /**
     * constant for caption on button moving all to left
     **/
    private final String CAPTION_MOVE_ALL_TO_LEFT = "<<";

    /**
     * Shown until a constructor or setSourceChoicesTitle replaces it.
     */
    private static final String defaultSourceChoiceLabel = "Available Choises";
    private static final String defaultDestChoiceLabel = "Your Choices";

    private JLabel sourceLabel;
    private JList<Object> sourceList;
    private DefaultListModel<Object> sourceListModel;

    protected JList<Object> destList;
    private DefaultListModel<Object> destListModel;
    private JLabel destLabel;

    /**
     * Moves the selected item(s) from list1 to list2.
     */
    private TAButton btnMoveToRight;

    /**
     * Moves all item(s) from list1 to list2.
     */
    private TAButton btnMoveAllToRight;

    /**
     * Moves the selected item(s) from list2 to list1.
     */
    protected TAButton btnMoveToLeft;

    /**
     * Moves all item(s) from list2 to list1.
     */
    private TAButton btnMoveAllToLeft;
    private TAButton btnUp;
    private TAButton btnDown;

    public DualList(boolean isOrder) {
        initScreen(isOrder);
    }

    /**
     * Hides the move-all buttons and relabels the single-move buttons. refreshButtons runs last
     * because initScreen leaves every button disabled.
     */
    public DualList(String sourceText, List<Object> sourceValue, String destText, List<Object> destValue) {
        initScreen(false);
        setSourceChoicesTitle(sourceText);
        setDestinationChoicesTitle(destText);

        addItemsToList(sourceListModel, sourceValue);
        addItemsToList(destListModel, destValue);

        btnMoveAllToLeft.setVisible(false);
        btnMoveAllToRight.setVisible(false);
        setTextForBtnMoveToRight("&Add");
        setTextForBtnMoveToLeft("&Remove");
        refreshButtons();
    }

    /**
     * Keeps the default ">" and "<" captions. Only the visibility of the move-all buttons is
     * configurable here.
     */
    public DualList(String sourceText, List<Object> sourceValue, String destText, List<Object> destValue,
                    boolean bShowMoveAllButtons) {
        initScreen(false);
        setSourceChoicesTitle(sourceText);
        setDestinationChoicesTitle(destText);

        addItemsToList(sourceListModel, sourceValue);
        addItemsToList(destListModel, destValue);

        btnMoveAllToLeft.setVisible(bShowMoveAllButtons);
        btnMoveAllToRight.setVisible(bShowMoveAllButtons);
        refreshButtons();
    }

    /**
     * The listener goes on this panel, not on the lists or buttons inside it.
     */
    public DualList(boolean isOrder, KeyListener keyListener) {
        this(isOrder);
        this.addKeyListener(keyListener);
    }

    public DualList(String sourceText, List<Object> sourceValue, String destText, List<Object> destValue,
                    KeyListener keyListener) {
        this(sourceText, sourceValue, destText, destValue);
        this.addKeyListener(keyListener);

    }

    public DualList(String sourceText, List<Object> sourceValue,
                    String destText, List<Object> destValue, boolean bShowMoveAllButtons, KeyListener keyListener) {
        this(sourceText, sourceValue, destText, destValue, bShowMoveAllButtons);
        this.addKeyListener(keyListener);

    }

    /**
     * setText for Btn Move To Right
     *
     * @param text
     */
    public void setTextForBtnMoveToRight(String text) {
        this.btnMoveToRight.setText(text);
    }

    /**
     * setText for Btn Move All To Right
     *
     * @param text
     */
    public void setTextForBtnMoveAllToRight(String text) {
        this.btnMoveAllToRight.setText(text);
    }

    /**
     * setText for Btn Move To Left
     *
     * @param text
     */
    public void setTextForBtnMoveToLeft(String text) {
        this.btnMoveToLeft.setText(text);
    }

    /**
     * setText for Btn Move All To Left
     *
     * @param text
     */
    public void setTextForBtnMoveAllToLeft(String text) {
        this.btnMoveAllToLeft.setText(text);
    }

    /**
     * Every move button starts disabled; refreshButtons is what enables them. btnUp and btnDown
     * exist only when isOrder is true and stay null otherwise.
     */
    private void initScreen(boolean isOrder) {
        setLayout(new TALayout());

        sourceLabel = new JLabel(defaultSourceChoiceLabel);
        sourceLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "source"));
        destLabel = new JLabel(defaultDestChoiceLabel);
        destLabel.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LABEL, "dest"));

        btnMoveToLeft = new TAButton(CAPTION_MOVE_TO_LEFT);
        btnMoveToLeft.setPreferredSize(UIScale.scale(new Dimension(40, 22)));
        btnMoveToLeft.addActionListener(this);
        btnMoveToLeft.setEnabled(false);

        btnMoveAllToLeft = new TAButton(CAPTION_MOVE_ALL_TO_LEFT);
        btnMoveAllToLeft.setPreferredSize(UIScale.scale(new Dimension(40, 22)));
        btnMoveAllToLeft.addActionListener(this);
        btnMoveAllToLeft.setEnabled(false);

        btnMoveToRight = new TAButton(CAPTION_MOVE_TO_RIGHT);
        btnMoveToRight.setPreferredSize(UIScale.scale(new Dimension(40, 22)));
        btnMoveToRight.addActionListener(this);
        btnMoveToRight.setEnabled(false);

        btnMoveAllToRight = new TAButton(CAPTION_MOVE_ALL_TO_RIGHT);
        btnMoveAllToRight.setPreferredSize(UIScale.scale(new Dimension(40, 22)));
        btnMoveAllToRight.addActionListener(this);
        btnMoveAllToRight.setEnabled(false);

        destListModel = new DefaultListModel<>();
        destList = new JList<>(destListModel);
        destList.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LIST, "dest"));

        sourceListModel = new DefaultListModel<>();
        sourceList = new JList<>(sourceListModel);
        sourceList.setName(NamingConventionUtilities.generateControlName(TAControlEnum.LIST, "source"));
        final JScrollPane sc1 = new JScrollPane(sourceList);
        final JScrollPane sc2 = new JScrollPane(destList);
        //for the default preferred size only
        Dimension dList = UIScale.scale(new Dimension(120, 180));
        sc1.setPreferredSize(dList);
        sc2.setPreferredSize(dList);

        // Any selection change in either list recomputes the enabled state of all four move
        // buttons.
        sourceList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                refreshButtons();
            }
        });

        destList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                refreshButtons();
            }
        });

        //handle double click from left to right
        sourceList.addMouseListener(new MouseAdapter() {
            // A double-click moves the selection without going through the buttons, so it works
            // even when the move button is hidden.
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    doMoveToRight();
                }
            }
        });
        //handle double click from right to left
        destList.addMouseListener(new MouseAdapter() {
            // Goes through handleMoveToLeft, so a first selected value of "administrator" is never
            // moved by double-click.
            public void mouseReleased(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    handleMoveToLeft();
                }
            }
        });

        // labels
        add(sourceLabel, TALayout.singleRow(0, 0));
        add(Box.createHorizontalGlue(), TALayout.singleRow(1, 0));
        // Column 2 of row 0 holds either the plain destination label or a panel with the label and
        // the up/down buttons.
        if (isOrder) {
            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());

            btnUp = new TAButton();
            btnUp.setIcon(new ImageIcon(ResourceLoader.class.getResource("up.gif")));
            btnUp.setPreferredSize(new Dimension(22, 20));
            btnUp.addActionListener(this);

            btnDown = new TAButton();
            btnDown.setIcon(new ImageIcon(ResourceLoader.class.getResource("down.gif")));
            btnDown.setPreferredSize(new Dimension(22, 20));
            btnDown.addActionListener(this);

            panel.add(destLabel, BorderLayout.WEST);

            JPanel buttonPanel = new JPanel();
            buttonPanel.add(btnUp, TALayout.singleRow(0, 0));
            buttonPanel.add(btnDown, TALayout.singleRow(1, 0));

            panel.add(buttonPanel, BorderLayout.EAST);

            add(panel, TALayout.singleRow(2, 0));

        } else {
            add(destLabel, TALayout.singleRow(2, 0));

        }

        // first list
        add(sc1, TALayout.multiRow(0, 1, 1, 6));

        // buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new TALayout());
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        // Glue in rows 0 and 5 keeps the four buttons vertically centred between them.
        buttonPanel.add(Box.createVerticalGlue(), TALayout.singleRow(0, 0));
        buttonPanel.add(btnMoveToRight, TALayout.singleRow(0, 1));
        buttonPanel.add(btnMoveAllToRight, TALayout.singleRow(0, 2));
        buttonPanel.add(btnMoveToLeft, TALayout.singleRow(0, 3));
        buttonPanel.add(btnMoveAllToLeft, TALayout.singleRow(0, 4));
        buttonPanel.add(Box.createVerticalGlue(), TALayout.singleRow(0, 5));

        add(buttonPanel, TALayout.multiRow(1, 1, 1, 6, TALayout.MIDDLE_CENTER));
        // second list
        add(sc2, TALayout.multiRow(2, 1, 1, 6));
    }

    /**
     * Handle move to left
     */
    protected void handleMoveToLeft() {
        // Unable to remove admin in user record
        if (destList.getSelectedValue() != null
                && !destList.getSelectedValue().toString().equalsIgnoreCase("administrator")) {
            doMoveToLeft();
        }

    }

    /**
     * Sets the selection mode for first JLIST
     *
     * @param int mode the new selection mode
     */
    public void setSelectionModeForSourceList(int mode) {
        sourceList.setSelectionMode(mode);
    }

    /**
     * Sets the selection mode for second JLIST
     *
     * @param int mode the new selection mode
     */
    public void setSelectionModeForDestinationList(int mode) {
        destList.setSelectionMode(mode);
    }

    /**
     * get the source list
     *
     * @return JList source list
     */
    public JList<Object> getSourceList() {
        return sourceList;
    }

    /**
     * get the destination list
     *
     * @return JList destination list
     */
    public JList<Object> getDestList() {
        return destList;
    }

    /**
     * get the btnMoveToRight button
     *
     * @return TAButton the btnMoveToRight button
     */
    public TAButton getbtnMoveToRight() {
        return btnMoveToRight;
    }

    /**
     * get the btnMoveAllToRight button
     *
     * @return TAButton the btnMoveAllToRight button
     */
    public TAButton getbtnMoveAllToRight() {
        return btnMoveAllToRight;
    }

    /**
     * get the btnMoveToLeft button
     *
     * @return TAButton the btnMoveToLeft button
     */
    public TAButton getbtnMoveToLeft() {
        return btnMoveToLeft;
    }

    /**
     * get the btnMoveAllToLeft button
     *
     * @return TAButton the btnMoveAllToLeft button
     */
    public TAButton getbtnMoveAllToLeft() {
        return btnMoveAllToLeft;
    }

    /**
     * get the sourceLabel title
     *
     * @return String the sourceLabel title
     */
    public String getSourceChoicesTitle() {
        return sourceLabel.getText();
    }

    /**
     * set the sourceLabel title
     *
     * @param newValue String
     */
    public void setSourceChoicesTitle(String newValue) {
        sourceLabel.setText(newValue);
    }

    /**
     * get the destinationLabel title
     *
     * @return String the destinationLabel title
     */
    public String getDestinationChoicesTitle() {
        return destLabel.getText();
    }

    /**
     * set the destinationLabel title
     *
     * @param newValue String
     */
    public void setDestinationChoicesTitle(String newValue) {
        destLabel.setText(newValue);
    }

    /**
     * clear source list model
     */
    public void clearSourceListModel() {
        sourceListModel.clear();
    }

    /**
     * clear destination list model
     */
    public void clearDestinationListModel() {
        destListModel.clear();
    }

    /**
     * add source element to sourceListModel
     *
     * @param ListModel newValue List model
     */
    public void addSourceElements(ListModel<?> newValue) {
        fillListModel(sourceListModel, newValue);
        refreshButtons();
    }

    /**
     * add destination element to destListModel
     *
     * @param ListModel newValue List model
     */
    public void addDestinationElements(ListModel<?> newValue) {
        fillListModel(destListModel, newValue);
        refreshButtons();
    }

    /**
     * A convenience method to add one listModel's elements to another listModel
     *
     * @param ListModel model list model
     * @param ListModel newValues new list model
     */
    private void fillListModel(DefaultListModel<Object> model, ListModel<?> newValues) {
        // Appends in the source model's order without clearing the target or skipping duplicates.
        int size = newValues.getSize();
        for (int i = 0; i < size; i++) {
            model.addElement(newValues.getElementAt(i));
        }
    }

    /**
     * Define JList2 Values (Right side)
     *
     * @param List newValues list of value
     */
    public void setDestinationElements(List<?> newValues) {
        clearDestinationListModel();
        addItemsToList(destListModel, newValues);
        refreshButtons();
    }

    /**
     * Define JList1 Values (Left side)
     *
     * @param List newValues list of value
     */
    public void setSourceElements(List<?> newValues) {
        clearSourceListModel();
        addItemsToList(sourceListModel, newValues);
        refreshButtons();
    }

    /**
     * A convenience method to add value into listModel
     *
     * @param DefaultListModel listModel target model
     * @param List             newValues new value
     */
    public void addItemsToList(DefaultListModel<Object> listModel, List<?> newValues) {
        // skip null and empty values
        for (Object item : newValues) {
            if (item != null && !item.equals("")) {
                listModel.addElement(item);
            }
        }
    }

    /**
     * Move all items from 1 element to another element
     *
     * @param DefaultListModel srcModel source model
     * @param DefaultListModel destModel destination model
     */
    public void moveAllSourceToDest(DefaultListModel<Object> srcModel, DefaultListModel<Object> destModel) {
        // The two models must be different objects. With a single model the size grows on each
        // pass and the loop never ends. Items are copied without the null and empty filtering of
        // addItemsToList.
        for (int i = 0; i < srcModel.getSize(); i++) {
            destModel.addElement(srcModel.getElementAt(i));
        }
        // Cleared only after the full copy, so no index shifts during the loop.
        srcModel.clear();
    }

    /**
     * set the new source renderer to the sourceList
     *
     * @param ListCellRenderer newValue
     */
    public void setSourceCellRenderer(ListCellRenderer<Object> newValue) {
        sourceList.setCellRenderer(newValue);
    }

    /**
     * get the source renderer
     *
     * @return ListCellRenderer the source renderer
     */
    public ListCellRenderer<?> getSourceCellRenderer() {
        return sourceList.getCellRenderer();
    }

    /**
     * set the new destination renderer to the destList
     *
     * @param ListCellRenderer newValue
     */
    public void setDestinationCellRenderer(ListCellRenderer<Object> newValue) {
        destList.setCellRenderer(newValue);
    }

    /**
     * get the destination renderer
     *
     * @return ListCellRenderer the destination renderer
     */
    public ListCellRenderer<?> getDestinationCellRenderer() {
        return destList.getCellRenderer();
    }

    /**
     * set the new visible row count
     *
     * @param int newValue row
     */
    public void setVisibleRowCount(int newValue) {
        sourceList.setVisibleRowCount(newValue);
        destList.setVisibleRowCount(newValue);
    }

    /**
     * get the current visible row count
     *
     * @return int row
     */
    public int getVisibleRowCount() {
        // Returns the source list's value. setVisibleRowCount keeps both lists equal, but setting
        // one list directly breaks that.
        return sourceList.getVisibleRowCount();
    }

    /**
     * set the new selection background color
     *
     * @param Color newValue
     */
    public void setSelectionBackground(Color newValue) {
        sourceList.setSelectionBackground(newValue);
        destList.setSelectionBackground(newValue);
    }

    /**
     * get current selection background color
     *
     * @return Color selection background
     */
    public Color getSelectionBackground() {
        return sourceList.getSelectionBackground();
    }

    /**
     * set the new selection foreground color
     *
     * @param Color newValue
     */
    public void setSelectionForeground(Color newValue) {
        sourceList.setSelectionForeground(newValue);
        destList.setSelectionForeground(newValue);
    }

    /**
     * get current selection foreground color
     *
     * @return Color selection foreground
     */
    public Color getSelectionForeground() {
        return sourceList.getSelectionForeground();
    }

    /**
     * override the setEnabled method
     */
    public void setEnabled(boolean enabled) {
        // Disabling turns off every button. Enabling does not leave them all on: refreshButtons
        // recomputes them from the current contents and selection.
        this.getSourceList().setEnabled(enabled);
        this.getDestList().setEnabled(enabled);
        this.getbtnMoveAllToLeft().setEnabled(enabled);
        this.getbtnMoveAllToRight().setEnabled(enabled);
        this.getbtnMoveToLeft().setEnabled(enabled);
        this.getbtnMoveToRight().setEnabled(enabled);
        super.setEnabled(enabled);
        if (enabled) {
            refreshButtons();
        }
    }

    /**
     * Removes the selected items
     */
    private void removeSelectedItems(JList<?> list, DefaultListModel<?> listModel) {
        List<?> selected = list.getSelectedValuesList();
        for (Object object : selected) {
            // removeElement drops the first element equal to each selected value. With duplicates
            // that can be an earlier copy than the one selected.
            listModel.removeElement(object);
        }
        // Clearing the selection fires the selection listeners, which call refreshButtons.
        list.getSelectionModel().clearSelection();
    }

    /**
     * Event handling.
     */
    public void actionPerformed(ActionEvent e) {
        // btnUp and btnDown are null unless isOrder was true; equals(null) is false, so those
        // branches are then never taken.
        if (e.getSource().equals(btnMoveToRight)) {
            doMoveToRight();

        } else if (e.getSource().equals(btnMoveAllToRight)) {
            doMoveAllToRight();

        } else if (e.getSource().equals(btnMoveToLeft)) {
            doMoveToLeft();
        } else if (e.getSource().equals(btnMoveAllToLeft)) {
            doMoveAllToLeft();
        } else if (e.getSource().equals(btnUp)) {
            List<?> selected = destList.getSelectedValuesList();
            doSortedUp(selected);
        } else if (e.getSource().equals(btnDown)) {
            List<?> selected = destList.getSelectedValuesList();
            doSortedDown(selected);
        }
        // Every action changes list sizes or selection, so the enabled state is recomputed
        // afterwards.
        refreshButtons();

    }

    /**
     * Handle the LeftButton action
     */
    protected void doMoveToLeft() {
        // Unable to remove admin in user record
       try{ if (destList.getSelectedValue() !=null && destList.getSelectedValue().toString().equalsIgnoreCase("administrator") && getbtnMoveToLeft().getText().equalsIgnoreCase("remove")) {
            return;

        }}catch(Exception e)
    {e.printStackTrace();}

        // The items are added to the source before removeSelectedItems clears the destination
        // selection.
        List<Object> selected = destList.getSelectedValuesList();
        addItemsToList(sourceListModel, selected);
        removeSelectedItems(destList, destListModel);
    }

    /**
     * Handle the RightButton action
     */
    private void doMoveToRight() {
        List<Object> selected = sourceList.getSelectedValuesList();
        addItemsToList(destListModel, selected);
        removeSelectedItems(sourceList, sourceListModel);
    }

    private void doMoveAllToRight() {
        moveAllSourceToDest(sourceListModel, destListModel);
    }

    private void doMoveAllToLeft() {
        moveAllSourceToDest(destListModel, sourceListModel);
    }


    private void doSortedUp(List<?> selected) {
        // Move the selected elements up
        int moveMe = destList.getSelectedIndex();
        if (moveMe > 0) {
            swap(moveMe, moveMe - 1);
            destList.setSelectedIndex(moveMe - 1);
            destList.ensureIndexIsVisible(moveMe - 1);
        }

    }

    private void doSortedDown(List<?> selected) {
        // Move the selected elements down
        int moveMe = destList.getSelectedIndex();
        // -1 means nothing is selected; the last item has no place further down.
        if (moveMe >= 0 && moveMe != destListModel.getSize() - 1) {
            swap(moveMe, moveMe + 1);
            destList.setSelectedIndex(moveMe + 1);
            destList.ensureIndexIsVisible(moveMe + 1);
        }
    }

    /**
     * Refresh the buttons.
     */
    public void refreshButtons() {
        // Every button is reset first so each one ends up enabled only by the checks below.
        btnMoveToRight.setEnabled(false);
        btnMoveToLeft.setEnabled(false);
        btnMoveAllToRight.setEnabled(false);
        btnMoveAllToLeft.setEnabled(false);
        int sourceSize = sourceListModel.getSize();
        int destSize = destListModel.getSize();
        int selectSourceIndex = sourceList.getSelectedIndex();
        int selectDestIndex = destList.getSelectedIndex();
        //move all items to right
        if (sourceSize > 0) {
            btnMoveAllToRight.setEnabled(true);
        }
        //move all items to left
        if (destSize > 0) {

            btnMoveAllToLeft.setEnabled(true);
        }
        //move selected element
        if (selectSourceIndex >= 0 && selectSourceIndex < sourceSize) {
            btnMoveToRight.setEnabled(true);
        }
        //move selected element
        if (selectDestIndex >= 0 && selectDestIndex < destSize) {
            btnMoveToLeft.setEnabled(true);
        }

        // update btnMoveToLeft
        updateMoveToLeftButton();
    }

    /**
     * Update move left button use in a case: User record:
     * => move A to "Current persona assigned to user:"
     * => select A and use double click => this action call handleMoveToLeft.
     */
    protected void updateMoveToLeftButton() {
        // Any exception here leaves the button as refreshButtons set it.
        try {
            if (destList.getSelectedValue() != null && this.getbtnMoveToLeft().getText().equalsIgnoreCase("remove")
                    && destList.getSelectedValue().toString().equalsIgnoreCase("administrator")) {
                btnMoveToLeft.setEnabled(false);

            }

        } catch (Exception e) {

        }

    }

    /**
     * Both indices must be valid in destListModel; doSortedUp and doSortedDown check the bounds
     * before calling.
     */
    private void swap(int a, int b) {
        Object aObject = destListModel.getElementAt(a);
        Object bObject = destListModel.getElementAt(b);
        destListModel.set(a, bObject);
        destListModel.set(b, aObject);
    }
}
