/*
 * Stand-in for com.umeng.socialize.media.UMWeb of the Umeng Share SDK, which no registry serves:
 * a web page to share, in the order ShareDialog passes it (description, link, title, thumbnail).
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private final String title;
    private final String description;
    private final UMImage thumb;

    public UMWeb(String description, String url, String title, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }
}
