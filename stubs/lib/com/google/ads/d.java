// Stand-in for an ad SDK's ad request (the SDK is not served, and an ad service is not rebuilt).
package com.google.ads;

public class d {
}
