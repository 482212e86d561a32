/*
 * Loads a whole resource into memory through java.net.URL, blocking the calling thread until the
 * stream ends, and closes the stream whether the read succeeds or fails.
 */
package com.soldevia.BWEMobile.wxapi;

import java.io.InputStream;
import java.net.URL;

public class WXUtil {

    /**
     * Reads all the bytes at url (http, https or file). A URL that can't be read is printed and
     * gives null.
     */
    public static byte[] getHtmlByteArray(final String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
