// Stand-in for the Facebook Audience Network SDK, written for this project: the common type of ads.
package com.facebook.ads;

public interface Ad {
}
