/*
 * Declares the contract for turning a string into a Version object.
 */
package com.example.xh.toolsdk.umeng;

import com.example.xh.toolsdk.update.Version;

public interface VersionParser {
    Version parse(String s);
}
