/*
 * Shows sticker drawables, given as resource ids, in a RecyclerView and loads each one into its
 * row with Picasso. A tap on a sticker reports its resource id through StickerClickListener. The
 * list is held in a static field, so every adapter instance and all their click handlers share
 * whichever list the most recent constructor stored.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    Context context;
    StickerClickListener listener;
    /**
     * Static and public: each constructor call replaces it for every instance, and code outside
     * this class can also read or replace it.
     */
    public static ArrayList<Integer> stickers = new ArrayList<>();

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStickerHolder((StickerViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    // CREATING ADAPTER...
    public StickerAdapter(Context context, ArrayList<Integer> stickerList, StickerClickListener listener) {
        this.context  = context;
        // Assigns the shared static list, not a per-instance field.
        stickers = stickerList;
        this.listener = listener;
    }

    // RETURNING SIZE OF ARRAY LIST...
    @Override public int getItemCount() { return stickers != null ? stickers.size() : 0; }

    // LAYOUT...
    public StickerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return (new StickerViewHolder(view));
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerImage;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.img_editing);
            // A tap reports the sticker's drawable resource id, not its position. The id is looked
            // up from the shared list at tap time; a row with no position (being removed) is
            // skipped.
            stickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onStickerClick(stickers.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

    // GETTING LAYOUT VIEW AND SHOWING PROPER DATA...
    public void bindStickerHolder(StickerViewHolder holder, int position)
    {
        // Unboxes the Integer, so a null entry would throw here.
        int sticker = stickers.get(position);
        // setClipToOutline exists only from Lollipop, so on older devices the image is not clipped
        // to its outline.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.stickerImage.setClipToOutline(true);
        }
        // Picasso loads the drawable by resource id and sets it on the view, handling both the
        // load and the placement itself.
        Picasso.with(context).load(sticker).into(holder.stickerImage);
        System.gc();
    }

    // FOR CLICK LISTENER...
    public interface StickerClickListener {
        void onStickerClick(int resource);
    }
}
