// Stand-in for the PictureSelector picker library (not served): a plain picker screen over PictureSelector.pendingPaths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureSelectionModel.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(PictureSelectionModel.EXTRA_MAX, 1);
        ArrayList<String> chosen = new ArrayList<>();
        // Unlike the library, where the user taps files in a gallery, the first max pending paths
        // are taken in order with no choice.
        for (String path : PictureSelector.pendingPaths) {
            if (chosen.size() < max) chosen.add(path);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String path : chosen) {
            ImageView image = new ImageView(this);
            root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
            if (PictureSelectionModel.engine != null) PictureSelectionModel.engine.loadImage(this, path, image);
        }
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("完成(" + chosen.size() + "/" + max + ")");
        done.setEnabled(!chosen.isEmpty());
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT, chosen));
            finish();
        });
        root.addView(done);
        setContentView(root);
    }
}
