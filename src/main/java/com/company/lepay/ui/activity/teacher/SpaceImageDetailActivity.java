/*
 * The picture view is bound only after setContentView. The thumbnail's bounds go to
 * SmoothImageView before loading starts, and transformIn starts the grow animation at once while
 * Glide fills in the picture when ready. Back, and a tap on the picture, run transformOut and
 * finish only when it completes.
 */
package com.company.lepay.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.widget.teacher.SmoothImageView;

import java.util.List;

/**
 * Full-screen preview of one homework picture (HomeworkPicAdapter): extras "images" and
 * "position" name the picture; it grows out of the thumbnail's bounds (locationX, locationY,
 * width, height) and shrinks back into them on a tap or Back.
 */
public class SpaceImageDetailActivity extends StatusBarActivity {

    @BindView(R.id.imageView)
    SmoothImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        List<String> images = intent.getStringArrayListExtra("images");
        // Missing extras default to 0. With a null list or an out-of-range position nothing is
        // loaded, but the animation still runs.
        int position = intent.getIntExtra("position", 0);
        // Argument order is width, height, then x and y.
        imageView.setOriginalInfo(intent.getIntExtra("width", 0), intent.getIntExtra("height", 0),
                intent.getIntExtra("locationX", 0), intent.getIntExtra("locationY", 0));
        if (images != null && position >= 0 && position < images.size()) {
            Glide.with(this).load(images.get(position)).into(imageView);
        }
        imageView.transformIn();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system Back handling is replaced; the screen closes only from the callback after the
        // shrink animation.
        imageView.transformOut(new Runnable() {
            @Override
            public void run() {
                finish();
                // Turns off the window close animation, since the view has already shrunk back.
                overridePendingTransition(0, 0);
            }
        });
    }
}
