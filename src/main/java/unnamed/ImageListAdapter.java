/*
 * Shows saved images, given as path strings, in a RecyclerView. Each row has the image plus a
 * share area and a delete area. Binding parses the path into a Uri for the ImageView and wires
 * three click listeners that forward to OnImageActionListener. The adapter does not share or
 * delete anything itself; the caller must change paths and notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    Context context;
    OnImageActionListener listener;
    /**
     * Kept by reference and read directly by both getItemCount and binding, so it must not be
     * null.
     */
    ArrayList<String> paths;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCreationHolder((CreationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ImageListAdapter(Context context, OnImageActionListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    public CreationViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycreation_items, parent, false);
        return new CreationViewHolder(view);
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {

        ImageView creationImage;
        LinearLayout shareLayout, deleteLayout;

        public CreationViewHolder(View itemView) {
            super(itemView);
            creationImage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            shareLayout   = (LinearLayout) itemView.findViewById(R.id.ll_share);
            deleteLayout  = (LinearLayout) itemView.findViewById(R.id.ll_delete);
        }
    }

    public void bindCreationHolder(CreationViewHolder holder, int position) {

        holder.creationImage.setImageURI(Uri.parse(paths.get(position)));

        // Each bind replaces the listeners left by any earlier bind of this holder. Each listener
        // reports the position passed to this bind, so the value is refreshed only when the row is
        // bound again.
        holder.creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(position);
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Each callback receives the adapter position of the row whose image, share area or delete
     * area was tapped.
     */
    public interface OnImageActionListener {
        void onItemClick(int position);
        void onShareClick(int position);
        void onDeleteClick(int position);
    }

}
