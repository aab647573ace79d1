package com.vungle.warren;

/** Stand-in for the Vungle SDK's play settings, which is not served here; callers pass none. */
public class AdConfig {
}
