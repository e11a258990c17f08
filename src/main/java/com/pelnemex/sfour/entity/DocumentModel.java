/*
 * Holds a document's title, file path and integer type as a LitePal record, so instances can be
 * saved and queried through LitePalSupport.
 */
package com.pelnemex.sfour.entity;

import org.litepal.crud.LitePalSupport;

public final class DocumentModel extends LitePalSupport {

    private String path;

    private String title;

    private int type;

    public DocumentModel() {
        this("", "", 0);
    }

    /**
     * Parameters come in the order title, path, type, which differs from the field order; the
     * no-argument form uses empty strings and type 0.
     */
    public DocumentModel(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
