/*
 * Binds the dialog's title, color panel, preview and color grid fields, and wires the close icon
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the dialog
 * itself as the view to search. unbind reverses the binding: it sets the fields to null and
 * removes the close listener.
 */
package com.pelnemex.sfour.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.colorpicker.ColorGradientView;
import com.tanig.meujo.uixt.R;

public class ColorSelectDialog_ViewBinding implements Unbinder {
  private ColorSelectDialog target;

  /**
   * Kept so unbind can remove the click listener from the close icon.
   */
  private View ivCloseView;

  public ColorSelectDialog_ViewBinding(ColorSelectDialog target) {
    this(target, target);
  }

  public ColorSelectDialog_ViewBinding(final ColorSelectDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.colorGradientView = Utils.findRequiredViewAsType(source, R.id.color_picker_panel, "field 'colorGradientView'", ColorGradientView.class);
    target.viewSelectColor = Utils.findRequiredView(source, R.id.view_select_color, "field 'viewSelectColor'");
    target.recyclerViewColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'recyclerViewColor'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ColorSelectDialog target = this.target;
    // target also serves as a flag: the first unbind sets it to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.colorGradientView = null;
    target.viewSelectColor = null;
    target.recyclerViewColor = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
