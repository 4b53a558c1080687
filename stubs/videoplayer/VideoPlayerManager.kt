// Stands in for GSYVideoPlayer's video manager (GSYVideoManager; not served), under the name the app
// uses. The stand-in players (stubs/com/shuyu/.../StandardGSYVideoPlayer) play on their own
// VideoView and do not report to a manager, so no list position is ever playing here and there is
// no shared full-screen player to shrink back.
package videoplayer

import android.content.Context

object VideoPlayerManager {
    class State {
        /** The list position playing (-1: none). */
        var playPosition = -1
    }

    private val state = State()

    fun instance() = state

    fun releaseAllVideos() {
        state.playPosition = -1
    }

    /** True when a full-screen player was shrunk back (the back press is used up). */
    fun backFromFullScreen(context: Context): Boolean = false

    fun onPause() {}

    fun onResume(seek: Boolean) {}
}
