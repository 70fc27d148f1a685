/*
 * Adds to Entity the file side of an entity that holds script content. That covers local text
 * files and folders, content read from the database or a package, and check-out state with its
 * user and machine. It also covers revision lookup and stream access to the script. It also takes
 * in IRememberRenameHistory, so an implementation carries both contracts.
 */
package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.messenger.model.TCPIPKeepaliveConnection;
import com.dralevel.ta.script.cache.ItemType;

import java.io.File;
import java.util.List;
import java.util.stream.Stream;

public interface EntityBook extends Entity, IRememberRenameHistory {
    public void newFiles();

    public String getFileName();


    public String getLocalTxtFile();

    public String getLocalCopies();

    /**
     * As with the Entity overloads, the connection versions let a caller pass a
     * TCPIPKeepaliveConnection for the fetch.
     */
    public String getLocalCopies(TCPIPKeepaliveConnection connection);

    public String getFileFromDB();

    public File getFileFromPackage() throws Exception;

    public String getFileFromDB(TCPIPKeepaliveConnection connection);

    public String getLatestRawContent();

    public boolean crcMatch();

    public String getLocalChecksum();

    void updateLocalCopies();

    String checkIn(String newScript, boolean forceOverride);

    /**
     * There are two checkIn forms. The first takes new script text and an override flag, and this
     * one takes an action string plus force and background flags.
     */
    String checkIn(String action, boolean forceCheckin, boolean isBackground);

    String checkOut();

    String undoCheckOut();

    User getCheckOutUser();

    String getCheckOutMachine();

    public boolean isCheckedOutByMe();

    public boolean isCheckedElseWhere();

    String rollbackEntity(String strAction, String strSource, String strRollbackTag);


    /**
     * This has the same signature as Entity.rename(String, boolean) and is redeclared here.
     */
    public String rename(String newName, boolean setChanged);

    public String renameFromScript(String sNavigatePath);

    public File getTxtPath();

    public File getFolder();

    public Byte getStatus();

    public boolean deleteLocalFolder();

    public void renameLocal(String fileName);

    public boolean isCheckOutOk();

    String linesTabText();

    public boolean makeLocalFiles(byte[] result, String strFileName);

    public int getNumberDisableRows();

    public String[] getLines();

    public void addScript(String strName, String strData, String module);

    public String getRftName();

    File getRftFile();

    public boolean isCheckIn();

    String checkInToUpgrade(String newScript);

    public File getRevisionRawFile(long revision) throws Exception;

    ItemType getCacheType();

    public Long getAppropriateRevision(long revision);

    public List<String> getRevisions();

    long getLongValueOfLastedRevision();

    public boolean checkRevisionExist(long fromRev);

    public boolean isLocalFileChanged();

    public void updateLocalFileMetaData();

    /**
     * Both stream methods declare Exception, so every caller must handle it.
     */
    public void setContentScript(Stream<String> script) throws Exception;

    public Stream<String> getContentScript() throws Exception;

}
