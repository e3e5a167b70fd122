/*
 * Holds constants only, and _all is zero; callers pass these ints into bindings and never build a
 * BR.
 */
package com.talnotec.app;

/**
 * Binding variable ids of the app's layouts; only _all (every variable of a binding) is used.
 */
public class BR {
  public static final int _all = 0;
}
