/*
 * Stand-in for the ads SDK's rewarded-video listener, with the seven callbacks that the home
 * screen's listener overrides.
 */
package com.google.android.gms.ads.c;

public interface c {

    void a();

    void b();

    void c();

    void d();

    void e();

    void a(int errorCode);

    void a(a_2 reward);
}
