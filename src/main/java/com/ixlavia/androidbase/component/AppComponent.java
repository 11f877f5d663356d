package com.ixlavia.androidbase.component;

/**
 * Application-wide component the application holds once set up; it provides nothing yet.
 */
public interface AppComponent {
}
