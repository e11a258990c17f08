/*
 * Serializable, so an article can be put in an Intent or Bundle as one value.
 */
package tai.tpbianj.pazhao.entity;

import java.io.Serializable;

/**
 * An article that ArticleDetailActivity shows: the page at url.
 */
public class ArticleModel implements Serializable {
    public String url;
}
