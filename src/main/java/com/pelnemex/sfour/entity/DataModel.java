/*
 * Serializable, so a model can travel whole in an Intent or Bundle extra.
 */
package com.pelnemex.sfour.entity;

import java.io.Serializable;

/**
 * An article or snippet of the shipped reading data.
 */
public class DataModel implements Serializable {
    public String title;
    public String content;
}
