// Stands in for the GenSee SDK class com.gensee.entity.PingEntity (not served by any registry);
// this app only names the type (OnPlayListener.onIdcList).
package com.gensee.entity;

/**
 * One data-centre choice with its measured delay. The stand-in service has a single data centre,
 * so it never reports a list.
 */
public class PingEntity {
}
