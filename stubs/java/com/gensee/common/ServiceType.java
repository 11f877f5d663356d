// Stands in for the GenSee SDK class com.gensee.common.ServiceType (not served by any registry);
// written from this app's callers: only the service type they join with.
package com.gensee.common;

/**
 * Kind of GenSee site a room belongs to.
 */
public enum ServiceType {
    TRAINING
}
