package com.google.ads;

/** Stand-in for the legacy AdMob SDK (no registry serves it): an ad. */
public interface Ad {
}
