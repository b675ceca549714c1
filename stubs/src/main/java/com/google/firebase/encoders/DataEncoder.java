// Stand-in for the Firebase encoders' DataEncoder (the JSON one Crashlytics builds; only held), here a class.
package com.google.firebase.encoders;

public final class DataEncoder {
}
