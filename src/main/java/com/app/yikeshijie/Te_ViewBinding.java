/*
 * Binds and unbinds the player view of Te. The constructor looks the view up by id and assigns it
 * to the activity field, and unbind clears both references, throwing if it is called a second
 * time.
 */
package com.app.yikeshijie;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.yikeshijie.view.video.MyListVideo;

public class Te_ViewBinding implements Unbinder {
    private Te target;

    @UiThread
    public Te_ViewBinding(Te target, View source) {
        this.target = target;

        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyListVideo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Te target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailPlayer = null;
    }
}
