package com.example.xh.toolsdk.umeng;

public interface VersionParser {
    Version parse(String s);
}
