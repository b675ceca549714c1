// Stand-in for Play Review's ReviewInfo (handed out by the Play Store's review service).
package com.google.android.play.core.review;

public final class ReviewInfo {
}
