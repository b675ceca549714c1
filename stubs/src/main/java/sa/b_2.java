// Stand-in for Firebase In-App Messaging's ThickContent (shrunk sa.b_2): a campaign with its triggers.
package sa;

import java.util.List;

import com.google.protobuf.Internal;

public final class b_2 {
    private final boolean testCampaign;
    private final Internal.ProtobufList<h9.g_2> triggers;

    public b_2(boolean testCampaign, List<h9.g_2> triggers) {
        this.testCampaign = testCampaign;
        this.triggers = new Internal.ProtobufList<>(triggers);
    }

    /** Whether this is a test campaign. */
    public boolean E() {
        return testCampaign;
    }

    /** The triggering conditions. */
    public Internal.ProtobufList<h9.g_2> H() {
        return triggers;
    }
}
