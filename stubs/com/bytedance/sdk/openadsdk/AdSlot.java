package com.bytedance.sdk.openadsdk;

/**
 * Part of the ad SDK stand-in (see TTAdSdk): what an ad request asks for.
 */
public final class AdSlot {
    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * These setters ignore their arguments, unlike the SDK's AdSlot, which keeps the code id
         * and sizes.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
