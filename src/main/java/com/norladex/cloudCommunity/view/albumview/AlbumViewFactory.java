/*
 * Chooses an album layout by photo count.
 */
package com.norladex.cloudCommunity.view.albumview;

import android.content.Context;
import android.view.View;

public class AlbumViewFactory {
    public AlbumView createAlbumView(Context context, int size) {
        if (size == 1) {
            return new AlbumOneView(context);
        } else if (size == 2) {
            return new AlbumTwoView(context);
        } else if (size >= 3) {
            return new AlbumThreeView(context);
        } else {
            AlbumOneView albumOneView = new AlbumOneView(context);
            albumOneView.setVisibility(View.GONE);
            return albumOneView;
        }
    }
}
