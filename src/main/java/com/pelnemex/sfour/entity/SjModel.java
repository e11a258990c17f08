/*
 * Extending LitePalSupport makes each book a database row that can save and query itself, with id
 * as its key.
 */
package com.pelnemex.sfour.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A book on the shelf: the text file at path, shown under name in the list of its type.
 */
public class SjModel extends LitePalSupport {
    public long id;
    public String name;
    public String path;
    public String type;
}
