// Stand-in for the Pangle (CSJ) ad SDK's ad request slot; not served by any registry.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;

    private AdSlot(Builder b) {
        // Only the code ID survives build(); the orientation, reward, sizes and load type set on
        // the builder are dropped.
        codeId = b.codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private int orientation;
        private TTAdLoadType adLoadType = TTAdLoadType.UNKNOWN;
        private int rewardAmount;
        private String rewardName;
        private int imgWidth, imgHeight;
        private float expressWidth, expressHeight;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public Builder setAdLoadType(TTAdLoadType type) { this.adLoadType = type; return this; }

        public Builder setRewardAmount(int amount) { this.rewardAmount = amount; return this; }

        public Builder setRewardName(String name) { this.rewardName = name; return this; }

        public Builder setImageAcceptedSize(int width, int height) { imgWidth = width; imgHeight = height; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { expressWidth = width; expressHeight = height; return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}
