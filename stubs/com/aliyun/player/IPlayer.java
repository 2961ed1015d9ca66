// Stand-in for the Aliyun player SDK (and its alivcplayerexpand demo module), written for this project from its callers; not the vendor's code.
package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

/** Player states and the listeners the player view takes. */
public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    interface OnInfoListener {
        void onInfo(InfoBean info);
    }

    interface OnPreparedListener {
        void onPrepared();
    }
}
