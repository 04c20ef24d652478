package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's TIMElemType: the kind of one message element.
 */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
