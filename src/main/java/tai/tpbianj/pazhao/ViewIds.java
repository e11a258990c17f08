/*
 * Copies ids from the R class of com.tanig.meujo.uixt so that code in this package can name them
 * as ViewIds fields. Each field is final and set from R.id, so it always equals that id. A new
 * view id that these screens look up this way needs its own line here.
 */
package tai.tpbianj.pazhao;

import com.tanig.meujo.uixt.R;

/**
 * The view ids that the screens of this package find by ViewIds.<name>.
 */
public final class ViewIds {
    public static final int bannerView = R.id.bannerView;
    public static final int cl_type1 = R.id.cl_type1;
    public static final int cl_type2 = R.id.cl_type2;
    public static final int cl_type3 = R.id.cl_type3;
    public static final int emptyView = R.id.emptyView;
    public static final int et_height = R.id.et_height;
    public static final int et_width = R.id.et_width;
    public static final int ll_format = R.id.ll_format;
    public static final int ll_picker = R.id.ll_picker;
    public static final int matting_view = R.id.matting_view;
    public static final int qib_back = R.id.qib_back;
    public static final int qib_redo = R.id.qib_redo;
    public static final int qib_save = R.id.qib_save;
    public static final int qib_undo = R.id.qib_undo;
    public static final int rb_type1 = R.id.rb_type1;
    public static final int rb_type2 = R.id.rb_type2;
    public static final int recyclerAlbum = R.id.recyclerAlbum;
    public static final int recycler_jigsaw = R.id.recycler_jigsaw;
    public static final int recycler_picture = R.id.recycler_picture;
    public static final int recycler_picture_matting = R.id.recycler_picture_matting;
    public static final int rg_type = R.id.rg_type;
    public static final int sb_proportion = R.id.sb_proportion;
    public static final int sb_quality = R.id.sb_quality;
    /**
     * PsActivity finds its top bar through this id.
     */
    public static final int topBar = R.id.topBar;
    public static final int tv_compress = R.id.tv_compress;
    public static final int tv_format = R.id.tv_format;
    public static final int tv_picker_size = R.id.tv_picker_size;
    public static final int tv_proportion = R.id.tv_proportion;
    public static final int tv_quality = R.id.tv_quality;
    public static final int tv_title = R.id.tv_title;
}
