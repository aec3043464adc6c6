/*
 * Builds the start screen from a fixed list of frame drawables shown in a horizontal RecyclerView,
 * and wires two buttons that start MyCreationActivity and PivacyPolicyActivity. The activity
 * passes itself to FrameAdapter as the click listener. A tapped frame is looked up by position in
 * the same list the adapter was given, then handed on in an intent.
 */
package taldelor.lightingtextphotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import taldelor.lightingtextphotoframe.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.FrameAdapter;
import unnamed.FrameItem;

/**
 * The start screen: the frames to choose from, and the ways to My Creation and the privacy policy.
 * A tapped frame opens PhotoEditActivity with that frame.
 */
public class EnterActivity extends BaseActivity implements FrameAdapter.FrameClickListener {

    /**
     * This is the list handed to FrameAdapter, and onFrameClick indexes it by the reported
     * position, so its order must match the adapter's rows.
     */
    ArrayList<FrameItem> frames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);

        // The list is built before the adapter is created because the adapter receives this list.
        frames = new ArrayList<>();
        frames.add(new FrameItem(R.drawable.frame_1));
        frames.add(new FrameItem(R.drawable.frame_2));
        frames.add(new FrameItem(R.drawable.frame_3));

        RecyclerView frameList = (RecyclerView) findViewById(R.id.frame_list);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(new FrameAdapter(this, frames, this));

        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterActivity.this, MyCreationActivity.class));
            }
        });
        findViewById(R.id.btn_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterActivity.this, PivacyPolicyActivity.class));
            }
        });
    }

    @Override
    public void onFrameClick(int position, int frameResId) {
        Intent intent = new Intent(this, PhotoEditActivity.class);
        // The whole FrameItem goes in the intent, which works because FrameItem is Serializable;
        // frameResId is not read, since the item is taken from frames by position.
        intent.putExtra("frame", frames.get(position));
        startActivity(intent);
    }
}
