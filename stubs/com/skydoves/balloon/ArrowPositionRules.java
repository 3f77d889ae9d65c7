// Stand-in for Balloon (com.skydoves.balloon): where the arrow stands, by the balloon's arrowPosition
// (ALIGN_BALLOON) or over the anchor's centre (ALIGN_ANCHOR).
package com.skydoves.balloon;

public enum ArrowPositionRules {
    ALIGN_BALLOON,
    ALIGN_ANCHOR
}
