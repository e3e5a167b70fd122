/*
 * Mutable record of one matched span in a text; callers fill its public fields directly, and
 * nothing checks that start and end agree.
 */
package com.talnotec.app.common;

/**
 * Where a link or an email address stands in a text, with the protocol it was written with ("" if
 * none).
 */
public class UrlIndexes {
    public int start;
    public int end;
    public String url;
    public String protocol = "";
}
