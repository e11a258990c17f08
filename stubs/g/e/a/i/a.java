package g.e.a.i;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.magicshow.matting.MattingView;

import java.util.Arrays;
import java.util.List;

/**
 * Part of the matting stand-in (see com.zero.magicshow.matting.MattingView): the list of matting
 * types; a tap selects one and tells the listener.
 */
public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<g.e.a.l.a> types = Arrays.asList(new g.e.a.l.a(MattingView.LASSO, "套索"),
            new g.e.a.l.a(0, "细画笔"), new g.e.a.l.a(1, "中画笔"), new g.e.a.l.a(2, "粗画笔"),
            new g.e.a.l.a(MattingView.ERASER, "橡皮擦"));
    private int selectedColor;
    private int normalColor;
    private int selected = -1;
    private b listener;

    public interface b {
        void a(g.e.a.l.a model);
    }

    /** The text colour of the selected type. */
    public void f(int color) {
        selectedColor = color;
    }

    /** The text colour of the other types. */
    public void g(int color) {
        normalColor = color;
    }

    public void h(b listener) {
        this.listener = listener;
    }

    /** Selects the type at index (-1: none). */
    public void i(int index) {
        selected = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(types.get(position).name);
        view.setTextColor(position == selected ? selectedColor : normalColor);
        view.setOnClickListener(v -> {
            i(holder.getAdapterPosition());
            if (listener != null) {
                listener.a(types.get(selected));
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
