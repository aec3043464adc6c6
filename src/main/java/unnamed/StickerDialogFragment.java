/*
 * Shows the sticker choices as one horizontal scrolling row in a dialog. onCreateView builds the
 * list of four drawable ids and gives the adapter this fragment as its click listener, so a tap
 * comes back through onStickerClick. That method hands the drawable id to the hosting activity and
 * then dismisses. The host must be a PhotoEditActivity, because the click handler casts
 * getActivity() to that type.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taldelor.lightingtextphotoframe.R;
import taldelor.lightingtextphotoframe.activity.PhotoEditActivity;

import java.util.ArrayList;

/**
 * Lists the stickers. A tap adds that sticker to PhotoEditActivity's frame and closes the dialog.
 */
public class StickerDialogFragment extends DialogFragment implements StickerAdapter.StickerClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_dialog, container, false);
        // The ids reach the adapter in the order added here.
        ArrayList<Integer> stickers = new ArrayList<>();
        stickers.add(R.drawable.sticker_1);
        stickers.add(R.drawable.sticker_2);
        stickers.add(R.drawable.sticker_3);
        stickers.add(R.drawable.sticker_4);
        RecyclerView stickerList = (RecyclerView) view.findViewById(R.id.rv_sticker);
        stickerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        stickerList.setAdapter(new StickerAdapter(getActivity(), stickers, this));
        return view;
    }

    @Override
    public void onStickerClick(int resource) {
        ((PhotoEditActivity) getActivity()).addStickerView(resource);
        // Dismissing comes after the sticker is added, so a single tap both adds a sticker and
        // closes the dialog.
        dismiss();
    }
}
