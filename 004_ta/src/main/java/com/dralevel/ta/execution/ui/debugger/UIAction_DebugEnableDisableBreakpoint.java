/*
 * Single context-menu action that toggles the breakpoint on the selected row of a book's script
 * sheet between enabled and disabled. isApplicable follows the same path from the main pane to the
 * Editor and accepts any qualifying row that has a breakpoint. It sets the caption to the enable
 * or disable text to match the breakpoint's current state and stores the Editor for
 * actionPerformed. actionPerformed then reads the breakpoint again and flips its state through the
 * editor breakpoint service.
 */
package com.dralevel.ta.execution.ui.debugger;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.execution.Breakpoint;
import com.dralevel.ta.core.service.ServiceFactory;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.workstation.core.AppContext;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.core.component.Editor;
import com.dralevel.ta.workstation.core.component.EntityPane;
import com.dralevel.ta.workstation.core.component.MainPane;
import com.dralevel.ta.workstation.core.component.TAComponent;
import com.dralevel.ta.workstation.service.debug.DebugServiceController;
import com.dralevel.ta.workstation.service.debug.Debugger;
import com.dralevel.ta.workstation.service.editor.breakpoint.EditorBreakpointService;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JScrollPane;

public class UIAction_DebugEnableDisableBreakpoint extends UIAction {

    private static final long serialVersionUID = 4948945602057691831L;

    public UIAction_DebugEnableDisableBreakpoint() {
        // The enable caption is only a starting value; isApplicable replaces it on each check that
        // finds a breakpoint.
        super(UIResource.getString("CAPTION_DEBUG_ENABLE"));
    }
    
    /**
     * Editor captured by isApplicable and consumed by actionPerformed; reset to null when a check
     * falls through to the end.
     */
    private Editor sheet = null;
    @Override
    public boolean isApplicable(Object value, String menuCaption) {
        
        MainPane main = AppContext.getContext().getUIController().getMainPane();
        if(main.getSelectedIndex() != -1) {
            TAComponent payload = main.getPayload(main.getSelectedIndex());
            if(payload instanceof EntityPane) {
                EntityPane entityPane = (EntityPane)payload;
                
                //If it is the script sheet
                if(entityPane.getSelectedIndex() == 0 &&
                        entityPane.getContainedEntity() != null &&
                        entityPane.getContainedEntity() instanceof EntityBook) {
                    // These casts assume the first tab is a scroll pane whose view is an Editor;
                    // another layout throws ClassCastException.
                    JScrollPane pane =  (JScrollPane) entityPane.getComponent(entityPane.getSelectedIndex());
                    Component view = pane.getViewport().getView();
                    
                    sheet = (Editor)view;
                    
                    int selectedRow = sheet.getTable().getSelectedRow();
                    if(selectedRow > -1) {
                        String cellValue = (String)sheet.getTable().getValueAt(selectedRow, 0);
                        // Blank rows and rows whose column-0 text starts with // never offer the
                        // toggle.
                        if(cellValue == null || cellValue.equals("") || cellValue.startsWith("//")) {
                            return false;
                        }
                        
                        DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
                        Debugger debugService = debugController.getDebugService(sheet.getBook().getServer());
                        if(debugService != null) {
                            Breakpoint b = debugService.getBreakpointInBook(sheet.getBook(), selectedRow);
                            // Unlike the one-way actions, both enabled and disabled breakpoints
                            // pass here; only a missing breakpoint is rejected.
                            if(b == null) {
                                return false;
                            }
                            
                            // The caption names the opposite of the current state: an enabled
                            // breakpoint shows the disable text, and a disabled one shows the
                            // enable text.
                            caption = UIResource.getString("CAPTION_DEBUG_ENABLE");
                            if(b.isEnable()) {
                                caption = UIResource.getString("CAPTION_DEBUG_DISABLE");
                            }
                            
                            
                            
                            // For example, if getNumberRowDisable() returns 2, row 2 is rejected
                            // and row 3 is accepted.
                            if(selectedRow > sheet.getTableModel().getNumberRowDisable() ) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        sheet = null;
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Without a sheet from isApplicable there is nothing to toggle, but the UI is still
        // refreshed before returning.
        if(sheet == null) {
            AppContext.getContext().getUIController().updateUI(null);
            return;
        }
        
        int row = sheet.getTable().getSelectedRow();
        DebugServiceController debugController = ServiceFactory.instance().get(DebugServiceController.class);
        Debugger debugService = debugController.getDebugService(sheet.getBook().getServer());
        if(debugService != null) {
            Breakpoint b = debugService.getBreakpointInBook(sheet.getBook(), row);
            if(b != null) {
                // The service is looked up on each toggle instead of being held in a static field.
                EditorBreakpointService editorBreakpointService = ServiceReference.instance().get(EditorBreakpointService.class);
                // The state read here, not the caption, decides the direction, so the toggle
                // follows the breakpoint even if it changed after the menu was built.
                if(b.isEnable()) {
                    editorBreakpointService.disableBreakpoint(sheet, row);
                } 
                else {
                    editorBreakpointService.enableBreakpoint(sheet, row);
                }
            }
            sheet.getTable().requestFocus();
        }
        AppContext.getContext().getUIController().updateUI(null);
    }
}
