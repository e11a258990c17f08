/*
 * Parses each asset JSON file with Gson the first time it is needed and keeps the result in a
 * static field for the life of the process. Every public method is synchronized on the class, so
 * each lazy load runs once even when callers are on several threads. Each method returns a new
 * list, so callers adding or removing items leave the cached lists unchanged.
 */
package com.pelnemex.sfour.data;

import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.sfour.entity.DataModel;
import com.pelnemex.sfour.entity.DictionaryModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The reading data shipped in assets: dictionary.json (a list of characters), articles.json and
 * snippets.json (lists by category).
 */
public final class ArticleRepository {
    /**
     * The shape of articles.json and snippets.json: an object whose keys are categories and whose
     * values are lists of DataModel.
     */
    private static final Type BY_CATEGORY = new TypeToken<Map<String, List<DataModel>>>() {
    }.getType();
    private static List<DictionaryModel> dictionary;
    private static Map<String, List<DataModel>> articles;
    private static Map<String, List<DataModel>> snippets;

    /** The entries for the word, empty when the dictionary does not hold it. */
    public static synchronized List<DictionaryModel> queryDictionary(String word) {
        if (dictionary == null) {
            dictionary = read("dictionary.json", new TypeToken<List<DictionaryModel>>() {
            }.getType());
        }
        List<DictionaryModel> found = new ArrayList<>();
        // Scans the whole list and keeps every entry whose word equals the query exactly. No match
        // gives an empty list.
        for (DictionaryModel model : dictionary) {
            if (model.word.equals(word)) {
                found.add(model);
            }
        }
        return found;
    }

    /** At most limit articles of the category from offset on; empty past its end. */
    public static synchronized List<DataModel> getArticles(String category, int offset, int limit) {
        if (articles == null) {
            articles = read("articles.json", BY_CATEGORY);
        }
        List<DataModel> all = inCategory(articles, category);
        // An offset past the end is clamped. For a category of 25 with limit 10, offset 20 returns
        // items 20 to 24, and offset 30 returns none.
        int from = Math.min(offset, all.size());
        // subList is a view of the cached list, so it is copied before it is returned.
        return new ArrayList<>(all.subList(from, Math.min(from + limit, all.size())));
    }

    public static synchronized List<DataModel> getSnippets(String category) {
        if (snippets == null) {
            snippets = read("snippets.json", BY_CATEGORY);
        }
        return new ArrayList<>(inCategory(snippets, category));
    }

    private static List<DataModel> inCategory(Map<String, List<DataModel>> data, String category) {
        List<DataModel> list = data.get(category);
        // An unknown category reads as an empty list instead of null.
        return list == null ? Collections.emptyList() : list;
    }

    private static <T> T read(String asset, Type type) {
        // Reads the asset as UTF-8 text and has Gson build the given generic type from it.
        return new Gson().fromJson(ResourceUtils.readAssets2String(asset, "UTF-8"), type);
    }
}
