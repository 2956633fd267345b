/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: told when the board is ready and when save() has rendered the picture.
 */
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** @param callback to run once the picture is stored; it redraws the board */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The board got its size for the first time. */
    void onReady(IDoodle doodle);
}
