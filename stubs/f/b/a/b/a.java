package f.b.a.b;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import f.b.a.c.d.c;

/**
 * Stands in for AndroidPicker's NumberPicker dialog (not served): a dialog with a title over an
 * android.widget.NumberPicker of the numbers min..max in steps. The dialog is its own wheel layout
 * (B) and wheel view (C); turning the wheel reports the selected position and number.
 */
public class a extends Dialog {
    public interface OnNumberSelectedListener {
        void onNumberSelected(int position, Number item);
    }

    private final TextView title;
    private final NumberPicker wheel;
    private c formatter;
    private int min;
    private int step = 1;
    private OnNumberSelectedListener listener;

    public a(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 0);
        wheel = new NumberPicker(context);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onNumberSelected(newVal, number(newVal));
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(wheel);
        setContentView(layout);
    }

    public a B() {
        return this;
    }

    public a C() {
        return this;
    }

    public TextView x() {
        return title;
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    /** The label of the item at position. */
    public String w(int position) {
        Integer item = number(position);
        return formatter == null ? String.valueOf(item) : formatter.a(item);
    }

    public void E(c formatter) {
        this.formatter = formatter;
        showLabels();
    }

    public void F(int min, int max, int step) {
        this.min = min;
        this.step = step;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue((max - min) / step);
        showLabels();
    }

    /** Selects the number value. */
    public void D(Object value) {
        wheel.setValue((((Number) value).intValue() - min) / step);
    }

    private Integer number(int position) {
        return min + position * step;
    }

    private void showLabels() {
        String[] labels = new String[wheel.getMaxValue() + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = w(i);
        }
        wheel.setDisplayedValues(labels);
    }
}
