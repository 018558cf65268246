// Stand-in for the Crashlytics kit (closed SDK, not served): the kit handed to Fabric.
package com.crashlytics.android;

public class a_2 {
}
