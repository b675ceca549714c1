// Stand-in for Firebase In-App Messaging's CampaignProto: a ThickContent is a campaign with its triggers.
package com.google.internal.firebase.inappmessaging.v1;

import java.util.List;

import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.protobuf.Internal;

public final class CampaignProto {
    private CampaignProto() {
    }

    public static final class ThickContent {
        private final boolean testCampaign;
        private final Internal.ProtobufList<CommonTypesProto.TriggeringCondition> triggers;

        public ThickContent(boolean testCampaign, List<CommonTypesProto.TriggeringCondition> triggers) {
            this.testCampaign = testCampaign;
            this.triggers = new Internal.ProtobufList<>(triggers);
        }

        /** Whether this is a test campaign. */
        public boolean getIsTestCampaign() {
            return testCampaign;
        }

        /** The triggering conditions. */
        public Internal.ProtobufList<CommonTypesProto.TriggeringCondition> getTriggeringConditionsList() {
            return triggers;
        }
    }
}
