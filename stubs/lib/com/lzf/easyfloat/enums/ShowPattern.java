// Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat.enums): where a floating view shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Over whichever of the app's activities is in front. */
    FOREGROUND
}
