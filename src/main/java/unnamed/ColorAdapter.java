/*
 * Binds each ColorItem to a swatch painted in the item's colour, inside a frame that turns white
 * when the item's selected flag is set. Selection is stored in the items themselves, so
 * setSelectedPosition rewrites every flag and then rebinds the whole list. A tap only reports to
 * the listener; the highlight moves only once the caller calls setSelectedPosition. The list is
 * held by reference, so changes the caller makes show on the next bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

/**
 * Lists colour swatches. A tap reports the position and colour; the chosen swatch is framed in
 * white.
 */
public class ColorAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<ColorItem> colors;
    Listener listener;

    public ColorAdapter(Context context, ArrayList<ColorItem> colors, Listener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        colorHolder.swatch.setBackgroundColor(colors.get(position).color);
        // Both colours are set on every bind, so a recycled row never keeps the frame colour from
        // an earlier position.
        colorHolder.frame.setBackgroundColor(colors.get(position).selected ? Color.WHITE : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Every other flag is cleared, so at most one item ends up selected, and a position outside
     * 0..size-1 leaves none selected. For example, position 2 of 5 sets only item 2.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < colors.size(); i++) {
            colors.get(i).selected = i == position;
        }
        notifyDataSetChanged();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frame;
        View swatch;

        public ColorViewHolder(View itemView) {
            super(itemView);
            frame = (FrameLayout) itemView.findViewById(R.id.fl_color);
            swatch = itemView.findViewById(R.id.view_color);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or
                    // the data is rebuilt, and colors.get(-1) would then throw.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onColorSelected(getAdapterPosition(), colors.get(getAdapterPosition()).color);
                    }
                }
            });
        }
    }

    public interface Listener {
        void onColorSelected(int position, int color);
    }
}
