/*
 * Subclasses supply a layout id and initView; loadData is an optional hook that runs right after
 * initView.
 */
package tai.tpbianj.pazhao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tabs: lays out getLayoutResId(), binds its views, runs initView() (still while the
 * fragment is being created, so it may register activity results), then loadData().
 */
public abstract class BaseFragment extends Fragment {
    protected Activity host;

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void loadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast the fragment can only be attached to an Activity; any other Context
        // throws ClassCastException.
        host = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before initView so the annotated view fields are already set when initView
        // runs.
        ButterKnife.bind(this, view);
        initView();
        loadData();
        return view;
    }
}
