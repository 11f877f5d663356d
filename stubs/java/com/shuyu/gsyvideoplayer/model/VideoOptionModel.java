// Stand-in for GSYVideoPlayer's VideoOptionModel (com.shuyu.gsyvideoplayer.model): only the members this app calls.
package com.shuyu.gsyvideoplayer.model;

/**
 * One player option: category (4 = player), name and value, e.g. (4, "framedrop", 50). The
 * stand-in player decodes nothing, so nothing reads them and they are not kept.
 */
public class VideoOptionModel {

    public VideoOptionModel(int category, String name, int value) {
    }
}
