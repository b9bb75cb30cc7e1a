// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the audio format of a recording.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
