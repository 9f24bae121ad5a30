/*
 * Holds the data-binding id constant; zero notifies all bound properties.
 */
package com.app.maskparty;

/** Written as the data-binding compiler generates it: this app binds no variables by id, so only _all is used. */
public class BR {
  public static final int _all = 0;
}
