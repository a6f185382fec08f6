/* Stand-in for Umeng share's BaseMediaObject (share content, plain stand-in): the link, title, description and
 * thumbnail that UMWeb, UMImage and UMMin share. */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected final String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The lines a text share carries for this content. */
    public String describe() {
        StringBuilder s = new StringBuilder();
        for (String part : new String[]{title, description, url}) {
            if (part != null && !part.isEmpty()) s.append('\n').append(part);
        }
        return s.toString();
    }
}
