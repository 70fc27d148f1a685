/*
 * Drives CheckBoxNodeEditor the way a click in the controller tree would: it asks the editor for
 * its cell component, clicks the check box inside it, and checks both the event a listener
 * receives and the node the editor hands back. The listener sits on the shared event service only
 * for the length of the test, and tearDown removes it.
 */
package com.dralevel.ta.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNode;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeEditor;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeEditorInfo;
import com.dralevel.ta.controllersanddevices.ui.components.CheckBoxNodeStatus;
import com.dralevel.ta.core.event.Event;
import com.dralevel.ta.core.event.EventHandler;
import com.dralevel.ta.core.event.ServiceEvent;
import com.dralevel.ta.core.event.annotation.EventTopic;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.execution.model.controlleranddevice.Device;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.Test;

/**
 * Ticking a device in the controller tree tells the select-controller dialog (topic
 * execution/ui/update/checkbox_node_editor) which device and what state, and hands the node back.
 */
public class CheckBoxNodeEditorTest {

    @EventTopic("com/dralevel/ta/execution/ui/update/checkbox_node_editor")
    public static class Listener implements EventHandler {
        /**
         * Static so the test can read it after the click; it keeps the last payload received and
         * is not reset between tests.
         */
        static CheckBoxNodeEditorInfo last;

        @Override
        public void handleEvent(Event event) {
            last = (CheckBoxNodeEditorInfo) event.getProperty("CheckBoxNodeEditorInfo");
        }
    }

    @After
    public void tearDown() {
        // Unregisters by class, so the listener registered in the test does not stay in the shared
        // service for later tests.
        ServiceFactory.instance().get(ServiceEvent.class).unregisterEvent(Listener.class);
    }

    /**
     * Depth-first search for the first JCheckBox, or null if there is none; a top component that
     * is neither a JCheckBox nor a Container fails the cast.
     */
    private static JCheckBox checkBox(Component component) {
        if (component instanceof JCheckBox) {
            return (JCheckBox) component;
        }
        for (Component child : ((Container) component).getComponents()) {
            JCheckBox found = child instanceof Container ? checkBox(child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tickingADeviceSelectsItAndTellsTheDialog() {
        ServiceFactory.instance().get(ServiceEvent.class).registerEvent(new Listener());
        Device device = new Device("Pixel 7", "emulator-5554");
        CheckBoxNode node = new CheckBoxNode(device, CheckBoxNodeStatus.DESELECTED);
        CheckBoxNodeEditor editor = new CheckBoxNodeEditor();

        // Row 0, unselected, collapsed leaf; doClick toggles the node from DESELECTED, and the
        // asserts rely on the event having been delivered by the time doClick returns.
        checkBox(editor.getTreeCellEditorComponent(new JTree(), new DefaultMutableTreeNode(node), false, false, true, 0)).doClick();

        assertSame(device, Listener.last.getNodeData());
        assertEquals(CheckBoxNodeStatus.SELECTED, Listener.last.getStatus());
        assertSame(node, editor.getCellEditorValue());
        assertEquals(CheckBoxNodeStatus.SELECTED, node.getStatus());
    }
}
