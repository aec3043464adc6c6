/*
 * Shows frame drawables as image cards in a RecyclerView. Each bind only sets the row's image from
 * the item's resource id. A tap on the card looks up the current position and reports it, together
 * with that position's resource id, through FrameClickListener. The list given to the constructor
 * is kept by reference, so its contents drive both binding and click lookups.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter {

    ArrayList<FrameItem> frames = new ArrayList<>();
    Context context;
    FrameClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrameHolder((FrameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FrameAdapter(Context context, ArrayList<FrameItem> frames, FrameClickListener listener) {
        this.context  = context;
        this.frames   = frames;
        this.listener = listener;
    }

    public FrameViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView still attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_item, parent, false);
        return new FrameViewHolder(view);
    }

    public void bindFrameHolder(FrameViewHolder holder, int position)
    {
        holder.frameImage.setImageResource(frames.get(position).getResId());
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        ImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);

            card = (CardView) itemView.findViewById(R.id.itemofframe);
            frameImage = (ImageView) itemView.findViewById(R.id.frame);

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(View v) {
                    // The resource id is read from the list at tap time, so it matches whatever
                    // row now sits at that position. Rows with no position are ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onFrameClick(getAdapterPosition(), frames.get(getAdapterPosition()).getResId() );
                    }
                }
            });
        }
    }

    public interface FrameClickListener {
        void onFrameClick(int position, int frameResId);
    }

}
