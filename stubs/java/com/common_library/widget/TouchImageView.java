// Stand-in for the app maker's own library (com.common_library, not served): an image view (the
// library's pinch zoom is not rebuilt).
package com.common_library.widget;

import android.content.Context;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }
}
