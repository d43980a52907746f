// Stand-in for the Hyphenate UI kit (see README).
package com.hyphenate.easeui;

public class EaseConstant {
}
