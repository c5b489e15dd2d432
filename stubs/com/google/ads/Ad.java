/*
 * Stand-in for the ad SDK, which no registry serves. There is no ad network here: every ad
 * request fails, and no ad is ever shown.
 */
package com.google.ads;

public interface Ad {
}
