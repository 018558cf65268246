// Stand-in for a device-fingerprint SDK's config (closed SDK, not served): e is the partner id.
package com.a.a.a.a;

public class b_2 {
    public String e;
}
