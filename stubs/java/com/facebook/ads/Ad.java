// Stand-in for Facebook Audience Network ads (not the real library): an ad.
package com.facebook.ads;

public interface Ad {
}
