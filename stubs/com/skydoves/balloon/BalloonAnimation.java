// Stand-in for Balloon (com.skydoves.balloon): how the balloon appears (ELASTIC uses the system's dialog animation).
package com.skydoves.balloon;

public enum BalloonAnimation {
    NONE,
    ELASTIC
}
