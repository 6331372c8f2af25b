/*
 * Plain stand-in for the ad SDK's banner: an empty view that shows no ad and contacts no server.
 */
package net.youmi.android.banner;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AdSize size) {
        super(context);
    }
}
