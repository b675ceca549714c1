// Stand-in for Firebase In-App Messaging's CampaignAnalytics under its shrunk name h9.a_2 (base of
// app.engagement.CampaignAnalytics).
package h9;

import com.google.protobuf.GeneratedMessageLite;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class a_2 extends GeneratedMessageLite {
    private final String campaignId;
    private final String installationId;
    /** Proto number of the event type; 0 until set. */
    protected int eventType;

    protected a_2(String campaignId, String installationId) {
        this.campaignId = campaignId;
        this.installationId = installationId;
    }

    public static void D(h9.a_2 event, i_2 type) {
        event.eventType = type.number;
    }

    /** Serializes as campaign id and installation id (writeUTF) then the event type number (writeInt). */
    public final byte[] i() {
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
