/*
 * Binds each EffectItem's thumbnail and name, and paints a row's background in the accent colour
 * only when its position equals selectedPosition. Unlike ColorAdapter, selection is one index kept
 * in the adapter rather than flags kept in the items. A tap only reports the position; the caller
 * must call setSelectedPosition for the highlight to move.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

/**
 * Lists the colour effects by name and thumbnail. A tap reports the position; the chosen effect
 * is marked in the accent colour.
 */
public class EffectAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<EffectItem> effects;
    Listener listener;
    /**
     * The value -1 matches no position, so no row is highlighted until a choice is made.
     */
    int selectedPosition = -1;

    public EffectAdapter(Context context, ArrayList<EffectItem> effects, Listener listener) {
        this.context = context;
        this.effects = effects;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder effectHolder = (EffectViewHolder) holder;
        effectHolder.thumbnail.setImageResource(effects.get(position).drawable);
        effectHolder.name.setText(effects.get(position).name);
        // The background is set on every bind, so a recycled row never keeps the accent from an
        // earlier position.
        effectHolder.layout.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(context, R.color.colorAccent) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is rebound because both the old and the new highlighted rows must change.
        notifyDataSetChanged();
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView thumbnail;
        TextView name;

        public EffectViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_effect);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_effect_thumb);
            name = (TextView) itemView.findViewById(R.id.txt_effect_name);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEffectSelected(getAdapterPosition());
                }
            });
        }
    }

    public interface Listener {
        void onEffectSelected(int position);
    }
}
