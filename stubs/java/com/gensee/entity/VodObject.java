// Stands in for the GenSee SDK class com.gensee.entity.VodObject (not served by any registry);
// this app only receives it (VodSite.OnVodListener.onVodDetail).
package com.gensee.entity;

/**
 * Details of a resolved recording: its id, the room number it was recorded in and its length.
 */
public class VodObject {
    private final String vodId;
    private final String number;
    private final long duration;

    public VodObject(String vodId, String number, long duration) {
        this.vodId = vodId;
        this.number = number;
        this.duration = duration;
    }
}
