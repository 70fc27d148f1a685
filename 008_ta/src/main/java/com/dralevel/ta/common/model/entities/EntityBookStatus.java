package com.dralevel.ta.common.model.entities;

/**
 * Entity Book Status
 */
public enum EntityBookStatus {
  
  /**
   * Close
   */
  CLOSE((int) 1),
  
  /**
   * Open read only
   */
  OPENREADONLY((int) 2),
  
  /**
   * Open Check out by Me
   */
  OPENCHECKOUTBYME(3);

  /**
   * Kept as a byte to match EntityBook.getStatus, which returns a Byte; the values run from 1 to
   * 3.
   */
  private byte value;

  private EntityBookStatus(int value) {
    this.value = (byte) value;
  }

  /**
   * @return value
   */
  public byte getValue() {
    return value;
  }
}
