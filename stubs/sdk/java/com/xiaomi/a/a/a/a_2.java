// Stand-in for the Xiaomi push SDK logger interface (closed SDK, not served): receives the SDK's log lines.
package com.xiaomi.a.a.a;

public interface a_2 {
    void a(String message, Throwable th);

    void a(String message);
}
