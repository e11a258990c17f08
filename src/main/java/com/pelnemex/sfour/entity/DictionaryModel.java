/*
 * Every field is a public String, strokes included, so any count it holds stays text.
 */
package com.pelnemex.sfour.entity;

/**
 * One character of the shipped dictionary; oldword is its traditional form, radicals may be empty.
 */
public class DictionaryModel {
    public String word;
    public String oldword;
    public String strokes;
    public String pinyin;
    public String radicals;
    public String explanation;
}
