/*
 * Declares a contract for handlers that take a controller and device configuration through update
 * and render a file name into Swing labels.
 */
package com.dralevel.ta.controllersanddevices.ui;

import com.dralevel.ta.execution.model.controlleranddevice.ControllerDeviceConfigInfo;

import javax.swing.JLabel;

public interface IControllersAndDevicesHandler {
    public void update(ControllerDeviceConfigInfo config);

    public String render(final JLabel labelTitle, final JLabel lblSelectedFile,
            final String fileName);
}
