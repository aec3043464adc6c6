/*
 * Lists fonts in a RecyclerView. Each row shows a sample styled with a font loaded from an app
 * asset path, plus the font's name. Rows of selected fonts are tinted with the accent color and
 * the rest are white. A tap on a row's style area reports the row's current adapter position
 * through FontClickListener. The adapter never changes the selection itself, so the caller must
 * update the list and rebind to move the highlight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten on every inflate, so it only holds the most recently created row.
     */
    View itemView;
    /**
     * Replaced by the list passed to the constructor, which is kept by reference, so changes the
     * caller makes to it appear after a notify call.
     */
    ArrayList<FontItem> fonts = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    FontClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFontHolder((FontViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FontAdapter(Context context, ArrayList<FontItem> fonts, FontClickListener listener) {

        this.context = context;
        this.fonts   = fonts;

        inflater     = LayoutInflater.from(context);
        this.listener = listener;
    }

    public FontViewHolder createItemHolder(ViewGroup parent, int viewType) {

        itemView = inflater.inflate(R.layout.text_font_item, parent, false);

        return new FontViewHolder(itemView);
    }

    class FontViewHolder extends RecyclerView.ViewHolder
    {
        TextView styleText, nameText;
        Typeface typeface;
        LinearLayout styleLayout;

        public FontViewHolder(View itemView)
        {
            super(itemView);

            styleText = (TextView) itemView.findViewById(R.id.txtFontStyle);
            nameText  = (TextView) itemView.findViewById(R.id.txtFontName);

            styleLayout = (LinearLayout) itemView.findViewById(R.id.llFontStyle);

            styleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or is not laid out yet, so the
                    // click is dropped instead of being passed on.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onFontClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void bindFontHolder(FontViewHolder holder, int position) {

        // A new Typeface is created from the asset on every bind, including when a recycled holder
        // is bound again.
        holder.typeface = Typeface.createFromAsset(context.getAssets(), fonts.get(position).getFontPath());

        holder.styleText.setTypeface(holder.typeface);

        holder.nameText.setText(fonts.get(position).getFontName());

        // Both branches set the colors because a recycled holder keeps the colors of the font it
        // showed before.
        if(fonts.get(position).isSelected()) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.styleText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            holder.styleText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public interface FontClickListener {
        void onFontClick(int position);
    }
}
