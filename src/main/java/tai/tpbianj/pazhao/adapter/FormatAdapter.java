/*
 * Rows come from item_format; with this ArrayAdapter constructor that layout's root must be a
 * TextView, which receives each format string.
 */
package tai.tpbianj.pazhao.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.tanig.meujo.uixt.R;

import java.util.List;

/**
 * The output formats listed in the compress screen's popup.
 */
public class FormatAdapter extends ArrayAdapter<String> {

    public FormatAdapter(Context context, List<String> formats) {
        super(context, R.layout.item_format, formats);
    }
}
