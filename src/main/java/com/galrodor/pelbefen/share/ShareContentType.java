/*
 * Chooses what the share builder sends: web link, title text or image.
 */
package com.galrodor.pelbefen.share;

public enum ShareContentType {
    WEB, TEXT, IMG
}
