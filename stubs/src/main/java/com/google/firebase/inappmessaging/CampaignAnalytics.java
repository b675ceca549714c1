// Stand-in for Firebase In-App Messaging's CampaignAnalytics (base of app.engagement.CampaignAnalytics).
package com.google.firebase.inappmessaging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.google.protobuf.GeneratedMessageLite;

public abstract class CampaignAnalytics extends GeneratedMessageLite {
    private final String campaignId;
    private final String installationId;
    /** Proto number of the event type; 0 until set. */
    protected int eventType;

    protected CampaignAnalytics(String campaignId, String installationId) {
        this.campaignId = campaignId;
        this.installationId = installationId;
    }

    public static void setEventType(CampaignAnalytics event, EventType type) {
        event.eventType = type.number;
    }

    /** Serializes as campaign id and installation id (writeUTF) then the event type number (writeInt). */
    public final byte[] toByteArray() {
        // This byte layout is not protobuf wire format, so it differs from what Firebase's
        // CampaignAnalytics.toByteArray produces.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(campaignId);
            out.writeUTF(installationId);
            out.writeInt(eventType);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return bytes.toByteArray();
    }
}
