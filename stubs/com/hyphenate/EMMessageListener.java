// Stand-in for the Hyphenate IM SDK (see README).
package com.hyphenate;

public interface EMMessageListener {
}
