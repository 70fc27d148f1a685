/*
 * Contract for loading one external tool's settings of type T from an IniFile and for saving them
 * back to it.
 */
package com.dralevel.ta.workstation.service.externaltool;

import com.dralevel.ta.application.configuration.IniFile;

/**
 * Reads and writes the settings of one external tool in the workstation's abt.ini.
 */
public interface IExternalToolService<T> {

    T load(IniFile abtIniFile);

    void save(T externalToolSetting, IniFile abtIniFile);
}
