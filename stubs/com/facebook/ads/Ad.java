// Stand-in for the Audience Network Ad; ad services are not rebuilt.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
