// Stand-in for an ad request, made by d_2.
package com.google.android.gms.ads;

public class b_2 {

    b_2() {
    }
}
