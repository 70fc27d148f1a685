package com.dralevel.ta.common.model.entities;

import com.dralevel.ta.script.cache.ItemType;

import java.io.File;
import java.util.List;

/**
 * A versioned book entity with local text files, check-in and check-out, revisions and rename
 * history, the last through IRememberRenameHistory.
 */
public interface EntityBook extends Entity, IRememberRenameHistory {

  /**
   * NewFiles
   */
  void newFiles();

  /**
   * NameFile
   */
  String getFileName();

  /**
   * Local TxtFile
   */
  String getLocalTxtFile();

  /**
   * Local Copies
   */
  String getLocalCopies();

  /**
   * Find File from DB
   */
  String getFileFromDB();

  /**
   * CRC Match
   */
  boolean crcMatch();

  /**
   * Local Checksum
   */
  String getLocalChecksum();

  /**
   * Update Local Copies
   */
  void updateLocalCopies();

  /**
   * Check IN
   */
  String checkIn(String version, boolean keepCheckOut);

  /**
   * This overload adds forceEnterVersion; the other arguments are the same as in the two-argument
   * checkIn.
   */
  String checkIn(String version, boolean keepCheckOut, boolean forceEnterVersion);

  /**
   * Check Out
   */
  String checkOut();

  /**
   * Undo Check Out
   */
  String undoCheckOut();

  /**
   * User Check Out
   */
  User getCheckOutUser();

  /**
   * Machine Check Out
   */
  String getCheckOutMachine();

  /**
   * Check Out by Me
   */
  boolean isCheckedOutByMe();

  /**
   * Check Out else Where
   */
  boolean isCheckedElseWhere();

  /**
   * Delete Revision
   */
  String deleteRevision(String revision);

  /**
   * Rollback Entity
   */
  String rollbackEntity(String revision, String newName, String newCaption);

  /**
   * Rename
   */
  @Override
  String rename(String newCaption, boolean reloadCache);

  /**
   * Rename From Script
   */
  String renameFromScript(String newCaption);

  /**
   * Get TxtPath
   */
  File getTxtPath();

  /**
   * Get Folder
   */
  File getFolder();

  /**
   * Get Status
   */
  Byte getStatus();

  /**
   * Delete LocalFolder
   */
  boolean deleteLocalFolder();

  /**
   * Rename Local
   */
  void renameLocal(String name);

  /**
   * Check Out Ok
   */
  @Override
  boolean isCheckOutOk();

  /**
   * Lines Tab
   */
  String linesTabText();

  /**
   * Make Local Files
   */
  boolean makeLocalFiles(byte[] content, String rftName);

  int getNumberDisableRows();

  String[] getLines();


  void addScript(String script, String info, String version);

  String getRftName();

  File getRftFile();

  boolean isCheckIn();

  String checkInToUpgrade(String version);

  /**
   * Declared to throw any Exception, so every caller must catch or rethrow it.
   */
  File getRevisionRawFile(long revision) throws Exception;

  ItemType getCacheType();

  /**
   * Returns a boxed Long, so callers must handle null.
   */
  Long getAppropriateRevision(long currentRevision);

  List<String> getRevisions();

  /**
   * Returns a primitive long, so unlike getAppropriateRevision it can never give null.
   */
  long getLongValueOfLastedRevision();

  boolean checkRevisionExist(long revision);

}
