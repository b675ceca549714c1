// Stand-in for Crashlytics' build-id info of a native library, the AutoValue class of
// CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch (public fields here instead of getters).
package com.google.firebase.crashlytics.internal.model;

/**
 * No equals or hashCode, unlike AutoValue's value equality.
 */
public final class AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
