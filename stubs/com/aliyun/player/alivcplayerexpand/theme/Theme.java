// Stand-in for the Aliyun player SDK (and its alivcplayerexpand demo module), written for this project from its callers; not the vendor's code.
package com.aliyun.player.alivcplayerexpand.theme;

/** Colour theme of the player's controls. */
public enum Theme {
    Blue, Green, Orange, Red
}
