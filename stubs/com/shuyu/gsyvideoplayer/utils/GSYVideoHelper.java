// Stand-in for GSYVideoPlayer (not served): the options builder that sets a list row's player
// up (what to play and its cover). Playing-tag, position, audio-focus, animation and touch
// settings belong to GSY's shared list player, which the stand-in does not have.
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    public static class GSYVideoHelperBuilder {
        private String url;
        private View thumbImageView;
        private String playTag;
        private int playPosition = -1;

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public GSYVideoHelperBuilder setThumbImageView(View view) {
            this.thumbImageView = view;
            return this;
        }

        public GSYVideoHelperBuilder setPlayTag(String playTag) {
            this.playTag = playTag;
            return this;
        }

        public GSYVideoHelperBuilder setPlayPosition(int playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public GSYVideoHelperBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            return this;
        }

        public GSYVideoHelperBuilder setReleaseWhenLossAudio(boolean release) {
            return this;
        }

        public GSYVideoHelperBuilder setShowFullAnimation(boolean show) {
            return this;
        }

        public GSYVideoHelperBuilder setIsTouchWiget(boolean touch) {
            return this;
        }

        public void build(StandardGSYVideoPlayer player) {
            player.setUp(url, "");
            player.setThumbImageView(thumbImageView);
            player.setTag(playTag == null ? null : playTag + ":" + playPosition);
        }
    }
}
