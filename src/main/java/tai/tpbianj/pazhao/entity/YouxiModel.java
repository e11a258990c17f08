/*
 * A LitePal-persisted record whose public String fields map to table columns; it stores only text
 * and holds no logic.
 */
package tai.tpbianj.pazhao.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String title;
    public String huamian;
    public String renqi;

    public String score;
    public String type;
    public String yunyingshang;

    public String image;
    public String biaoqian;
    public String sysId;
}
