/*
 * Shows the pictures in the app's save folder as a four-column grid, behind the all-files storage
 * permission. initView sets up the top bar, the adapter and the grid, then requests the
 * permission. A full grant calls loadPictures, which passes getSavePath to m.m and puts the list
 * its callback returns into the adapter. updateEmptyView then switches between the grid and an
 * empty-state message. All view lookups go through findCachedView, a lazily created map from view
 * id to view.
 */
package tai.tpbianj.pazhao.activty;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quexin.pickmedialib.MediaFile;
import com.quexin.pickmedialib.m;
import com.tanig.meujo.uixt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tai.tpbianj.pazhao.App;
import tai.tpbianj.pazhao.ViewIds;
import tai.tpbianj.pazhao.ad.BaseActivity;
import tai.tpbianj.pazhao.adapter.AlbumAdapter;

public final class AlbumActivity extends BaseActivity {

    /**
     * This is a raw map from an Integer view id to a View. It is null until the first
     * findCachedView call.
     */
    private HashMap viewCache;
    private AlbumAdapter adapter;

    private final void updateEmptyView() {
        // When the list is empty, the grid's visibility is left as it was. The empty view shows a
        // "none" message built from the activity title.
        if (this.adapter.getItemCount() > 0) {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).hide();
            findCachedView(ViewIds.recyclerAlbum).setVisibility(View.VISIBLE);
        } else {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView))
                    .show(false, "暂无" + getTitle(), null, null, null);
        }
    }

    private final void loadPictures() {
        // The callback's list replaces the adapter data, and the empty state is refreshed right
        // after, so both always reflect the same list.
        m.m(this, App.getInstance().getSavePath(), false, new m.a() {

            @Override
            public final void a(ArrayList<MediaFile> arrayList) {
                adapter.setList(arrayList);
                updateEmptyView();
            }
        });
    }

    private final void showPermissionDenied() {
        ((QMUIEmptyView) findCachedView(ViewIds.emptyView))
                .show(false, "未授予访问存储权限，无法访问本地" + getTitle() + '！', "", "去授权", new View.OnClickListener() {

                    public final void onClick(View it) {
                        // The action button passes the same permission name that initView
                        // requests.
                        g.c.a.j_2.l(AlbumActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("我的作品");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                AlbumActivity.this.finish();
            }
        });
        this.adapter = new AlbumAdapter();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                f.a.a.a.a preview = f.a.a.a.a.l();
                preview.F(AlbumActivity.this.context);
                // The path is read from the adapter's current list, so the clicked position must
                // index that list.
                preview.G(adapter.getItem(position).getPath());
                preview.H(true);
                preview.I(500);
                preview.J();
            }
        });
        ((RecyclerView) findCachedView(ViewIds.recyclerAlbum)).setLayoutManager(new GridLayoutManager(this, 4));
        ((RecyclerView) findCachedView(ViewIds.recyclerAlbum)).setAdapter(this.adapter);
        // Only an a callback with allGranted true loads the pictures. A partial grant, or any b
        // callback, shows the denied message instead.
        g.c.a.j_2.m(this).g(Manifest.permission.MANAGE_EXTERNAL_STORAGE).h(new g.c.a.d_2() {

            @Override
            public void a(List<String> granted, boolean allGranted) {
                if (allGranted) {
                    loadPictures();
                } else {
                    showPermissionDenied();
                }
            }

            @Override
            public void b(List<String> denied, boolean never) {
                showPermissionDenied();
            }
        });
    }

    @Override
    protected void checkPermissionAndLoad() {
        super.checkPermissionAndLoad();
        // A loading state is shown and the pictures reloaded only when j_2.d returns true for the
        // permission. Otherwise the screen is left as it is.
        if (g.c.a.j_2.d(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ((QMUIEmptyView) findCachedView(ViewIds.emptyView)).show(true, "正在加载...", null, null, null);
            loadPictures();
        }
    }

    public View findCachedView(int id) {
        // The map is created on the first lookup, not when the activity is built.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null found earlier is stored too, but it reads as a miss, so an id with no view is
        // searched again with findViewById on every call.
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }
}
