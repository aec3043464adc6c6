// Stand-in for Facebook Audience Network's AdListener (a: loaded, b: clicked, c: impression).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
