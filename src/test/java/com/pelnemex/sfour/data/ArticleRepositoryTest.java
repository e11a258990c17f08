/*
 * Checks the static ArticleRepository queries under Robolectric: dictionary lookups match whole
 * entries only, article lists are cut by category with an offset and a count, and snippets are
 * filtered by category.
 */
package com.pelnemex.sfour.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnemex.sfour.entity.DataModel;
import com.pelnemex.sfour.entity.DictionaryModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleRepositoryTest {

    @Test
    public void dictionaryFindsOnlyTheWholeWord() {
        List<DictionaryModel> found = ArticleRepository.queryDictionary("龙");
        assertEquals(1, found.size());
        assertEquals("龍", found.get(0).oldword);
        // 龙马 contains a known character yet matches nothing, so lookups never return partial
        // matches.
        assertTrue(ArticleRepository.queryDictionary("龙马").isEmpty());
        assertTrue(ArticleRepository.queryDictionary("鑫").isEmpty());
    }

    @Test
    public void articlesComeInSlicesOfTheirCategory() {
        assertEquals(10, ArticleRepository.getArticles("玄幻", 0, 10).size());
        List<DataModel> middle = ArticleRepository.getArticles("玄幻", 1, 1);
        assertEquals(1, middle.size());
        assertEquals("剑冢", middle.get(0).title);
        // Offset 10 asking for 10 returns only 2, so 玄幻 holds 12 articles; offset 20 lies past the
        // end and yields an empty list rather than an error.
        List<DataModel> second = ArticleRepository.getArticles("玄幻", 10, 10);
        assertEquals(2, second.size());
        assertEquals("秘境", second.get(0).title);
        assertTrue(ArticleRepository.getArticles("玄幻", 20, 10).isEmpty());
        // An unknown category yields an empty list, not an error.
        assertTrue(ArticleRepository.getArticles("言情", 0, 10).isEmpty());
    }

    @Test
    public void snippetsComeByCategory() {
        List<DataModel> snippets = ArticleRepository.getSnippets("武侠");
        assertEquals(2, snippets.size());
        assertTrue(snippets.get(0).content.startsWith("江湖路远"));
        // Snippets for an unknown category are likewise empty.
        assertTrue(ArticleRepository.getSnippets("言情").isEmpty());
    }
}
